/*
 * List adapter for handouts. Each row shows the handout name and a view link. Clicking the link
 * reports the row position to an optional PdfCall listener, and the host acts on that handout.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellazo.R;
import com.mellazo.bean.HandoutBean;

import java.util.List;

/**
 * 讲义列表
 */

public class HandoutAdapter extends BaseAdapter{
    private List<HandoutBean> handoutBeens;
    private Context mContext;
    /**
     * Optional, and set through setCall. It can be set after rows are bound, because clicks read
     * it only when they happen.
     */
    private PdfCall call;

    public void setCall(PdfCall call) {
        this.call = call;
    }

    /**
     * Receives the position of the handout whose view link was tapped.
     */
    public interface PdfCall{
        void intPdfC(int position);
    }

    class HandOutholder{
        TextView handoutName;
        TextView lookHandout;
    }


    public HandoutAdapter(List<HandoutBean> handoutBeens, Context mContext) {
        this.handoutBeens = handoutBeens;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return handoutBeens.size();
    }

    @Override
    public Object getItem(int position) {
        return handoutBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HandoutBean bean=(HandoutBean)getItem(position);
        HandOutholder outholder;
        if (convertView==null){
            outholder=new HandOutholder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.courseinfo_handout,null);
            outholder.handoutName=(TextView)convertView.findViewById(R.id.handout_name);
            outholder.lookHandout=(TextView)convertView.findViewById(R.id.lookHandout);
            convertView.setTag(outholder);
        }else {
            outholder=(HandOutholder)convertView.getTag();
        }
        // A new listener is set on every bind because a recycled row may now stand for a different
        // position. The captured final position always matches the current row.
        outholder.lookHandout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the click is ignored.
                if (call!=null){
                    call.intPdfC(position);
                }
            }
        });
        outholder.handoutName.setText(bean.getData_name());

        return convertView;
    }
}
