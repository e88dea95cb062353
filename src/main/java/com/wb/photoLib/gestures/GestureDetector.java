/*
 * Contract for turning raw touch events into drag, fling and scale callbacks on a registered
 * listener.
 */
package com.wb.photoLib.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	public void setOnGestureListener(OnGestureListener listener);

	public boolean onTouchEvent(MotionEvent ev);

	public boolean isScaling();
}
