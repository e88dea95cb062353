/*
 * Loads the analysis of a completed paper and reshapes it into per-module lists of
 * ParseBean.ParseData, and also sends collect, uncollect and error-report requests. getLnztParse
 * picks the full analysis when parseType is "1" and the wrong-answers analysis for any other
 * value. getHttpParseData or getHttpWorrParseData then subscribes to the matching request, passes
 * each LnztParseBean to getLnztParseSyn, and forwards the module list or any error to the caller's
 * subscriber. getLnztBean does the conversion: it copies each question field by field and tags it
 * with its module index.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.ErrorRecoveryBean;
import com.bralabex.wheateandtest.bean.LnztParseBean;
import com.bralabex.wheateandtest.bean.ModuleParseBean;
import com.bralabex.wheateandtest.bean.ParseBean;
import com.bralabex.wheateandtest.bean.UserSaveBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.ParseLnztContract;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc：联考真题解析页面
 */

public class ParseLnztModel implements ParseLnztContract.ParseLnztModel {
    @Override
    public Observable<LnztParseBean> getParseData(String reportId, String parseType) {
        // reportId goes into report_id, and the second argument, named parseType here, goes into
        // paper_id. getHttpParseData passes the paper id in that position.
        Data data = new Data();
        data.setReport_id(reportId);
        data.setPaper_id(parseType);
        Observable<LnztParseBean> parseBean =
                ApiEngine.getInstance()
                        .getApiService()
                        .LNZTFullParse(HttpUtils.getIntance()
                                .getJsonData(data,true)).compose(RxSchedulers.<LnztParseBean>switchThread());
        return parseBean;
    }

    @Override
    public Observable<LnztParseBean> getWorrParseData(String reportId,String parseType) {
        // Uses the same request body as getParseData but sends it to the wrong-answers analysis
        // endpoint.
        Data data = new Data();
        data.setReport_id(reportId);
        data.setPaper_id(parseType);
        Observable<LnztParseBean> parseBean =
                ApiEngine.getInstance()
                        .getApiService()
                        .LNZTErrorParse(HttpUtils.getIntance()
                                .getJsonData(data,true)).compose(RxSchedulers.<LnztParseBean>switchThread());
        return parseBean;
    }

    @Override
    public Observable<List<ModuleParseBean>> getLnztParse(final String reId, final String parseType,final String papId) {
        // parseType only selects the endpoint; papId is the value that reaches the request's
        // paper_id. Because the code calls parseType.equals("1"), a null parseType throws
        // NullPointerException when the Observable is subscribed.
        Observable<List<ModuleParseBean>> observable = Observable.create(new Observable.OnSubscribe<List<ModuleParseBean>>() {
            @Override
            public void call(Subscriber<? super List<ModuleParseBean>> subscriber) {
                if(parseType.equals("1"))
                {
                    getHttpParseData(reId,papId,subscriber);
                }else{
                    getHttpWorrParseData(reId,papId,subscriber);
                }

            }
        }).observeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }


