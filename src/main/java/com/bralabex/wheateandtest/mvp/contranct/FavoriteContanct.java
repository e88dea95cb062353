/*
 * Declares the favorites contract in two steps: the model fetches a page as a FavoriteBean, and a
 * second model call converts a FavoriteBean into a list of NodeBean. The presenter mirrors both
 * calls, and the view has a callback for each result, SuccessData for the raw bean and
 * getNodeBeanData for the converted list. The presenter's getNodeBean takes the same FavoriteBean
 * type the first call emits, so one result can feed the next.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.NodeBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.FavoriteBean;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface FavoriteContanct {
    interface FavoriteView extends MvpView{
        /**
         *请求成功就调用这个方法
         * @param data
         */
        void SuccessData(FavoriteBean data);

        void clearData();

        /**
         * 做转换操作的时候调用这个方法
         * @param nodes
         */
        void getNodeBeanData(List<NodeBean> nodes);

        /**
         * 显示异常
         * @param msg
         */
        void showErrorToast(String msg);

        /**
         * 页面刷新停止
         */
        void StopResh();

    }


    interface FavoriteModel extends BaseModel{
        /**
         * 请求数据
         * @param pager
         * @return
         */
        Observable<FavoriteBean> getFavorityeData(int pager);

        /**
         * 做数据转换
         * @param trainingCollectBean
         * @return
         */
        Observable<List<NodeBean>> getNodeBean(FavoriteBean trainingCollectBean);

    }


    /**
     * The presenter's getFavorityeData adds an isRfresh flag the model call lacks, so only the
     * page number reaches the model.
     */
    abstract class FavoritePrensenter extends BasePreaenter<FavoriteView,FavoriteModel>{
        /**
         * 请求数据的
         * @param pager
         */
        public abstract void getFavorityeData(int pager, boolean isRfresh);
        /**
         * 做转换操作的
         * @param trainingCollectBean
         */
        public abstract void getNodeBean(FavoriteBean trainingCollectBean);
    }

}
