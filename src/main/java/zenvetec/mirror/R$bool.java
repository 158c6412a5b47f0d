/*
 * Holds no constants; an empty final class beside its populated siblings.
 */
package zenvetec.mirror;

public final class R$bool {
}
