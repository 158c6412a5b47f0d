package io.cloudx.sdk

/**
 * An object holding resources that are released by [destroy].
 */
interface CloudXDestroyable {
    fun destroy()
}
