/*
 * Fetches one page of comments for a course. The course id and the page number, as text, go into a
 * Data payload, which HttpUtils serializes and the XmApiEngine service sends; the reply is
 * composed with switchThread.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.CommentData;
import com.mellazo.mvp.contract.CommenContranct;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class CommentModel implements CommenContranct.CommentModel {
    @Override
    public Observable<CommentData> getLoadComment(int page, String courseId) {
        Data data=new Data();
        data.setCourse_id(courseId);
        data.setPage(page+"");
        return XmApiEngine.getInstance().getApiService().getCourseLoadComment(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<CommentData>switchThread());
    }
}
