/*
 * Outcome of an Alipay payment: onSuccess when the payment screen answers "paid" (9000), onFailed otherwise.
 */
package com.mellazo.call;

public interface AlipayCall {

    void onSuccess();

    void onFailed();
}
