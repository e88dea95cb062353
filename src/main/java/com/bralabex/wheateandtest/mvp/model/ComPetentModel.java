/*
 * Builds a Data request object carrying the report id for a parse request.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.bean.ParseBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.mvp.contranct.ComPetentContranct;

import rx.Observable;

public class ComPetentModel implements ComPetentContranct.ComPetentModel {

    @Override
    public Observable<ParseBean> parse(String report_id,int parseType) {
        Data data=new Data();
        data.setReport_id(report_id);
        return null;
    }
}
