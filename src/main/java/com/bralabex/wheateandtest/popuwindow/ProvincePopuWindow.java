/*
 * Shows a grid of areas in a full-width popup one third of the screen tall, dropped below an
 * anchor view. The constructor dims the host Activity window to 40% alpha right away, when the
 * popup is built rather than when it is shown. The dismiss listener restores full alpha. The area
 * list is handed to ProvinceAdapter once, in inirView.
 */
package com.bralabex.wheateandtest.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.ProvinceAdapter;
import com.bralabex.wheateandtest.bean.AreaBean;
import com.bralabex.wheateandtest.util.PhoneUtils;

import java.util.List;

public class ProvincePopuWindow extends PopupWindow {
    private View mView;
    private Context mContext;
    private List<AreaBean> areaLists;
    private GridView province_gv;
    public ProvincePopuWindow(Context context, List<AreaBean> a) {
        this.mContext=context;
        this.areaLists=a;
        // The context must be an Activity; it is cast here, and this final reference lets the
        // dismiss listener reach the same window later.
        final Activity mActivity=(Activity)mContext;
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mView = layoutInflater.inflate(R.layout.province_item, null);
        setContentView(mView);
        setWidth(PhoneUtils.getPhoneWidth(mContext));
        setHeight(PhoneUtils.getPhoneHeight(mContext)/3);
        setOutsideTouchable(true);
        setFocusable(true);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
        // An empty background drawable, together with outside touches being enabled, lets taps
        // outside the grid dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only alpha is reset; the FLAG_DIM_BEHIND added in the constructor stays set on
                // the window.
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
        update();
        inirView();
    }
    private void inirView(){
        province_gv=(GridView)mView.findViewById(R.id.province_gv);
        province_gv.setAdapter(new ProvinceAdapter(areaLists,mContext));
    }
    public void showPopWin(View v){
        // Opens directly below the anchor's bottom-left corner with no offset, and only if it is
        // not already showing.
        if(!this.isShowing()){
            this.showAsDropDown(v, 0, 0);
        }
    }
}
