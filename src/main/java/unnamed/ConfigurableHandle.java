package unnamed;

import coil.size.SizeResolver;

/**
 * Adds no methods; it is Coil's SizeResolver under another type name.
 */
public interface ConfigurableHandle extends SizeResolver {
}