    @Override
    public Observable<List<ModuleParseBean>> getLnztParseSyn(final LnztParseBean ben) {

        // Emits the converted list once and sends no onCompleted. So the forwarding subscribers in
        // getHttpParseData and getHttpWorrParseData never see completion, and the caller receives
        // only onNext or onError.
        Observable<List<ModuleParseBean>> observable = Observable.create(new Observable.OnSubscribe<List<ModuleParseBean>>() {
            @Override
            public void call(Subscriber<? super List<ModuleParseBean>> subscriber) {
                List<ModuleParseBean> beanList = getLnztBean(ben);
                subscriber.onNext(beanList);
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());



        return observable;
    }

    @Override
    public Observable<UserSaveBean> UserSaveTest(String stId,String TestType) {
        // Same collect request as in LnztTestModel: ques_id and ques_type are sent to the userSave
        // endpoint.
        Data data  = new Data();
        data.setQues_id(stId);
        data.setQues_type(TestType);
        Observable<UserSaveBean> user = ApiEngine.getInstance()
                .getApiService()
                .userSave(HttpUtils.getIntance()
                        .getJsonData(data,true))
                .compose(RxSchedulers.<UserSaveBean>switchThread());
        return user;
    }

    @Override
    public Observable<UserSaveBean> UserCancelSaveTest(String stId,String questType) {
        // Sends the same two fields as UserSaveTest, but to the userCancelSave endpoint.
        Data data  = new Data();
        data.setQues_id(stId);
        data.setQues_type(questType);
        Observable<UserSaveBean> user = ApiEngine.getInstance()
                .getApiService()
                .userCancelSave(HttpUtils.getIntance()
                        .getJsonData(data,true))
                .compose(RxSchedulers.<UserSaveBean>switchThread());

        return user;
    }




    @Override
    public Observable<ErrorRecoveryBean> ErrorRecovery(String question_id,String wrong_type_value ,String wrong_content ,String mobile) {
        // Packs question id, error type, error text and mobile number into one Data body for the
        // error-recovery endpoint.
        Data data = new Data();
        data.setQuestion_id(question_id);
        data.setWrong_type_value(wrong_type_value);
        data.setWrong_content(wrong_content);
        data.setMobile(mobile);
        Observable<ErrorRecoveryBean> recoveryBean = ApiEngine.getInstance().getApiService().errorRecovery(HttpUtils.getIntance().getJsonData(data, true))
                .compose(RxSchedulers.<ErrorRecoveryBean>switchThread());
        return recoveryBean;


    }



    private void getHttpParseData(String reportId, final String parseType, final Subscriber<? super List<ModuleParseBean>> subscriber){

        // The outer onCompleted does nothing; the result reaches the caller through the nested
        // getLnztParseSyn subscription. Network errors are printed and then passed to the caller's
        // onError.
        getParseData(reportId,parseType).subscribe(new Subscriber<LnztParseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                subscriber.onError(e);
            }

            @Override
            public void onNext(LnztParseBean lnztParseBean) {

                // The conversion runs as a separate subscription on an io thread, and its result
                // is observed on the main thread before being forwarded.
                getLnztParseSyn(lnztParseBean).subscribe(new Subscriber<List<ModuleParseBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(List<ModuleParseBean> moduleParseBeen) {
                        subscriber.onNext(moduleParseBeen);
                    }
                });
            }
        });
    }


    private void getHttpWorrParseData(String reportId, final String parseType, final Subscriber<? super List<ModuleParseBean>> subscriber){

        // Works like getHttpParseData except that it calls getWorrParseData, so only the endpoint
        // differs.
        getWorrParseData(reportId,parseType).subscribe(new Subscriber<LnztParseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                subscriber.onError(e);
            }

            @Override
            public void onNext(LnztParseBean lnztParseBean) {

                getLnztParseSyn(lnztParseBean).subscribe(new Subscriber<List<ModuleParseBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(List<ModuleParseBean> moduleParseBeen) {
                        subscriber.onNext(moduleParseBeen);
                    }
                });
            }
        });
    }


    /**
     * Maps each module of the response to a ModuleParseBean and keeps the module order. Example:
     * modules X (2 questions) and Y (1 question) yield two beans whose parse data carry groups 0,
     * 0 and 1.
     */
    private List<ModuleParseBean> getLnztBean(LnztParseBean lnztParseBean){
        List<ModuleParseBean> dataBeanList = new ArrayList<>();
        for (int i = 0 ;i<lnztParseBean.getData().size(); i++){
            ModuleParseBean data = new ModuleParseBean();
            data.setBewrite(lnztParseBean.getData().get(i).getBewrite());
            data.setAbbreviations(lnztParseBean.getData().get(i).getAbbreviations());
            data.setModule_id(lnztParseBean.getData().get(i).getModule_id());

            // module_name is filled with the abbreviation and module_part with the module name,
            // the same pairing LnztTestModel uses for its title and module_part.
            data.setModule_name(lnztParseBean.getData().get(i).getAbbreviations());
            data.setModule_part(lnztParseBean.getData().get(i).getModule_name());
            List<ParseBean.ParseData> parseDatas = new ArrayList<>();
            for (LnztParseBean.ModuleQuestionBean moduleQuestionBean : lnztParseBean.getData().get(i).getModule_question()){
                ParseBean.ParseData parseData = new ParseBean.ParseData();
                parseData.setQues_model(moduleQuestionBean.getQues_model());
                parseData.setQues_header_id(moduleQuestionBean.getQues_header_id());

                parseData.setQues_stem(moduleQuestionBean.getQues_stem());
                parseData.setRight_answer(moduleQuestionBean.getRight_answer());
                parseData.setAnalysis(moduleQuestionBean.getAnalysis());
                // Two question-number values are copied: getQuestion_number goes into ques_number
                // and getQunestion_number into qunestion_number. Keep both when changing either
                // bean.
                parseData.setQues_number(moduleQuestionBean.getQuestion_number());
                parseData.setDeflag(moduleQuestionBean.getDeflag());
                parseData.setUser_selected(moduleQuestionBean.getUser_selected());
                parseData.setQunestion_number(moduleQuestionBean.getQunestion_number());
                parseData.setQues_num(moduleQuestionBean.getQues_num());
                parseData.setQues_count(moduleQuestionBean.getQues_count());
                // group records the module's index in the returned list, so each question can be
                // tied back to its module.
                parseData.setGroup(i);
                parseData.setQues_id(moduleQuestionBean.getQues_id());
                parseData.setOption(moduleQuestionBean.getOption());
                parseData.setAbstractX(moduleQuestionBean.getAbstractX());
                parseData.setKnows_name(moduleQuestionBean.getKnows_name());
                parseData.setIs_favorites(moduleQuestionBean.getIs_favorites());
                parseData.setQues_type(moduleQuestionBean.getQues_type());
                parseDatas.add(parseData);
            }
            data.setParseDatas(parseDatas);
            dataBeanList.add(data);
        }

        return  dataBeanList;
    }
}
