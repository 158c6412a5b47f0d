/*
 * Declares no fields, so nothing here can be referenced.
 */
package zenvetec.mirror;

public final class R$menu {
}
