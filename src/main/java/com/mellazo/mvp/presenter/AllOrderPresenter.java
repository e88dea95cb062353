/*
 * Loads two order lists and runs an order check, turning each model Observable into view
 * callbacks. getObligationData and getPaidData share one flow: check connectivity, subscribe to
 * the model's page, then map failure, empty data, success and other codes to view states. In that
 * flow isFrist chooses between a full-screen state and a toast. getCheckData wraps its request in
 * a loading view, and each Subscription is passed to the base presenter's addSubscribe.
 */
package com.mellazo.mvp.presenter;

import com.mellazo.bean.ObligationBean;
import com.mellazo.bean.OrderData;
import com.mellazo.config.XmAppConfig;
import com.mellazo.mvp.contract.AllOrderContranct;
import com.mellazo.mvp.model.AllOrderModel;
import com.mellazo.xApp;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class AllOrderPresenter extends AllOrderContranct.AllOrderPresenter{
  /**
   * Stores the given view and a new AllOrderModel in the inherited mView and mModel fields, which
   * every request method reads.
   */
  public AllOrderPresenter(AllOrderContranct.AllOrderView iView) {
    this.mView=iView;
    this.mModel=new AllOrderModel();
  }

  @Override public void getObligationData(final boolean isFrist, int page) {
    // No request is made offline. StopResh runs in both cases, then a first load gets the
    // NoNetWork view and a later page gets a toast.
    if (!NetUtil.isConnected(xApp.getmContext())){
      mView.StopResh();
      if (isFrist){//如果第一次加载没有网络，就显示无网络视图
        mView.NoNetWork();
      }else{//否则提示
        mView.showErrorToast("当前没有网络！");
      }
    }else{
      Subscription subscription=((AllOrderContranct.AllOrderModel)mModel).getObligationData(page).subscribe(new Subscriber<ObligationBean>() {
        @Override public void onCompleted() {

        }

        // A failed request is reported the same way as a null body: ErrorData on the first load, a
        // toast afterwards.
        @Override public void onError(Throwable e) {
          ((AllOrderContranct.AllOrderView)mView).StopResh();
          if (isFrist){
              ((AllOrderContranct.AllOrderView)mView).ErrorData();
          }else{
            ((AllOrderContranct.AllOrderView)mView).showErrorToast("服务器繁忙，请稍候尝试！");
          }
        }

        @Override public void onNext(ObligationBean obligationBean) {
          ((AllOrderContranct.AllOrderView)mView).StopResh();
          if (obligationBean==null){
            if (isFrist){
                ((AllOrderContranct.AllOrderView)mView).ErrorData();
            }else{
                ((AllOrderContranct.AllOrderView)mView).showErrorToast("服务器繁忙，请稍候尝试！");
            }
          }else{
            // Only code 2000 reaches the data branches; any other code falls to the same handling
            // as a null body.
            if (obligationBean.getCode()==2000){
              if (obligationBean.getData()==null||obligationBean.getData().size()==0){
                if (isFrist){
                    ((AllOrderContranct.AllOrderView)mView).NoData();
                }else{
                    ((AllOrderContranct.AllOrderView)mView).showErrorToast("已经木有数据了！");
                }
                // Returning here skips isLoadMoreData and showSuccessData, so an empty page leaves
                // the previous load-more state untouched.
                return;
              }
              // A short page ends paging. If PAGE_MAX were 10, 7 rows give isLoadMoreData(false),
              // while exactly 10 rows keep load-more on, so a full last page costs one more
              // request that comes back empty.
              if (obligationBean.getData().size()<XmAppConfig.PAGE_MAX){
                ((AllOrderContranct.AllOrderView)mView).isLoadMoreData(false);
              }else{
                ((AllOrderContranct.AllOrderView)mView).isLoadMoreData(true);
              }
                ((AllOrderContranct.AllOrderView)mView).showSuccessData(obligationBean);
            }else{
              if (isFrist){
                  ((AllOrderContranct.AllOrderView)mView).ErrorData();
              }else{
                  ((AllOrderContranct.AllOrderView)mView).showErrorToast("服务器繁忙，请稍候尝试！");
              }
            }
          }
        }
      });
      addSubscribe(subscription);
    }
  }

  /**
   * Same flow as getObligationData, differing only in calling the model's getPaidData.
   */
  @Override public void getPaidData(final boolean isFrist, int page) {
    if (!NetUtil.isConnected(xApp.getmContext())){
       mView.StopResh();
      if (isFrist){
          mView.NoNetWork();
      }else{
          mView.showErrorToast("当前没有网络！");
      }
    }else{
      Subscription subscription=((AllOrderContranct.AllOrderModel)mModel).getPaidData(page).subscribe(new Subscriber<ObligationBean>() {
        @Override public void onCompleted() {

        }

        @Override public void onError(Throwable e) {
          ((AllOrderContranct.AllOrderView)mView).StopResh();
          if (isFrist){
              ((AllOrderContranct.AllOrderView)mView).ErrorData();
          }else{
              ((AllOrderContranct.AllOrderView)mView).showErrorToast("服务器繁忙，请稍候尝试！");
          }
        }

        @Override public void onNext(ObligationBean obligationBean) {
          ((AllOrderContranct.AllOrderView)mView).StopResh();
          if (obligationBean==null){
            if (isFrist){
                ((AllOrderContranct.AllOrderView)mView).ErrorData();
            }else{
                ((AllOrderContranct.AllOrderView)mView).showErrorToast("服务器繁忙，请稍候尝试！");
            }
          }else{
            if (obligationBean.getCode()==2000){
              if (obligationBean.getData()==null||obligationBean.getData().size()==0){
                if (isFrist){
                    ((AllOrderContranct.AllOrderView)mView).NoData();
                }else{
                    ((AllOrderContranct.AllOrderView)mView).showErrorToast("已经木有数据了！");
                }
                return;
              }
              if (obligationBean.getData().size()<XmAppConfig.PAGE_MAX){
                ((AllOrderContranct.AllOrderView)mView).isLoadMoreData(false);
              }else{
                ((AllOrderContranct.AllOrderView)mView).isLoadMoreData(true);
              }
                ((AllOrderContranct.AllOrderView)mView).showSuccessData(obligationBean);
            }else{
              if (isFrist){
                  ((AllOrderContranct.AllOrderView)mView).ErrorData();
              }else{
                  ((AllOrderContranct.AllOrderView)mView).showErrorToast("服务器繁忙，请稍候尝试！");
              }
            }
          }
        }
      });
      addSubscribe(subscription);
    }
  }


  /**
   * Unlike the list loaders, this method makes no first-load distinction: offline it only toasts,
   * and the loading view is shown before subscribing.
   */
  @Override public void getCheckData(String course_id, String order_type) {
    if (!NetUtil.isConnected(xApp.getmContext())){
        mView.showErrorToast("当前没有网络！");
    }else{
        mView.ShowLoadView("校检中...");
      Subscription subscription=((AllOrderContranct.AllOrderModel)mModel).getCheckData(course_id, order_type).subscribe(new Subscriber<OrderData>() {
        @Override public void onCompleted() {

        }

        // hidloadView runs in both onError and onNext, so the loading view is dismissed whether
        // the request fails or returns.
        @Override public void onError(Throwable e) {
            ((AllOrderContranct.AllOrderView)mView).showErrorToast("服务器繁忙,请稍候尝试！");
            ((AllOrderContranct.AllOrderView)mView).hidloadView();
        }

        @Override public void onNext(OrderData data) {
            ((AllOrderContranct.AllOrderView)mView).hidloadView();
          if (data==null){
              ((AllOrderContranct.AllOrderView)mView).showErrorToast("服务器繁忙,请稍候尝试！");
          }else{
            // On code 2000 the inner data goes to CheckSuccessData; any other code shows the
            // server's own message from getMsg rather than the generic toast.
            if (data.getCode()==2000){
                ((AllOrderContranct.AllOrderView)mView).CheckSuccessData(data.getData());
            }else{
                ((AllOrderContranct.AllOrderView)mView).showErrorToast(data.getMsg());
            }
          }
        }
      });
      addSubscribe(subscription);
    }
  }
}
