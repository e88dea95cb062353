/*
 * Click handler for the header's cancel text: it reports a cancel to the activity first and then
 * finishes it.
 */
package cn.jiguang.share.weibo.auth;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final WeiboAuthActivity activity;

    CancelClickListener(WeiboAuthActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View arg0) {
        activity.notifyCancel();
        activity.finish();
    }
}
