/*
 * Hides the soft keyboard from the window of the view that currently has focus in the given
 * activity; the EditText is used only to reach the input method service.
 */
package com.bralabex.wheateandtest.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;


public class InputUtils {
    public static void hindInput(EditText editText, Activity activity) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // activity.getCurrentFocus() must be non-null when this runs.
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
