/*
 * Declares the message detail contract. The model fetches one MessageInfoBean by message id as an
 * Observable, and the view receives that bean in showSuccess. The view declares no error or
 * loading callback.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.MessageInfoBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import rx.Observable;

public interface MessageinfoContranct {

    interface MessageinfoModel extends BaseModel{
        Observable<MessageInfoBean> getMessageInfoData(String msgId);
    }
    interface MessageinfoView extends MvpView{
        void showSuccess(MessageInfoBean data);
    }
    abstract class MessageinfoPresenter extends BasePreaenter<MessageinfoView,MessageinfoModel>{

        public abstract void getMessageInfoData(String id);
    }

}
