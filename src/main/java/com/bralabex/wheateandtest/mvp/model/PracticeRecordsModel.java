/*
 * Issues three read requests for practice history: a paged record list, one report's details by
 * report_id, and a past-paper record keyed by report_id plus paper_id. Each method fills a Data
 * object, converts it with HttpUtils.getJsonData(data, true) and composes
 * RxSchedulers.switchThread. The caller gets the resulting Observable and starts the request by
 * subscribing.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.KnortAssesBean;
import com.bralabex.wheateandtest.bean.PracticeRecordBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.PracticeRecordsContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

/*
    名称：   练习记录Model层
*/
public class PracticeRecordsModel implements PracticeRecordsContranct.PracticeRecordsModel {
    @Override
    public Observable<PracticeRecordBean> getPracticeRecordsData(int pageNum) {
        Data data = new Data();
        // The page number travels as a string; e.g. 2 becomes "2".
        data.setPage(pageNum+"");
        return ApiEngine.getInstance().getApiService()
                .getPracticeRecordsData(HttpUtils.getIntance().getJsonData(data,true))
                .compose(RxSchedulers.<PracticeRecordBean>switchThread());
    }

    @Override
    public Observable<ComPetentBean> getRecordsData(String reportId) {
        Data data = new Data();
        data.setReport_id(reportId);
        return ApiEngine.getInstance().getApiService().getRecordsData(HttpUtils.getIntance().getJsonData(data,true))
                .compose(RxSchedulers.<ComPetentBean>switchThread());
    }

    /**
     * 历年真题点击记录获取接口
     */
    @Override
    public Observable<KnortAssesBean> getLnztRecordsData(String reId, String paId) {
        Data data = new Data();
        data.setReport_id(reId);
        // Both ids go into one request; neither is checked for null here.
        data.setPaper_id(paId);
        return ApiEngine.getInstance().getApiService().getLnztRecordsData(HttpUtils.getIntance().getJsonData(data,true))
                .compose(RxSchedulers.<KnortAssesBean>switchThread());
    }

}
