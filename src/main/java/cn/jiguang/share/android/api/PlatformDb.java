/*
 * What a platform's sign-in leaves behind (the access token and the user's name), kept in the app's
 * shared preferences under the platform's name so it outlasts the screen and the process.
 */
package cn.jiguang.share.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_NAME = "user_name";
    private final SharedPreferences preferences;

    public PlatformDb(Context context, String platformName) {
        preferences = context.getSharedPreferences("jshare_" + platformName, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public void putToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, null);
    }

    public void putUserName(String userName) {
        preferences.edit().putString(KEY_USER_NAME, userName).apply();
    }
}
