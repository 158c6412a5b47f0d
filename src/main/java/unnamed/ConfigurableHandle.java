/*
 * Interface that adds nothing to coil's SizeResolver, so implementing it means implementing only
 * that contract.
 */
package unnamed;

public interface ConfigurableHandle extends coil.size.SizeResolver {
}
