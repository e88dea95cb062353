/*
 * Stand-in for the hss01248 DialogUtil library's MyDialogListener: receives the clicks on the
 * first and the second button of an alert dialog (after the dialog has been dismissed).
 */
package com.hss01248.dialog.interfaces;

public abstract class MyDialogListener {

    public abstract void onFirst();

    public abstract void onSecond();
}
