/*
 * Single-method callback; finshView takes no arguments and returns nothing.
 */
package com.bralabex.wheateandtest.call;

/**
 * 登入 界面接口回调
 */

public interface ViewCall {

    void finshView();
}
