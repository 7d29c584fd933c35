// Stand-in for the push SDK's preferences (vendor SDK not served by Maven Central), kept in the app's
// SharedPreferences file of the given name.
package com.pritanor.android.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class SMTPreferenceHelper {
    private final SharedPreferences preferences;

    private SMTPreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SMTPreferenceHelper getAppPreferenceInstance(Context context, String name) {
        return new SMTPreferenceHelper(context.getSharedPreferences(name == null ? "smt_preferences" : name, Context.MODE_PRIVATE));
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
