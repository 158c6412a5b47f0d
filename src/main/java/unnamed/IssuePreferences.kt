package unnamed

import android.content.Context
import android.content.SharedPreferences

class IssuePreferences() : PreferencesProvider2 {

    /**
     * Uses the package's default preferences file. The application context must be available when
     * an instance is created.
     */
    var issueWasSelected: Boolean by run {
        val context = ApplicationHolder.getContext()
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            "${context.packageName}_preferences",
            Context.MODE_PRIVATE
        )
        SharedPrefsStorage(DefaultValueProvider(5), sharedPreferences)
    }
}
