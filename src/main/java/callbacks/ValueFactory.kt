package callbacks

import androidx.lifecycle.ProcessLifecycleOwner

/**
 * A factory of values by index (lost name, written from the feature gallery's
 * ImagesContentChangeNotifier, whose lazy takes index 8): 8 is the process lifecycle, which that
 * notifier adds its application observer to.
 */
class ValueFactory(private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        8 -> ProcessLifecycleOwner.get().lifecycle
        else -> throw IllegalArgumentException("No value for index $index")
    }
}
