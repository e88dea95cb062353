/* Stand-in for the android_pdf library's OnDrawListener: called after a page has been drawn, with
 * the canvas it was drawn on, so the caller can draw over it. displayedPage is 1-based. */
package com.lidong.pdf.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
