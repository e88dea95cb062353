/*
 * Posts a course comment built from a map. The values under the keys courseid, point and content
 * fill the XmData payload. A missing key makes Map.get return null, which is passed to that
 * setter.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.PostCommentData;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.PostCommentContranct;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import java.util.Map;

import rx.Observable;

public class PostCommentModel implements PostCommentContranct.PostCommentModel {
    @Override
    public Observable<PostCommentData> postCommentData(Map<String, String> map) {
        XmData data=new XmData();
        data.setCourse_id(map.get("courseid"));
        data.setPoint(map.get("point"));
        data.setContent(map.get("content"));
        return XmApiEngine.getInstance().getApiService().postComment(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<PostCommentData>switchThread());
    }
}
