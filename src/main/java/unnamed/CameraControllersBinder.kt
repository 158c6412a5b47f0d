/*
 * Wraps FragmentCameraControllersBinding.bind as a one-argument function object, so code that
 * takes a general function can turn a View into that binding. The shared BIND_FUNCTION instance
 * carries the reference metadata, and invoke casts its argument to View before binding.
 */
package unnamed

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import zenvetec.mirror.databinding.FragmentCameraControllersBinding

internal class CameraControllersBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Any?, Any?> {

    companion object {
        val BIND_FUNCTION = CameraControllersBinder(
            1,
            FragmentCameraControllersBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lmmapps/mirror/databinding/FragmentCameraControllersBinding;",
            0
        )
    }

    override fun invoke(
        p1: Any?
    ): Any? {
        return FragmentCameraControllersBinding.bind(p1 as View)
    }
}
