/*
 * Runs a keyword search for one result page. It sends the keywords and the page number as a string
 * through HttpUtils.getJsonData(data, true) and composes RxSchedulers.switchThread.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.SearchBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.SearchContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

/*
    名称：   搜索页面Model层
*/
public class SearchModel implements SearchContranct.SearchModel{

    @Override
    public Observable<SearchBean> SearchData(String keywordStr, int page) {
        Data data=new Data();
        data.setKeywords(keywordStr);
        // e.g. page 1 is sent as "1".
        data.setPage(page+"");
        return ApiEngine.getInstance().getApiService().SearchWords(
                HttpUtils.getIntance().getJsonData(data,true)).
                compose(RxSchedulers.<SearchBean>switchThread());
    }

}
