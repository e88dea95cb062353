/*
 * A freehand drawing surface that draws red strokes into an offscreen bitmap the size of the phone
 * screen. Touch events build a Path from quadratic segments. On finger up, the path is drawn into
 * the bitmap and recorded in saveList. Undo wipes the bitmap and replays saveList minus its last
 * stroke, which moves to deleteList; redo draws the most recently removed stroke back on top.
 * onDraw copies the bitmap to the screen and overlays the stroke still in progress.
 */
package com.bralabex.wheateandtest.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bralabex.wheateandtest.util.PhoneUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DraftView extends View{
    private Paint paint;
    private Bitmap bitmap;
    private Canvas canvas;
    private Path path;
    private Paint bitmapPaint;
    private DrawPath drawPath;
    private int screenWidth;
    private int screenHeight;
    /**
     * saveList holds finished strokes in drawing order; deleteList is a stack of undone strokes,
     * last undone at the end.
     */
    private List<DrawPath> saveList;
    private List<DrawPath> deleteList;
    private float x,y;
    /**
     * Minimum move, in pixels on either axis, before a new segment is added; smaller moves are
     * dropped.
     */
    private static final float TOUCH_TOLERANC=4;
    public DraftView(Context context) {
        this(context, null);
    }

    @SuppressLint("NewApi")
    public DraftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bitmap is sized from PhoneUtils rather than the view's size, and these values must
        // be set before initialization calls createBitmap.
        this.screenWidth= PhoneUtils.getPhoneWidth(context);
       this.screenHeight=PhoneUtils.getPhoneHeight(context);
        saveList=new ArrayList<>();
        deleteList=new ArrayList<>();
        initialization();
    }
    /**
     * Replaces paint, bitmap, canvas and path with fresh objects on a white bitmap, which erases
     * everything drawn so far. undo and removeAll rely on this.
     */
    private void initialization() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
         paint.setColor(Color.RED);
         paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
         paint.setStrokeCap(Paint.Cap.ROUND);
         paint.setStrokeWidth(2);
         bitmapPaint=new Paint(Paint.DITHER_FLAG);
         bitmap=Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
         canvas=new Canvas(bitmap);
         canvas.drawColor(Color.WHITE);
        path = new Path();
         bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }
   @Override
    protected void onDraw(Canvas canvas) {
   	   // The bitmap holds finished strokes; the path overlay appears only while a finger is down,
   	   // because touchUp sets it to null.
   	   canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
      if (path !=null) {
           canvas.drawPath(path, paint);
        }
   }
   public void  undo(){
      if (saveList!=null && saveList.size()>0) {
        	   // Drawing cannot remove a stroke from the bitmap, so undo starts a new white bitmap
        	   // and replays every remaining path with the paint it recorded.
        	   initialization();
             DrawPath drawPath=saveList.get(saveList.size()-1);
             deleteList.add(drawPath);
              saveList.remove(saveList.size()-1);
             Iterator<DrawPath> iterator=saveList.iterator();
               while (iterator.hasNext()) {
           		DrawPath dp=iterator.next();
           		canvas.drawPath(dp.path, dp.paint);
        	   }
               invalidate();
       }
   }
   public void redo(){
       // The bitmap already holds all kept strokes, so redo only needs to draw the restored stroke
       // on top.
       if (deleteList.size()>0) {
              DrawPath dp=deleteList.get(deleteList.size()-1);
              saveList.add(dp);
              canvas.drawPath(dp.path, dp.paint);
              deleteList.remove(deleteList.size()-1);
              invalidate();
        }
   }


   public void removeAll(){
	   initialization();
	   invalidate();
          // Emptying both lists leaves nothing for undo or redo to act on after a full clear.
          saveList.clear();
          deleteList.clear();
   }
   @Override
   public boolean onTouchEvent(MotionEvent event) {
	   	   float x=event.getX();
	   	   float y=event.getY();
         switch (event.getAction()) {
		     case MotionEvent.ACTION_DOWN:
		    	 // Each stroke gets its own Path, so a recorded DrawPath is not changed by later
		    	 // strokes; its paint is the current shared paint field.
		    	 path = new Path();
			     drawPath = new DrawPath();
			     drawPath.paint = paint;
		    	 drawPath.path = path;
			     touchStart(x, y);
			     invalidate();
		    	 break;
		     case MotionEvent.ACTION_UP:
			     touchUp();
			     invalidate();
				 break;
		     case MotionEvent.ACTION_MOVE:
			     touchMove(x, y);
			     invalidate();
		    	 break;
		    }
	     // Returning true consumes ACTION_DOWN, so the following MOVE and UP events are delivered
	     // here.
	     return true;
   }
   private void touchUp(){
     // Ends at the last accepted point held in the x and y fields, not at the lift-off position.
     path.lineTo(x, y);
     canvas.drawPath(path, paint);
     saveList.add(drawPath);
     // Setting path to null stops onDraw from drawing the overlay, since the stroke now lives in
     // the bitmap.
     path = null;
   }
   private void touchMove(float x,float y){
     float dx=Math.abs(x-this.x);
     float dy=Math.abs(y-this.y);
     if (dx>=TOUCH_TOLERANC || dy>=TOUCH_TOLERANC) {
    	     //贝塞尔曲线的绘制方法
		     path.quadTo(this.x, this.y, (x+this.x)/2, (y+this.y)/2);
		     this.x=x;
		     this.y=y;
      } 
    }
   private void touchStart(float x,float y){
       // Clears the Path just created on ACTION_DOWN before moving to the start point.
       path.reset();
      path.moveTo(x, y);
        this.x=x;
      this.y=y;
   }
   
    class DrawPath {
               public Path path;
               public Paint paint;
       
   }
}
