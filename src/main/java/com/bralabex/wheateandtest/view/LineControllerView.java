/*
 * One row of a settings list: a label on the left and either a value text or an on/off switch on
 * the right. The label and the kind of row come from the layout (app:lcvName, app:lcvIsSwitch).
 */
package com.bralabex.wheateandtest.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;

public class LineControllerView extends LinearLayout {

    private TextView mContent;
    private CompoundButton mSwitch;

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_line_controller, this, true);
        TextView name = (TextView) findViewById(R.id.line_name);
        mContent = (TextView) findViewById(R.id.line_content);
        mSwitch = (CompoundButton) findViewById(R.id.line_switch);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineControllerView);
        name.setText(a.getString(R.styleable.LineControllerView_lcvName));
        boolean isSwitch = a.getBoolean(R.styleable.LineControllerView_lcvIsSwitch, false);
        a.recycle();
        mContent.setVisibility(isSwitch ? GONE : VISIBLE);
        mSwitch.setVisibility(isSwitch ? VISIBLE : GONE);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener);
    }
}
