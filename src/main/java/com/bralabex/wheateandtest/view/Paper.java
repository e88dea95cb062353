/*
 * A red-stroke drawing view driven from outside through the TouchableChild finger callbacks. It
 * keeps one CustomPath that grows with each stroke, plus snapshots in PathCache for undo and redo.
 * Each fingerUp and a restored drawing (setPathRe) save a copy of the path. undo pops the newest
 * snapshot and shows the one below it, and redo shows what popDelete returns. init and clear both
 * save an empty snapshot, so the earliest strokes can be undone back to a blank page.
 */
package com.bralabex.wheateandtest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bralabex.wheateandtest.bean.CustomPath;
import com.bralabex.wheateandtest.mvp.contranct.TouchableChild;
import com.bralabex.wheateandtest.mvp.model.PathCache;

public class Paper extends View implements TouchableChild {
    private Context mContext;
    private boolean isMoving = false;
    /**
     * The path being drawn and extended; undo, redo and setPathRe swap it for another object.
     */
    CustomPath path;
    Paint paint;
    private float tempX, tempY;
    PathCache pathCache;
    private CustomPath oldPath;

    public Paper(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public Paper(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        path = new CustomPath();
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setStrokeCap(Paint.Cap.ROUND);
        pathCache = new PathCache(6, 6);
        isMoving = false;
        // A copy of the empty path, saved as the base state for undo.
        pathCache.save(new CustomPath(path));
    }

    public void setCacheStateListener(PathCache.StateChangeListener stateChangeListener) {
        pathCache.setStateChangeListener(stateChangeListener);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Remembers the last path drawn, which getSavePath returns when path is null.
        oldPath = path;
        canvas.drawPath(path, paint);
    }

    private void reDraw() {
        invalidate();
    }

    public void fingerUp(float x, float y) {
        // A copy is saved so later moveTo and quadTo calls on path do not change the snapshot.
        pathCache.save(new CustomPath(path));
        tempX = 0;
        tempY = 0;
        isMoving = false;
    }

    public void fingerMove(float x, float y) {
        isMoving = true;
        // The previous point is the control point and the midpoint is the endpoint, with no
        // minimum distance, so every move event adds a segment.
        path.quadTo(tempX, tempY, (tempX + x) / 2, (tempY + y) / 2);
        tempX = x;
        tempY = y;
        reDraw();
    }

    public void fingerCancel(float x, float y) {
    }

    public void fingerDown(float x, float y) {
        isMoving = false;
        tempX = x;
        tempY = y;
        // moveTo starts a new contour inside the same path, so strokes build up in one object.
        path.moveTo(tempX, tempY);
    }

    public void clear() {
        // The cache and path are emptied first, then an empty snapshot is saved again so undo has
        // a base after the clear.
        pathCache.clearAll();
        path.reset();
        invalidate();
        pathCache.save(new CustomPath(path));
    }

    public void undo() {
        this.pathCache.popSaves();
        // Shows the snapshot now on top; if the cache returns null, the current path stays as it
        // is.
        CustomPath savedPath = pathCache.getSaveTop();
        if (savedPath != null) {
            path = savedPath;
            invalidate();
        }
    }

    public void redo() {
        CustomPath path = this.pathCache.popDelete();
        if (path != null) {
            this.path = path;
            invalidate();
        }
    }

    public CustomPath getSavePath() {
        // Pops the newest snapshot and returns it, or returns oldPath when the path field is null.
        CustomPath savePath = this.pathCache.popSaves();
        if (path == null) {
            savePath = oldPath;
        }
        return savePath;
    }

    public void setPathRe(CustomPath pathRe) {
        path = pathRe;
        pathCache.save(new CustomPath(pathRe));
        invalidate();
    }
}
