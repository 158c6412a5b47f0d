/*
 * Holds lazily opened SharedPreferences named after the package, hands out editors and issues
 * sequential ids. While batching is true, getEditor returns one shared editor so that several
 * changes can be applied together. Otherwise each call gets a fresh editor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

public class SettingsPreferences {
    public final Context context;
    public long counter = 0L;
    public SharedPreferences.Editor pendingEditor;
    public SharedPreferences preferences;
    public final String prefsName;
    public PreferenceFragmentCompat primaryPref;
    public PreferenceFragmentCompat secondaryPref;
    public PreferenceFragmentCompat tertiaryPref;
    public boolean batching = false;
    public PreferenceScreen screen;

    public SettingsPreferences(Context context) {
        this.context = context;
        // For package "a.b" the file name is "a.b_preferences".
        this.prefsName = context.getPackageName() + "_preferences";
        this.preferences = null;
    }

    public final SharedPreferences.Editor getEditor() {
        // In batching mode the shared editor is created on the first request and reused
        // afterwards, since nothing here clears it.
        if (this.batching) {
            if (this.pendingEditor == null) {
                this.pendingEditor = getPreferences().edit();
            }
            return this.pendingEditor;
        }
        return getPreferences().edit();
    }

    public final long nextId() {
        long j;
        // The read and the increment happen under the object's lock, so concurrent callers never
        // receive the same id. The first call returns 0, the next 1, and so on.
        synchronized (this) {
            j = this.counter;
            this.counter = 1 + j;
        }
        return j;
    }

    public final SharedPreferences getPreferences() {
        if (this.preferences == null) {
            // Opened lazily. This check is not synchronized.
            this.preferences = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        }
        return this.preferences;
    }
}
