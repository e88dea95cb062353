/*
 * Sends three profile updates: nickname, mobile number and password. Each goes as a new XmData
 * serialized by HttpUtils.getJsonData and posted to its own endpoint. Every method returns an
 * Observable of LoginUserBean composed with RxSchedulers.switchThread, and unlike the other models
 * here this class extends MyModel.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.UserUpdateContract;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class UserUpdateModel extends MyModel implements UserUpdateContract.UserUpdateModel {
  @Override public Observable<LoginUserBean> getUpdNick(String user_nickname) {
    XmData param=new XmData();
    param.setUser_nickname(user_nickname);
    return XmApiEngine.getInstance().getApiService().updNickname(HttpUtils.getIntance().getJsonData(param,true))
            .compose(RxSchedulers.<LoginUserBean>switchThread());
  }

  /**
   * mobile, new_mobile and smscode are set on the same XmData, so a single updMobile request
   * carries all three together.
   */
  @Override public Observable<LoginUserBean> getUpdMobile(String mobile, String new_mobile, String smscode) {
    XmData param=new XmData();
    param.setMobile(mobile);
    param.setNew_mobile(new_mobile);
    param.setSmscode(smscode);
    return XmApiEngine.getInstance().getApiService().updMobile(HttpUtils.getIntance().getJsonData(param,true))
            .compose(RxSchedulers.<LoginUserBean>switchThread());
  }

  /**
   * user_password and edit_password travel in one updPassword request, each passed through as
   * given.
   */
  @Override public Observable<LoginUserBean> getUpdPassword(String user_password, String edit_password) {
    XmData param=new XmData();
    param.setUser_password(user_password);
    param.setEdit_password(edit_password);
    return XmApiEngine.getInstance().getApiService().updPassword(HttpUtils.getIntance().getJsonData(param,true))
            .compose(RxSchedulers.<LoginUserBean>switchThread());
  }
}
