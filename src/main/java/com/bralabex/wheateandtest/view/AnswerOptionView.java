/*
 * A multiple-choice option row that inflates a layout holding an option label and an XRichText
 * body, then fills the body with rich text and tracks whether the option is chosen. Callers fill
 * it through one of the two setHtmlTxtAndOptionTxt overloads: one shows a text label beside the
 * rich text, the other hides the label and makes images open full screen. setOnclick routes taps
 * from every inner view to one listener, and SetBgAndTx toggles the label's selected state. Select
 * reports that label state, not the isSelect field. Static dp/px converters are included.
 */
package com.bralabex.wheateandtest.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.wb.photoLib.LookPhotoActivity;
import com.bralabex.wheateandtest.R;

import java.io.Serializable;
import java.util.List;

public class AnswerOptionView extends RelativeLayout {
    private View mView;
    private TextView mOptionTv;
    private XRichText mRichTv;
    private RelativeLayout option_id;
    /**
     * Holds the state the next SetBgAndTx call will apply to the label; after each toggle it flips
     * to the opposite of what is shown.
     */
    private boolean isSelect;

    public void setTextBg(@DrawableRes int textBg) {
        mOptionTv.setBackgroundResource(textBg);
    }

    public AnswerOptionView(Context context) {
        this(context, null);
    }

    public AnswerOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the inner views are found before any setter can run.
        initView(context);
    }

    private void initView(Context mContext) {
        // Inflating with this as the root attaches the layout's views as children of this
        // RelativeLayout, which is why findViewById on mView finds them.
        mView = LayoutInflater.from(mContext).inflate(R.layout.problem_do_item, this);
        mRichTv = mView.findViewById(R.id.option_tv);
        mOptionTv = mView.findViewById(R.id.problem_option_tv);
        option_id = mView.findViewById(R.id.option_id);
        // The label starts unselected, matching isSelect's default of false.
        mOptionTv.setSelected(false);

    }

    /**
     * Text variant: shows opTx in the label and renders txt with images left-aligned; link clicks
     * return false and image clicks do nothing.
     */
    public void setHtmlTxtAndOptionTxt(String txt, String opTx) {
        mOptionTv.setVisibility(VISIBLE);
        mOptionTv.setText(opTx);
        // The callback is set before text(txt) in the same chain, so it is in place when txt is
        // rendered.
        mRichTv.callback(new XRichText.Callback() {
            @Override
            public boolean onLinkClick(String url) {
                return false;
            }

            @Override
            public void onImageClick(List<String> urlList, int position) {

            }

            @Override
            public void onFix(XRichText.ImageHolder holder) {
                holder.setStyle(XRichText.Style.LEFT);
            }
        }).text(txt);
    }

    /**
     * Image variant: the label is hidden, and a tap on any image opens LookPhotoActivity with the
     * whole url list, starting at the tapped image.
     */
    public void setHtmlTxtAndOptionTxt(String txt, int ratioWidth, int ratioHeight) {
        mOptionTv.setVisibility(GONE);
        mRichTv.callback(new XRichText.Callback() {
            @Override
            public boolean onLinkClick(String url) {
                return false;
            }

            @Override
            public void onImageClick(List<String> urlList, int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), LookPhotoActivity.class);
                intent.putExtra("PAGE_NO", position);
                intent.putExtra("IMAGE_TAG", (Serializable) urlList);
                getContext().startActivity(intent);
            }

            @Override
            public void onFix(XRichText.ImageHolder holder) {
                holder.setStyle(XRichText.Style.LEFT);
                Log.e(">><<", "" + ratioWidth);
                Log.e(">><<", "" + ratioHeight);
                // A ratioWidth of 0 or less skips resizing, which also avoids dividing by zero;
                // the image then keeps the library's default size.
                if (ratioWidth > 0) {
                    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    int height = wm.getDefaultDisplay().getHeight();
                    holder.setWidth(width - 0);
                    // Integer math runs left to right. For a 1080 px wide screen and a 4:3 ratio:
                    // 1080/4=270, *3=810, *4=3240, /3=1080. Division truncates, so a 1000 px width
                    // with a ratioWidth of 3 gives 333 before the multiplications.
                    holder.setHeight((width - 0) / ratioWidth * ratioHeight * 4 / 3);
                }
            }
        }).text(txt);
    }

    /**
     * The same listener goes on the container, the rich text and the label, so a tap anywhere on
     * the row reaches it.
     */
    public void setOnclick(OnClickListener oncl) {
        option_id.setOnClickListener(oncl);
        mRichTv.setOnClickListener(oncl);
        mOptionTv.setOnClickListener(oncl);
    }

    /**
     * Applies isSelect to the label, flips isSelect and returns the flipped value, which is the
     * opposite of the new label state. For example, setSelect(true) followed by this call selects
     * the label and returns false.
     */
    public boolean SetBgAndTx() {
        if (isSelect) {
            mOptionTv.setSelected(true);
            isSelect = false;
        } else {
            mOptionTv.setSelected(false);
            isSelect = true;
        }
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Reads the label's view state rather than isSelect, which holds the opposite after a toggle.
     */
    public boolean Select() {
        return mOptionTv.isSelected();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 1.5 gives 15.5, which becomes 15.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 16 px at density 1.5 gives about 10.67 + 0.5, which becomes 11
        // dp.
        return (int) (pxValue / scale + 0.5f);
    }
}
