/*
 * Loads the analysis (解析) data for a question screen. getIntentData reads the launch Intent on an
 * IO thread and checks the extras each parse type needs. It then hands them to getParseData, which
 * fills a Data request and picks one API call from the parse type string and the numeric test type
 * code. postParseData subscribes to that call and forwards its items to the outer subscriber,
 * replacing any network error with one fixed message. The other methods send favourite,
 * unfavourite and error-report requests; each builds a Data object, converts it with
 * HttpUtils.getJsonData and composes RxSchedulers.switchThread.
 */
package com.bralabex.wheateandtest.mvp.model;

import android.content.Intent;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.ErrorRecoveryBean;
import com.bralabex.wheateandtest.bean.ParseBean;
import com.bralabex.wheateandtest.bean.UserSaveBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.ParseContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
    名称：   单题解析Model
*/
public class ParseModel implements ParseContranct.ParseModel {
    @Override
    public Observable<ParseBean> getIntentData(final Intent intent) {
        // Nothing runs until a subscriber attaches. getIntent then runs on the IO scheduler, and
        // its results are delivered on the Android main thread.
        Observable<ParseBean> data = Observable.create(new Observable.OnSubscribe<ParseBean>() {
            @Override
            public void call(Subscriber<? super ParseBean> subscriber) {
                getIntent(subscriber, intent);
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return data;
    }


    @Override
    public Observable<ParseBean> getParseData(String reportId, String parseType, String testType, String quesId, String knowsId) {
        // Request fields depend on the parse type. report_id is set for 全部, 错题 and 单题解析. ques_id
        // is set for 单题, 搜索 and 历年真题解析. knows_id is set for 收藏解析. 单题解析 is the only type that gets
        // both report_id and ques_id.
        Data data = new Data();
            if (parseType.equals("全部解析")||parseType.equals("错题解析")||parseType.equals("单题解析")){
                data.setReport_id(reportId);//全部解析\查看、错题解析\查看、单题解析
            }
            if (parseType.equals("单题解析")||parseType.equals("搜索解析")||parseType.equals("历年真题解析")){
                data.setQues_id(quesId);//单题\搜索\真题解析
            }
            if (parseType.equals("收藏解析")){
                data.setKnows_id(knowsId);//收藏解析
            }
            // 新的收藏 reuses the reportId argument as ques_id and fixes ques_type to "1"; the quesId
            // argument is not read for this type.
            if (parseType.equals("新的收藏")){
                data.setQues_id(reportId);
                data.setQues_type("1");
            }
        // Any parse type or test type code without a branch falls through to the final return
        // null. Examples are 全部解析 with testType "2", 错题解析 with "4", and 历年真题解析, which gets ques_id
        // above but has no case here.
        switch (parseType){
            case "全部解析"://全部解析
                // For these three parse types testType must be a decimal integer string;
                // Integer.parseInt throws NumberFormatException on null or non-numeric text. Codes
                // 1 and 6 share one endpoint.
                switch (Integer.parseInt(testType)) {
                    case 1:
                    case 6:
                        return ApiEngine.getInstance().getApiService().ZNSTFullParse(
                                HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
                    case 2:
                        break;
                    case 3:
                        return ApiEngine.getInstance().getApiService().GPCTFullParse(
                                HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
                    case 5:
                        return ApiEngine.getInstance().getApiService().KDZLFullParse(
                                HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
                    case 7:
                        return ApiEngine.getInstance().getApiService().MrylFullParse(
                                HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
                }
                break;
            case "错题解析"://错题解析
                switch (Integer.parseInt(testType)) {
                    case 1:
                    case 6:
                        return ApiEngine.getInstance().getApiService().ZNSTErrorParse(
                                HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
                    case 2:
                        break;
                    case 3:
                        return ApiEngine.getInstance().getApiService().GPCTErrorParse(
                                HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
                    case 5:
                        return ApiEngine.getInstance().getApiService().KDZLErrorParse(
                                HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
                    case 7:
                        return ApiEngine.getInstance().getApiService().mrylErrorParse(
                                HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
                }
                break;
            case "单题解析"://单题解析
                // 单题解析 is the only parse type that also handles codes 2 and 8. Code 8 goes to the
                // same newParseSave endpoint as 新的收藏.
                switch (Integer.parseInt(testType)) {
                    case 1:
                    case 6:
                        return ApiEngine.getInstance().getApiService().ZNSTSingleParse(
                                HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
                    case 2:
                        return ApiEngine.getInstance().getApiService().LNZTSingleParse(
                                HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
                    case 3:
                        return ApiEngine.getInstance().getApiService().GPCTSingleParse(
                                HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
                    case 5:
                        return ApiEngine.getInstance().getApiService().KDZLSingleParse(
                                HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
                    case 7:
                        return ApiEngine.getInstance().getApiService().mrylQuesParse(
                                HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
                    case 8:
                        return ApiEngine.getInstance().getApiService().newParseSave(
                                HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
                }
                break;
            // 搜索解析, 收藏解析 and 新的收藏 never parse testType, so it may be null for them.
            case "搜索解析"://搜索解析
                return ApiEngine.getInstance().getApiService().STSearchParse(
                        HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
            case "收藏解析"://收藏解析
                return ApiEngine.getInstance().getApiService().STFavoriteParse(
                        HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());
            case "新的收藏"://新收藏解析
                return ApiEngine.getInstance().getApiService().newParseSave(
                        HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<ParseBean>switchThread());


        }
        // postParseData turns this null into an unsupported-type error instead of subscribing. For
        // example, parseType 错题解析 with testType "3" does not reach here; it goes to GPCTErrorParse
        // with report_id set.
        return null;
    }


    /**
     * 点击收藏
     */
    @Override
    public Observable<UserSaveBean> UserSaveTest(String StId,String testType) {
        // Sends ques_id and ques_type together in one request.
        Data data = new Data();
        data.setQues_id(StId);
        data.setQues_type(testType);
        return ApiEngine.getInstance().getApiService().userSave(HttpUtils.getIntance().getJsonData(data, true)).
                compose(RxSchedulers.<UserSaveBean>switchThread());
    }

    @Override
    public Observable<UserSaveBean> UserCancelSaveTest(String StId,String testType) {
        Data data = new Data();
        data.setQues_id(StId);
        data.setQues_type(testType);
        // Same payload as UserSaveTest, sent to the cancel endpoint.
        return ApiEngine.getInstance().getApiService().userCancelSave(HttpUtils.getIntance().getJsonData(data,true)).
                compose(RxSchedulers.<UserSaveBean>switchThread());
    }

    @Override
    public Observable<ErrorRecoveryBean> ErrorRecovery(String question_id, String wrong_type_value, String wrong_content, String mobile) {
        // The four values are copied into the request as given; none is checked for null or empty
        // here.
        Data data = new Data();
        data.setQuestion_id(question_id);
        data.setWrong_type_value(wrong_type_value);
        data.setWrong_content(wrong_content);
        data.setMobile(mobile);
        return ApiEngine.getInstance().getApiService().errorRecovery(HttpUtils.getIntance().getJsonData(data,true)).
                compose(RxSchedulers.<ErrorRecoveryBean>switchThread());
    }


    private void getIntent(Subscriber<? super ParseBean> subscriber, Intent intent) {
        // A null Intent ends the stream with a single onError. Every error branch below returns
        // right after onError, so only one terminal event comes from this method.
        if (intent == null){
            subscriber.onError(new Throwable("传递数据异常，请退出重试！"));
        }else{
            String parseType = intent.getStringExtra("TestParse");//解析类型
            String testType=null;//测评类型
            String reportId=null;
            String quesId=null;
            String knowsId=null;
            if (parseType==null){
                subscriber.onError(new Throwable("没有传递解析类型！"));
                return;
            }
            // 新的收藏 also requires TestLib and ParseId, even though getParseData does not read
            // testType for it.
            if (parseType.equals("全部解析")||parseType.equals("错题解析")||parseType.equals("单题解析")||parseType.equals("新的收藏")){
                testType = intent.getStringExtra("TestLib");//题库类型
                reportId = intent.getStringExtra("ParseId");
                if (testType==null){
                    subscriber.onError(new Throwable("没有传递题库类型！"));
                    return;
                }
                if (reportId==null){
                    subscriber.onError(new Throwable("缺少report_id！"));
                    return;
                }
            }
            // 单题解析 passes both this check and the one above, so it needs TestLib, ParseId and
            // QuesId.
            if (parseType.equals("单题解析")||parseType.equals("搜索解析")||parseType.equals("历年真题解析")){
                quesId = intent.getStringExtra("QuesId");//Id
                if (quesId==null){
                    subscriber.onError(new Throwable("缺少ques_id"));
                    return;
                }
            }
            // KnowsId may be absent; a null value is passed on as is.
            if (parseType.equals("收藏解析")){
                knowsId = intent.getStringExtra("KnowsId");
            }
            // Fields that no check above assigned are still null when passed on.
            postParseData(subscriber,reportId,parseType,testType,quesId,knowsId);
        }
    }

    private void postParseData(final Subscriber<? super ParseBean> subscriber, String reportId, String parseType, String testType, String quesId, String knowsId) {
        // getParseData runs synchronously here and only builds the request Observable; the call
        // starts at the subscribe below.
        Observable<ParseBean> parseData = getParseData(reportId,parseType,testType,quesId,knowsId);
        if (parseData == null){
            subscriber.onError(new Throwable("暂不支持该解析类型！"));
            return;
        }
        // This inner Subscriber is not linked to the outer one, so unsubscribing from
        // getIntentData's Observable does not by itself cancel this request.
        parseData.subscribe(new Subscriber<ParseBean>() {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The original exception is only printed to the log. Callers always get the fixed
                // message below, whatever the cause.
                e.printStackTrace();
                subscriber.onError(new Throwable("服务器繁忙，请稍后重试！"));
            }

            @Override
            public void onNext(ParseBean parseBean) {
                subscriber.onNext(parseBean);
            }
        });
    }




}
