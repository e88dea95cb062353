/*
 * Sends a nickname change: updNickname wraps the given name in a Data object, serializes it with
 * getJsonData(data, true) and posts it via getUpdNickname. The reply comes back as an UpdNickBean
 * observable with RxSchedulers.switchThread() applied, and no result code is checked here.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.UpdNickBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.UpdateNicknameContrace;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

/**
 * 修改昵称
 */
public class UpdateNicknameModel implements UpdateNicknameContrace.UpdateNicknameModel{
    @Override
    public Observable<UpdNickBean> updNickname(String user_nickname) {
        Data data = new Data();
        data.setUser_nickname(user_nickname);
        return ApiEngine.getInstance()
                .getApiService()
                .getUpdNickname(HttpUtils.getIntance().getJsonData(data,true))
                .compose(RxSchedulers.<UpdNickBean>switchThread());
    }
}
