/*
 * Fetches exam question data from the server and turns it into the flat ModuleQuestion lists the
 * screens display. Each public fetch method fills a Data object with its request fields,
 * serializes it with HttpUtils.getJsonData, calls the matching ApiEngine endpoint and applies
 * RxSchedulers.switchThread. getIntentData is the main entry: getIntent reads the "TestLib" extra
 * and dispatches to one private post method. Each post method subscribes to a fetch, passes the
 * response through getModuleQuestion or ProblemdataToMo, and forwards the resulting list to the
 * caller's subscriber. That subscriber receives either one list or one error, and no completion
 * signal is sent.
 */
package com.bralabex.wheateandtest.mvp.model;

import android.content.Intent;
import android.util.Log;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.ErrorRecoveryBean;
import com.bralabex.wheateandtest.bean.KnortBean;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.bean.ProblemBean;
import com.bralabex.wheateandtest.bean.UserSaveBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.KnortContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description ${深度学习传知识点到考试部分}
 */

public class KnortModel implements KnortContranct.KnortModel{
    /**
     * 传知识点
     */
    @Override
    public Observable<KnortBean> getKnortData(String paper_id) {
          // Only the paper id goes into the request; postLnztData calls this with the paperId
          // extra from the intent.
          Data data=new Data();
          data.setPaper_id(paper_id);
       return ApiEngine.getInstance().getApiService().getKnortData(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.switchThread());
    }

    /**
     * 收藏本题
     * @param stId
     */
    @Override
    public Observable<UserSaveBean> UserSaveTest(String stId,String TestType) {
        // The question id and its type are both sent; UserCancelSaveTest builds the same two
        // fields for a different endpoint.
        Data data=new Data();
        data.setQues_id(stId);
        data.setQues_type(TestType);
        return ApiEngine.getInstance().getApiService().userSave(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.switchThread());
    }

    /**
     * 取消收藏本题
     * @param stId
     */
    @Override
    public Observable<UserSaveBean> UserCancelSaveTest(String stId,String questType) {
        // Uses the same fields as UserSaveTest so that saving and cancelling identify a question
        // the same way.
        Data data=new Data();
        data.setQues_id(stId);
        data.setQues_type(questType);
        return ApiEngine.getInstance().getApiService().userCancelSave(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.switchThread());
    }

    /**
     * 错题纠错
     * @param question_id
     * @param wrong_type_value
     * @param wrong_content
     * @param mobile
     */
    @Override
    public Observable<ErrorRecoveryBean> ErrorRecovery(String question_id, String wrong_type_value, String wrong_content, String mobile) {
        // All four report fields are set on one Data object and sent in a single request.
        Data data=new Data();
        data.setQuestion_id(question_id);
        data.setWrong_type_value(wrong_type_value);
        data.setWrong_content(wrong_content);
        data.setMobile(mobile);
        return ApiEngine.getInstance().getApiService().errorRecovery(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.switchThread());
    }


