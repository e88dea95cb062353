/*
 * After each draw, shrinks the text one pixel at a time until its width fits between the left and
 * right padding, then applies the new size in pixels. The change shows on a later draw pass.
 * Measuring is done on a copy of the view's paint, so the view's own paint changes only through
 * the final setTextSize call.
 */
package com.mellazo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 文本宽度超出控件时自动缩小字体大小以适应当前控件
 */
@SuppressLint("AppCompatCustomView")
public class AutoFixTextView extends TextView {

    private Paint mTextPaint;//操作画笔
    private float mTextSize;

    public AutoFixTextView(Context context) {
        super(context);

    }
    public AutoFixTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public AutoFixTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String  text = getText().toString();
        int textViewWidth = getWidth();
        // The fit check runs after the text is drawn at its current size.
        refixText(text ,textViewWidth);
    }

    /*控制字体大小的变化*/
    private void refixText(String text ,int textViewWidth){

        // A width of 0 means the view has not been laid out yet, so no resizing is attempted.
        if(text != null && textViewWidth > 0){

            mTextPaint = new Paint();
            mTextPaint.set(this.getPaint());

            int availableTextViewWidth = getWidth() - this.getPaddingLeft() - this.getPaddingRight(); //绘制文字的宽度
            float strlength[] = new float[text.length()]; //记录传入字符串每个字符的宽度

            Rect rect=new Rect();
            //将要绘制文本外边当做一个矩形，这样就可以方便算出文本的宽度、高度
            mTextPaint.getTextBounds(text, 0, text.length(), rect);//测量文本矩形,将文本矩阵赋值到rect变量
            // The first check uses the bounding box of the text; later checks inside the loop sum
            // per-character advance widths at the reduced size.
            int textWidth=rect.width();//取到矩形宽度

            mTextSize = getTextSize();//记录当前文字大小
            // Example: available width 240 px, text measured at 260 px at size 40. The loop tries
            // 39, 38 and so on until the summed widths are at most 240. If the text already fits,
            // the size is reapplied unchanged.
            while(textWidth > availableTextViewWidth){

                mTextSize -= 1;//文字大小对比每次自减
                mTextPaint.setTextSize(mTextSize);
                mTextPaint.getTextWidths(text, strlength);//记录减小后每个字符的宽度
                float sum = 0;
                for (float charWidth : strlength) {
                    sum += charWidth;
                }
                textWidth = (int) sum;
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

        }

    }
}
