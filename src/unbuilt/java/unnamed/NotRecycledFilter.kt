package unnamed

class NotRecycledFilter(private val upstream: fb1<Any?>) : fb1<Any?> {
    override suspend fun emit(value: Any?) {
        val listItem = value as ListItem
        // Recycled bitmaps can't be drawn, so those items are dropped.
        if (!listItem.bitmap().isRecycled) {
            upstream.emit(value)
        }
    }
}
