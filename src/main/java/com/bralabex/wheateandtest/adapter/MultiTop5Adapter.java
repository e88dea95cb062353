/*
 * Shows knowledge points as a list. Row 0 is a header with plain text labels, and each later row
 * shows a name, a count of questions and a proficiency rated as stars. The header and data rows
 * share one layout, and position alone decides which style and which of the two proficiency views
 * is visible.
 */
package com.bralabex.wheateandtest.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.KnowData;

import java.util.List;

public class MultiTop5Adapter extends BaseAdapter{
    private List<KnowData> lists;
    private Context mContext;

    public MultiTop5Adapter(List<KnowData> lists, Context mContext) {
        this.lists = lists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams") @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        KnowData testLibBean = (KnowData) getItem(i);
        TestLibBottomHolder holder = null;
        if (view == null) {
            holder = new TestLibBottomHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.multi_top5_item, null);
            holder.zql = (TextView) view.findViewById(R.id.zsd);
            holder.wcl = (TextView) view.findViewById(R.id.jd);
            holder.mRatingBar = (RatingBar) view.findViewById(R.id.mRatingBar);
            holder.ts_tv = (TextView) view.findViewById(R.id.ts_tv);
            view.setTag(holder);
        } else {
            holder = (TestLibBottomHolder) view.getTag();
        }
        // Position 0 is always treated as the header, so the list must begin with a header item,
        // as MultiAdapter builds it. The color and size are set on both branches because a
        // recycled view may have been styled for the other kind of row.
        if(i==0){
            holder.zql.setTextColor(mContext.getResources().getColor(R.color.hei3333));
            holder.wcl.setTextColor(mContext.getResources().getColor(R.color.hei3333));
            holder.ts_tv.setTextColor(mContext.getResources().getColor(R.color.hei3333));
            holder.zql.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            holder.wcl.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            holder.ts_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }else{
            holder.zql.setTextColor(mContext.getResources().getColor(R.color.qhe));
            holder.wcl.setTextColor(mContext.getResources().getColor(R.color.qhe));
            holder.zql.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            holder.wcl.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        }
        holder.zql.setText(testLibBean.getName());
        // The schedule is shown as a question count by appending "道", and the header gets it too.
        holder.wcl.setText(testLibBean.getSchedule()+"道");
        if(i==0){
            holder.ts_tv.setVisibility(View.VISIBLE);
            holder.mRatingBar.setVisibility(View.GONE);
            holder.ts_tv.setText(testLibBean.getProficiency());
        }else{
            holder.ts_tv.setVisibility(View.GONE);
            holder.mRatingBar.setVisibility(View.VISIBLE);
            // Proficiency must be an integer string, since parseInt throws otherwise. It is
            // divided by 10 and then by 2 to fit five stars, so "70" gives 3.5 stars and "100"
            // gives 5. The step size of 0.5 lets half stars show.
            float wcd = 1.0f*Integer.parseInt(testLibBean.getProficiency())/10/2.0f;
            holder.mRatingBar.setNumStars(5);
            holder.mRatingBar.setRating(wcd);
            holder.mRatingBar.setStepSize(0.5f);
        }
        return view;
    }
    class TestLibBottomHolder {
        TextView zql;
        TextView wcl;
        RatingBar mRatingBar;
        TextView ts_tv;
    }
}
