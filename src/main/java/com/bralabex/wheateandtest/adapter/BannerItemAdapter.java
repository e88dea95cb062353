/*
 * Binds a list of ExamImage banner entries to rows that each show a remote picture and a caption.
 * getView inflates a row once and keeps its views in a holder stored in the row's tag. On every
 * call, for a new or a recycled row, it loads the entry's picture with Glide and sets its name.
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

public class BannerItemAdapter extends BaseAdapter {

    private List<ExamImage> examImages;
    private Context mContext;

    /**
     * The list is stored by reference and read on each getCount and getItem call, so it must be
     * non-null before the widget first asks for its size.
     */
    public BannerItemAdapter(Context context, List<ExamImage> list) {
        mContext = context;
        examImages = list;
    }

    @Override
    public int getCount() {
        return examImages.size();
    }

    @Override
    public Object getItem(int position) {
        return examImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamImage image = (ExamImage) getItem(position);
        BannerItemHolder holder;
        if (convertView == null) {
            holder = new BannerItemHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_banner_to, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.banner_item_img);
            holder.textView = (TextView) convertView.findViewById(R.id.banner_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (BannerItemHolder) convertView.getTag();
        }
        // Binding sits outside the null check so that a recycled row is refreshed with this
        // position's data. Glide shows the same local drawable while the picture loads and when
        // the load fails.
        Glide.with(mContext).load(
                image.getSlide_pic()).placeholder(
                R.drawable.ycf_top_img).error(R.drawable.ycf_top_img).into(holder.imageView);
        holder.textView.setText(image.getSlide_name());
        return convertView;
    }

    class BannerItemHolder {
        ImageView imageView;
        TextView textView;
    }
}
