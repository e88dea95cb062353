/*
 * Declares the order-list contract. The model fetches unpaid and paid order pages by type and
 * checks one order by order number and pay way, each as an RxJava Observable. The view receives
 * results, errors, loading state and refresh state. The abstract presenter is typed to this view
 * and model.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.ObligationBean;
import com.mellazo.bean.OrderBean;
import com.mellazo.bean.OrderData;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import rx.Observable;

public interface AllOrderContranct {


    interface AllOrderModel extends BaseModel{
        //未付款
        Observable<ObligationBean> getObligationData(int type);
        /**
         * This returns an OrderData stream, while the view's CheckSuccessData takes an OrderBean.
         */
        Observable<OrderData> getCheckData(String orderNo,String getPayWay);
        //已付款
        Observable<ObligationBean> getPaidData(int type);
    }

    interface AllOrderView extends MvpView{
            void showSuccessData(Object obj);
            void showErrorToast(String error);
            void ShowLoadView(String msg);
            void hidloadView();
            void StopResh();
            void isLoadMoreData(boolean isLoarMore);
            void CheckSuccessData(OrderBean data);
    }


    abstract class AllOrderPresenter extends BasePreaenter<AllOrderView,AllOrderModel>{

        /**
         * The model takes only the type. The load-more flag stays on the presenter side, alongside
         * the view's isLoadMoreData and StopResh callbacks.
         */
        public abstract void getObligationData(boolean isLoadmore,int type);
        public abstract void getPaidData(boolean isLoadmore,int type);
        public abstract void getCheckData(String orderNo,String getPayWay);
    }

}
