/*
 * Binds a list of paid orders to rows with course name, price and cover, a status label driven by
 * the order status code, and a button that opens the course's detail screen. Both click handlers
 * capture the row's bean, so each bind replaces them to match the current item. Navigation goes
 * through ToActivityUtil.toNextActivity with key/value string pairs.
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
import com.mellazo.bean.ObligationBean;
import com.mellazo.ui.CourseInfoActivity;
import com.mellazo.ui.EssayMarkingActivity;
import com.mellazo.ui.FaceCourseInfoActivity;
import com.mellazo.ui.LookDatosActivity;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import java.util.List;

/**
 * 已支付的adapter
 */
public class PaidAdapter extends BaseAdapter{
    private List<ObligationBean.ObligationData>obligationDatas;
    private Context mContext;

    public PaidAdapter(List<ObligationBean.ObligationData> obligationDatas, Context mContext) {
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
        // The bean is final so the click listeners created below can capture it.
        final ObligationBean.ObligationData data= (ObligationBean.ObligationData) getItem(i);
        PaidHolder holder;
        if(view==null){
            holder=new PaidHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.order_paid_view,null);
            holder.order_name= (TextView) view.findViewById(R.id.order_title);
            holder.order_info= (TextView) view.findViewById(R.id.order_info);
            holder.buy_tv= (TextView) view.findViewById(R.id.buy_tv);
            holder.order_state= (TextView) view.findViewById(R.id.order_state);
            holder.order_src= (ImageView) view.findViewById(R.id.order_src);

            view.setTag(holder);
        }else {
            holder= (PaidHolder) view.getTag();
        }
        holder.order_name.setText(data.getCourse_name());
        holder.order_info.setText("￥"+data.getPrice());
        Glide.with(mContext).load(data.getCourse_cover())
                .error(R.drawable.course_qst)
                .placeholder(R.drawable.course_qst)
                .into(holder.order_src);

        //订单状态：5、4为待发货（4不显示），6可查看物流，7为已收货（不显示）
        if (data.getOrder_status().equals("5")){
            holder.order_state.setText("待发货");
            holder.order_state.setVisibility(View.VISIBLE);
        }else if(data.getOrder_status().equals("4")){
            holder.order_state.setText("待发货");
            holder.order_state.setVisibility(View.GONE);
        }else if(data.getOrder_status().equals("6")){
            holder.order_state.setText("查看物流");
            holder.order_state.setVisibility(View.VISIBLE);
        }else if(data.getOrder_status().equals("7")){
            holder.order_state.setText("已收货");
            holder.order_state.setVisibility(View.GONE);
        }
        // Only status "6" opens LookDatosActivity with the logistics name and number; other
        // statuses clear the listener so a recycled row that once held a status "6" order does not
        // keep opening that order's logistics.
        if(data.getOrder_status().equals("6")){
            holder.order_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToActivityUtil.toNextActivity(mContext, LookDatosActivity.class,
                            new String[][]{{"logisticsCom",data.getLogisticsName()},
                                    {"logisticsNo",data.getLogisticsNo()}});

                }
            });
        }else {
            holder.order_state.setOnClickListener(null);
        }
        //进入课程详情
        holder.buy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按课程类型跳转到对应的详情页
                if(data.getCourse_type().equals("1")){
                    ToActivityUtil.toNextActivity(mContext, CourseInfoActivity.class,
                            new String[][]{{"courseId",data.getCourse_id()},
                                    {"courseName",data.getCourse_name()},
                                    {"course_type",data.getCourse_type()}});
                }else if(data.getCourse_type().equals("2")){
                    ToActivityUtil.toNextActivity(mContext, CourseInfoActivity.class,
                            new String[][]{{"courseId",data.getCourse_id()},
                                    {"courseName",data.getCourse_name()},
                                    {"course_type",data.getCourse_type()}});
                }else if(data.getCourse_type().equals("3")){
                    ToActivityUtil.toNextActivity(mContext, FaceCourseInfoActivity.class,
                            new String[][]{{"FaceId",data.getCourse_id()}});
                }else if(data.getCourse_type().equals("4")){
                    ToActivityUtil.toNextActivity(mContext, EssayMarkingActivity.class,
                            new String[][]{{"EssayId",data.getCourse_id()}});
                }
            }
        });

        return view;
    }
    /**
     * Caches the five row views found on first inflation; stored in the row's tag and read back
     * when the row is reused.
     */
    class PaidHolder{
        TextView order_name;
        TextView order_state;
        TextView order_info;
        ImageView order_src;
        TextView buy_tv;

    }
}
