package unnamed

/** Something that holds a callback (lost name, written from AppUtils.clearCallback, which sets it to null). */
interface CallbackHolder {
    fun setCallback(callback: Any?)
}
