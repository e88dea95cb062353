/*
 * Uploads a new avatar image as a multipart POST. updAvatar wraps loadImg in an observable that is
 * subscribed on an io thread and observed on the main thread. loadImg attaches the image file and
 * the serialized Data (getJsonData with true) as body parameters, sends them with an xUtils
 * HttpUtils client, and bridges that client's callbacks into the Rx subscriber. A successful
 * response is parsed into an UpdAvatarBean and emitted; a failure is emitted as an error carrying
 * the client's message string.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.example.desin.httplib.appconfig.BaseAppConfig;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.bralabex.wheateandtest.bean.UpdAvatarBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.UserInfoContract;
import com.bralabex.wheateandtest.util.GsonTools;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoModel implements UserInfoContract.UserInfoModel {
    @Override
    public Observable<UpdAvatarBean> updAvatar(final String img) {
        Observable<UpdAvatarBean> observable = Observable.create(new Observable.OnSubscribe<UpdAvatarBean>() {
            @Override
            public void call(Subscriber<? super UpdAvatarBean> subscriber) {
                loadImg(subscriber, img);
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    private void loadImg(final Subscriber<? super UpdAvatarBean> subscriber, String img) {
        Data data = new Data();
        RequestParams params = new RequestParams();
        // The given path is wrapped in a File as it is; whether the file exists is not checked
        // here.
        params.addBodyParameter("img", new File(img));
        params.addBodyParameter("jsonData", HttpUtils.getIntance().getJsonData(data, true));
        // The fully qualified name is needed because the project's own HttpUtils is imported in
        // this file and used just above.
        final com.lidroid.xutils.HttpUtils httpUtils = new com.lidroid.xutils.HttpUtils();
        // 5 * 1000 = 5000 is set as this client's HTTP cache expiry.
        httpUtils.configCurrentHttpCacheExpiry(5 * 1000);
        httpUtils.configResponseTextCharset("UTF-8");
        httpUtils.send(HttpRequest.HttpMethod.POST, BaseAppConfig.host("https://www.app-server.example//AppApi/Member/edit_avatar"), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("头像，上传成功", responseInfo.result);
                        // The body is parsed without checking any result code, so every
                        // successfully received response, whatever code it holds, arrives through
                        // onNext.
                        UpdAvatarBean bean = GsonTools.getBean(responseInfo.result, UpdAvatarBean.class);
                        subscriber.onNext(bean);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Log.e("头像,上传失败", s);
                        subscriber.onError(new Throwable(s));
                    }
                });

    }
}
