/*
 * Requests SlzcTypeBean data for a pt_id and cw_id pair: both ids go into a new XmData, which
 * HttpUtils.getJsonData serializes for the slzcType endpoint, and the Observable is composed with
 * RxSchedulers.switchThread.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.SlzcTypeBean;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.SlzcTypeContract;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class SlzcTypeModel  implements SlzcTypeContract.SlzcTypeModel{
  @Override public Observable<SlzcTypeBean> slzcType(String ptId, String cwId) {
     XmData data=new XmData();
     data.setPt_id(ptId);
     data.setCw_id(cwId);
    return XmApiEngine.getInstance().getApiService().slzcType(HttpUtils.getIntance().getJsonData(data,true))
            .compose(RxSchedulers.<SlzcTypeBean>switchThread());
  }
}
