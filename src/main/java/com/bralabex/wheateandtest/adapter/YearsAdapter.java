/*
 * Shows a list of plain strings, one per row, in the knort_selectaddress_item layout. Each string
 * is put unchanged into the row's addressName_tv text view, and rows are reused through a holder
 * kept in the view's tag.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;

import java.util.List;

public class YearsAdapter extends BaseAdapter {
	/**
	 * Held by reference; getCount and getItem read it on each call, so its size sets the row
	 * count.
	 */
	private List<String> paperBeanList;
	private Context mContext;
	public YearsAdapter(List<String> paperBeanList,Context mContext) {
		this.paperBeanList = paperBeanList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return paperBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return paperBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String bean = (String) getItem(position);
		EssayTestYearHolder holder;
		// The first use of a row inflates the layout and caches its text view; on later calls,
		// getTag returns that holder.
		if (convertView == null) {
			holder = new EssayTestYearHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.knort_selectaddress_item, null);
			holder.essaytest_tv = (TextView) convertView.findViewById(R.id.addressName_tv);
			convertView.setTag(holder);
		} else {
			holder = (EssayTestYearHolder) convertView.getTag();
		}
		// Text is rebound on every call so a recycled row never keeps the previous string.
		holder.essaytest_tv.setText(bean);
		return convertView;
	}

	class EssayTestYearHolder {
		TextView essaytest_tv;
	}
}
