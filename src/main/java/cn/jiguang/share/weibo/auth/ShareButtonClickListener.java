/*
 * The Weibo share screen's share button: hands the edited text (the screen's edit box, view id 1)
 * and the image choice to the screen's ShareCallback and closes the screen.
 */
package cn.jiguang.share.weibo.auth;

import android.view.View;
import android.widget.EditText;

class ShareButtonClickListener implements View.OnClickListener {
    final WeiboShareActivity owner;

    ShareButtonClickListener(WeiboShareActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        EditText content = (EditText) owner.activity.findViewById(1);
        owner.listener.onShare(content.getText().toString(), owner.imageShown);
        owner.finish();
    }
}