    /**
     * 获取   章节数据
     * @param beans
     */
    @Override
    public Observable<List<ModuleQuestion>> getModuleQuestion(final KnortBean beans) {
          // Runs getModeu on the io scheduler and delivers on the Android main thread, emitting
          // one onNext and no onCompleted; beans.getData() must be non-null, which postLnztData
          // checks before calling.
          Observable<List<ModuleQuestion>> ob=Observable.create(new Observable.OnSubscribe<List<ModuleQuestion>>() {
              @Override
              public void call(Subscriber<? super List<ModuleQuestion>> subscriber) {
                  subscriber.onNext(getModeu(beans));
              }
          }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
          return ob;
    }

    /**
     * 将消息传给activity展示
     * @param intent
     */
    @Override
    public Observable<List<ModuleQuestion>> getIntentData(final Intent intent) {
        // Only subscribeOn is applied here, so errors raised directly in getIntent (bad intent or
        // missing extras) arrive on the io thread, while lists arrive on the main thread because
        // the inner conversion observables observe there.
        Observable<List<ModuleQuestion>> ob=Observable.create(new Observable.OnSubscribe<List<ModuleQuestion>>() {
            @Override
            public void call(Subscriber<? super List<ModuleQuestion>> subscriber) {
                getIntent(subscriber,intent);
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
        return ob;

    }

    /**
     * 获取真题数据
     */
    @Override
    public Observable<ProblemBean> getProblemData() {
        // Sends a Data object with no fields set; postZnstData is the caller.
        Data data=new Data();
        return ApiEngine.getInstance().getApiService().getProblemData(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.switchThread());
    }

    /**
     * 数据转换
     * @param bean
     */
    @Override
    public Observable<List<ModuleQuestion>> ProblemdataToMo(final ProblemBean bean) {
        // Same pattern as getModuleQuestion but converts a ProblemBean through ProblemDataTo;
        // postZnstData, postKdzlData, postGpct, postErrorData and postMrylData share it.
        Observable<List<ModuleQuestion>> ob=Observable.create(new Observable.OnSubscribe<List<ModuleQuestion>>() {
            @Override
            public void call(Subscriber<? super List<ModuleQuestion>> subscriber) {
                  subscriber.onNext(ProblemDataTo(bean));
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return ob;
    }

    /**
     * 知识点专项
     */
    @Override
    public Observable<ProblemBean> getKdzlData(String knows_id) {
        // Sends the knowledge point id as knows_id; postKdzlData supplies it from the "knowsId"
        // extra.
        Data data=new Data();
        data.setKnows_id(knows_id);
        return ApiEngine.getInstance().getApiService().postKdzlData(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.switchThread());
    }

    /**
     * 高频出题
     */
    @Override
    public Observable<ProblemBean> getGpctData() {
        // Like getProblemData, no request fields are set.
        Data data=new Data();
        return ApiEngine.getInstance().getApiService().GpctData(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.switchThread());
    }

    /**
     * 错题本数据
     */
    @Override
    public Observable<ProblemBean> getErrorData(String knordId) {
        // The argument is sent under the knows_id field.
        Data data=new Data();
        data.setKnows_id(knordId);
        return ApiEngine.getInstance().getApiService().getErrorTestData(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.switchThread());
    }

    /**
     * 每日一练数据
     */
    @Override
    public Observable<ProblemBean> getMrylData(String practice_id) {
        // Sends the practice id taken from the "practiceId" extra.
        Data data=new Data();
        data.setPractice_id(practice_id);
        return ApiEngine.getInstance().getApiService().getMrylTestData(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.switchThread());
    }

    /**
     * 获取章节题库数据
     */
    private List<ModuleQuestion> getModeu(KnortBean lists){
        // Flattens the module_question lists of every KnortData into one list, keeping the order
        // of the outer and then the inner list; for example, entries with 3 and 2 module questions
        // give 5 items.
        List<ModuleQuestion> questionList=new ArrayList<>();
        for (KnortBean.KnortData data:lists.getData()){
            // Entries with a null or empty module_question list are skipped, so they add nothing
            // and do not fail.
            if(data.getModule_question()!=null&&data.getModule_question().size()!=0){
                for (int i=0;i<data.getModule_question().size();i++){
                    ModuleQuestion question=new ModuleQuestion();
                    // Nine fields are copied onto a new ModuleQuestion; fields not listed here
                    // stay at whatever ModuleQuestion sets by default.
                    question.setPaper_id(data.getModule_question().get(i).getPaper_id());
                    question.setModule_id(data.getModule_question().get(i).getModule_id());
                    question.setModule_name(data.getModule_question().get(i).getModule_name());
                    question.setBewrite(data.getModule_question().get(i).getBewrite());
                    question.setQues_model(data.getModule_question().get(i).getQues_model());
                    question.setQuestion_number(data.getModule_question().get(i).getQuestion_number());
                    question.setQuestion_score(data.getModule_question().get(i).getQuestion_score());
                    question.setQues_num(data.getModule_question().get(i).getQues_num());
                    question.setQues_type(data.getModule_question().get(i).getQues_type());
                    questionList.add(question);
                }
            }
        }
        return questionList;
    }

    /**
     * 整理真题的数据
     * @param bean
     */
    private List<ModuleQuestion> ProblemDataTo(ProblemBean bean){
        // Produces one ModuleQuestion per item in bean.getData(), in the same order; getData() is
        // dereferenced without a null check.
        List<ModuleQuestion> moduleQuestions=new ArrayList<>();
        for (int i=0;i<bean.getData().size();i++){
            ModuleQuestion moduleQuestion=new ModuleQuestion();
            moduleQuestion.setQuestion_id(bean.getData().get(i).getQues_id());
            moduleQuestion.setOption(bean.getData().get(i).getOption());
            moduleQuestion.setQues_stem(bean.getData().get(i).getQues_stem());
            // Both module_name and ques_model are filled from getQues_model, so the two fields
            // hold the same value.
            moduleQuestion.setModule_name(bean.getData().get(i).getQues_model());
            // Concatenating with an empty string turns the value of getIs_favorites into its text
            // form before it is stored.
            moduleQuestion.setIs_favorites(bean.getData().get(i).getIs_favorites()+"");
            moduleQuestion.setQues_model(bean.getData().get(i).getQues_model());
            moduleQuestion.setReport_id(bean.getData().get(i).getReport_id());
            moduleQuestion.setQues_num(bean.getData().get(i).getQues_num());
            moduleQuestion.setmAbstract(bean.getData().get(i).getmAbstract());
            moduleQuestion.setQues_type(bean.getData().get(i).getQues_type());
            moduleQuestions.add(moduleQuestion);
        }
        return moduleQuestions;
    }
    /**
     *  代网询数据
     * @param subscriber
     * @param intent
     */
    private  void getIntent(Subscriber<? super List<ModuleQuestion>> subscriber, Intent intent) {
        // A null intent is reported as an error right away, before any extra is read.
        if(intent==null){
            subscriber.onError(new Throwable("传递数据异常，请退出重试！"));
            return;
        }
        // 9999999 is the marker for "no type given"; it remains when the "TestLib" extra is
        // missing or empty, and also when parsing throws, because the catch block leaves the value
        // unchanged.
        int  TestType=9999999;
        try {
            String tes=intent.getStringExtra("TestLib");
            if(tes!=null&&!tes.equals("")){
                // For example, "7" becomes 7 and selects the daily practice branch, while "abc"
                // throws and falls through to the missing type error below.
                TestType=Integer.parseInt(tes);
            }else{
                TestType=9999999;
            }
        }catch (Exception e){

        }
        if(TestType==9999999){
            subscriber.onError(new Throwable("没有传递题库类型！"));
            return;
        }
        // Types 1, 2, 3, 5, 6 and 7 are handled; any other parsed value, such as 4, matches no
        // case, so the subscriber gets neither data nor an error.
        switch (TestType){
            case 1:  //智能刷题
                postZnstData(subscriber);
                break;
            case 2:  //深度学习
                // Only null is rejected here, so an empty paperId still goes to the request.
                String paperId=intent.getStringExtra("paperId");
                if(paperId==null){
                    subscriber.onError(new Throwable("缺少paperId"));
                    return;
                }
                postLnztData(subscriber,paperId);
                break;
            case 3: //高频出题
                postGpct(subscriber);
                break;
            case 5: //知识点专项
                // This branch reads the extra "knowsId" and rejects null or empty values, while
                // the error book branch below reads a different key, "knows_id", and checks only
                // for null.
                String knowId=intent.getStringExtra("knowsId");
                if(knowId==null||knowId.equals("")){
                    subscriber.onError(new Throwable("缺少knows_id"));
                    return;
                }
                postKdzlData(subscriber,knowId);
                break;
            case 6: //错题本
                // An empty string passes this check and is sent as knows_id.
                String knows_id=intent.getStringExtra("knows_id");
                if(knows_id==null){
                    subscriber.onError(new Throwable("knows_id"));
                    return;
                }
                postErrorData(subscriber,knows_id);
                break;
            case 7: //每日一练
                String practice_id=intent.getStringExtra("practiceId");
                // String.valueOf makes a null id log as "null" instead of throwing.
                Log.e("practiceId",String.valueOf(practice_id));
                if(practice_id==null||practice_id.equals("")){
                    Log.e("无效了","-----");
                    subscriber.onError(new Throwable("practice_id"));
                    return;
                }
                postMrylData(subscriber,practice_id);
                break;
        }
    }

    /**
     * Fetches the paper, checks it has data, converts it with getModuleQuestion and forwards the
     * list to the caller's subscriber.
     */
    private void postLnztData(final Subscriber<? super List<ModuleQuestion>> subscriber, String paperId) {
          getKnortData(paperId).subscribe(new Subscriber<KnortBean>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {

                  // The original network error is replaced with a generic busy message, so the
                  // cause never reaches the caller.
                  subscriber.onError(new Throwable("服务器繁忙，请稍候尝试！"));
              }

              @Override
              public void onNext(KnortBean knortBean) {
                  // A null or empty data list is reported as "没有数据" here, because getModeu would
                  // otherwise iterate over a null list or return an empty one.
                  if(knortBean.getData()==null||knortBean.getData().size()==0){
                      subscriber.onError(new Throwable("没有数据"));
                      return;
                  }
                  // The inner onError is empty, so a conversion failure is not passed to the outer
                  // subscriber.
                  getModuleQuestion(knortBean).subscribe(new Subscriber<List<ModuleQuestion>>() {
                      @Override
                      public void onCompleted() {

                      }

                      @Override
                      public void onError(Throwable e) {

                      }

                      @Override
                      public void onNext(List<ModuleQuestion> moduleQuestions) {
                          // Only onNext is forwarded; onCompleted is never sent to the outer
                          // subscriber.
                          subscriber.onNext(moduleQuestions);
                      }
                  });

              }
          });
    }

    /**
     * Fetches the question set with getProblemData and converts it with ProblemdataToMo; there is
     * no empty check, so an empty data list reaches the caller as an empty list.
     */
    private void postZnstData(final Subscriber<? super List<ModuleQuestion>> subscriber) {
          getProblemData().subscribe(new Subscriber<ProblemBean>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                  subscriber.onError(new Throwable("服务器繁忙，请稍候尝试！"));
              }

              @Override
              public void onNext(ProblemBean bean) {
                  ProblemdataToMo(bean).subscribe(new Subscriber<List<ModuleQuestion>>() {
                      @Override
                      public void onCompleted() {

                      }

                      @Override
                      public void onError(Throwable e) {

                          // Conversion errors are mapped to the same generic busy message as
                          // network errors, so the caller cannot tell them apart.
                          subscriber.onError(new Throwable("服务器繁忙，请稍候尝试！"));
                      }

                      @Override
                      public void onNext(List<ModuleQuestion> moduleQuestions) {
                           subscriber.onNext(moduleQuestions);
                      }
                  });
              }
          });

    }

    /**
     * Same chain as postZnstData, with the request keyed by the knowledge point id; an empty
     * response also arrives as an empty list.
     */
    private void postKdzlData(final Subscriber<? super List<ModuleQuestion>> subscriber, String knowId) {
          getKdzlData(knowId).subscribe(new Subscriber<ProblemBean>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                  subscriber.onError(new Throwable("服务器繁忙，请稍候尝试！"));
              }

              @Override
              public void onNext(ProblemBean bean) {
                  ProblemdataToMo(bean).subscribe(new Subscriber<List<ModuleQuestion>>() {
                      @Override
                      public void onCompleted() {

                      }

                      @Override
                      public void onError(Throwable e) {

                          subscriber.onError(new Throwable("服务器繁忙，请稍候尝试！"));
                      }

                      @Override
                      public void onNext(List<ModuleQuestion> moduleQuestions) {

                          subscriber.onNext(moduleQuestions);
                      }
                  });
              }
          });
    }

    /**
     * Same chain as postZnstData, using the request with no fields from getGpctData; both fetch
     * and conversion errors become the generic busy message.
     */
    private void postGpct(final Subscriber<? super List<ModuleQuestion>> subscriber) {
          getGpctData().subscribe(new Subscriber<ProblemBean>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                  subscriber.onError(new Throwable("服务器繁忙，请稍候尝试！"));
              }

              @Override
              public void onNext(ProblemBean bean) {
                  ProblemdataToMo(bean).subscribe(new Subscriber<List<ModuleQuestion>>() {
                      @Override
                      public void onCompleted() {

                      }

                      @Override
                      public void onError(Throwable e) {
                          subscriber.onError(new Throwable("服务器繁忙，请稍候尝试！"));
                      }

                      @Override
                      public void onNext(List<ModuleQuestion> moduleQuestions) {

                          subscriber.onNext(moduleQuestions);
                      }
                  });
              }
          });

    }

