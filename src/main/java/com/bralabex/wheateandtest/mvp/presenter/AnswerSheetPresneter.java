/*
 * Presents the answer sheet in two steps. getUserSelectOption asks the answer-sheet model to turn
 * the problem list into user answers and gives them to the view as a JSON string. postTestData
 * sends a finished test report, but only while the device has a connection. The constructor binds
 * the view and creates an AnswerSheetModel, which both methods cast back to the contract's model
 * type before subscribing. Each method passes its subscription to addSubscribe.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.ProblemBean;
import com.bralabex.wheateandtest.bean.UserAnswerBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.AnswerSheetContranct;
import com.bralabex.wheateandtest.mvp.model.AnswerSheetModel;
import com.bralabex.wheateandtest.util.GsonTools;
import com.bralabex.wheateandtest.util.NetUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class AnswerSheetPresneter extends AnswerSheetContranct.AnswerSheetPresent {

    public AnswerSheetPresneter(AnswerSheetContranct.AnswerSheetView iView) {
        this.mView = iView;
        this.mModel = new AnswerSheetModel();
    }

    @Override
    public void getUserSelectOption(List<ProblemBean.ProblemData> datas) {
        // A null or empty answer list makes the view show NoData; otherwise the list is serialised
        // with GsonTools.listToJson and passed to getPostAnswerData. An exception thrown while
        // serialising or while calling the view is caught and reported as ErrorData.
        Subscription subscription = ((AnswerSheetContranct.AnswerSheetModel) mModel)
                .getUserSelectOption(datas)
                .subscribe(new Subscriber<List<UserAnswerBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<UserAnswerBean> userAnswerBeen) {
                        try {
                            if (userAnswerBeen == null || userAnswerBeen.size() == 0) {
                                mView.NoData();
                            } else {
                                String json = GsonTools.listToJson(userAnswerBeen);
                                mView.getPostAnswerData(json);
                            }
                        } catch (Exception e) {
                            mView.ErrorData();
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void postTestData(String report_id, String report_time, String report_sub_time, String report_time_long, String answer_data) {
        // Connectivity is checked first, so no request is built while offline and the view gets
        // NoNetWork instead. On success the returned ComPetentBean goes straight to
        // PostSuccessTestData. A stream error prints its trace and calls ErrorData.
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.NoNetWork();
        } else {
            Subscription subscription = ((AnswerSheetContranct.AnswerSheetModel) mModel)
                    .postTestData(report_id, report_time, report_sub_time, report_time_long, answer_data)
                    .subscribe(new Subscriber<ComPetentBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            mView.ErrorData();
                        }

                        @Override
                        public void onNext(ComPetentBean s) {
                            mView.PostSuccessTestData(s);
                        }
                    });
            addSubscribe(subscription);
        }
    }
}
