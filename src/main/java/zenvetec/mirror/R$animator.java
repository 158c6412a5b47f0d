/*
 * Declares an empty final class with no fields, so nothing to read.
 */
package zenvetec.mirror;

public final class R$animator {
}
