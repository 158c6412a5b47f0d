/*
 * Serializes an id with its frame pointers to JSON via Gson and parses such JSON back.
 */
package zenvetec.mirror.utils.jpeg.model

import com.google.gson.Gson

data class FrameLocator(val id: Long, val framePointers: List<FramePointer> = emptyList()) {
    override fun toString(): String = Gson().toJson(this)

    companion object {
        fun getFrameLocator(text: String): FrameLocator = Gson().fromJson(text, FrameLocator::class.java)
    }
}
