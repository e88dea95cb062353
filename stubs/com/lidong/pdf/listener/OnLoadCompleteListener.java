/* Stand-in for the android_pdf library's OnLoadCompleteListener: called once the document is open,
 * with its number of pages. */
package com.lidong.pdf.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
