/*
 * Loads a paged list of practice records and fetches two kinds of single-record detail, linking
 * the view passed to the constructor with a PracticeRecordsModel that the constructor creates.
 * Each fetch first checks connectivity through NetUtil, then subscribes to an Rx observable from
 * the model and registers the resulting Subscription through the inherited addSubscribe. Replies
 * are sorted by content: an error, a null bean or a code other than 2000 go to failure calls on
 * the view, while code 2000 passes the data onward. For the paged list, isFrist chooses between
 * whole-screen states on the first load and a toast plus isNeedMoreData on later pages.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.KnortAssesBean;
import com.bralabex.wheateandtest.bean.PracticeRecordBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.PracticeRecordsContranct;
import com.bralabex.wheateandtest.mvp.model.PracticeRecordsModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class PracticeRecordsPresenter extends PracticeRecordsContranct.PracticeRecordsPresenter {

    /**
     * Binds the view and builds a fresh model; every method below dereferences mView, and each
     * fetch dereferences mModel, so both inherited fields must be set here before any call.
     */
    public PracticeRecordsPresenter(PracticeRecordsContranct.PracticeRecordsView iView){
        this.mView = iView;
        this.mModel = new PracticeRecordsModel();
    }

    /**
     * Loads one page of records. When isFrist is true, failures replace the screen (NoNetWork,
     * ErrorData, NoData); on later pages the list already shown is kept, and isNeedMoreData is
     * called before a toast. StopRel is reached on the offline path, on error and on every reply.
     */
    @Override
    public void getPracticeRecordsData(int page,boolean isFrist) {
        if (!NetUtil.isConnected(mApp.getmContext())){
            //无网络
            if(isFrist){
                mView.NoNetWork();
            }else {
                mView.isNeedMoreData();
                mView.showErrorToast(mApp.getmContext().getResources().getString(R.string.net_work_fail));
            }
            mView.StopRel();
            // Returning here means the model is never called while offline, so no subscription is
            // created.
            return;
        }
        Subscription subscription = mModel.getPracticeRecordsData(page)
                .subscribe(new Subscriber<PracticeRecordBean>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // A stream error is reported the same way as a null bean or a code other
                        // than 2000 in onNext, split only by isFrist.
                        if(isFrist){
                            mView.ErrorData();
                        }else{
                            mView.isNeedMoreData();
                            mView.showErrorToast(mApp.getmContext().getResources().getString(R.string.request_fail));
                        }
                        mView.StopRel();
                    }
                    @Override
                    public void onNext(PracticeRecordBean bean) {
                        // StopRel runs before any branch so the refresh indicator ends whatever
                        // the bean holds.
                        mView.StopRel();
                        if(null == bean){
                            if(isFrist){
                                mView.ErrorData();
                            }else{
                                mView.isNeedMoreData();
                                mView.showErrorToast(mApp.getmContext().getResources().getString(R.string.request_fail));
                            }
                        }else{
                            // A bean whose code is not 2000 counts as a failed request, not as an
                            // empty page.
                            if(bean.getCode() == 2000){
                                if ((bean.getData() != null) && (bean.getData().size() != 0)){
                                    // A page shorter than AppConfig.PAGE_MAX is taken as the last
                                    // one: with a page size of 10, 7 rows give isMoreData(false)
                                    // and 10 rows give isMoreData(true), so a full final page
                                    // still allows one more request, which then comes back empty
                                    // and lands in the branch below.
                                    if (bean.getData().size() < AppConfig.PAGE_MAX){
                                        mView.isMoreData(false);
                                    }else{
                                        mView.isMoreData(true);
                                    }
                                    mView.showPracticeRecordsView(bean.getData());
                                }else{
                                    // An empty or null list on the first load shows the empty
                                    // state; on a later page it means the list is exhausted, so a
                                    // fixed message is toasted instead.
                                    if(isFrist){
                                        mView.NoData();
                                    }else{
                                        mView.isNeedMoreData();
                                        mView.showErrorToast("没有数据了");
                                    }
                                }
                            }else{
                                if(isFrist){
                                    mView.ErrorData();
                                }else{
                                    mView.isNeedMoreData();
                                    mView.showErrorToast(mApp.getmContext().getResources().getString(R.string.request_fail));
                                }
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
    /**
     * Fetches one record by report_id behind a loading view; offline, only a toast is shown and no
     * request is made. closeLoadingView runs first in both onError and onNext, so the loader
     * closes on every reply. Code 2000 hands the whole ComPetentBean to SuccessRecords; any other
     * code shows the server's own getMsg() in a dialog.
     */
    @Override
    public void getRecordsData(String report_id) {
        if(!NetUtil.isConnected(mApp.getmContext())){
            mView.showErrorToast(mApp.getmContext().getResources().getString(R.string.net_work_fail));
        }else{
            mView.showLoadingView("请求中...");
            Subscription subscription = mModel.getRecordsData(report_id)
                    .subscribe(new Subscriber<ComPetentBean>() {
                        @Override
                        public void onCompleted() {}
                        @Override
                        public void onError(Throwable e) {
                            mView.closeLoadingView();
                            mView.showErrorToast(mApp.getmContext().getResources().getString(R.string.request_fail));
                        }
                        @Override
                        public void onNext(ComPetentBean comPetentBean) {
                            mView.closeLoadingView();
                            if(comPetentBean == null){
                                mView.showDialog(mApp.getmContext().getResources().getString(R.string.request_fail));
                            }else{
                                if(comPetentBean.getCode() == 2000){
                                    mView.SuccessRecords(comPetentBean);
                                }else{
                                    mView.showDialog(comPetentBean.getMsg());
                                }
                            }
                        }
                    });
                    addSubscribe(subscription);
        }
    }
    /**
     * Checks connectivity, then a non-empty reId, then a non-empty paId, stopping with a toast at
     * the first failure, so the model is called only when both ids have text. Each null test comes
     * before equals, so a null id is rejected without a NullPointerException.
     */
    @Override
    public void getLnztRecordsData(String reId, String paId) {
        if(!NetUtil.isConnected(mApp.getmContext())){
            mView.showErrorToast("当前没有网络！");
        }else{
            if(reId == null || reId.equals("")){
                mView.showErrorToast("r_id不能为空！");
            }else{
                if(paId == null || paId.equals("")){
                    mView.showErrorToast("paId不能为空！");
                }else{
                    mView.showLoadingView("获取中...");
                    Subscription subscription = mModel.getLnztRecordsData(reId, paId)
                            .subscribe(new Subscriber<KnortAssesBean>() {
                                @Override
                                public void onCompleted() {}
                                
                                @Override
                                public void onError(Throwable e) {
                                    mView.closeLoadingView();
                                    mView.showDialog("服务器繁忙，请稍候尝试！");
                                }
                                
                                @Override
                                public void onNext(KnortAssesBean knortAssesBean) {
                                    mView.closeLoadingView();
                                    // Unlike getRecordsData, every failure here (stream error,
                                    // null bean, other code) shows the same fixed dialog rather
                                    // than the server message, and code 2000 forwards only
                                    // getData() to ToLnztView.
                                    if(knortAssesBean == null){
                                        mView.showDialog("服务器繁忙，请稍候尝试！");
                                    }else{
                                        if(knortAssesBean.getCode() == 2000){
                                            mView.ToLnztView(knortAssesBean.getData());
                                        }else{
                                            mView.showDialog("服务器繁忙，请稍候尝试！");
                                        }
                                    }
                                }
                            });
                    addSubscribe(subscription);
                }
            }
        }
    }
}
