/*
 * The refresh button of the loading view: shows the progress again and reloads the classroom.
 */
package com.zalrerex.sdk;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    private final BasicSdk sdk;

    RefreshClickListener(BasicSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onClick(View v) {
        sdk.refreshButton.setVisibility(View.GONE);
        sdk.progressBar.setVisibility(View.VISIBLE);
        sdk.reload();
    }
}
