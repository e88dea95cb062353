/*
 * Loads one page of the user's course list and turns each outcome into view callbacks. The
 * constructor binds the view and creates a MyCourseModel. getMyLiveData first checks connectivity,
 * then subscribes to the model's observable. The isFrist flag picks the form of a failure: a first
 * load gets full-screen states (NoNetWork, ErrorData), while a refresh or load-more gets a message
 * through showErrorMsg. StopResh is called before any other view callback on the no-network, error
 * and next paths, and the subscription goes to addSubscribe.
 */
package com.mellazo.mvp.presenter;

import android.util.Log;

import com.mellazo.bean.MyCourseLiveBean;
import com.mellazo.mvp.contract.MyCourseContranct;
import com.mellazo.mvp.model.MyCourseModel;
import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class MyCoursePresenter extends MyCourseContranct.MyCoursePresenter {
    public MyCoursePresenter(MyCourseContranct.MyCourseView view){
        this.mView=view;
        mModel=new MyCourseModel();
    }

    @Override
    public void getMyLiveData(String CoureType,int page, boolean isFrist,String status, String keyword) {
        /*
        * **需要注意异常处理
        * 当没有网络情况下-void NoNetWork();对应View中
        * 在有网络情况下，默认加载情况下-void ErrorData();
        * 如果再有网络情况下，下拉刷新或者上拉加载情况下--void showErrorMsg();
        * */
        if (!NetUtil.isConnected(mApp.getmContext())){
        /*
        * 检测到网络为空的情况下，如果默认请求就显示空网络界面，如果为刷新或者加载更多时就提示Toast即可
        * */
            mView.StopResh();
            // With no network nothing is requested; isFrist picks between the no-network screen
            // and a message. The return stops the subscription from being created.
            if (isFrist){
                mView.NoNetWork();
            }else {
                mView.showErrorMsg("当前无网络！");
            }
            return;
        }
        Subscription subscription=((MyCourseContranct.MyCourseModel)mModel).getMyLiveData(CoureType,page,status,keyword).subscribe(new Subscriber<MyCourseLiveBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.StopResh();
                // A first load that fails replaces the screen with the error state; a refresh or
                // load-more keeps the current list and only shows a message.
                if (isFrist){
                    mView.ErrorData();
                }else {
                    mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                }
            }

            @Override
            public void onNext(MyCourseLiveBean myCourseLiveBean) {
                if (myCourseLiveBean!=null&&myCourseLiveBean.getData()!=null){
                    Log.e("------->>>",myCourseLiveBean.getData().size()+"");
                }
                mView.StopResh();

                if (myCourseLiveBean==null){
                    if (isFrist){
                        mView.ErrorData();
                    }else {
                       mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                    }
                }else if (myCourseLiveBean.getCode()==2000){
                    // An empty result is judged by page, not isFrist: page 0 shows the empty-data
                    // screen, and any other page only shows a message. Load-more is switched off
                    // in both cases.
                    if (myCourseLiveBean.getData()==null||myCourseLiveBean.getData().size()==0){
                       /*
                       * 当提交参数为第一页的情况下是显示第一页且没有数据，所以就显示空数据界面，其他页码是就显示没有更多数据即可
                       * */
                        if (page==0){
                           mView.NoData();
                        }else {
                            mView.showErrorMsg("已经没有数据了！");
                        }
                        mView.IsLoadMore(false);

                    }else {
                       /*
                       * 判断是否已经加载完成了，根据实际情况判定，当返回的数据小于最大规定值是说明已经加载完成，无须显示加载更多
                       * */
                     if (myCourseLiveBean.getData().size()<AppConfig.PAGE_MAX){
                         // A page shorter than AppConfig.PAGE_MAX is taken as the last one. If
                         // PAGE_MAX were 10, 7 items would turn load-more off, and 10 items would
                         // keep it on.
                         mView.IsLoadMore(false);
                     }else {
                         mView.IsLoadMore(true);
                     }
                       // The load-more flag is set before the items reach SuccessData.
                       mView.SuccessData(myCourseLiveBean.getData());
                    }
                }else {
                    // Any code other than 2000 is reported the same way as a null response.
                    if (isFrist){
                        mView.ErrorData();
                    }else {
                       mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                    }
                }
            }
        });
        // The Subscription only exists once subscribe returns, so it is registered here, after the
        // request has started.
        addSubscribe(subscription);
    }

}
