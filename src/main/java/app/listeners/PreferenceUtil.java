/*
 * Stores one boolean under the given key; apply() saves it in the background without blocking the
 * caller.
 */
package app.listeners;

import android.content.SharedPreferences;

public final class PreferenceUtil {

    public static void savePreference(SharedPreferences preferences, String name, boolean newValue) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(name, newValue);
        editor.apply();
    }
}
