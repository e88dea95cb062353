/*
 * Declares the splash contract: check whether a user is logged in, log in, then load test-library
 * data for that user. The view reuses every LoginContranct.LoginView callback and adds one for a
 * failure page.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;

import rx.Observable;

public interface SplanContranct {

    /**
     * Inherits all LoginContranct.LoginView methods, so an implementation must provide those as
     * well as FaliActvity.
     */
    interface SplanView extends LoginContranct.LoginView {

         //跳转到错误提示页面
         void FaliActvity();
    }

    interface SplanModel extends BaseModel {


        //检查用户登陆状态
         Observable<LoginUserBean> checkUserIsLogin();
        //用户登陆
        Observable<LoginUserBean> login();
    }

    /**
     * getTestLibData takes a LoginUserBean, the type that both model methods emit.
     */
    abstract class SplanPraenter extends BasePreaenter<SplanContranct.SplanView,SplanContranct.SplanModel> {

        //检查用户是否登陆
         public abstract void checkUserIsLogin();
        //登陆
        public abstract void getTestLibData(LoginUserBean user);

    }

}
