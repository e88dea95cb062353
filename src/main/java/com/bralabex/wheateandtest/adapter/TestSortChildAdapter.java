/*
 * Shows a list of TestSortChildBean items, one myfragment row each, with the item name, an
 * answered/total fraction and a progress bar. getView reuses rows through a holder kept in the
 * view's tag and rebinds the title, fraction and bar from the item at that position.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.TestSortChildBean;

import java.util.List;

public class TestSortChildAdapter extends BaseAdapter {
	/**
	 * Held by reference; getCount and getItem read it on every call.
	 */
	private List<TestSortChildBean> lists;
	private Context mContext;

	public TestSortChildAdapter(List<TestSortChildBean> lists, Context mContext) {
		this.lists = lists;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TestSortChildBean bean = (TestSortChildBean) getItem(position);
		TestSortChildHolder holder;
		if (convertView == null) {
			holder = new TestSortChildHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.myfragment, null);

			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_fz = (TextView) convertView.findViewById(R.id.tv_fz);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar);
			// right_kdzl is cached in the holder, but getView never sets it, so it shows only what
			// the layout gives it.
			holder.right_kdzl = (ImageView) convertView
					.findViewById(R.id.right_kdzl);
			convertView.setTag(holder);
		} else {
			holder = (TestSortChildHolder) convertView.getTag();
		}
		holder.title.setText(bean.getName());
		// Reads as answered/total; for example, 3 answered out of 20 questions gives "3/20".
		holder.tv_fz.setText(bean.getAnswer_count() + "/"
				+ bean.getQuesion_count());
		// Max is set before progress because ProgressBar clamps progress to the current max, which
		// on a recycled row is the previous item's total. With 3 and 20, the bar ends 15% full.
		holder.progressBar.setMax(bean.getQuesion_count());
		holder.progressBar.setProgress(bean.getAnswer_count());
		return convertView;
	}

	class TestSortChildHolder {
		TextView title;
		TextView tv_fz;
		ImageView right_kdzl;
		ProgressBar progressBar;
	}
}
