/*
 * Shows knowledge-point entries from a NewHomeBean know data list, one row per entry. Each row has
 * a picture, the name, an accuracy text, a done count, and five feather images that rate the
 * proficiency. getView inflates the row layout once, keeps the found views in a ViewHolder set as
 * the view tag, and rebinds all of them from the entry at that position.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellazo.R;
import com.mellazo.bean.NewHomeBean;

import java.util.List;

public class HomeKnowAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list. getCount reads its size, so it must be non-null.
     */
    private List<NewHomeBean.DataBean.KnowDataBean> datas;
    private LayoutInflater inflater;

    public HomeKnowAdapter(Context context, List<NewHomeBean.DataBean.KnowDataBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.testlib_bottomitem,null,false);
            vh = new ViewHolder();
            vh.knowImg = (ImageView) convertView.findViewById(R.id.left_img);
            vh.knowName = (TextView) convertView.findViewById(R.id.item_name);
            vh.zql = (TextView) convertView.findViewById(R.id.zql);
            vh.yz = (TextView) convertView.findViewById(R.id.wcl);
            vh.wcd1 = (ImageView) convertView.findViewById(R.id.wcd1);
            vh.wcd2 = (ImageView) convertView.findViewById(R.id.wcd2);
            vh.wcd3 = (ImageView) convertView.findViewById(R.id.wcd3);
            vh.wcd4 = (ImageView) convertView.findViewById(R.id.wcd4);
            vh.wcd5 = (ImageView) convertView.findViewById(R.id.wcd5);
            vh.zwcd = (TextView) convertView.findViewById(R.id.zwcd_txt);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }


        NewHomeBean.DataBean.KnowDataBean bean = datas.get(position);

        // Glide loads the entry's image into the row. The same drawable is shown while loading and
        // when the load fails.
        Glide.with(context).load(bean.getImage()).placeholder(R.drawable.ycf_top_img).error(R.drawable.ycf_top_img).into(vh.knowImg);
        vh.knowName.setText(bean.getName());
        // Proficiency is shown as a percentage after the label, for example 正确率57%.
        vh.zql.setText("正确率" + bean.getProficiency() + "%");
        vh.yz.setText("已做" + bean.getSchedule());

        // Proficiency is parsed as an integer and then integer-divided by ten: 57 gives 5, 100
        // gives 10, and 9 gives 0. A non-numeric string makes parseInt throw
        // NumberFormatException.
        int wcd = (Integer.parseInt(bean.getProficiency())) / 10;

        // Each step of ten fills half a feather. The row shows wcd / 2 full feathers, then one
        // little feather if wcd is odd, and empty feathers for the rest. For 57, wcd is 5, which
        // gives two full, one little and two empty.
        switch (wcd) {
            case 0:
                vh.wcd1.setImageResource(R.drawable.feather);
                vh.wcd2.setImageResource(R.drawable.feather);
                vh.wcd3.setImageResource(R.drawable.feather);
                vh.wcd4.setImageResource(R.drawable.feather);
                vh.wcd5.setImageResource(R.drawable.feather);
                break;

            case 1:
                vh.wcd1.setImageResource(R.drawable.feather_little);
                vh.wcd2.setImageResource(R.drawable.feather);
                vh.wcd3.setImageResource(R.drawable.feather);
                vh.wcd4.setImageResource(R.drawable.feather);
                vh.wcd5.setImageResource(R.drawable.feather);
                break;
            case 2:
                vh.wcd1.setImageResource(R.drawable.feather_full);
                vh.wcd2.setImageResource(R.drawable.feather);
                vh.wcd3.setImageResource(R.drawable.feather);
                vh.wcd4.setImageResource(R.drawable.feather);
                vh.wcd5.setImageResource(R.drawable.feather);
                break;
            case 3:
                vh.wcd1.setImageResource(R.drawable.feather_full);
                vh.wcd2.setImageResource(R.drawable.feather_little);
                vh.wcd3.setImageResource(R.drawable.feather);
                vh.wcd4.setImageResource(R.drawable.feather);
                vh.wcd5.setImageResource(R.drawable.feather);
                break;
            case 4:
                vh.wcd1.setImageResource(R.drawable.feather_full);
                vh.wcd2.setImageResource(R.drawable.feather_full);
                vh.wcd3.setImageResource(R.drawable.feather);
                vh.wcd4.setImageResource(R.drawable.feather);
                vh.wcd5.setImageResource(R.drawable.feather);
                break;
            case 5:
                vh.wcd1.setImageResource(R.drawable.feather_full);
                vh.wcd2.setImageResource(R.drawable.feather_full);
                vh.wcd3.setImageResource(R.drawable.feather_little);
                vh.wcd4.setImageResource(R.drawable.feather);
                vh.wcd5.setImageResource(R.drawable.feather);
                break;
            case 6:
                vh.wcd1.setImageResource(R.drawable.feather_full);
                vh.wcd2.setImageResource(R.drawable.feather_full);
                vh.wcd3.setImageResource(R.drawable.feather_full);
                vh.wcd4.setImageResource(R.drawable.feather);
                vh.wcd5.setImageResource(R.drawable.feather);
                break;
            case 7:
                vh.wcd1.setImageResource(R.drawable.feather_full);
                vh.wcd2.setImageResource(R.drawable.feather_full);
                vh.wcd3.setImageResource(R.drawable.feather_full);
                vh.wcd4.setImageResource(R.drawable.feather_little);
                vh.wcd5.setImageResource(R.drawable.feather);
                break;
            case 8:
                vh.wcd1.setImageResource(R.drawable.feather_full);
                vh.wcd2.setImageResource(R.drawable.feather_full);
                vh.wcd3.setImageResource(R.drawable.feather_full);
                vh.wcd4.setImageResource(R.drawable.feather_full);
                vh.wcd5.setImageResource(R.drawable.feather);
                break;
            case 9:
                vh.wcd1.setImageResource(R.drawable.feather_full);
                vh.wcd2.setImageResource(R.drawable.feather_full);
                vh.wcd3.setImageResource(R.drawable.feather_full);
                vh.wcd4.setImageResource(R.drawable.feather_full);
                vh.wcd5.setImageResource(R.drawable.feather_little);
                break;
            case 10:
                vh.wcd1.setImageResource(R.drawable.feather_full);
                vh.wcd2.setImageResource(R.drawable.feather_full);
                vh.wcd3.setImageResource(R.drawable.feather_full);
                vh.wcd4.setImageResource(R.drawable.feather_full);
                vh.wcd5.setImageResource(R.drawable.feather_full);
                break;
        }
        // A wcd outside 0 to 10 matches no case, so the five images keep what they had before. On
        // a recycled row, that is the previous entry's rating.
        return convertView;
    }

    /**
     * Caches the row's views so getView looks them up only once per inflated row.
     */
    class ViewHolder{
        ImageView knowImg;
        TextView knowName;
        TextView zql; //正确率
        TextView yz; //已做

        ImageView wcd1;
        ImageView wcd2;
        ImageView wcd3;
        ImageView wcd4;
        ImageView wcd5;
        TextView zwcd;
    }
}
