/*
 * Declares no constants; it is an empty final class.
 */
package zenvetec.mirror;

public final class R$plurals {
}
