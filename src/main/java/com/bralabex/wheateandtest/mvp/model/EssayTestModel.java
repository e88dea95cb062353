package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.EssayTestBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.EssayTestContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class EssayTestModel implements EssayTestContranct.EssayTestModel {
    @Override
    public Observable<EssayTestBean> getEssayTestData(String pageNo, String area_id, String year, String isLnzt) {
        Data data = new Data();
        data.setPage(pageNo);
        data.setArea_id(area_id);
        data.setYear(year);
        // isLnzt selects the call. "1" goes to getLnztAddressInfo and "2" to getEssayTestData. Any
        // other non-null value, such as "0" or "", falls through to getMkListData. A null isLnzt
        // throws, because equals is called on it.
        return isLnzt.equals("1") ? ApiEngine.getInstance().getApiService().getLnztAddressInfo(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<EssayTestBean>switchThread()) :
                isLnzt.equals("2") ? ApiEngine.getInstance().getApiService().getEssayTestData(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<EssayTestBean>switchThread()) :
                        ApiEngine.getInstance().getApiService().getMkListData(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<EssayTestBean>switchThread());

    }
}
