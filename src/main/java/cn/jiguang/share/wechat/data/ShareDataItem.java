/*
 * One kind of content shared to WeChat (e.g. a web page): its type, its fields written into the
 * bundle handed to WeChat, its WeChat share type and a check of its link.
 */
package cn.jiguang.share.wechat.data;

import android.os.Bundle;

import cn.jiguang.share.android.api.ErrorCodeEnum;

public interface ShareDataItem {
    String getType();

    void writeToBundle(Bundle data);

    int getShareType();

    ErrorCodeEnum checkUrl();
}
