/*
 * Requests one page of the daily test list. The page number goes into Data, is serialized by
 * HttpUtils and is sent through ApiEngine's getDeilyTestList.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.DeilyTestListBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.DeilyTestListContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class DeilyTestListModel implements DeilyTestListContranct.DeilyTestListModel {
    @Override
    public Observable<DeilyTestListBean> getDeilyTestData(String pageNo) {
        Data data=new Data();
        data.setPage(pageNo);
        // pageNo is passed through as a string without checks, so any validation of the page value
        // happens on the server side.
        return  ApiEngine.getInstance().getApiService().getDeilyTestList(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<DeilyTestListBean>switchThread());

    }
}
