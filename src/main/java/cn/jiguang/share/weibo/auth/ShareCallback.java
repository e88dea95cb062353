/*
 * Told by the Weibo share screen when the user presses share: the text as edited, and whether the
 * image is still to go with it.
 */
package cn.jiguang.share.weibo.auth;

public interface ShareCallback {
    void onShare(String text, boolean withImage);
}
