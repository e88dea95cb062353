/*
 * Follows the device's connectivity for the classroom: it tells the SDK the new state (1 connected,
 * 0 not), lets it handle the loss of the network, and reloads the classroom when the network comes
 * back after a loss.
 */
package com.zalrerex.sdk;

import com.zalrerex.sdk.broadcast.NetStateReceiver;
import com.zalrerex.utils.Util;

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
