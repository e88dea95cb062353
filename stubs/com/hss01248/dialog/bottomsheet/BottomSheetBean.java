/*
 * Stand-in for the hss01248 DialogUtil library's BottomSheetBean: one cell (icon resource and
 * label) of the grid bottom sheet.
 */
package com.hss01248.dialog.bottomsheet;

public class BottomSheetBean {

    public int icon;
    public String text;

    public BottomSheetBean(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }
}
