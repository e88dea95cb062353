/*
 * Declares the feedback submission contract: the presenter's getFeedback takes the same content
 * and upload-file strings as the model's, whose Observable emits a FeedbackBean. The view, a
 * BaseView, gets success and error messages plus dialog show and hide calls.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.FeedbackBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import rx.Observable;

public interface FeedbackContract {

    interface FeedbackView extends BaseView {
        void PostSuccess(String msg);

        void showErrorMsg(String msg);
        //显示dialog
        void showDialog();
        //隐藏dialog
        void hindDialog();
    }

    interface FeedbackModel extends BaseModel {
        Observable<FeedbackBean> getFeedback(String content, String updatafile);
    }

    abstract class FeedbackPresenter extends BasePreaenter<FeedbackView, FeedbackModel> {

        public abstract void getFeedback(String content, String updatafile);

    }
}
