/*
 * Keeps A/B test flags and strings in a private SharedPreferences file whose name comes from a
 * suffix given at construction. Reads return fixed defaults for missing keys. Each write makes its
 * own edit and applies it. toString lists every stored entry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class AbTestPreferences implements AbTestStore {
    public final SharedPreferences prefs;

    public AbTestPreferences(Context context, String str) {
        // Each suffix gets its own file, so "home" opens "ab_tests_home", and instances built with
        // the same suffix share data.
        this.prefs = context.getSharedPreferences("ab_tests_" + str, Context.MODE_PRIVATE);
    }

    @Override // unnamed.AbTestStore
    public boolean getBoolean(String str) {
        // A missing key reads as false, so it cannot be told apart from a stored false.
        return this.prefs.getBoolean(str, false);
    }

    @Override // unnamed.AbTestStore
    public String getString(String str) {
        return this.prefs.getString(str, null);
    }

    @Override // unnamed.AbTestStore
    public void putBoolean(String str, boolean z) {
        SharedPreferences sharedPreferences = this.prefs;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(str, z);
        // apply updates memory at once and writes to disk in the background, so a following read
        // already sees the value.
        edit.apply();
    }

    @Override // unnamed.AbTestStore
    public void putString(String str, String str2) {
        SharedPreferences sharedPreferences = this.prefs;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(str, str2);
        edit.apply();
    }

    @Override // java.lang.Object
    public String toString() {
        Map<String, ?> all = this.prefs.getAll();
        // A limit of -1 means no truncation: every entry appears, rendered by KeySelector(13),
        // separated by ", " and wrapped in square brackets.
        return CollectionsKt.joinToString(MapsKt.toList(all), ", ", "[", "]", -1, "...", new KeySelector(13));
    }
}
