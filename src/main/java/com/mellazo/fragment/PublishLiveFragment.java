/*
 * Shows one course list for either live courses (type 0) or playbacks (type 1), chosen by the
 * "typeItem" argument given to newInstance. Once the view is built it asks PublishCursePresenter
 * for page 0. Results come back through the view callbacks: getSuceessData fills the list and
 * advances currentPage, while NoData, ErrorData and NoNetWork show empty views with a retry.
 * String events on EventBus carry two comma-separated filter keys; each event resets paging and
 * reloads. Playing a course stores its fields and asks ZalreRexPresenter for a token, and
 * LoginSuccess then reads those fields to open the live or playback activity.
 */
package com.mellazo.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.bokecc.sdk.mobile.demo.drm.util.MyDate;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.mellazo.R;
import com.mellazo.adapter.PublishCurseAdapter;
import com.mellazo.bean.PublishCurseData;
import com.mellazo.com.zalrerex.cloudlive.activity.LiveNativeActivity;
import com.mellazo.com.zalrerex.cloudlive.activity.PlaybackNativeActivity;
import com.mellazo.mvp.contract.PublishCurseContrant;
import com.mellazo.mvp.contract.ZalreRexContract;
import com.mellazo.mvp.presenter.PublishCursePresenter;
import com.mellazo.mvp.presenter.ZalreRexPresenter;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播和回访同一个fragment
 */
