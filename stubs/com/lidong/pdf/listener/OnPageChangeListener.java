/* Stand-in for the android_pdf library's OnPageChangeListener: called when another page is shown;
 * page is 1-based. */
package com.lidong.pdf.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
