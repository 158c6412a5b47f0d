/*
 * Defines no constants; the class body is empty.
 */
package zenvetec.mirror;

public final class R$integer {
}
