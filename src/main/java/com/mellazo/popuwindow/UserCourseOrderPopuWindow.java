/*
 * Bottom popup that shows a course order's name and price and lets the user confirm it. Confirming
 * either opens PayActivity directly with the given OrderBean when its pay business type is "4", or
 * first requests an order from XmApiEngine's API service, merges the local order fields into the
 * returned data and opens PayActivity with that. While shown, the hosting activity's window is
 * made translucent through setBackgroupDrawable and onDismiss restores full opacity, so the
 * context passed in must be an Activity.
 */
package com.mellazo.popuwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hss01248.dialog.StyledDialog;
import com.mellazo.R;
import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.OrderBean;
import com.mellazo.bean.OrderData;
import com.mellazo.https.XmData;
import com.mellazo.ui.PayActivity;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;
import com.bralabex.wheateandtest.util.NetUtil;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import rx.Subscriber;

public class UserCourseOrderPopuWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private View mView;
    private OrderBean orderBean;
    private Context mContext;
    private TextView course_name,select_bj,start_order;
    private ImageView close_pop;

    public UserCourseOrderPopuWindow(Context context, OrderBean mOrderBean){
        this.mContext = context;
        this.orderBean = mOrderBean;
        mView = LayoutInflater.from(context).inflate(R.layout.user_order_pay, null);

        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is two fifths of getPhoneHeight with integer division first: a value of 1920
        // gives 1920/5 = 384, then 384*2 = 768; 1922 also gives 768 because the remainder is
        // dropped.
        this.setHeight(PhoneUtils.getPhoneHeight(context)/5 * 2);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setContentView(mView);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        initView();
        // The window alpha drops to 0.3 as soon as the popup is built; onDismiss, registered next,
        // sets it back to 1.0.
        setBackgroupDrawable(0.3f);
        setOnDismissListener(this);
    }

    //初始化visw
    private void initView(){
        course_name = (TextView) mView.findViewById(R.id.course_name);
        select_bj = (TextView) mView.findViewById(R.id.select_bj);
        start_order = (TextView) mView.findViewById(R.id.start_order);
        select_bj.setText("￥"+orderBean.getPrice());
        start_order.setText("确认下单（￥"+orderBean.getPrice()+"）");
        course_name.setText(orderBean.getRemarks());
        close_pop = (ImageView)mView.findViewById(R.id.close_pop);
        close_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        start_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPayBusstype must not be null, since equals is called on it; type "4" skips
                // the server request and passes the original OrderBean to PayActivity under the
                // key "orderBean".
                if (orderBean.getPayBusstype().equals("4")){
                    dismiss();
                    ToActivityUtil.toNextActivity(mContext, PayActivity.class,new String[]{"orderBean"}, new Object[]{orderBean});
                }else {
                    HttpOrder();
                }
            }
        });
    }
    @Override
    public void onDismiss() {
        setBackgroupDrawable(1.0f);
    }

    public void setBackgroupDrawable(float alpha){
        // The cast throws ClassCastException when the popup was built with a non-Activity context.
        Activity activity = (Activity)mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // lp.alpha sets the transparency of the whole activity window; FLAG_DIM_BEHIND is added on
        // every call, including the one that restores 1.0.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
    public void showPopWin(View view){
        //显示
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int i = getWidth()/2 + view.getWidth()/2;
        // The popup is anchored to the bottom centre of the window holding the given view, with no
        // offset.
        this.showAtLocation(view,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private Dialog mDialog;
    /**
     * Offline, only a toast is shown and the popup stays open. Otherwise the loading dialog is
     * stored in mDialog before the request starts, so both callbacks can dismiss it.
     */
    private void HttpOrder(){
        if (!NetUtil.isConnected(mContext)){
            Toast.makeText(mContext,"网络异常！",Toast.LENGTH_LONG).show();
        }else {
            mDialog = StyledDialog.buildLoading("校监中...").show();
            XmData data = new XmData();
            data.setPayBusstype(orderBean.getPayBusstype());
            data.setPayID(orderBean.getPayID());
            // Only the pay business type and pay id are sent, serialised by HttpUtils.getJsonData;
            // switchThread is composed in before subscribe.
            XmApiEngine.getInstance().getApiService().getOrderTranstance(HttpUtils.getIntance().getJsonData(data,true))
                    .compose(RxSchedulers.<OrderData>switchThread())
                    .subscribe(new Subscriber<OrderData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Both callbacks close the popup and the loading dialog first, so the
                            // user returns to the page whatever the result.
                            dismiss();
                            mDialog.dismiss();
                            Toast.makeText(mContext,"服务器繁忙，请稍候尝试！",Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNext(OrderData data) {
                            dismiss();
                            mDialog.dismiss();
                            if (data == null){
                                Toast.makeText(mContext,"服务器繁忙，请稍候尝试！",Toast.LENGTH_LONG).show();
                            }else {
                                if (data.getCode()==2000){
                                    // Pay id, business type, remarks, address flag, price and user
                                    // price are copied from the local OrderBean onto the returned
                                    // order data, so PayActivity receives one object holding both
                                    // the server fields and these.
                                    data.getData().setPayID(orderBean.getPayID());
                                    data.getData().setPayBusstype(orderBean.getPayBusstype());
                                    data.getData().setRemarks(orderBean.getRemarks());
                                    data.getData().setIsAddress(orderBean.getIsAddress());
                                    data.getData().setPrice(orderBean.getPrice());
                                    data.getData().setUser_is_price(orderBean.getUser_is_price());
                                    ToActivityUtil.toNextActivity(mContext, PayActivity.class,new String[]{"orderBean"}, new Object[]{data.getData()});
                                }else {
                                    Toast.makeText(mContext,data.getMsg(),Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });
        }
    }
}
