/*
 * Receives the four phases of a touch gesture: down, move, up and cancel, each with the event's x
 * and y coordinates as floats.
 */
package com.bralabex.wheateandtest.mvp.contranct;

public interface TouchableChild {
    void fingerDown(float eventX, float eventY);
    void fingerMove(float eventX, float eventY);
    void fingerUp(float eventX, float eventY);
    void fingerCancel(float eventX, float eventY);
}
