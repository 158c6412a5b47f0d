package com.zenrolio.foundation.android.userinteraction

import android.content.Context

/** A text of the interaction screens, given as a string resource. */
sealed class TextValue {
    abstract fun resolve(context: Context): CharSequence

    class Res(val id: Int) : TextValue() {
        override fun resolve(context: Context): CharSequence = context.getText(id)
    }

    /** A string resource with format arguments. */
    class Formatted(val id: Int, vararg val args: Any) : TextValue() {
        override fun resolve(context: Context): CharSequence = context.getString(id, *args)
    }

    /** A text given as it is. */
    class Raw(val text: CharSequence) : TextValue() {
        override fun resolve(context: Context): CharSequence = text
    }
}
