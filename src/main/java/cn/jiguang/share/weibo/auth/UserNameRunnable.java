/*
 * Shows the signed-in user's name, just read from the profile, on the Weibo share screen (run on
 * the screen's UI thread).
 */
package cn.jiguang.share.weibo.auth;

class UserNameRunnable implements Runnable {
    final ShareAuthCallback callback;

    UserNameRunnable(ShareAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.userNameView.setText(callback.owner.userName);
    }
}
