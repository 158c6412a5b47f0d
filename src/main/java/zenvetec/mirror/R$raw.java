/*
 * An empty final class with no fields, giving no values.
 */
package zenvetec.mirror;

public final class R$raw {
}
