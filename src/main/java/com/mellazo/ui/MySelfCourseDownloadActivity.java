/*
 * Lists the user's downloaded course files. initView registers a connection listener with the
 * shared DownloaderManager, attaches PdfDownAdapter to an empty list, and asks CourseDownPresenter
 * for the current uid's records. getSuccessData appends the returned models to that same list and
 * refreshes the view. Connect and disconnect events of the download service also trigger a
 * refresh. onDestroy removes the listener and shuts the manager down.
 */
package com.mellazo.ui;

import android.os.Bundle;
import android.widget.ListView;

import cn.finalteam.filedownloaderfinal.DownloaderManager;
import cn.finalteam.filedownloaderfinal.FileDownloaderModel;

import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.mellazo.R;
import com.mellazo.adapter.PdfDownAdapter;
import com.mellazo.mvp.contract.CourseDownContranct;
import com.mellazo.mvp.presenter.CourseDownPresenter;
import com.mellazo.xApp;
import com.bralabex.wheateandtest.bease.MvpActivity;

import java.util.ArrayList;
import java.util.List;

public class MySelfCourseDownloadActivity extends MvpActivity<CourseDownPresenter> implements CourseDownContranct.CourseDownView {
    private ListView mLvTaskList;
    private PdfDownAdapter mDownloadManagerListAdapter;
    /**
     * Shared by reference with the adapter, so changes here appear after notifyDataSetChanged.
     */
    private List<FileDownloaderModel >list;
    @Override
    protected CourseDownPresenter onCreatePresenter() {
        return new CourseDownPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_self_course_download);
        mLvTaskList=(ListView)getViewById(R.id.down_list);
        // The listener is removed again in destroy_2. It is registered before the adapter exists,
        // a case notifyDataSetChanged guards against.
        DownloaderManager.getInstance().addServiceConnectListener(fileDownloadConnectListener);
        list=new ArrayList<>();
        mDownloadManagerListAdapter = new PdfDownAdapter(list,this);
        mLvTaskList.setAdapter(mDownloadManagerListAdapter);
        mPresenter.getLoadDownFile(xApp.getIntances().getUid());
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void NoData() {

    }

    @Override
    public void ErrorData() {

    }
    FileDownloadConnectListener fileDownloadConnectListener = new FileDownloadConnectListener() {

        @Override
        public void connected() {
            notifyDataSetChanged();
        }

        @Override
        public void disconnected() {
            notifyDataSetChanged();
        }
    };
    /**
     * Connection callbacks may arrive off the main thread, so the refresh is posted to the UI
     * thread. It is skipped while the activity is finishing or before the adapter exists.
     */
    private void notifyDataSetChanged() {
        if (!MySelfCourseDownloadActivity.this.isFinishing() && mDownloadManagerListAdapter != null) {
            MySelfCourseDownloadActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDownloadManagerListAdapter.notifyDataSetChanged();
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy_2();
    }

    /**
     * Removes this screen's listener before destroying the manager, so no later callback reaches a
     * finished activity.
     */
    private void destroy_2() {
        DownloaderManager.getInstance().removeServiceConnectListener(fileDownloadConnectListener);
        DownloaderManager.getInstance().onDestroy();
    }

    @Override
    public void getSuccessData(List<FileDownloaderModel> fileDownloaderModels) {
        // Appends rather than replaces, so each successful load adds its models to those already
        // shown.
        list.addAll(fileDownloaderModels);
        mDownloadManagerListAdapter.notifyDataSetChanged();
    }
}
