/*
 * The horizontal row of section icons on the question-bank home (live classes, recorded classes,
 * ...): icon image and section name.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.ExamImage;

import java.util.List;

public class TestLibIconAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExamImage> mList;

    public TestLibIconAdapter(Context context, List<ExamImage> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.testlib_icon_item, parent, false);
        }
        ExamImage image = mList.get(position);
        Glide.with(mContext).load(image.getSlide_pic()).into((ImageView) convertView.findViewById(R.id.icon_img));
        ((TextView) convertView.findViewById(R.id.icon_name)).setText(image.getSlide_name());
        return convertView;
    }
}
