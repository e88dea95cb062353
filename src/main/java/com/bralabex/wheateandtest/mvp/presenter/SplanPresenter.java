/*
 * Checks the stored login at startup and routes the user onward. checkUserIsLogin subscribes to
 * the model. On success it saves the login data as JSON in shared preferences and hands the whole
 * bean to the view. getTestLibData takes such a bean and picks the next screen by whether an exam
 * name is set.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.SplanContranct;
import com.bralabex.wheateandtest.mvp.model.SplanModel;
import com.bralabex.wheateandtest.util.GsonTools;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;

import rx.Subscriber;
import rx.Subscription;

public class SplanPresenter extends SplanContranct.SplanPraenter {

    public SplanPresenter(SplanContranct.SplanView iView){
        this.mView=iView;
        this.mModel=new SplanModel();
    }

    @Override
    public void checkUserIsLogin() {

        Subscription subscribe = ((SplanContranct.SplanModel) mModel).checkUserIsLogin().subscribe(new Subscriber<LoginUserBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // An error whose message is exactly "2" or "4" skips the dialog; every error still
                // ends in FaliActvity.
                if (!"2".equals(e.getMessage())&&!"4".equals(e.getMessage())){
                    mView.showDialogErrorMsg("用户身份校检失败，请重新登录！");
                }
                mView.FaliActvity();
            }

            @Override
            public void onNext(LoginUserBean loginUserBean) {

                // Written under key "user_info" in preference file "user_info" before LoginSuccess
                // is called, so the data is stored before the view proceeds.
                SharedPrefsUtil.putValue(mApp.getmContext(), "user_info", "user_info", GsonTools.GsonToString(loginUserBean.getData().getLogin_data()));

                mView.LoginSuccess(loginUserBean);
            }
        });

        addSubscribe(subscribe);
    }

    @Override
    public void getTestLibData(LoginUserBean userBean) {

        // A null or empty exam name leads to ToSelectAddress; any other value leads to
        // ToMainActivity.
        if (userBean.getData().getLogin_data().getUser_exam_name()==null||userBean.getData().getLogin_data().getUser_exam_name().equals("")){
            mView.ToSelectAddress();
        }else {
            mView.ToMainActivity();
        }
    }


}
