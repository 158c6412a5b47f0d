package debug

import android.content.Context
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/**
 * The locale override list: a tapped locale becomes the app's locale, then the dialog closes.
 */
class LocaleItemClickListener(
    @Suppress("unused") private val view: View,
    @Suppress("unused") private val context: Context,
    private val dialog: android.content.DialogInterface,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val tag = parent.getItemAtPosition(position).toString()
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
        dialog.dismiss()
    }
}
