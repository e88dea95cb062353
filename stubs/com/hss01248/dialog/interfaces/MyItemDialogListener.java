/*
 * Stand-in for the hss01248 DialogUtil library's MyItemDialogListener: receives the tapped entry
 * (its text and 0-based index) of a bottom item list or bottom sheet grid.
 */
package com.hss01248.dialog.interfaces;

public abstract class MyItemDialogListener {

    public abstract void onItemClick(CharSequence text, int position);
}
