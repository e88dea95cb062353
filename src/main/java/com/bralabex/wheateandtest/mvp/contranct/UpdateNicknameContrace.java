/*
 * Declares the change-nickname contract. The presenter sends the new name to the model's
 * Observable. The view shows and hides loading, then receives the UpdNickBean or an error message.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.UpdNickBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import rx.Observable;

public interface UpdateNicknameContrace {

    interface UpdateNicknameModel extends BaseModel {
        Observable<UpdNickBean> updNickname(String name);
    }

    interface UpdateNicknameView extends BaseView {
        void showLoadView();
        //显示异常信息
        void showErrorMsg(String msg);
        //隐藏Load
        void hindLoad();

        //回显成功
        void updNickname(UpdNickBean updNickBean);

    }


    /**
     * Takes the new name as a single string, the same shape as the model's updNickname.
     */
    abstract class UpdateNicknamePresenter extends BasePreaenter<UpdateNicknameView, UpdateNicknameModel> {
        public abstract void updNickname(String s);
    }
}
