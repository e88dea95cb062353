/*
 * Requests a ZalreRexBean from the getTalkToken endpoint. The courseId argument is stored in
 * XmData's video_id field alongside type, serialized by HttpUtils.getJsonData and returned
 * composed with RxSchedulers.switchThread.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.ZalreRexBean;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.ZalreRexContract;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class ZalreRexModel implements ZalreRexContract.ZalreRexModel{
  @Override public Observable<ZalreRexBean> getLiveLogin(String courseId,String type) {
     XmData data=new XmData();
    data.setVideo_id(courseId);
     data.setType(type);
    return XmApiEngine.getInstance().getApiService().getTalkToken(HttpUtils.getIntance().getJsonData(data,true))
            .compose(RxSchedulers.<ZalreRexBean>switchThread());
  }
}
