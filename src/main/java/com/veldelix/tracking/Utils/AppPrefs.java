/*
 * Stores the first-launch flag as a string in the private preferences file "AppPrefs". A reader
 * gets an empty string until some caller writes a value, and apply() saves that value without
 * blocking.
 */
package com.veldelix.tracking.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    private static final String IS_FIRST_TIME_LOADING = "IsFirstTimeLoading";
    private SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    public String getIsFirstTimeLoading() {
        return preferences.getString(IS_FIRST_TIME_LOADING, "");
    }

    public void setIsFirstTimeLoading(String value) {
        preferences.edit().putString(IS_FIRST_TIME_LOADING, value).apply();
    }
}
