/*
 * Receives the answer of a signed-in Weibo request: the reply's JSON text.
 */
package cn.jiguang.share.weibo;

public interface AuthResultCallback {
    void onAuthResult(String data);
}
