/*
 * Requests one page of new messages. The page number, converted to text, is the only XmData field,
 * so page 1 is sent as "1", and the NewMessageBean reply comes back composed with switchThread.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.NewMessageBean;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.NewMessageContranct;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class NewMessageModel implements NewMessageContranct.NewMessageModel {

    @Override
    public Observable<NewMessageBean> getNewMessage(int page) {
        XmData data=new XmData();
        data.setPage("" + page);
        return XmApiEngine.getInstance().getApiService().getNewMessage(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<NewMessageBean>switchThread());
    }
}
