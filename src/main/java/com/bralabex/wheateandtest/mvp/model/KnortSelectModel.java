/*
 * Requests one page of the course list, serializing a Data object through HttpUtils and applying
 * RxSchedulers.switchThread to the call.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.KnortSelectBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.KnortSelectContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

/**
 * @Description ${选择课程的M层}
 */

public class KnortSelectModel implements KnortSelectContranct.KnortSelectModel{

    /**
     * 读取课程报告列表
     */
    @Override
    public Observable<KnortSelectBean> getKnortSelectData(String area_id,int page) {
        Data data=new Data();
        // The page number is sent as text, so page 2 becomes "2".
        data.setPage(page+"");
        return ApiEngine.getInstance().getApiService().getKnoetSelectData(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.switchThread());
    }
}