public class PublishLiveFragment extends MvpFragment<PublishCursePresenter> implements PublishCurseContrant.PublishCurseListView, ZalreRexContract.ZalreRexView {
    private ListViewFinal mListview;
    private SwipeRefreshLayoutFinal mSwipeRefreshLayout;
    private PublishCurseAdapter mAdapter;
    /**
     * Shared with the adapter, which reads it directly, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<PublishCurseData.OpenCourseListBean> list;
    /**
     * Next page number to request. A value of 0 means replace the rows, and getSuceessData adds
     * one after each response.
     */
    private int currentPage = 0;
    /**
     * Read from the "typeItem" argument and passed with every data request.
     */
    private int TypeItem;
    private FrameLayout mFrameLayout;
    /**
     * Filter keys taken from EventBus events. They stay empty until the first event and are sent
     * with every list, order and cancel request.
     */
    private String firstKey = "";
    private String secondKey = "";

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * Stores the type in the fragment arguments, which Android restores when it re-creates the
     * fragment.
     */
    public static PublishLiveFragment newInstance(int typeItem) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeItem", typeItem);
        PublishLiveFragment publishLiveFragment = new PublishLiveFragment();
        publishLiveFragment.setArguments(bundle);
        return publishLiveFragment;
    }

    @Override
    protected PublishCursePresenter onCreatePresenter() {
        // The second presenter is created next to the main one. It handles the live login and
        // reports back through the ZalreRexView methods of this fragment.
        mZalreRexPresenter = new ZalreRexPresenter(this);
        return new PublishCursePresenter(this);
    }


    //重新刷新数据
    @Subscribe
    public void onEvent(String data) {
        // The data must hold text after its first comma. For example "a,b" gives firstKey "a" and
        // secondKey "b", and anything after a second comma is ignored. Because the subscriber
        // takes a plain String, every String posted on the default bus arrives here.
        firstKey = data;
        String[] sourceStrArray = data.split(",");
        firstKey = sourceStrArray[0];
        secondKey = sourceStrArray[1];
        // Resetting to 0 makes getSuceessData clear the old rows before adding the filtered
        // results.
        currentPage = 0;
        mPresenter.getPublishCurseData(TypeItem, currentPage, true, firstKey, secondKey);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.courselist_view);
        // Matched by the unregister in onDestroyViewLazy, so events only arrive while this view
        // exists.
        EventBus.getDefault().register(this);  //动态注册事件
        mListview = getViewById(R.id.course_list_lvf);
        mFrameLayout = getViewById(R.id.fl_empty_view);
        mSwipeRefreshLayout = getViewById(R.id.refresh);
        // Pull-to-refresh stays off until getSuceessData turns it on after the first response.
        mSwipeRefreshLayout.setEnabled(false);
        list = new ArrayList<>();
        TypeItem = getArguments().getInt("typeItem");
        mAdapter = new PublishCurseAdapter(list, getActivity());
        mAdapter.setOrderPublicCourseInterface(new PublishCurseAdapter.OrderPublicCourseInterface() {
            @Override
            public void orderPublicCourse(String openId) {
                //预约公开课
                mPresenter.orderPublishCourse(openId, firstKey, secondKey);
            }

            @Override
            public void cancelOrderPublicCourse(String openId) {
                //取消预约
                mPresenter.cancelOrderPublishCourse(openId, firstKey, secondKey);
            }

            @Override
            public void playLive(PublishCurseData.OpenCourseListBean bean) {
                PublishLiveFragment.this.playLive(bean);
            }
        });
        mListview.setAdapter(mAdapter);
        // The list shows this frame while the adapter is empty, and EmptyViewUtils fills it with
        // loading, no-data or error states.
        mListview.setEmptyView(mFrameLayout);
        mPresenter.getPublishCurseData(TypeItem, currentPage, true, firstKey, secondKey);
        setListener();
    }

    @Override
    protected void setListener() {
        super.setListener();
        //设置监听下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the response replace the list instead of appending to it.
                currentPage = 0;
                mPresenter.getPublishCurseData(TypeItem, currentPage, true, firstKey, secondKey);
            }
        });
        //设置加载更多
        mListview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Requests currentPage, which getSuceessData has already advanced. After the first
                // page has loaded, this asks for page 1.
                mPresenter.getPublishCurseData(TypeItem, currentPage, true, firstKey, secondKey);
            }
        });
        //设置点击事件
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap takes the same path as the adapter's play button.
                PublishCurseData.OpenCourseListBean bean = (PublishCurseData.OpenCourseListBean) parent.getItemAtPosition(position);
                playLive(bean);
            }
        });
    }

    /**
     * 播放直播（回访）视频
     * @param bean
     */
    public void playLive(PublishCurseData.OpenCourseListBean bean) {
        // An openType of "0" means live and "1" means playback. Any other value does nothing.
        if (bean.getOpenType().equals("0")) {
            //如果说进入直播的时候，时间不是预定的时间就不让播放
            if (MyDate.getCurrentTimestamp() > MyDate.getTimestamp(bean.getOpentime())) {
                // The values are kept in fields because the login result arrives later in
                // LoginSuccess, which reads type, openId, openTitle and currentId.
                type = "1";
                openId = bean.getOpenId();
                openTitle = bean.getOpenTitle();
                currentId = bean.getOpenUrl();
                mZalreRexPresenter.getLiveLogin(currentId, type);
            }else{
                showToast("公开课还未开始哦");
            }
        }else if(bean.getOpenType().equals("1")){
            // Playback has no time check.
            type = "2";
            openId = bean.getOpenId();
            openTitle = bean.getOpenTitle();
            currentId = bean.getOpenUrl();
            mZalreRexPresenter.getLiveLogin(currentId, type);
        }
    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    @Override
    public void NoNetWork() {
        // The retry shows the loading state and requests the same page again.
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次请求数据
                ShowLoadView();
                mPresenter.getPublishCurseData(TypeItem, currentPage, true, firstKey, secondKey);
            }
        });
    }

    @Override
    public void NoData() {
        // When the adapter exists, the rows are cleared so the empty list brings up the no-data
        // view.
        if (mAdapter != null) {
            try {
                list.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAdapter.notifyDataSetChanged();
            EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //再次请求数据
                    ShowLoadView();
                    mPresenter.getPublishCurseData(TypeItem, currentPage, true, firstKey, secondKey);
                }
            });
        }
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次请求数据
                ShowLoadView();
                mPresenter.getPublishCurseData(TypeItem, currentPage, true, firstKey, secondKey);
            }
        });
    }

    @Override
    public void getSuceessData(List<PublishCurseData.OpenCourseListBean> datas) {
        // For example, a refresh after three pages have loaded resets currentPage to 0. The rows
        // are then cleared, refilled with page 0, and currentPage becomes 1.
        if (currentPage == 0) {
            //清空数据从新添加
            try {
                list.clear();
            } catch (Exception e) {
            }
        }
        // A null or empty result still notifies the adapter and still advances currentPage.
        if (datas != null && datas.size() > 0) {
            list.addAll(datas);
        }
        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setEnabled(true);
        currentPage += 1;
    }

    @Override
    public void StopResh() {
        // Ends both the refresh spinner and the load-more footer, whichever one started the
        // request.
        mSwipeRefreshLayout.onRefreshComplete();
        mListview.onLoadMoreComplete();
    }

    @Override
    public void IsLoadMore(boolean is) {
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void orderSuccess(String openId) {
        showToast("预约成功");
        //刷新数据
        orderProcess(openId, true);
    }

    @Override
    public void cancelOrderSuccess(String openId) {
        showToast("取消预约");
        //刷新数据
        orderProcess(openId, false);
    }

    /**
     * Updates the loaded rows in place instead of reloading. Every bean whose openId matches gets
     * its order flag set to 1 when booked or 0 when cancelled.
     */
    private void orderProcess(String openId, boolean order) {
        if (list != null && list.size() > 0) {
            for (PublishCurseData.OpenCourseListBean bean : list) {
                if (bean.getOpenId().equals(openId)) {
                    bean.setIs_open_order(order ? 1 : 0);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Matches the register in onCreateViewLazy.
        EventBus.getDefault().unregister(this);
    }

    //以下是直播需要集成的东西---------------------------------

    private ZalreRexPresenter mZalreRexPresenter;
    /**
     * Holds the course url from getOpenUrl. LoginSuccess passes it to the playback screen as "id".
     */
    private String currentId;//当前id
    private String type;
    private String openId;
    private String openTitle;
    private Dialog mDialog;

    /**
     * 二步登录
     *
     * @param token 验证
     */
    @Override
    public void LoginSuccess(String token) {
        Log.e("获取的token", token);
        // Type "1" opens LiveNativeActivity with the token, open id and title. Type "2" opens
        // PlaybackNativeActivity with the token and the course url.
        if (type.equals("1")) { //直播
            ToActivityUtil.toNextActivity(getActivity(), LiveNativeActivity.class, new String[][]{{"token", token}, {"openid", openId},{"openTitle",openTitle}});
        } else if (type.equals("2")) { //回放
            ToActivityUtil.toNextActivity(getActivity(), PlaybackNativeActivity.class, new String[][]{{"token", token}, {"id", currentId}});
        }
    }


    @Override
    public void ShowLoadView(String msg) {
        // The reference is kept so that HindLoadView can dismiss the dialog. Only the most recent
        // dialog is held.
        mDialog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void HindLoadView() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showMdView(String msg) {
        // Shows a single confirm button, and both callbacks do nothing.
        showMdDialog("", msg, "", "确定", new MyDialogListener() {
            @Override
            public void onFirst() {
            }

            @Override
            public void onSecond() {

            }
        });
    }
}
