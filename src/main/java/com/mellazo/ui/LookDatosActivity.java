/*
 * Shows a shipment's tracking log. The carrier and tracking number come from intent extras, the
 * presenter is asked for the log, and its entries are listed in a ListView. The list's empty view
 * is the same frame that EmptyViewUtils fills with loading, no-network, no-data and error states,
 * and each of those offers a retry with the same two values. On success the entries are appended
 * to the list behind the adapter, and a header with the order number and carrier name is added
 * above them.
 */
package com.mellazo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellazo.R;
import com.mellazo.adapter.LookDatosAdapter;
import com.mellazo.bean.LogDataBean;
import com.mellazo.bean.LookDatosBean;
import com.mellazo.mvp.contract.LookDatosContranct;
import com.mellazo.mvp.presenter.LookDatosPresenter;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class LookDatosActivity extends MvpActivity<LookDatosPresenter> implements LookDatosContranct.LookDatosView {
    private TopBarView mTopView;
    private ListView mListView;
    private FrameLayout mFrameLayout;
    private LookDatosAdapter mAdapter;
    /**
     * Shared with mAdapter: it is filled in place and the adapter is notified, never replaced.
     */
    private List<LogDataBean> logDataBeanList;
    private String logisticsCom;
    private String logisticsNo;

    @Override
    protected LookDatosPresenter onCreatePresenter() {
        return new LookDatosPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_look_datos);
        logisticsCom = getIntent().getStringExtra("logisticsCom");
        logisticsNo = getIntent().getStringExtra("logisticsNo");
        mTopView = (TopBarView) getViewById(R.id.look_datos_tb);
        mListView = (ListView) getViewById(R.id.lookdatos_lv);
        logDataBeanList = new ArrayList<>();
        mAdapter = new LookDatosAdapter(logDataBeanList,this);
        mListView.setAdapter(mAdapter);
        mFrameLayout = (FrameLayout) getViewById(R.id.fl_empty_view);
        // With the frame set as the empty view, the ListView shows it while the adapter has no
        // rows and hides it once rows arrive.
        mListView.setEmptyView(mFrameLayout);
        // The request is sent last, after the adapter and empty view exist, so any callback finds
        // them ready.
        mPresenter.getLookDatosInfo(logisticsCom,logisticsNo);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The back arrow closes the screen, and the title is fixed to 物流信息.
        mTopView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        },"物流信息");
    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    @Override
    public void NoNetWork() {
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each retry shows loading first, then repeats the request with the same carrier
                // and tracking number.
                ShowLoadView();
                mPresenter.getLookDatosInfo(logisticsCom,logisticsNo);
            }
        });
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getLookDatosInfo(logisticsCom,logisticsNo);
            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getLookDatosInfo(logisticsCom,logisticsNo);
            }
        });
    }

    @Override
    public void SuccessData(LookDatosBean.LookDadosData lookDatosBean) {
        ((LogDataBean) lookDatosBean.getLog_data().get(0)).setGroup(1);
        logDataBeanList.addAll(lookDatosBean.getLog_data());
        mAdapter.notifyDataSetChanged();
        // The header carries the order number and the domestic carrier name. It is inflated
        // without a parent and attached with addHeaderView.
        View headView = LayoutInflater.from(this).inflate(R.layout.lookdatos_header_view,null);
        TextView ordernum = (TextView)headView.findViewById(R.id.ordernum);
        TextView cyr = (TextView)headView.findViewById(R.id.cyr);
        ordernum.setText("订单编号："+lookDatosBean.getLog_number());
        cyr.setText("国内承运人："+lookDatosBean.getLog_name());
        mListView.addHeaderView(headView);
    }
}
