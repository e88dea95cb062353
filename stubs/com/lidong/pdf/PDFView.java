/*
 * Stand-in for the android_pdf library's PDFView: shows the pages of a PDF file side by side and
 * swipes between them horizontally. android.graphics.pdf.PdfRenderer draws each page, scaled to fit
 * the view, when its page view is laid out. fromFile(file)...load() opens a local file;
 * fileFromLocalStorage first downloads the url (HttpURLConnection) into a cache file named after
 * fileName, unless that file is there already or the url is a local path. Once the file is open the
 * listeners get loadComplete(pageCount) and onPageChanged(page, pageCount), pages counted from 1.
 * A failed download or an unreadable file is only logged, so no listener is called.
 */
package com.lidong.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// The library's OnPageChangeListener is written out in full: ViewPager has a nested type of that name.
public class PDFView extends ViewPager {
    private static final String TAG = "PDFView";
    private ParcelFileDescriptor fd;
    private PdfRenderer renderer;
    private OnDrawListener drawListener;
    private boolean swipe = true;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void fileFromLocalStorage(final com.lidong.pdf.listener.OnPageChangeListener onPage, final OnLoadCompleteListener onLoad,
                                     final OnDrawListener onDraw, final String url, String fileName) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            fromFile(new File(url)).onPageChange(onPage).onLoad(onLoad).onDraw(onDraw).load();
            return;
        }
        File dir = new File(getContext().getCacheDir(), "pdf");
        dir.mkdirs();
        String name = fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        final File file = new File(dir, name.length() > 120 ? name.substring(name.length() - 120) : name);
        final Runnable open = new Runnable() {
            @Override
            public void run() {
                fromFile(file).onPageChange(onPage).onLoad(onLoad).onDraw(onDraw).load();
            }
        };
        if (file.exists()) {
            open.run();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (download(url, file)) post(open);
            }
        }).start();
    }

    private static boolean download(String url, File to) {
        File part = new File(to.getPath() + ".part");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } finally {
                c.disconnect();
            }
            return part.renameTo(to);
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + url, e);
            part.delete();
            return false;
        }
    }

    private void load(Configurator c) {
        close();
        try {
            fd = ParcelFileDescriptor.open(c.file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + c.file, e);
            close();
            return;
        }
        drawListener = c.onDraw;
        swipe = c.swipe;
        final int count = renderer.getPageCount();
        final com.lidong.pdf.listener.OnPageChangeListener onPage = c.onPage;
        clearOnPageChangeListeners();
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new PageView(getContext(), position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int page = Math.max(1, Math.min(c.defaultPage, count));
        setCurrentItem(page - 1, false);
        if (onPage != null) {
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    onPage.onPageChanged(position + 1, count);
                }
            });
        }
        if (c.onLoad != null) c.onLoad.loadComplete(count);
        if (onPage != null) onPage.onPageChanged(page, count);
    }

    private void close() {
        try {
            if (renderer != null) renderer.close();
            if (fd != null) fd.close();
        } catch (IOException e) {
            Log.e(TAG, "close", e);
        }
        renderer = null;
        fd = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipe && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipe && super.onTouchEvent(ev);
    }

    /** One page: rendered to fit its size, then handed to the draw listener after each draw. */
    private class PageView extends ImageView {
        private final int index;
        private int pageWidth, pageHeight;

        PageView(Context context, int index) {
            super(context);
            this.index = index;
            setScaleType(ScaleType.FIT_CENTER);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (w == 0 || h == 0 || renderer == null) return;
            PdfRenderer.Page page = renderer.openPage(index);
            float scale = Math.min((float) w / page.getWidth(), (float) h / page.getHeight());
            pageWidth = Math.max(1, (int) (page.getWidth() * scale));
            pageHeight = Math.max(1, (int) (page.getHeight() * scale));
            Bitmap bm = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
            bm.eraseColor(Color.WHITE);
            page.render(bm, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            setImageBitmap(bm);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (drawListener != null) drawListener.onLayerDrawn(canvas, pageWidth, pageHeight, index + 1);
        }
    }

    /** Options of one load; defaultPage counts from 1. */
    public class Configurator {
        private final File file;
        private int defaultPage = 1;
        private com.lidong.pdf.listener.OnPageChangeListener onPage;
        private OnLoadCompleteListener onLoad;
        private OnDrawListener onDraw;
        private boolean swipe = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(com.lidong.pdf.listener.OnPageChangeListener listener) {
            onPage = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDraw = listener;
            return this;
        }

        /** This stand-in draws no minimap, which is what the caller asks for. */
        public Configurator showMinimap(boolean show) {
            return this;
        }

        /** This stand-in always swipes horizontally, which is what the caller asks for. */
        public Configurator swipeVertical(boolean vertical) {
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
