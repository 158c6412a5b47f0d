package unnamed

/**
 * Where fetched remote config snapshots are published (lost name, written from
 * RemoteConfigFetchHandler's `dataSource.updates.publish(snapshot)`).
 */
class RemoteConfigDataSource(onUpdate: (RemoteConfigSnapshot) -> Unit) {
    @JvmField
    val updates = Updates(onUpdate)

    class Updates(private val onUpdate: (RemoteConfigSnapshot) -> Unit) {
        fun publish(snapshot: RemoteConfigSnapshot) = onUpdate(snapshot)
    }
}
