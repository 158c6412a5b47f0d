package extensions

import android.view.View

/** Runs [action] on each click of this view (the legacy camera screen's drawer items). */
fun View.setOnClickAction(action: () -> Unit) = setOnClickListener { action() }
