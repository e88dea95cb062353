/*
 * Empty interface; MvpView extends it to add view callbacks.
 */
package com.bralabex.wheateandtest.bease;

public interface BaseView{

}
