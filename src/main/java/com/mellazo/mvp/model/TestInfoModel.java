/*
 * Loads TestInfoBean for one b_id: the id is set on a new XmData, serialized by
 * HttpUtils.getJsonData for the getTestInfo endpoint, and the Observable is returned composed with
 * RxSchedulers.switchThread.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.TestInfoBean;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.TestInfoContract;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class TestInfoModel  implements TestInfoContract.TestInfoModel{
  @Override public Observable<TestInfoBean> getTestInfo(String b_id) {
    XmData data=new XmData();
    data.setB_id(b_id);
    return XmApiEngine.getInstance().getApiService().getTestInfo(HttpUtils.getIntance().getJsonData(data,true))
            .compose(RxSchedulers.<TestInfoBean>switchThread());
  }
}
