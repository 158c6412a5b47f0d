/*
 * Empty final holder class; it defines no constants at all.
 */
package zenvetec.mirror;

public final class R$array {
}
