/*
 * Single-method callback passing an int position to ZtlYsCall.
 */
package com.bralabex.wheateandtest.call;

public interface ZtlColorCall {

    public void ZtlYsCall(int position);
}
