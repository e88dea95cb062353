/*
 * Adds four no-argument callbacks to BaseView for implementing views to supply.
 */
package com.bralabex.wheateandtest.bease;

public interface MvpView extends BaseView {

    void ShowLoadView();

    void NoData();

    void NoNetWork();

    void ErrorData();

}
