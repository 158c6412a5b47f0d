package unnamed

import coil.decode.Options

/**
 * Lost base of AndroidResourceKeyer (Coil 2's keyer, which Coil 1.4 lacks): the memory cache key
 * of [data] under the request's [options], or null for none.
 */
interface CacheKeyer<T> {
    fun getCacheKey(data: T, options: Options): String?
}
