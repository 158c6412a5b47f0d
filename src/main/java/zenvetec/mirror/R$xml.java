/*
 * Declares an empty final class that provides no values at all.
 */
package zenvetec.mirror;

public final class R$xml {
}
