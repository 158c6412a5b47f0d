package zenvetec.mirror.view.settings

import android.os.Parcelable
import androidx.annotation.LayoutRes
import androidx.annotation.XmlRes
import kotlinx.parcelize.Parcelize

/**
 * What SettingsFragment reads from its arguments: the preferences XML to inflate, and the layouts
 * for later categories and for switches (null keeps the library's default).
 */
@Parcelize
data class SettingsConfig(
    @XmlRes val preferencesXml: Int,
    @LayoutRes val categoryLayout: Int? = null,
    @LayoutRes val switchLayout: Int? = null,
) : Parcelable
