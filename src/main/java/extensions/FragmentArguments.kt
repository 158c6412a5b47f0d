package extensions

import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept in its arguments under the property's name (the lost `argument()`
 * delegate of the paywall fragments), so it survives the fragment's recreation.
 */
inline fun <reified T : Parcelable> argument(): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        checkNotNull(BundleCompat.getParcelable(thisRef.requireArguments(), property.name, T::class.java))

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val arguments = thisRef.arguments ?: android.os.Bundle().also { thisRef.arguments = it }
        arguments.putParcelable(property.name, value)
    }
}
