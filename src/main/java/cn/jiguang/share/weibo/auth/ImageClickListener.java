/*
 * A tap on the Weibo share screen's image: takes the image out of the share, or puts it back. A
 * left-out image is dimmed and loses its delete mark.
 */
package cn.jiguang.share.weibo.auth;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final WeiboShareActivity owner;

    ImageClickListener(WeiboShareActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.imageShown = !owner.imageShown;
        v.setAlpha(owner.imageShown ? 1f : 0.3f);
        owner.imageDeleteView.setVisibility(owner.imageShown ? View.VISIBLE : View.INVISIBLE);
    }
}
