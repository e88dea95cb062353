/*
 * Declares the new-message list contract. The model fetches a NewMessageBean for an int argument
 * named token as an Observable. The view receives the nested NewMessageData list, errors, a
 * refresh stop and load-more state.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.NewMessageBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface NewMessageContranct {

    interface  NewMessageModel extends BaseModel{
        Observable<NewMessageBean> getNewMessage(int token);
    }
    interface  NewMessageView extends MvpView{
        void SuccessData(List<NewMessageBean.NewMessageData> data);
        void showErrorToast(String error);
        void StopResh();
        void isMoreLoad(boolean isMoreLooad);
    }


    abstract class NewMessagePresenter extends BasePreaenter<NewMessageView,NewMessageModel>{

       /**
        * The isLoadMore flag is not passed to the model, which takes only the int.
        */
       public abstract void getNewMessage(int token ,boolean isLoadMore);
    }

}
