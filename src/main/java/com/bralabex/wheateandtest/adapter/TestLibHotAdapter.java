/*
 * Grid of best-selling books on the question-bank home: cover, name and price, filled like the
 * recommended-course cells.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class TestLibHotAdapter extends BaseAdapter {

    private Context mContext;
    private List<?> mList;

    public TestLibHotAdapter(Context context, List<?> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return TestLibCourseAdapter.bindCourse(mContext, convertView, parent, mList.get(position), showsPrice());
    }

    protected boolean showsPrice() {
        return true;
    }
}