    /**
     * The parameter is named paperId, but it holds the knows_id extra and is sent under the
     * knows_id field by getErrorData.
     */
    private void postErrorData(final Subscriber<? super List<ModuleQuestion>> subscriber, String paperId) {
        getErrorData(paperId).subscribe(new Subscriber<ProblemBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                subscriber.onError(new Throwable("服务器繁忙，请稍候尝试！"));
            }

            @Override
            public void onNext(ProblemBean knortBean) {
                // Empty or null data becomes "没有数据" here instead of an empty list, unlike the
                // smart practice, knowledge point and high frequency branches.
                if(knortBean.getData()==null||knortBean.getData().size()==0){
                    subscriber.onError(new Throwable("没有数据"));
                    return;
                }
                ProblemdataToMo(knortBean).subscribe(new Subscriber<List<ModuleQuestion>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // As in postLnztData, the conversion error handler is empty, so a failure in
                    // ProblemDataTo is not passed on.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ModuleQuestion> moduleQuestions) {
                        subscriber.onNext(moduleQuestions);
                    }
                });

            }
        });
    }

    /**
     * The paperId parameter carries the practice id from the intent and is passed to getMrylData
     * as practice_id.
     */
    private void postMrylData(final Subscriber<? super List<ModuleQuestion>> subscriber, String paperId) {
        getMrylData(paperId).subscribe(new Subscriber<ProblemBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                subscriber.onError(new Throwable("服务器繁忙，请稍候尝试！"));
            }

            @Override
            public void onNext(ProblemBean knortBean) {
                if(knortBean.getData()==null||knortBean.getData().size()==0){
                    subscriber.onError(new Throwable("没有数据"));
                    return;
                }
                ProblemdataToMo(knortBean).subscribe(new Subscriber<List<ModuleQuestion>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ModuleQuestion> moduleQuestions) {
                        subscriber.onNext(moduleQuestions);
                    }
                });

            }
        });
    }
}
