/*
 * Declares a contract where the model logs in with a nick and a course id and emits a ZalreRexBean
 * as an Observable. The view shows and hides a loading view, takes a token string on success and
 * shows a message.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.ZalreRexBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import rx.Observable;

public interface ZalreRexContract {


    interface ZalreRexModel extends BaseModel {
        Observable<ZalreRexBean> getLiveLogin(String nick, String courseId);
    }

    interface ZalreRexView extends MvpView {
        void  ShowLoadView(String msg);
        void  HindLoadView();
        void  LoginSuccess(String token);
        void  showMdView(String msg);
    }

    abstract class ZalreRexPresenter extends BasePreaenter<ZalreRexView, ZalreRexModel> {
        /**
         * The second argument is named userId here but courseId in the model.
         */
        public abstract void getLiveLogin(String nick, String userId);
    }


}
