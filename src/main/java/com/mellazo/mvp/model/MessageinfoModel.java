/*
 * Fetches the message info for umId. The id is the only field placed in the XmData payload, which
 * is serialized and sent through the XmApiEngine service; the MessageInfoBean reply is composed
 * with switchThread.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.MessageInfoBean;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.MessageinfoContranct;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class MessageinfoModel implements MessageinfoContranct.MessageinfoModel {
    @Override
    public Observable<MessageInfoBean> getMessageInfoData(String umId) {
        XmData data=new XmData();
        data.setUm_id(umId);
        return XmApiEngine.getInstance().getApiService().getMessageinfo(HttpUtils.getIntance().getJsonData(data,true)).
                compose(RxSchedulers.<MessageInfoBean>switchThread());
    }
}
