/*
 * Stores whether an issue was selected as a Boolean in the app's package-named private shared
 * preferences, and reports rating as disabled whenever that flag is true.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class IssuePreferences() : PreferencesProvider2 {

    var issueWasSelected: Boolean by run<SharedPrefsStorage> {
        // Runs when IssuePreferences is constructed, so BaseApplication must already hold its
        // instance by then.
        val context = BaseApplication.getInstance()
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            "${context.packageName}_preferences",
            Context.MODE_PRIVATE
        )
        // DefaultValueProvider index 5: the key of this property
        SharedPrefsStorage({ "issue_was_selected" }, sharedPreferences)
    }

    override val isRatingDisabled: Boolean get() = issueWasSelected
}
