/*
 * Lists mock exams, one row per MKTestData, each with its title, time window and a button that
 * opens the exam. A row whose start time is more than a minute away gets a gray button running a
 * per-second countdown; otherwise it gets a blue button at once. The countdown object is stored in
 * the button's tag, so a recycled row can find and stop the timer of the row it showed before. The
 * static helpers convert between the server's "yyyy-MM-dd HH:mm:ss" strings and epoch
 * milliseconds.
 */
package com.bralabex.wheateandtest.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.MKTestBean.MKTestData;
import com.bralabex.wheateandtest.ui.LnztTestActivity;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MKTestAdapter extends BaseAdapter {
	private List<MKTestData> paperBeanList;
	private Context mContext;

	public MKTestAdapter(List<MKTestData> paperBeanList, Context mContext) {
		super();
		this.paperBeanList = paperBeanList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return paperBeanList.size();
	}

	@Override
	public Object getItem(int i) {
		return paperBeanList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		// The holder pattern inflates mktest_item only when no recycled view is passed in, and
		// keeps the three child views in the row's tag so later calls skip findViewById.
		final MKTestData bean = (MKTestData) getItem(i);
		MKTestHolder holder = null;
		if (view == null) {
			holder = new MKTestHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.mktest_item, null);
			holder.mTitle = (TextView) view.findViewById(R.id.mktest_title);
			holder.mTime = (TextView) view.findViewById(R.id.mktest_time);
			holder.mButton = (Button) view.findViewById(R.id.mktest_button);
			view.setTag(holder);
		} else {
			holder = (MKTestHolder) view.getTag();
		}

		holder.mTitle.setText(bean.getPaper_name());

		// Start and end are parsed with the device's default locale and time zone, and a parse
		// failure yields 0. A bad start string therefore counts as already started, and the row is
		// shown as open.
		long now = getCurrentTimestamp();
		long start =  getTimestamp("yyyy-MM-dd HH:mm:ss", bean.getStart_time());
		long end =  getTimestamp("yyyy-MM-dd HH:mm:ss", bean.getEnd_time());
		// The window shows the full start date but only the end's clock time, for example "… 09:00
		// —— 11:00".
		holder.mTime.setText(format("yyyy-MM-dd HH:mm", start) +
					         " —— " + format("HH:mm", end));

		//如果有倒计时控件，暂停
		Object button_stag = holder.mButton.getTag();
		// A recycled view may still hold the timer of the row it showed before. Without stopping
		// it, that timer would keep rewriting this button with another exam's countdown and later
		// attach another paper's click handler.
		if (button_stag != null && button_stag instanceof CountDownTimer) {
			((CountDownTimer)button_stag).stop();
		}

		//若考试尚未开始
		if (now < start) {
			// The click listener is cleared so the gray button does nothing until the countdown
			// unlocks it.
			holder.mButton.setBackgroundResource(R.drawable.roundcorner_all_gray);
			holder.mButton.setText("");
			holder.mButton.setOnClickListener(null);
			CountDownTimer cdt = new CountDownTimer(this.mContext, holder.mButton, bean);
			holder.mButton.setTag(cdt);
			// setTime renders the first label right away. If 60 seconds or less are left, it
			// switches the button straight to the open state.
			cdt.setTime(start - now);
		} else {
			holder.mButton.setBackgroundResource(R.drawable.roundcorner_all_blue);
			holder.mButton.setText("进入模考");
			holder.mButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Passes the paper id under "knowId" and true under "isMk" to
						// ToActivityUtil.toNextActivity, along with LnztTestActivity.class. Any
						// exception is only printed, so a failed call leaves the list unchanged.
						ToActivityUtil.toNextActivity(mContext, LnztTestActivity.class,
								new String[]{"knowId", "isMk"},
								new Object[]{bean.getPaper_id(), true});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		return view;
	}

	/**
	 * 获取当前时间戳
	 */
    public static long getCurrentTimestamp() {
		return System.currentTimeMillis();
    }

    /**
     * 获取指定时间的时间戳
     *
     * @param formate 时间格式
     * @param time    待获取时间戳的时间
     * @return 时间戳
     */
    public static long getTimestamp(String formate, String time) {
		// Returns 0 on any failure, including a null or badly formatted string, instead of
		// throwing.
		long timestamp = 0;
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe and
		// these are static helpers.
		SimpleDateFormat sf = new SimpleDateFormat(formate, Locale.getDefault());

		try {
			Date a = sf.parse(time);
			timestamp = a.getTime();
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return timestamp;
    }

    /**
     * 根据格式转换时间戳为日期字符串
     *
     * @param formate   格式化格式
     * @param timestamp 时间戳
     * @return 格式化后的日期字符串
     */
    public static String format(String formate, long timestamp) {
		SimpleDateFormat formater = new SimpleDateFormat(formate, Locale.getDefault());
		return formater.format(new Date(timestamp));
    }

	class MKTestHolder {
		TextView mTitle ;
		TextView mTime ;
		Button mButton;
	}

	/**
	 * Counts down the milliseconds left before an exam starts, on the button it is bound to, one
	 * tick per second. When 60 seconds or less remain, it stops, clears the button's tag and turns
	 * the button into the blue "进入模考" button.
	 */
	static class CountDownTimer {
		private static final long TIMER_INTERVAL = 1000;
		private static final int HANDLER_MSG = 1;
		
		private Context mContext = null;
		private Button mButtonView = null;

		private MKTestData mBean = null;
		
		private long mLeftTs = 0;
		
		/**
		 * The no-argument Handler binds to the looper of the thread that creates the timer. For a
		 * timer built in getView, that is the UI thread, so ticks may touch the button directly.
		 * Each message subtracts one interval and renders again. onTick schedules the next
		 * message, so there is at most one message pending.
		 */
		private Handler mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				synchronized (this) {
					mLeftTs -= TIMER_INTERVAL;
					CountDownTimer.this.onTick();
				}
			}
		};
		
		public CountDownTimer(Context c, Button b, MKTestData bdata) {
			mContext = c;
			mButtonView = b;
			mBean = bdata;
		}
		
		public void setTime(long ts) {
			// Any pending tick is removed first, so calling setTime again restarts the countdown
			// instead of running two chains of ticks.
			mHandler.removeMessages(HANDLER_MSG);
			mLeftTs = ts;
			// Anything under one second is treated as already elapsed, so onTick does not schedule
			// a tick for a fraction of a second.
			if (mLeftTs < TIMER_INTERVAL) {
				mLeftTs = 0;
			}
			onTick();
		}
		
		public void stop() {
			// Setting the remaining time to 0 as well as removing the message keeps a tick that is
			// already running from scheduling another one.
			mLeftTs = 0;
			mHandler.removeMessages(HANDLER_MSG);
		}
		
		private void onTick() {
			// The next tick is scheduled before the threshold check. If the threshold is reached,
			// stop() in the branch below removes that tick again.
			if (mLeftTs > 0) {
				mHandler.sendEmptyMessageDelayed(HANDLER_MSG, TIMER_INTERVAL);
			}
			
			long sec = mLeftTs / 1000;
			// The button unlocks when 60 seconds or less are left, not at exactly zero. For
			// example, 60,999 ms gives sec = 60 and enables the button, while 61,000 ms gives sec
			// = 61 and keeps counting.
			if (sec <= 60) {
				stop();
				mButtonView.setTag(null);
				mButtonView.setBackgroundResource(R.drawable.roundcorner_all_blue);
				mButtonView.setText("进入模考");
				mButtonView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							ToActivityUtil.toNextActivity(mContext, LnztTestActivity.class,
									new String[]{"knowId", "isMk"},
									new Object[]{mBean.getPaper_id(), true});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				// Example: sec = 90061 gives day 1, hour 1, min 1, second 1, shown as "倒计时
				// 1天1小时1分钟1秒". With sec = 3725 the day part is left out, giving "倒计时 1小时2分钟5秒".
				long day = sec / 3600 / 24;
				long hour = sec / 3600 % 24;
				long min = sec / 60 % 60;
				long second = sec % 60;
				String leftTime = "倒计时 ";
				if (day > 0) {
					leftTime += (day + "天");
				}
				leftTime += (hour + "小时" + min + "分钟" + second + "秒");
				mButtonView.setText(leftTime);
			}
		}
	}
}
