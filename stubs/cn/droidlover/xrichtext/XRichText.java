/*
 * Stand-in for the XRichText library's XRichText: a TextView that renders an HTML string with
 * android.text.Html. Each <img> is fetched with Glide (the loader the app uses everywhere); before
 * an image is drawn the Callback's onFix lets the caller choose its alignment and size. Without a
 * size the image is scaled down to the view's width. Taps on an image report the list of all image
 * urls of the text and the image's index; taps on a link go to onLinkClick, and when that returns
 * false the link opens as usual.
 */
package cn.droidlover.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

public class XRichText extends TextView {

    public enum Style { LEFT, CENTER, RIGHT }

    public interface Callback {
        void onImageClick(List<String> urlList, int position);

        /** Returns true when the caller handled the link itself. */
        boolean onLinkClick(String url);

        void onFix(ImageHolder holder);
    }

    /** One image of the text; width and height of 0 mean "fit the view's width". */
    public static class ImageHolder {
        private final String src;
        private final int position;
        private Style style = Style.CENTER;
        private int width;
        private int height;

        ImageHolder(String src, int position) {
            this.src = src;
            this.position = position;
        }

        public void setStyle(Style style) {
            this.style = style;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    private Callback callback;

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XRichText callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void text(String html) {
        final List<String> urls = new ArrayList<>();
        Spannable sp = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                ImageHolder holder = new ImageHolder(source, urls.size());
                urls.add(source);
                callback.onFix(holder);
                ImageDrawable d = new ImageDrawable(holder);
                load(d);
                return d;
            }
        }, null));
        for (ImageSpan span : sp.getSpans(0, sp.length(), ImageSpan.class)) {
            final int position = ((ImageDrawable) span.getDrawable()).holder.position;
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    callback.onImageClick(urls, position);
                }
            }, sp.getSpanStart(span), sp.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (final URLSpan span : sp.getSpans(0, sp.length(), URLSpan.class)) {
            int start = sp.getSpanStart(span), end = sp.getSpanEnd(span);
            sp.removeSpan(span);
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!callback.onLinkClick(span.getURL())) span.onClick(widget);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(sp);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void load(final ImageDrawable d) {
        Glide.with(getContext()).load(d.holder.src).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                int lineWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
                d.setImage(new BitmapDrawable(getResources(), bitmap), lineWidth - getPaddingLeft() - getPaddingRight());
                // Setting the same text again makes the layout measure the loaded image.
                setText(getText());
            }
        });
    }

    /** The drawable an ImageSpan holds; it stays empty until the image has loaded. */
    private static class ImageDrawable extends Drawable {
        final ImageHolder holder;
        private Drawable image;

        ImageDrawable(ImageHolder holder) {
            this.holder = holder;
            setBounds(0, 0, holder.width, holder.height);
        }

        void setImage(Drawable image, int lineWidth) {
            int w = holder.width, h = holder.height;
            if (w <= 0 || h <= 0) {
                w = image.getIntrinsicWidth();
                h = image.getIntrinsicHeight();
                if (lineWidth > 0 && w > lineWidth) {
                    h = h * lineWidth / w;
                    w = lineWidth;
                }
            }
            int left = 0;
            if (lineWidth > w && holder.style == Style.CENTER) left = (lineWidth - w) / 2;
            else if (lineWidth > w && holder.style == Style.RIGHT) left = lineWidth - w;
            image.setBounds(left, 0, left + w, h);
            setBounds(0, 0, left + w, h);
            this.image = image;
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) image.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
