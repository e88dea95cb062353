/*
 * Single-method callback receiving an id string and a name string.
 */
package com.bralabex.wheateandtest.call;

public interface FavoriteThreeCall {

    void getThreeData(String id,String name);
}
