/*
 * Binds a list of unpaid orders to rows showing course name, price, cover image and whether the
 * order can still be paid, and reports which row's buy button was tapped. Each row's holder caches
 * its views so recycled rows skip the lookups, and getView refreshes every field on each bind.
 * Taps reach the outside only through the ObligationCall set with setmCall, which receives the row
 * position, so a caller must register it to act on a purchase.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellazo.R;
import com.mellazo.bean.ObligationBean;

import java.util.List;

/**
 * 待支付的Adapter
 */
public class ObligationAdapter extends BaseAdapter {
    private List<ObligationBean.ObligationData>obligationDatas;
    private Context mContext;
    private ObligationCall mCall;
    //监听点击订单监听器
    public interface ObligationCall{
        void onclNum(int i);
    }

    public void setmCall(ObligationCall mCall) {
        this.mCall = mCall;
    }

    /**
     * The list is held by reference, so changes the caller makes to it show after
     * notifyDataSetChanged.
     */
    public ObligationAdapter(List<ObligationBean.ObligationData> obligationDatas, Context mContext) {
        this.obligationDatas = obligationDatas;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return obligationDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return obligationDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
       final ObligationBean.ObligationData obligationData= (ObligationBean.ObligationData) getItem(i);
        ObligationHolder holder;
        if(view==null){
            holder=new ObligationHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.order_obligation_view,null);
            holder.order_name= (TextView) view.findViewById(R.id.order_title);
            holder.order_state= (TextView) view.findViewById(R.id.order_state);
            holder.order_info= (TextView) view.findViewById(R.id.order_info);
            holder.order_src= (ImageView) view.findViewById(R.id.order_src);
            holder.buy_tv= (TextView) view.findViewById(R.id.buy_tv);

            view.setTag(holder);
        }else {
            holder= (ObligationHolder) view.getTag();
        }
        // The position is stored on the button on every bind, so a recycled row reports its
        // current position rather than the one it was first built for.
        holder.buy_tv.setTag(i);
        //判断如果是0则可购买，其他状态显示失效
        if(obligationData.getOrder_status().equals("0")){
            holder.order_state.setText("订单30分钟有效");
            holder.order_state.setTextColor(mContext.getResources().getColor(R.color.mainheise));
            holder.buy_tv.setBackgroundResource(R.drawable.allorder_obligation_buy);
        }else {
            holder.order_state.setText("订单失效");
            holder.buy_tv.setBackgroundResource(R.drawable.allorder_obligation_nobuy);
            holder.order_state.setTextColor(mContext.getResources().getColor(R.color.d71));
        }
        holder.order_name.setText(obligationData.getCourse_name());
        holder.order_info.setText("￥"+obligationData.getPrice());
        Glide.with(mContext).load(obligationData.getCourse_cover())
                .error(R.drawable.course_qst)
                .placeholder(R.drawable.course_qst).into(holder.order_src);

        //点击立即购买
        holder.buy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position back from the tag set during binding; the tap is only logged
                // when no callback is registered.
                int k= (int) view.getTag();
                Log.e("----->>>",k+"---");
                if(mCall!=null){
                    mCall.onclNum(k);
                }

            }
        });
        return view;
    }
    class ObligationHolder{
        TextView order_name;
        TextView order_state;
        TextView order_info;
        ImageView order_src;
        TextView buy_tv;

    }
}
