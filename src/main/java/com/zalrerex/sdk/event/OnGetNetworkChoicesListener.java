package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.NetWorkEntity;

/**
 * 网络选择成功回调
 */
public interface OnGetNetworkChoicesListener {
    /**
     * 获取成功
     */
    void onGetChoicesSuccess(NetWorkEntity entity);

    /**
     * 获取出错
     */
    void onGetChoicesError();
}
