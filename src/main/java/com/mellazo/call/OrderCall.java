/*
 * Implemented by the screen that places an order; told whether the order ended up paid.
 */
package com.mellazo.call;

public interface OrderCall {

    void orderPayInfo(boolean isPay);
}
