/*
 * Sends a password change request carrying both user_password and edit_password, serialized with
 * getJsonData(data, true) and posted via getUpdPassword. The BaseBean reply is returned with only
 * RxSchedulers.switchThread() applied, so checking the result code is left to the subscriber.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.UpdatePasswordContract;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class UpdatePasswordModel implements UpdatePasswordContract.UpdatePasswordModel {
    @Override
    public Observable<BaseBean> updPassword(String user_password, String edit_password) {
        Data data = new Data();
        data.setUser_password(user_password);
        data.setEdit_password(edit_password);
        return ApiEngine.getInstance()
                .getApiService()
                .getUpdPassword(HttpUtils.getIntance().getJsonData(data,true))
                .compose(RxSchedulers.<BaseBean>switchThread());
    }
}
