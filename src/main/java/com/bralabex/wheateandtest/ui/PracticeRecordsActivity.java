/*
 * Shows the user's practice records as a paged list and opens the detail screen for a tapped
 * record. The presenter fetches pages and returns them through the view callbacks here, which
 * append rows, stop the refresh and load-more indicators, and switch the load-more footer on or
 * off. Tapping a row stores its record type and asks the presenter for that record's details. The
 * details come back through SuccessRecords or ToLnztView, which start the next activity.
 * currentPage is the page cursor shared by the first load, load-more, pull-refresh and every
 * retry.
 */
package com.bralabex.wheateandtest.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.PractiveRecordAdapter;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.KnortAssesBean;
import com.bralabex.wheateandtest.bean.PracticeRecordBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mvp.contranct.PracticeRecordsContranct;
import com.bralabex.wheateandtest.mvp.presenter.PracticeRecordsPresenter;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class PracticeRecordsActivity extends MvpActivity<PracticeRecordsPresenter> implements PracticeRecordsContranct.PracticeRecordsView {
    private TopBarView pravice_tb;
    private TopBarView essay_tb;
    private ListViewFinal mListView;
    private SwipeRefreshLayoutFinal materialRefreshLayout;
    /**
     * Zero-based index of the next page to request. showPracticeRecordsView increments it after
     * each delivered page, and pull-refresh resets it to 0 so the next result replaces the list.
     */
    private int currentPage = 0;
    /**
     * Last flag received by isMoreData, kept so that isNeedMoreData can apply the same footer
     * state again without new data.
     */
    private boolean currentMore = false;
    private PractiveRecordAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    private List<PracticeRecordBean.PracticeRecordData> lists;
    /**
     * Holds the dialog from showLoadingView so that closeLoadingView can dismiss it.
     */
    private Dialog mDialog;
    /**测试答题类型*/
    private String recordType;
    private FrameLayout mFragmeLayout;
    @Override
    protected PracticeRecordsPresenter onCreatePresenter() {
        return new PracticeRecordsPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_practice_records);
        pravice_tb= (TopBarView) getViewById(R.id.pravice_tb);
        pravice_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"习题记录");
        materialRefreshLayout= (SwipeRefreshLayoutFinal) getViewById(R.id.refresh);
        // Pull-to-refresh stays disabled until showPracticeRecordsView delivers the first page, so
        // a swipe cannot start before the initial load.
        materialRefreshLayout.setEnabled(false);
        mListView= (ListViewFinal) getViewById(R.id.essay_lv);
        mListView.setHasLoadMore(true);
        mFragmeLayout= (FrameLayout) getViewById(R.id.fl_empty_view);
        lists=new ArrayList<>();
        mAdapter=new PractiveRecordAdapter(lists,this);
        mListView.setAdapter(mAdapter);
        //页面因为没有网络或者加载错误还是无数据的时候显示问题，这个时候不显示
        mListView.setEmptyView(mFragmeLayout);
        // Initial load of page 0. This call and the empty-view retries pass true, while load-more
        // and pull-refresh pass false.
        mPresenter.getPracticeRecordsData(currentPage, true);
    }

    @Override
    protected void setListener() {
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // currentPage already points one past the last page shown, so this fetches the
                // following page.
                mPresenter.getPracticeRecordsData(currentPage, false);
            }
        });
        materialRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes showPracticeRecordsView clear the old rows before adding
                // the refreshed page.
                currentPage = 0;
                mPresenter.getPracticeRecordsData(currentPage, false);
            }

        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    PracticeRecordBean.PracticeRecordData mData= (PracticeRecordBean.PracticeRecordData) adapterView.getItemAtPosition(i);
                    // Stored because the detail result arrives later in SuccessRecords, which
                    // needs this type to choose the TestLib value.
                    recordType=mData.getR_type();
                    // Records of type "3" are fetched with both record id and paper id; all other
                    // types need only the record id.
                    if(mData.getR_type().equals("3")){
                        mPresenter.getLnztRecordsData(mData.getR_id(),mData.getPaper_id());
                    }else{
                        mPresenter.getRecordsData(mData.getR_id());
                    }
                } catch (Exception e) {
                    // A failed cast or a record with no type lands here and shows a toast instead
                    // of crashing the screen.
                    Log.e("PracticeRecordsActivity", "open record failed", e);
                    showToast("数据异常");
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFragmeLayout);
    }

    @Override
    public void NoNetWork() {
        EmptyViewUtils.showNetErrorEmpty(mFragmeLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the page that failed, since currentPage advances only on success.
                mPresenter.getPracticeRecordsData(currentPage, true);
            }
        });
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFragmeLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getPracticeRecordsData(currentPage, true);
            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFragmeLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getPracticeRecordsData(currentPage, true);
            }
        });
    }

    @Override
    public void showPracticeRecordsView(List<PracticeRecordBean.PracticeRecordData> practiceRecordDatas) {
        // Page 0 means a first load or a refresh. For example, after a refresh a 10-item result
        // replaces the list and currentPage becomes 1.
        if(currentPage==0){
          try {
              lists.clear();
          }catch (Exception e){}
        }
        lists.addAll(practiceRecordDatas);
        mAdapter.notifyDataSetChanged();
        // Enables pull-to-refresh from the first successful page onward.
        materialRefreshLayout.setEnabled(true);
        StopRel();
        currentPage++;
    }

    /**停止刷新和加载*/
    @Override
    public void StopRel() {
        // Ends both the refresh spinner and the load-more footer. It runs after a success and
        // after an error toast, so neither indicator is left spinning.
        materialRefreshLayout.onRefreshComplete();
        //停止加载
        mListView.onLoadMoreComplete();
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
        StopRel();
    }

    @Override
    public void SuccessRecords(ComPetentBean bean) {
        Intent intent=new Intent();
        intent.setClass(this, SmartActivity.class);
        intent.putExtra("comPetentBean",bean);
        // Converts the record type saved at tap time into the TestLib number that SmartActivity
        // reads.
        intent.putExtra("TestLib",getTestType(recordType));
        startActivity(intent);
    }

    /**获取测试的类型*/
    private int getTestType(String s){
        // Default for any unlisted type string. For example, "1" gives 5, "3" gives 2, and "7"
        // stays 1.
        int type=1;
        switch (s){
            case "0":
                type=1;
                break;
            case "1":
                type=5;
                break;
            case "2":
                type=3;
                break;
            case "3":
                type=2;
                break;
        }
        return type;
    }

    @Override
    public void showDialog(String desc) {
        showMdDiaLog("",desc, new MyDialogListener() {
            @Override
            public void onFirst() {
            }

            @Override
            public void onSecond() {
            }
        }, new String[]{"确定",""});
    }

    @Override
    public void showLoadingView(String msg) {
        mDialog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void closeLoadingView() {
        // closeLoadingView can run before any dialog was shown, so mDialog may still be null.
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    @Override
    public void isMoreData(boolean isMore) {
        currentMore=isMore;
        //判断加载小面板是否显示
        if(isMore){
            // When more pages exist, the footer stays visible and load-more stays active. When
            // none are left, the footer is hidden and load-more is turned off.
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        }else{
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }
    }

    @Override
    public void isNeedMoreData() {
        // Applies the stored currentMore flag again, with the same two outcomes as isMoreData.
        if(currentMore){
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        }else{
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }
    }

    @Override
    public void ToLnztView(KnortAssesBean.KnortAssessData knortAssess) {
        // Hands the assessment data to KnortAssessActivity under the key "knortAssess".
        ToActivityUtil.toNextActivity(this, KnortAssessActivity.class,
                new String[]{"knortAssess"},new Object[]{knortAssess});
    }


}
