package com.zalrerex.sdk;

import com.zalrerex.sdk.broadcast.NetStateReceiver;
import com.zalrerex.utils.Util;

/**
 * 网络状态回调：通知SDK（1已连接，0断开），网络恢复后重新加载课堂
 */
final class NetStateCallback implements NetStateReceiver.OnNetStateChange {
    private final BasicSdk sdk;
    private boolean lost;

    NetStateCallback(BasicSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onChange() {
        if (sdk.context == null) {
            return;
        }
        boolean connected = Util.isNetworkAvailable(sdk.context);
        sdk.onNetStateChanged(connected ? 1 : 0);
        if (!connected && !lost) {
            lost = true;
            sdk.onNetFailure();
        } else if (connected && lost) {
            lost = false;
            sdk.reload();
        }
    }
}
