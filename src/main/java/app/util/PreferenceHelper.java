/*
 * Process-wide wrapper around one private SharedPreferences file opened by init, which must run
 * before putValue because prefs stays null until then. putValue picks the typed editor method from
 * the value's runtime class and applies the edit in the background.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
    public static final PreferenceHelper instance = new PreferenceHelper();
    /**
     * Static and public, so every caller shares one store and any code can replace it, directly or
     * through setPrefs.
     */
    public static SharedPreferences prefs;

    private PreferenceHelper() {
    }

    public final SharedPreferences getPrefs() {
        return prefs;
    }

    public final void init(Context context) {
        setPrefs(context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE));
    }

    public final void putValue(String key, Object value) {
        SharedPreferences.Editor edit;
        // a null value is written as a string entry
        if (value == null || value instanceof String) {
            edit = getPrefs().edit();
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit = getPrefs().edit();
            edit.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Boolean) {
            edit = getPrefs().edit();
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit = getPrefs().edit();
            edit.putFloat(key, ((Number) value).floatValue());
        } else if (!(value instanceof Long)) {
            throw new UnsupportedOperationException("Not yet implemented");
        } else {
            edit = getPrefs().edit();
            edit.putLong(key, ((Number) value).longValue());
        }
        // apply updates the in-memory values at once and writes to disk in the background, with no
        // success result returned.
        edit.apply();
    }

    public final void setPrefs(SharedPreferences sharedPreferences) {
        prefs = sharedPreferences;
    }
}
