package z8

import android.content.Intent

/**
 * Builder of a RatingConfig: store intent (a), style (b), feedback address (c), rating threshold
 * (d), sessions before asking (e), e-mail parameters (f), analytics tag (g), lowest rating sent to
 * the store (h) and loyal-user titles (i).
 */
class j0_2(@JvmField var a: Intent) {
    @JvmField var b: Int = 0
    @JvmField var c: String? = null
    @JvmField var d: Int = 3
    @JvmField var e: Int = 2
    @JvmField var f: List<String> = emptyList()
    @JvmField var g: String = "rating"
    @JvmField var h: Int = 4
    @JvmField var i: Boolean = false
}
