/*
 * Answer of placeOrder / getOrderTranstance: the order the server made or checked (id, name, price
 * and the forms the purchase asks for).
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;

public class OrderData extends BaseBean implements Serializable {

    private OrderBean data;

    public OrderBean getData() {
        return data;
    }
}
