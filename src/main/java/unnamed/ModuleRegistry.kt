/*
 * Holds five read-only lists of registered entries, and a Builder that copies them into mutable
 * lists, appends (item, class) pairs and snapshots them back with build. The no-argument
 * constructor gives an empty registry.
 */
package unnamed

import coil.fetch.Fetcher
import coil.map.Mapper
import kotlin.collections.ArrayList

class ModuleRegistry(
	val factories: List<Any?>,
	val serializers: List<Any?>,
	val deserializers: List<Any?>,
	val typeAdapters: List<Any?>,
	val modules: List<Any?>
) {
	constructor() : this(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

	class Builder {
		val factories: MutableList<Any?>
		val serializers: MutableList<Any?>
		val deserializers: MutableList<Any?>
		val typeAdapters: MutableList<Any?>
		val modules: MutableList<Any?>

		constructor() {
			factories = ArrayList()
			serializers = ArrayList()
			deserializers = ArrayList()
			typeAdapters = ArrayList()
			modules = ArrayList()
		}

		// Copies each list, so edits made through this builder leave the source registry's lists
		// unchanged.
		constructor(u: ModuleRegistry) {
			factories = u.factories.toMutableList()
			serializers = u.serializers.toMutableList()
			deserializers = u.deserializers.toMutableList()
			typeAdapters = u.typeAdapters.toMutableList()
			modules = u.modules.toMutableList()
		}

		// Stores the fetcher and its class as a Pair in typeAdapters.
		fun addFactory(factory: Fetcher<*>, c: Class<*>) {
			typeAdapters += Pair(factory, c)
		}

		fun addSerializer(serializer: Mapper<*, *>, c: Class<*>) {
			serializers += Pair(serializer, c)
		}

		// toList copies each list, so later builder calls do not alter a registry that has already
		// been built.
		fun build() = ModuleRegistry(
			factories.toList(),
			serializers.toList(),
			deserializers.toList(),
			typeAdapters.toList(),
			modules.toList()
		)
	}
}
