/*
 * An empty holder class that contributes no constant values.
 */
package zenvetec.mirror;

public final class R$navigation {
}
