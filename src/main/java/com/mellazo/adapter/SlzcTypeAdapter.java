/*
 * Shows paper-type names in a list or grid and highlights one entry. The entry whose index equals
 * the public selectedPosition gets the mainbg1 background, and every other entry gets mainbg.
 * Callers change selectedPosition and then refresh the view.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellazo.R;
import com.mellazo.bean.SlzcTypeBean;

import java.util.List;

public class SlzcTypeAdapter extends BaseAdapter {
    private Context context;
    private List<SlzcTypeBean.DataBean.PaperTypeBean> gv1;
    /**
     * Defaults to 0, so the first entry is highlighted before any selection. A value outside
     * 0..getCount()-1 highlights nothing.
     */
    public int selectedPosition;

    public SlzcTypeAdapter(Context context, List<SlzcTypeBean.DataBean.PaperTypeBean> data1) {
        this.context = context;
        this.gv1 = data1;
    }

    @Override
    public int getCount() {
        return gv1.size();
    }

    @Override
    public Object getItem(int i) {
        return gv1.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            // Passing the parent with attachToRoot false lets the item layout's own layout params
            // apply.
            view = LayoutInflater.from(context).inflate(R.layout.slzc_type_item, viewGroup, false);
            vh = new ViewHolder();
            vh.tv = (TextView) view.findViewById(R.id.slzc_type_item_tv);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        //当item被选中的时候，改变TextView的背景色
        if (i == selectedPosition) {
            vh.tv.setBackgroundResource(R.drawable.solid_rect_mainbg1);
        } else {
            // The background is reset on every bind, so a recycled view that was selected earlier
            // does not keep its highlight.
            vh.tv.setBackgroundResource(R.drawable.solid_rect_mainbg);
        }
        vh.tv.setText(gv1.get(i).getType_name());
        return view;
    }

    class ViewHolder {
        TextView tv;
    }
}
