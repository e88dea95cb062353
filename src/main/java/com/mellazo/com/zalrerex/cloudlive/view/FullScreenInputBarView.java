/*
 * The input bar shown over the board in full screen: the same bar on a translucent dark strip with
 * light text.
 */
package com.mellazo.com.zalrerex.cloudlive.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class FullScreenInputBarView extends InputBarView {
    public FullScreenInputBarView(Context context) {
        this(context, null);
    }

    public FullScreenInputBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        editText.setTextColor(Color.WHITE);
        editText.setHintTextColor(0xFFBBBBBB);
    }
}
