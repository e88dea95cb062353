/*
 * Handles the user info reply that WeiboShareActivity requests. It parses the JSON text into a map
 * and reads the user name under one key from the static block. It then stores the name on the
 * activity and in the platform db, and posts a UserNameRunnable to the UI thread to show it.
 * Nothing happens when the text is empty, when the parse gives null or an empty map, or when the
 * name is empty.
 */
package cn.jiguang.share.weibo.auth;

import android.text.TextUtils;

import cn.jiguang.share.android.helper.HashHelper;
import cn.jiguang.share.weibo.AuthResultCallback;

import java.util.HashMap;

class ShareAuthCallback implements AuthResultCallback {
	private static final String userNameKey;

    // Decodes the obfuscated string constant
    static {
        char[] chars = "".toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 103;
                    break;
                default:
                    key = 83;
                    break;
            }
            chars[pos] = (char) (key ^ chars[pos]);
        }

        // This is the map key whose value is taken as the user name.
        userNameKey = new String(chars).intern();
    }

    final WeiboShareActivity owner;

    ShareAuthCallback(WeiboShareActivity activity) {
        owner = activity;
    }

    @Override
    public void onAuthResult(String data) {
        if (!TextUtils.isEmpty(data)) {
            HashHelper helper = new HashHelper();
            HashMap<String, Object> dataMap = helper.fromJson(data);
            if (dataMap != null && dataMap.size() > 0) {
                // The cast throws ClassCastException if the value under this key is not a String.
                // A missing key gives null, which the next check rejects.
                owner.userName = (String) dataMap.get(userNameKey);
                if (!TextUtils.isEmpty(owner.userName)) {
                    // The name is saved before the view update. WeiboShareActivity.onCreate reads
                    // getDb().getUserName(), so a later screen can show the name without making a
                    // request.
                    owner.platform.getDb().putUserName(owner.userName);
                    // runOnUiThread runs the runnable on the UI thread, which is the thread where
                    // view changes must happen.
                    owner.activity.runOnUiThread(new UserNameRunnable(this));
                }
            }
        }
    }
}
