/*
 * Callbacks a gesture detector emits: drag deltas, fling start point and velocity, and scale with
 * its focus point.
 */
package com.wb.photoLib.gestures;

public interface OnGestureListener {
	
	public void onDrag(float dx, float dy);

	public void onFling(float startX, float startY, float velocityX, float velocityY);

	public void onScale(float scaleFactor, float focusX, float focusY);

}
