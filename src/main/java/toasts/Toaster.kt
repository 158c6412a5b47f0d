package toasts

import android.widget.Toast
import unnamed.BaseApplication

/** Short toasts on the application's context (lost; written from its callers). */
object Toaster {
    fun show(resId: Int) = Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show()
}
