package unnamed

/**
 * Lost type that DebounceCollector only names (its constructor's first parameter); no member of it
 * is called.
 */
interface AdLoaderFactory
