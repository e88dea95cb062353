/*
 * Turns a finished answer sheet into a submission and sends it to the endpoint that matches the
 * test type. postLnztData and postData first flatten the questions into UserAnswerBean records on
 * an io thread, serialize them to JSON and hand the string to the view through postString.
 * postTestData accepts that same JSON shape as answer_data, reads the TestType stored by the
 * earlier call, builds a Data request and dispatches to one of five post methods. Each network
 * result comes back as a Subscriber callback that either closes the sheet and opens a result
 * screen or shows an error message.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.KnortAssesBean;
import com.bralabex.wheateandtest.bean.LnztTopBean;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.bean.UserAnswerBean;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.KnortSheetPopuWindowsCantranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;
import com.bralabex.wheateandtest.util.GsonTools;
import com.bralabex.wheateandtest.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KnortSheetPopuWindowPresenter extends BasePreaenter {

    /**
     * View callbacks for loading, errors, closing the sheet and opening result screens; set once
     * in the constructor and used by every method.
     */
    private KnortSheetPopuWindowsCantranct mKnortSheetPopuWindowsCantranct;
    /**
     * Test type recorded by postLnztData or postData and read by postTestData; it stays 0 until
     * one of them runs, and 0 makes postTestData stop with an error, so one of those must be
     * called first.
     */
    private int TestType;

    public KnortSheetPopuWindowPresenter(KnortSheetPopuWindowsCantranct knortSheetPopuWindowsCantranct) {

        mKnortSheetPopuWindowsCantranct = knortSheetPopuWindowsCantranct;
    }

    /**
     * 联想知识练习
     * @param list
     * @param mTestType
     */
    public void postLnztData(final List<LnztTopBean> list, int mTestType) {
        // Stored before the async work starts, so postTestData sees the new type even while the
        // JSON is still being built.
        TestType = mTestType;
        mKnortSheetPopuWindowsCantranct.showLoading();
        // The question groups are flattened and converted on an io thread; results are observed on
        // the Android main thread so the view callbacks run on the UI thread.
        Observable.create(new Observable.OnSubscribe<List<UserAnswerBean>>() {
            @Override
            public void call(Subscriber<? super List<UserAnswerBean>> subscriber) {
                subscriber.onNext(getUserListAnwswer(getModuleQ(list)));
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<UserAnswerBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<UserAnswerBean> userAnswerBeen) {
                try {
                    // A null or empty answer list produces no postString call, so the view gets
                    // nothing back; exceptions from serialization or from the view are swallowed
                    // by the catch.
                    if (userAnswerBeen != null && userAnswerBeen.size() != 0) {
                        String jsonData = GsonTools.listToJson(userAnswerBeen);
                        mKnortSheetPopuWindowsCantranct.postString(jsonData);

                    }
                } catch (Exception es) {

                }
            }
        });

    }

    /**
     * 处理其他模块
     * @param datas
     * @param mTestType
     */

    public void postData(final List<ModuleQuestion> datas, int mTestType) {
        // Unlike postLnztData, no loading indicator is shown here, and the list is already flat,
        // so it goes straight to getUserListAnwswer.
        TestType = mTestType;
        Observable.create(new Observable.OnSubscribe<List<UserAnswerBean>>() {
            @Override
            public void call(Subscriber<? super List<UserAnswerBean>> subscriber) {
                subscriber.onNext(getUserListAnwswer(datas));
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<UserAnswerBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // Failures in the conversion are shown to the user as the busy-server message
                // rather than only printed.
                mKnortSheetPopuWindowsCantranct.showErrorMsg("服务器繁忙，请稍候尝试！");}

            @Override
            public void onNext(List<UserAnswerBean> userAnswerBeen) {
                try {
                    if (userAnswerBeen != null && userAnswerBeen.size() != 0) {
                        String jsonData = GsonTools.listToJson(userAnswerBeen);
                        mKnortSheetPopuWindowsCantranct.postString(jsonData);
                    }
                } catch (Exception es) {

                }
            }
        });

    }

    /**
     * Builds one UserAnswerBean per question, in input order, copying only the question id and the
     * user's answer.
     */
    private List<UserAnswerBean> getUserListAnwswer(List<ModuleQuestion> datas) {
        List<UserAnswerBean> userAnswerBeens = new ArrayList<>();
        for (ModuleQuestion data : datas) {
            UserAnswerBean userAnswerBean = new UserAnswerBean();

            // The id is picked from two fields: a non-empty question_id is used only when ques_id
            // is null or empty, otherwise ques_id wins. Example: question_id "12" with ques_id ""
            // gives "12"; question_id "12" with ques_id "7" gives "7"; a null question_id gives
            // ques_id as it is, even if null.
            if (data.getQuestion_id() != null && !data.getQuestion_id().equals("")) {
                if (data.getQues_id() == null || data.getQues_id().equals("")) {
                    userAnswerBean.setQues_id(data.getQuestion_id());
                } else {
                    userAnswerBean.setQues_id(data.getQues_id());
                }

            } else {
                userAnswerBean.setQues_id(data.getQues_id());
            }
            // A null or empty answer is not copied, so unanswered questions keep whatever default
            // UserAnswerBean has.
            if(data.getUser_answer()!=null && !data.getUser_answer().equals("")){
                userAnswerBean.setUser_answer(data.getUser_answer());
            }

            userAnswerBeens.add(userAnswerBean);

        }
        return userAnswerBeens;

    }

    /**
     * Concatenates the moduleQuestions of every top-level item in order; items whose list is null
     * or empty add nothing. Example: groups with 2, 0 and 3 questions yield one list of 5.
     */
    private List<ModuleQuestion> getModuleQ(List<LnztTopBean> list) {

        List<ModuleQuestion> moduleQuestions = new ArrayList<>();

        for (LnztTopBean lnztTopBean : list) {
            if (lnztTopBean.getModuleQuestions() != null && lnztTopBean.getModuleQuestions().size() != 0) {

                moduleQuestions.addAll(lnztTopBean.getModuleQuestions());

            }

        }
        return moduleQuestions;

    }

    /**
     * 传输数据
     *
     * @param report_id   知识id
     * @param report_time
     * @param answer_data 答案
     * @param paperId     联想知识练习id
     */

    public void postTestData(String report_id, String report_time, String answer_data, String paperId) {

        // Each check shows its own message and returns before anything is sent; they run in this
        // order, so only the first missing value is reported.
        if (TestType == 0) {

            mKnortSheetPopuWindowsCantranct.showErrorMsg("缺少TestType");
            return;
        }

        if (report_id == null || report_id.equals("")) {
            mKnortSheetPopuWindowsCantranct.showErrorMsg("缺少report_id");
            return;
        }

        if(report_time==null || report_time.equals("")){
            mKnortSheetPopuWindowsCantranct.showErrorMsg("缺少report_time");
            return;
        }

        if(answer_data==null || answer_data.equals("")){
            mKnortSheetPopuWindowsCantranct.showErrorMsg("缺少answer_data");
            return;
        }
        Data data = new Data();

        // Type 6 sends the id as knows_id; every other type sends it as report_id.
        if (TestType == 6) {
            data.setKnows_id(report_id);
        } else {
            data.setReport_id(report_id);

        }
        // The submission time is taken now, and the difference between report_time and it is
        // computed with the pattern yyyy-MM-dd HH:mm:ss, so report_time has to be in that format;
        // the difference is sent as a string.
        String newTime = TimeUtils.getNewTime();

        data.setReport_sub_time(newTime);
        data.setReport_time(report_time);
        long timeDiff = TimeUtils.getTimeDiff(report_time, newTime, "yyyy-MM-dd HH:mm:ss");
        data.setReport_time_long(timeDiff + "");
        List<UserAnswerBean> answerData = new ArrayList<>();
        // answer_data is parsed back into UserAnswerBean objects; if it is not valid JSON for that
        // list the exception is ignored and the request goes out without answer data.
        try {
            Gson gson = new Gson();
            answerData = gson.fromJson(answer_data, new TypeToken<List<UserAnswerBean>>() {
            }.getType());
            data.setAnswer_data(answerData);
        } catch (Exception es) {

        }
        data.setReport_time(report_time);
        // The loading indicator is shown before the switch; each post method then reports back
        // through showClose or showErrorMsg.
        mKnortSheetPopuWindowsCantranct.showLoading();
        // Types 1 and 7 share the endpoint behind postZnst; type 2 also requires a paperId, which
        // is added to the request before it is serialized.
        switch (TestType) {
            case 1:
                postZnst(HttpUtils.getIntance().getJsonData(data, true));
                break;

            case 2:

                if (paperId == null || paperId.equals("")) {
                    mKnortSheetPopuWindowsCantranct.showErrorMsg("缺少paperId");
                    return;
                }
                data.setPaper_id(paperId);
                postLnzt(HttpUtils.getIntance().getJsonData(data, true));
                break;

            case 3:

                postGpct(HttpUtils.getIntance().getJsonData(data, true));
                break;

            case 5:
                postKdzl(HttpUtils.getIntance().getJsonData(data, true));
                break;

            case 6:
                postErrorTest(HttpUtils.getIntance().getJsonData(data, true));
                break;

            case 7:
                postZnst(HttpUtils.getIntance().getJsonData(data, true));
                break;

        }


    }


    /**
     * 查找提交试题结果
     *
     * @param data
     */
    public void postZnst(String data) {

        // data must already be the JSON body. On success the sheet is closed and the ComPetentBean
        // is passed to ToZnstActivity as received; postGpct, postKdzl and postErrorTest follow the
        // same pattern against their own endpoints.
        ApiEngine.getInstance().getApiService().postTestData(data).compose(RxSchedulers.<ComPetentBean>switchThread()).subscribe(new Subscriber<ComPetentBean>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                mKnortSheetPopuWindowsCantranct.showErrorMsg("服务器繁忙，请稍候尝试！");
            }

            @Override
            public void onNext(ComPetentBean comPetentBean) {
                mKnortSheetPopuWindowsCantranct.showClose();
                mKnortSheetPopuWindowsCantranct.ToZnstActivity(comPetentBean);
            }
        });
    }

    private void postGpct(String data) {
        ApiEngine.getInstance().getApiService().postGpctData(data).compose(RxSchedulers.<ComPetentBean>switchThread()).subscribe(new Subscriber<ComPetentBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mKnortSheetPopuWindowsCantranct.showErrorMsg("服务器繁忙，请稍候尝试！");
            }

            @Override
            public void onNext(ComPetentBean comPetentBean) {
                mKnortSheetPopuWindowsCantranct.showClose();
                mKnortSheetPopuWindowsCantranct.ToZnstActivity(comPetentBean);
            }
        });
    }

    private void postKdzl(String data) {
        ApiEngine.getInstance().getApiService().postKdzlTestData(data).compose(RxSchedulers.<ComPetentBean>switchThread()).subscribe(new Subscriber<ComPetentBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mKnortSheetPopuWindowsCantranct.showErrorMsg("服务器繁忙，请稍候尝试！");
            }

            @Override
            public void onNext(ComPetentBean comPetentBean) {
                mKnortSheetPopuWindowsCantranct.showClose();
                mKnortSheetPopuWindowsCantranct.ToZnstActivity(comPetentBean);
            }
        });
    }

    private void postLnzt(String data) {
        // The knowledge-practice submission returns a KnortAssesBean: a null body shows the
        // busy-server message, code 2000 closes the sheet and opens ToLnztActivity, and any other
        // code shows the server's own msg.
        ApiEngine.getInstance().getApiService().postKnortData(data).compose(RxSchedulers.<KnortAssesBean>switchThread()).subscribe(new Subscriber<KnortAssesBean>() {
            @Override
            public void onCompleted() {



            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mKnortSheetPopuWindowsCantranct.showErrorMsg("服务器繁忙，请稍候尝试！");
            }

            @Override
            public void onNext(KnortAssesBean bean) {
                if (bean == null) {
                    mKnortSheetPopuWindowsCantranct.showErrorMsg("服务器繁忙，请稍候尝试！");
                } else if (bean.getCode() == 2000) {
                    mKnortSheetPopuWindowsCantranct.showClose();
                    mKnortSheetPopuWindowsCantranct.ToLnztActivity(bean);
                } else {
                    mKnortSheetPopuWindowsCantranct.showErrorMsg(bean.getMsg());
                }
            }
        });

    }

    private void postErrorTest(String data) {
        // Used for type 6, whose request carries knows_id instead of report_id; its result goes to
        // the same ToZnstActivity screen as the other ComPetentBean endpoints.
        ApiEngine.getInstance().getApiService().postErrorTestData(data).compose(RxSchedulers.<ComPetentBean>switchThread()).subscribe(new Subscriber<ComPetentBean>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                mKnortSheetPopuWindowsCantranct.showErrorMsg("服务器繁忙，请稍候尝试！");
            }

            @Override
            public void onNext(ComPetentBean comPetentBean) {
                mKnortSheetPopuWindowsCantranct.showClose();
                mKnortSheetPopuWindowsCantranct.ToZnstActivity(comPetentBean);
            }
        });


    }

}
