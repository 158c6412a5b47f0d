package bindings

import android.view.View

/** Binds a fragment's view with the static bind(View) of the binding class [type] (lost; written from its callers). */
class FragmentViewBinder<T>(private val type: Class<T>) {
    /** The binding class (ProxyFunction0's last kind and DelegatingFunction0's last case look its bind(View) up). */
    val bindingClass: Class<T> get() = type

    @Suppress("UNCHECKED_CAST")
    fun bind(view: View): T = type.getMethod("bind", View::class.java).invoke(null, view) as T
}
