/*
 * Countdown text of the mock exam: after setTimes({days, hours, minutes, seconds}) and beginRun()
 * it shows the time left as "d天hh时mm分ss秒", one step per second, and tells its TimerCall
 * isBeginTime(true) when it reaches zero.
 */
package com.bralabex.wheateandtest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class TimerTextView extends TextView {

    public interface TimerCall {
        void isBeginTime(boolean is);
    }

    private long mSeconds;
    private TimerCall mTimerCall;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long s = Math.max(mSeconds, 0);
            setText(String.format(Locale.US, "%d天%02d时%02d分%02d秒",
                    s / 86400, s % 86400 / 3600, s % 3600 / 60, s % 60));
            if (s == 0) {
                if (mTimerCall != null) {
                    mTimerCall.isBeginTime(true);
                }
                return;
            }
            mSeconds--;
            postDelayed(this, 1000);
        }
    };

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmTimerCall(TimerCall timerCall) {
        mTimerCall = timerCall;
    }

    public void setTimes(long[] times) {
        mSeconds = times[0] * 86400 + times[1] * 3600 + times[2] * 60 + times[3];
    }

    /**
     * Starts (or restarts) the countdown; the first step runs after the caller's current work.
     */
    public void beginRun() {
        removeCallbacks(mTick);
        post(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
