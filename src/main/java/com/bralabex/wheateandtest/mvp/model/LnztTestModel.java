/*
 * Loads a test paper and reshapes it into per-module pages for the answering screen, and also
 * sends collect, uncollect and error-report requests. getFtaf runs the work on an io thread.
 * getHttpData subscribes to getLnztData, which picks the mock-exam or real-question endpoint by
 * isMk, and passes the returned module list to getModeleQuestion. Its helper getMuduleString
 * builds one LnztTopBean per module and appends an answer-card entry. The inner step's list,
 * errors and completion are forwarded to the caller's subscriber, which observes them on the
 * Android main thread.
 */
package com.bralabex.wheateandtest.mvp.model;

import android.content.Intent;
import android.util.Log;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.ErrorRecoveryBean;
import com.bralabex.wheateandtest.bean.KnortBean;
import com.bralabex.wheateandtest.bean.LnztData;
import com.bralabex.wheateandtest.bean.LnztTopBean;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.bean.ProblemBean;
import com.bralabex.wheateandtest.bean.UserSaveBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.LnztTestContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc：联考真题试题数据
 */

public class LnztTestModel implements LnztTestContranct.LnztTestModel {

    @Override
    public Observable<List<LnztTopBean>> getFtaf(final String knowId,final boolean isMk) {

        // The work sits in nested subscriptions inside create, so nothing is requested until the
        // caller subscribes. The io scheduler keeps both the network call and the regrouping off
        // the UI thread, and observeOn hands the final list to the main thread.
        Observable<List<LnztTopBean>> ht = Observable.create(new Observable.OnSubscribe<List<LnztTopBean>>() {
            @Override
            public void call(final Subscriber<? super List<LnztTopBean>> parentSubscriber) {
                getHttpData(parentSubscriber,knowId,isMk);
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return ht;
    }

    @Override
    public Observable<LnztData> getLnztData(String knowId,boolean isMk) {

        // Both branches send the same single field, paper_id set to knowId. Only the service
        // method differs: getMkData when isMk is true, getLnztData otherwise.
        Data data = new Data();
        Observable<LnztData> dtd = null;

        if(isMk){
            data.setPaper_id(knowId);
            dtd = ApiEngine.getInstance()
                    .getApiService()
                    .getMkData(HttpUtils.getIntance()
                    .getJsonData(data,true))
                    .compose(RxSchedulers.<LnztData>switchThread1());
        }else{
            data.setPaper_id(knowId);
            dtd = ApiEngine.getInstance()
                    .getApiService()
                    .getLnztData(HttpUtils.getIntance()
                    .getJsonData(data,true))
                    .compose(RxSchedulers.<LnztData>switchThread1());
        }

        return dtd;
    }



    @Override
    public Observable<List<LnztTopBean>> getModeleQuestion(final List<LnztData.LnztBean> lnztbean) {
        // Unlike getFtaf, this chain has no observeOn, so its subscriber receives the list on the
        // io thread. getHttpData only forwards that list to the parent subscriber, which applies
        // its own observeOn.
        Observable<List<LnztTopBean>> sub = Observable.create(new Observable.OnSubscribe<List<LnztTopBean>>() {
            @Override
            public void call(Subscriber<? super List<LnztTopBean>> subscriber) {
                getMuduleString(lnztbean,subscriber);
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());


        return sub;
    }



    @Override
    public Observable<KnortBean> getKnortData(String paper_id) {
        return null;
    }

    @Override
    public Observable<List<ModuleQuestion>> getModuleQuestion(KnortBean beans) {
        return null;
    }

    @Override
    public Observable<List<ModuleQuestion>> getIntentData(Intent intent) {
        return null;
    }

    @Override
    public Observable<ProblemBean> getProblemData() {
        return null;
    }

    @Override
    public Observable<List<ModuleQuestion>> ProblemdataToMo(ProblemBean bean) {
        return null;
    }

    @Override
    public Observable<ProblemBean> getKdzlData(String knows_id) {
        return null;
    }

    @Override
    public Observable<ProblemBean> getGpctData() {
        return null;
    }

    @Override
    public Observable<ProblemBean> getErrorData(String knordId) {
        return null;
    }

    @Override
    public Observable<ProblemBean> getMrylData(String practice_id) {
        return null;
    }

    @Override
    public Observable<UserSaveBean> UserSaveTest(String stId,String TestType) {
        // Sends the question id and its type as ques_id and ques_type to the collect endpoint.
        // UserCancelSaveTest below sends the same two fields to the cancel endpoint.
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
    public Observable<UserSaveBean> UserCancelSaveTest(String stId,String quesType) {
        Data data  = new Data();
        data.setQues_id(stId);
        data.setQues_type(quesType);
        Observable<UserSaveBean> user = ApiEngine.getInstance()
                .getApiService()
                .userCancelSave(HttpUtils.getIntance()
                .getJsonData(data,true))
                .compose(RxSchedulers.<UserSaveBean>switchThread());

        return user;
    }

    @Override
    public Observable<ErrorRecoveryBean> ErrorRecovery(String question_id,String wrong_type_value ,String wrong_content ,String mobile) {
        // Packs the four report fields into one Data body for the error-recovery endpoint.
        Data data = new Data();
        data.setQuestion_id(question_id);
        data.setWrong_type_value(wrong_type_value);
        data.setWrong_content(wrong_content);
        data.setMobile(mobile);
        Observable<ErrorRecoveryBean> recoveryBean = ApiEngine.getInstance().getApiService().errorRecovery(HttpUtils.getIntance().getJsonData(data, true))
                .compose(RxSchedulers.<ErrorRecoveryBean>switchThread());
        return recoveryBean;
    }

    private void getHttpData(final Subscriber<? super List<LnztTopBean>> parentSubscriber, String knowId, boolean isMk){
        // The outer onCompleted is left empty because the inner regrouping subscription completes
        // the caller after emitting the list. A network error goes straight to the caller's
        // onError.
        getLnztData(knowId,isMk).subscribe(new Subscriber<LnztData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                parentSubscriber.onError(e);
            }

            @Override
            public void onNext(LnztData lnztData) {
                // Each LnztData received starts its own regrouping subscription. Its list, error
                // or completion is passed one-to-one to parentSubscriber.
                getModeleQuestion(lnztData.getData()).subscribe(new Subscriber<List<LnztTopBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        parentSubscriber.onError(e);
                    }

                    @Override
                    public void onNext(List<LnztTopBean> topBeans) {
                        parentSubscriber.onNext(topBeans);
                    }

                    @Override
                    public void onCompleted() {
                        parentSubscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Builds the page list in module order. For module i it creates a LnztTopBean that copies the
     * id, the description, the module name and the paper time, uses the abbreviation plus a
     * trailing space as the title, and tags the module's questions with group i. Example: modules
     * A (3 questions) and B (2 questions) give [A, B, answer card], where A's questions carry
     * group 0 and B's carry group 1.
     */
    private void getMuduleString(List<LnztData.LnztBean> lnztbean , Subscriber<? super List<LnztTopBean>> subscriber){


        List<LnztTopBean> topBeans = new ArrayList<>();



        for (int i = 0 ; i<lnztbean.size(); i++){
            LnztTopBean topBean = new LnztTopBean();

            topBean.setModuleId(lnztbean.get(i).getModule_id());
            topBean.setTopName(lnztbean.get(i).getAbbreviations()+" ");
            topBean.setBewrite(lnztbean.get(i).getBewrite());
            topBean.setModule_part(lnztbean.get(i).getModule_name());
            topBean.setPaper_time(lnztbean.get(i).getPaper_time());

            List<ModuleQuestion> questions = new ArrayList<>();

            for (ModuleQuestion moduleQuestion : lnztbean.get(i).getModule_question()){
                // The group index ties each question back to the position of its module in the
                // emitted list.
                moduleQuestion.setGroup(i);
                Log.e("名称",moduleQuestion.getQues_stem());
                Log.e("名称Id",moduleQuestion.getQues_id());
                Log.e("选择",moduleQuestion.getQues_model());
                questions.add(moduleQuestion);
            }
            topBean.setModuleQuestions(questions);
            topBeans.add(topBean);
        }

        // The answer card is added only when at least one module exists, and it is always last,
        // after every module page. It is titled 答题卡 and receives the module list through setzData.
        if(lnztbean != null && lnztbean.size() != 0){
            LnztTopBean answerCard = new LnztTopBean();
            answerCard.setzData(topBeans);
            answerCard.setTopName("答题卡");
            topBeans.add(answerCard);
        }

        // Emits exactly one list and then completes, which ends the chain started by getFtaf.
        subscriber.onNext(topBeans);
        subscriber.onCompleted();

    }

}
