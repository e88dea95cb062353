/*
 * Describes a web page share for WeChat: it holds one public url, reports a fixed share type of 5,
 * writes the url into a Bundle and checks the url length before sending. The type string, the log
 * message and the bundle key all come from the strings table filled in the static block.
 */
package cn.jiguang.share.wechat.data;

import android.os.Bundle;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.utils.Logger;

/**
 * 分享网页
 */
public class WechatWebpageData implements ShareDataItem {

    /**
     * Filled once at class load. Index 0 is the type and also the log tag, index 1 is the log
     * message, and index 2 is the bundle key for the url.
     */
    private static final String[] strings;

    // Decodes the obfuscated string constants
    static {
        String[] encrypted = {"", "", ""};
        String[] decrypted = new String[encrypted.length];
        for (int index = 0; index < encrypted.length; index++) {
            char[] chars = encrypted[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                // Each char is XORed with a key picked by its position modulo 5, so position 7
                // uses key 104 (7 % 5 = 2). Because XOR is its own inverse, running the same key
                // cycle twice gives back the input.
                switch (pos % 5) {
                    case 0:
                        key = 55;
                        break;
                    case 1:
                        key = 71;
                        break;
                    case 2:
                        key = 104;
                        break;
                    case 3:
                        key = 40;
                        break;
                    default:
                        key = 74;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
            }
            decrypted[index] = new String(chars).intern();
        }
        strings = decrypted;
    }

    /**
     * 网页的url
     */
    public String url;

    @Override
    public String getType() {
        return strings[0];
    }

    @Override
    public void writeToBundle(Bundle data) {
        // The url is written as it stands, even if it is null. Nothing here calls checkUrl first.
        data.putString(strings[2], url);
    }

    @Override
    public int getShareType() {
        return 5;
    }

    @Override
    public ErrorCodeEnum checkUrl() {
        ErrorCodeEnum resultErrorCode;
        // Accepts lengths 1 through 10240. A null url, an empty url and a url of 10241 chars all
        // get URL_SIZE_OUT_LIMIT, so that code also covers a missing url.
        if (url != null && url.length() != 0 && url.length() <= 10240) {
            resultErrorCode = ErrorCodeEnum.OK;
        } else {
            Logger.e(strings[0], strings[1]);
            resultErrorCode = ErrorCodeEnum.URL_SIZE_OUT_LIMIT;
        }

        return resultErrorCode;
    }

}
