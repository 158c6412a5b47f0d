package unnamed

/**
 * A read scope over a store's file that can be closed (DataStore's read scope: the built
 * datastore-core 1.0.0 has none). Only what FileReader overrides.
 */
interface DataReadScope {
    fun close()
}
