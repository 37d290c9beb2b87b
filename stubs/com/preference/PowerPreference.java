// Small working replacement for the PowerPreference library (not served by any reachable registry):
// its default file is kept in the app's SharedPreferences, so values outlive an activity.
package com.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PowerPreference {

    private static Context context;

    private final SharedPreferences preferences;

    private PowerPreference(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Called once by the app's Application class, before any file is read.
     */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static PowerPreference getDefaultFile() {
        return new PowerPreference(context.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
