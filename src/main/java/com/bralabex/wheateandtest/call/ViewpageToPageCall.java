/*
 * Two no-argument paging callbacks, ToPageLeft and ToPageModel, for implementers.
 */
package com.bralabex.wheateandtest.call;

/**
 * 把viewpager翻页的方法抽出来
 */

public interface ViewpageToPageCall {

    public void ToPageLeft();
    public void ToPageModel();
}
