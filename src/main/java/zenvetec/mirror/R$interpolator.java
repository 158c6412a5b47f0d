/*
 * An empty final holder class with no fields declared inside.
 */
package zenvetec.mirror;

public final class R$interpolator {
}
