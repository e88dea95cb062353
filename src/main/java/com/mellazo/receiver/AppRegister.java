/*
 * Registers the app with the WeChat Open SDK each time this receiver gets a broadcast, whatever
 * the intent holds.
 */
package com.mellazo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
		// Registration uses the same app ID that was passed to createWXAPI above.
		msgApi.registerApp("YOUR_WX_APP_ID");
	}
}
