/*
 * Prepares answer-sheet data and sends finished test reports. getUserSelectOption turns the loaded
 * problems into one UserAnswerBean per problem, off the calling thread. postTestData takes the
 * answers as a JSON string instead, parses them back into UserAnswerBean objects and posts them
 * with the report's timing fields through ApiEngine.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.ProblemBean;
import com.bralabex.wheateandtest.bean.UserAnswerBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.AnswerSheetContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AnswerSheetModel implements AnswerSheetContranct.AnswerSheetModel {
    /**
     * The returned Observable does no work until subscribed; the conversion then runs on an io
     * scheduler, so a caller that needs the result on the UI thread must add observeOn itself.
     */
    @Override
    public Observable<List<UserAnswerBean>> getUserSelectOption(final List<ProblemBean.ProblemData> datas) {
        Observable<List<UserAnswerBean>> observable = Observable.create(new Observable.OnSubscribe<List<UserAnswerBean>>() {
            @Override
            public void call(Subscriber<? super List<UserAnswerBean>> subscriber) {
                // Emits the whole converted list as a single onNext; datas must be non-null
                // because the loop iterates it directly.
                subscriber.onNext(getUserListAnwswer(datas));
            }
        }).subscribeOn(Schedulers.io());
        return observable;
    }

    @Override
    public Observable<ComPetentBean> postTestData(String report_id,String report_time, String report_sub_time, String report_time_long,String answer_date) {
        Data data=new Data();
        data.setReport_id(report_id);
        data.setReport_sub_time(report_sub_time);
        data.setReport_time_long(report_time_long);
        List<UserAnswerBean> userAnswerDatas=new ArrayList<>();
        // If answer_date is not a JSON array of UserAnswerBean objects, the exception is
        // swallowed, answer_data stays unset, and the request is still sent with the other fields.
        try {
            Gson gson=new Gson();
           List<UserAnswerBean> list=gson.fromJson(answer_date,new TypeToken<List<UserAnswerBean>>(){}.getType());
            data.setAnswer_data(list);
        }catch (Exception e){

        }
        data.setReport_time(report_time);
        // The Data object is serialized by HttpUtils and passed to postTestData on the API
        // service; switchThread is applied to the resulting Observable.
        return ApiEngine.getInstance().getApiService().postTestData(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<ComPetentBean>switchThread());
    }

    /**
     * Output keeps input order and size, one bean per problem, with report_id copied
     * unconditionally.
     */
    private List<UserAnswerBean> getUserListAnwswer(List<ProblemBean.ProblemData> datas) {
        List<UserAnswerBean> userAnswerBeens = new ArrayList<>();
        for (ProblemBean.ProblemData data : datas) {
            UserAnswerBean userAnswerBean = new UserAnswerBean();
            userAnswerBean.setReport_id(data.getReport_id());
            // Null and empty answers are both treated as unanswered. For problems with answers "A"
            // and "", two beans come back, and only the first has user_answer set.
            if (data.getUser_answer() != null && !data.getUser_answer().equals("")) {
                userAnswerBean.setUser_answer(data.getUser_answer());
            }
            userAnswerBeens.add(userAnswerBean);
        }
        return userAnswerBeens;
    }
}
