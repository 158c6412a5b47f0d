/*
 * Holds no fields, so this final class supplies no values.
 */
package zenvetec.mirror;

public final class R$font {
}
