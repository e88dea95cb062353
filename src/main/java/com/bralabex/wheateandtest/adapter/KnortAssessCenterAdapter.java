/*
 * Fills a table of knowledge points, one row per KnortAssessTestData, showing its name, total
 * score, count and the user's score. The total-score column is visible by default and can be
 * hidden with setViZs before the list is shown.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.KnortAssessTestData;

import java.util.List;

public class KnortAssessCenterAdapter extends BaseAdapter {
    /**
     * Read in every getView, so changing it after the list is drawn only affects rows bound later.
     */
    private boolean isViZs=true;
    private Context mContext;
    private List<KnortAssessTestData> items;

    public KnortAssessCenterAdapter( List<KnortAssessTestData> items,Context mContext) {
        this.mContext = mContext;
        this.items = items;
    }

    public void setViZs(boolean viZs) {
        isViZs = viZs;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        KnortAssessTestData testData = (KnortAssessTestData) getItem(i);
        KnortAssessCenterItemHolder holder;
        if (view==null){
            holder=new KnortAssessCenterItemHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.knortassess_center_item,null);
            holder.kd_tv= (TextView) view.findViewById(R.id.kd_tv);
            holder.kdzf_tv= (TextView) view.findViewById(R.id.kdzf_tv);
            holder.kdsl_tv= (TextView) view.findViewById(R.id.kdsl_tv);
            holder.wddf_tv= (TextView) view.findViewById(R.id.wddf_tv);
            view.setTag(holder);
        }else {
            holder= (KnortAssessCenterItemHolder) view.getTag();
        }
        holder.kd_tv.setText(testData.getKdName());
        // Visibility is set in both branches because a recycled row may come from a bind with the
        // other setting. GONE also removes the column's space, unlike INVISIBLE.
        holder.kdzf_tv.setText(testData.getKdSorc());
        if (isViZs){
            holder.kdzf_tv.setVisibility(View.VISIBLE);
        }else {
            holder.kdzf_tv.setVisibility(View.GONE);
        }
        holder.kdsl_tv.setText(testData.getKdNum());
        holder.wddf_tv.setText(testData.getMySorc());
        return view;
    }

    class KnortAssessCenterItemHolder{
          TextView kd_tv;
          TextView kdzf_tv;
          TextView kdsl_tv;
          TextView wddf_tv;
    }
}
