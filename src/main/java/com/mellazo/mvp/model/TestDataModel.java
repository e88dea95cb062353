/*
 * Fetches one page of TestDataBean for a term through the getTestData endpoint, building a new
 * XmData for each call.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.TestDataBean;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.TestDataContranct;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class TestDataModel implements TestDataContranct.TestDataModel {
  @Override public Observable<TestDataBean> getTestData(String term_id,int page) {
    XmData data=new XmData();
    data.setTerm_id(term_id);
    // XmData takes the page as text, so page+"" converts the int; for example, page 3 is sent as
    // "3".
    data.setPage(page+"");
    return XmApiEngine.getInstance().getApiService().getTestData(HttpUtils.getIntance().getJsonData(data,true))
            .compose(RxSchedulers.<TestDataBean>switchThread());
  }
}
