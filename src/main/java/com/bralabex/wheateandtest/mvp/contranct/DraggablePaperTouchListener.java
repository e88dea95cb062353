/*
 * Routes touch events between a child that follows a single finger and a parent that takes over
 * dragging once a second finger lands. Every event first clears the parent's interception, so it
 * stays on only while a later branch sets it again; mode carries the gesture phase between events.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import android.view.MotionEvent;
import android.view.View;

public class DraggablePaperTouchListener implements View.OnTouchListener {
    private DraggableParent parent;
    private TouchableChild child;
    // 0: single finger, 1: second finger down (parent drags), 2: second finger lifted
    private int mode;

    public DraggablePaperTouchListener(DraggableParent parent, TouchableChild child) {
        this.parent = parent;
        this.child = child;
    }

    /**
     * Leaves child null, so only the parent's interception is driven.
     */
    public DraggablePaperTouchListener(DraggableParent parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        parent.interceptTouchEventToDrag(false);

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        // Masking drops the pointer index bits so second-finger down and up events match their
        // cases.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = 0;
                if (child != null) {
                    child.fingerDown(x, y);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = 2;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                parent.interceptTouchEventToDrag(true);
                mode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Set again on each move because the top of this method cleared it; in mode 2
                // moves reach neither side until the next ACTION_DOWN resets mode.
                if (mode == 1) {
                    parent.interceptTouchEventToDrag(true);
                } else if (mode == 0) {
                    if (child != null) {
                        child.fingerMove(x, y);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                if (child != null) {
                    child.fingerCancel(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (child != null) {
                    child.fingerUp(x, y);
                }
                break;
            default:
                break;
        }

        // Returning true consumes every event, so this view keeps receiving the rest of each
        // gesture.
        return true;
    }
}
