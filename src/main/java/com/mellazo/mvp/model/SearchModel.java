/*
 * Issues two keyword searches through the API service. Each method packs page and keywords into a
 * new XmData, serializes it with HttpUtils.getJsonData(data, true) and returns the service
 * Observable composed with RxSchedulers.switchThread.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.SearchBean;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.SearchContract;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class SearchModel implements SearchContract.SearchModel {
  @Override
  public Observable<SearchBean> searchDocu(String page, String keywords) {
    XmData data = new XmData();
    data.setPage(page);
    data.setKeywords(keywords);
    return XmApiEngine.getInstance().getApiService()
        .searchDocu(HttpUtils.getIntance().getJsonData(data, true))
        .compose(RxSchedulers.<SearchBean>switchThread());
  }

  /**
   * Differs from searchDocu only in the endpoint and in returning the wheateandtest SearchBean,
   * which is why that type is fully qualified.
   */
  @Override
  public Observable<com.bralabex.wheateandtest.bean.SearchBean> searchExam(String page,
      String keywords) {
    XmData data = new XmData();
    data.setPage(page);
    data.setKeywords(keywords);
    return XmApiEngine.getInstance().getApiService()
        .searchExam(HttpUtils.getIntance().getJsonData(data, true))
        .compose(RxSchedulers.<com.bralabex.wheateandtest.bean.SearchBean>switchThread());
  }
}
