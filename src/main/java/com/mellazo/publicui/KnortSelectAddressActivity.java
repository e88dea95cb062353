/*
 * Shows a grid of selectable regions and sends the user's pick to the presenter. initView builds
 * the grid over the shared lists field, shows the user's stored region name and starts the first
 * fetch. The view callbacks below then fill the grid's empty view, the list, or a loading dialog.
 * Tapping a cell marks it in the adapter, keeps its name in currentAddress and posts it with its
 * id. ToView then leaves the screen, either opening MainActivity or returning currentAddress as
 * the "UserAddress" result, depending on the isToMain extra.
 */
package com.mellazo.publicui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.hss01248.dialog.StyledDialog;
import com.mellazo.R;
import com.mellazo.ui.MainActivity;
import com.bralabex.wheateandtest.adapter.KnortSelectAddressAdapter;
import com.bralabex.wheateandtest.bean.KnortSelectAddressBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.KnortSelectAddressContranct;
import com.bralabex.wheateandtest.mvp.presenter.KnortSelectAddressPresenter;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class KnortSelectAddressActivity extends MvpActivity<KnortSelectAddressPresenter> implements KnortSelectAddressContranct.KnortSelectAddressView, AdapterView.OnItemClickListener {

    private TopBarView mTopBarView;
    private FrameLayout mFrameLayout;
    private SwipeRefreshLayoutFinal materialRefreshLayout;
    private GridView mListView;
    /**
     * Backing list handed to mAdapter; showAddress replaces its contents in place so the adapter
     * keeps the same reference.
     */
    private List<KnortSelectAddressBean.KnortSelectAddressData> lists;
    private KnortSelectAddressAdapter mAdapter;
    /**
     * Name of the last tapped region, null until a cell is tapped; returned as the "UserAddress"
     * extra when isToMain is false.
     */
    private String currentAddress;
    private Dialog mDialog;
    private LinearLayout head_view;
    private TextView user_select;
    /**
     * Read from the "isToMain" extra and true when the extra is absent; ToView uses it to choose
     * between opening MainActivity and returning a result.
     */
    private boolean isToMain;


    @Override
    protected KnortSelectAddressPresenter onCreatePresenter() {
        return new KnortSelectAddressPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_knort);
        isToMain = getIntent().getBooleanExtra("isToMain", true);
        mTopBarView = getViewById(R.id.knort_tb);
        head_view = getViewById(R.id.head_view);
        mTopBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "选择城市");
        mListView = getViewById(R.id.public_lv);
        materialRefreshLayout = (SwipeRefreshLayoutFinal) findViewById(R.id.refresh);
        // Pull-to-refresh is turned off, so the listener below runs only if the layout is enabled
        // again.
        materialRefreshLayout.setEnabled(false);
        materialRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                mPresenter.getAddressList();
            }
        });
        mFrameLayout = getViewById(R.id.fl_empty_view);
        lists = new ArrayList<>();
        mAdapter = new KnortSelectAddressAdapter(lists, this);
        mListView.setAdapter(mAdapter);
        // While lists is empty the GridView shows mFrameLayout, which the loading and error
        // callbacks fill.
        mListView.setEmptyView(mFrameLayout);
        user_select = getViewById(R.id.user_select);
        // The placeholder text is used when there is no user info, or when its region name is null
        // or empty.
        if (mApp.getIntances().getUerInfo() == null) {
            user_select.setText("未选择地区");
        } else if (mApp.getIntances().getUerInfo().getUser_exam_name() == null || mApp.getIntances().getUerInfo().getUser_exam_name().equals("")) {
            user_select.setText("未选择地区");
        } else {
            user_select.setText(mApp.getIntances().getUerInfo().getUser_exam_name());
        }
        mPresenter.getAddressList();
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    @Override
    public void NoNetWork() {
        // Each empty state has a retry click that repeats the same fetch that initView starts.
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getAddressList();
            }
        });
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getAddressList();
            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getAddressList();
            }
        });
    }

    @Override
    public void showAddress(List<KnortSelectAddressBean.KnortSelectAddressData> datas) {
        // Reveals the header row once a list is shown.
        head_view.setVisibility(View.VISIBLE);
        try {
            lists.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Old entries are cleared first, so repeated loads replace cells instead of adding
        // duplicates.
        lists.addAll(datas);
        mAdapter.notifyDataSetChanged();
        // Stops the refresh indicator in case the load came from onRefresh.
        materialRefreshLayout.onRefreshComplete();

    }

    @Override
    public void ShowErrorMsg(String msg) {
        hidLoading();
        showToast(msg);
    }

    @Override
    public void showLoading(String msg) {
        // Keeps the dialog so hidLoading can dismiss it; a second call replaces the reference.
        mDialog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void hidLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void ToView(boolean is) {
        // With isToMain true (the default) MainActivity is opened; otherwise currentAddress goes
        // back to the caller with RESULT_OK. Either way this screen finishes.
        if (isToMain) {
            ToActivityUtil.toNextActivity(this, MainActivity.class);
        } else {
            Intent intent = new Intent();
            intent.putExtra("UserAddress", currentAddress);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry is read through the adapter, so position indexes lists.
        KnortSelectAddressBean.KnortSelectAddressData data = (KnortSelectAddressBean.KnortSelectAddressData) parent.getItemAtPosition(position);
        // Marks the tapped position in the adapter and redraws so the grid reflects the new
        // selection.
        mAdapter.setSelectOptin(position);
        mAdapter.notifyDataSetChanged();
        currentAddress = data.getExam_name();
        // The region's name and id are posted together with isToMain.
        mPresenter.postTestAddress(data.getExam_name(), data.getExam_id(), isToMain);

    }
}
