/*
 * Supplies the course detail screen with its network calls. Three lookups send a course id and
 * course type to different endpoints, and userSaveCourse saves or unsaves a course. postImagePhoto
 * uploads local image files plus a JSON payload as one multipart POST through the xUtils HttpUtils
 * client, turning its callbacks into Observable events. The lookups and save calls share the
 * XmApiEngine service and the switchThread composition; the upload uses neither.
 */
package com.mellazo.mvp.model;

import com.example.desin.httplib.appconfig.BaseAppConfig;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.CourseInfoBean;
import com.mellazo.bean.EssayMarkingBean;
import com.mellazo.bean.FaceCourseBean;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.CourseInfoContract;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;
import com.bralabex.wheateandtest.util.GsonTools;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class CourseInfoModel implements CourseInfoContract.CourseInfoModel {
    @Override
    public Observable<CourseInfoBean> getCourseInfo(String courseId, String course_type) {
        // getCourseInfo, getFaceCourse and getEssayMarking build the same course id and type
        // payload; only the endpoint and result type differ.
        XmData data=new XmData();
        data.setCourse_id(courseId);
        data.setCourse_type(course_type);
        return XmApiEngine.getInstance().getApiService().getCourseInfo(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<CourseInfoBean>switchThread());
    }

    @Override
    public Observable<FaceCourseBean> getFaceCourse(String course_id, String course_type) {
        XmData data=new XmData();
        data.setCourse_id(course_id);
        data.setCourse_type(course_type);
        return XmApiEngine.getInstance().getApiService().getFaceCourseInfo(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<FaceCourseBean>switchThread());
    }

    @Override
    public Observable<EssayMarkingBean> getEssayMarking(String course_id, String course_type) {
        XmData data=new XmData();
        data.setCourse_id(course_id);
        data.setCourse_type(course_type);
        return XmApiEngine.getInstance().getApiService().getEssayMarking(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<EssayMarkingBean>switchThread());
    }



    /**
     * The upload is deferred: proingImg runs only when this Observable is subscribed, and each
     * subscription sends a new request. Unlike the other methods, no scheduler is applied here.
     */
    @Override
    public Observable<BaseBean> postImagePhoto(final List<String> files, final String remark, final String parId, final String state) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(Subscriber<? super BaseBean> subscriber) {
                proingImg(subscriber,files,remark,parId,state);
            }
        });
    }

    @Override
    public Observable<BaseBean> userSaveCourse(String id,boolean isSave,String type) {
        XmData data=new XmData();
        data.setCourse_id(id);
        data.setType(type);
        // isSave chooses the endpoint: true saves the course and false cancels the save. Both
        // receive the same course id and type payload.
        return isSave?XmApiEngine.getInstance().getApiService().userSaveCourse(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<BaseBean>switchThread()):
                XmApiEngine.getInstance().getApiService().cancelUserSaveCourse(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<BaseBean>switchThread());
    }

    /**
     * Builds and sends the upload and reports its outcome to subscriber. A failed request or an
     * unmappable reply becomes onError; a parsed BaseBean becomes onNext.
     */
    private void proingImg(final Subscriber<? super BaseBean> subscriber, List<String> files, String remark, String parId, String state) {
        XmData data=new XmData();
        data.setPaper_id(parId);
        // img_number is the file count as text, so three paths give "3".
        data.setImg_number(files.size()+"");
        data.setStu_remark(remark);
        data.setCorrect_status(state);
        RequestParams params=new RequestParams();
        for (int i = 0; i <files.size(); i++) {
            // Each path becomes a file part named by its index, so three paths yield uploadimg0,
            // uploadimg1 and uploadimg2, in step with img_number.
            params.addBodyParameter("uploadimg"+i, new File(files.get(i)));
        }
        // The paper id, remark and correction status travel in the same request as a jsonData text
        // part.
        params.addBodyParameter("jsonData", HttpUtils.getIntance().getJsonData(data,true));
       final com.lidroid.xutils.HttpUtils utils=new com.lidroid.xutils.HttpUtils();
        // Sets a 5000 ms cache expiry for this client, and replies are decoded as UTF-8.
        utils.configCurrentHttpCacheExpiry( 1000 * 5 );
        utils.configResponseTextCharset("UTF-8");
        Log.e("地址",BaseAppConfig.host("http://www.exam-app.example//AppApi/Course/plupload"));
        utils.send(HttpRequest.HttpMethod.POST, BaseAppConfig.host("http://www.exam-app.example//AppApi/Course/plupload"), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.e("上传失败",msg);
                subscriber.onError(new Throwable(msg));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("图片",responseInfo.result);
                try {
                    BaseBean baseBean= GsonTools.getBean(responseInfo.result,BaseBean.class);
                    // A null bean and any exception thrown while parsing both end in the same
                    // fixed busy-server error.
                    if (baseBean==null)
                    subscriber.onError(new Throwable("服务器繁忙，请稍候尝试！"));
                    else
                    subscriber.onNext(baseBean);
                }catch (Exception e){
                    subscriber.onError(new Throwable("服务器繁忙，请稍候尝试！"));
                }
            }
        });

    }
}
