/*
 * Callback taking a page and group index, plus a no-argument finish.
 */
package com.bralabex.wheateandtest.call;

/**
 * 临床综合 testActivity 点击答题卡跳转到对应的条目
 */

public interface LnztToViewPageCall {

    void ToViewPage(int page,int group);

    void finashView();

}
