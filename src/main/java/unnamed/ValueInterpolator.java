/*
 * Empty sub-interface of ValueInterpolatorBase that adds no members and serves as a narrower type.
 */
package unnamed;

public interface ValueInterpolator extends ValueInterpolatorBase {
}
