/*
 * Loads the region list and sends the user's chosen area to the server. Each method builds a Data
 * request, serializes it with HttpUtils.getJsonData and applies RxSchedulers.switchThread.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.bean.KnortSelectAddressBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.KnortSelectAddressContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

/**
 * @Description ${地址选择的M层}
 */

public class KnortSelectAddressModel implements KnortSelectAddressContranct.KnortSelectAddressModel{
    /**
     * 读取全国区域数据
     */
    @Override
    public Observable<KnortSelectAddressBean> getAddressList() {
        Data data=new Data();
        // No fields are set, so the request carries only what getJsonData adds.
        return ApiEngine.getInstance().getApiService().getAddressList(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.switchThread());
    }

    /**
     * 发送传出地址
     */
    @Override
    public Observable<BaseBean> postTestAddress(String aresId) {
        Data data=new Data();
        // The chosen area id is sent as area_id.
        data.setArea_id(aresId);
        return ApiEngine.getInstance().getApiService().userChoiceArea(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.switchThread());
    }
}
