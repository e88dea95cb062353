/*
 * Changes the account's mobile number. updMobile puts the current number, the new number and the
 * SMS code into one Data object, serializes it with getJsonData(data, true) and sends it through
 * getUpdPhone. It returns the LoginUserBean reply without checking its code. Other members are
 * inherited from SmscodeModel.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.UpdateMobileContract;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

/**
 * 更换手机号
 */
public class UpdateMobileModel extends SmscodeModel implements UpdateMobileContract.UpdateMobileModel{
    @Override
    public Observable<LoginUserBean> updMobile(String mobile, String new_mobile, String smscode) {
        Data data = new Data();
        data.setMobile(mobile);
        data.setNew_mobile(new_mobile);
        data.setSmscode(smscode);
        return ApiEngine.getInstance()
                .getApiService()
                .getUpdPhone(HttpUtils.getIntance().getJsonData(data,true))
                .compose(RxSchedulers.<LoginUserBean>switchThread());
    }
}
