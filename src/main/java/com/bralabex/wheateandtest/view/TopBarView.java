/*
 * The title bar of the question-bank screens: a back control on the left, the title in the middle
 * and an optional action on the right (an icon or a text). Each show... call sets the parts it
 * names and leaves the others as they are; all but the title start hidden.
 */
package com.bralabex.wheateandtest.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;

public class TopBarView extends RelativeLayout {

    private TextView mBack;
    private TextView mTitle;
    private ImageView mMoreIcon;
    private TextView mMoreText;

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundResource(R.color.qb_bar_bg);
        }
        LayoutInflater.from(context).inflate(R.layout.view_top_bar, this, true);
        mBack = (TextView) findViewById(R.id.topbar_back);
        mTitle = (TextView) findViewById(R.id.topbar_title);
        mMoreIcon = (ImageView) findViewById(R.id.topbar_more_icon);
        mMoreText = (TextView) findViewById(R.id.topbar_more_text);
    }

    /**
     * Title only, no back control (for the pages of the main tabs).
     */
    public void showTitle(String title) {
        mTitle.setText(title);
        mBack.setVisibility(GONE);
    }

    public void showLBackATitle(View.OnClickListener back, String title) {
        mTitle.setText(title);
        mBack.setVisibility(VISIBLE);
        mBack.setOnClickListener(back);
    }

    public void showRMore(String title, @DrawableRes int iconRes, View.OnClickListener back, View.OnClickListener more) {
        showLBackATitle(back, title);
        mMoreText.setVisibility(GONE);
        mMoreIcon.setImageResource(iconRes);
        mMoreIcon.setVisibility(VISIBLE);
        mMoreIcon.setOnClickListener(more);
    }

    public void showRMore(String title, String moreText, View.OnClickListener back, View.OnClickListener more) {
        showLBackATitle(back, title);
        mMoreIcon.setVisibility(GONE);
        mMoreText.setText(moreText);
        mMoreText.setVisibility(VISIBLE);
        mMoreText.setOnClickListener(more);
    }
}
