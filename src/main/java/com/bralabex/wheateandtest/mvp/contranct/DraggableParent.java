/*
 * Lets a touch listener switch this parent's drag interception on or off.
 */
package com.bralabex.wheateandtest.mvp.contranct;

public interface DraggableParent {

    void interceptTouchEventToDrag(boolean isIntercept);

}
