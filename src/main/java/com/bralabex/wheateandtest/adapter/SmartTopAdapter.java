/*
 * Lists TableBean rows in a four-column table layout, writing each bean's four fields into kd_tv,
 * kdzf_tv, kdsl_tv and wddf_tv in that order. SmartAdapter uses it for a one-row table under
 * matching column headings.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.TableBean;

import java.util.List;

public class SmartTopAdapter extends BaseAdapter {

    private Context mContext;
    private List<TableBean> mList;
    public SmartTopAdapter(Context mContext,List<TableBean> mList){

        this.mContext=mContext;
        this.mList=mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View mView;

        TableBean tableBean= (TableBean) getItem(i);
        SmartTopItemHodel hoder;
        if(view==null){
            hoder=new SmartTopItemHodel();
            mView= LayoutInflater.from(mContext).inflate(R.layout.knortassess_center_item,null);
            hoder.kd_tv= (TextView) mView.findViewById(R.id.kd_tv);
            hoder.kdzf_tv= (TextView) mView.findViewById(R.id.kdzf_tv);
            hoder.kdsl_tv= (TextView) mView.findViewById(R.id.kdsl_tv);
            hoder.wddf_tv= (TextView) mView.findViewById(R.id.wddf_tv);
            mView.setTag(hoder);
        }else{
            mView=view;
            hoder= (SmartTopItemHodel) mView.getTag();
        }
        // Every text is set on each bind, so recycled rows show only the current bean's values.
        hoder.kd_tv.setText(tableBean.getStName());
        hoder.kdzf_tv.setText(tableBean.getDtName());
        hoder.kdsl_tv.setText(tableBean.getJjName());
        hoder.wddf_tv.setText(tableBean.getZqlName());
        return mView;
    }

    /**
     * Caches the four view lookups made once per inflated row, so later binds skip findViewById.
     */
    class SmartTopItemHodel{
        TextView kd_tv;
        TextView  kdzf_tv;
        TextView  kdsl_tv;
        TextView  wddf_tv;
    }
}
