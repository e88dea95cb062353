/*
 * Supplies four course rows built from one layout, with no backing data behind them. Each new row
 * gets a holder in its tag, and its CusteLineLayout is given a ratio once, at inflation.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.view.CusteLineLayout;

public class BannerTjCourseAdapter extends BaseAdapter {

    private Context mContext;

    public BannerTjCourseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Four rows are shown regardless of any data; getItem returns null for each of them.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TjCourseItemHolder holder;
        if (convertView == null) {
            holder = new TjCourseItemHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_tjcourse_item, null);
            holder.tjcourse_img = (ImageView) convertView.findViewById(R.id.tjcourse_img);
            holder.tjcourse_title = (TextView) convertView.findViewById(R.id.tjcourse_title);
            holder.tjcourse_cll = (CusteLineLayout) convertView.findViewById(R.id.tjcourse_cll);
            // The ratio is applied only when a row is created. A recycled row keeps the value from
            // its first bind, so all four rows share the same 1.97 setting.
            holder.tjcourse_cll.setRatio(1.97f);
            convertView.setTag(holder);
        } else {
            holder = (TjCourseItemHolder) convertView.getTag();
        }
        return convertView;
    }

    class TjCourseItemHolder {
        ImageView tjcourse_img;
        TextView tjcourse_title;
        CusteLineLayout tjcourse_cll;
    }
}
