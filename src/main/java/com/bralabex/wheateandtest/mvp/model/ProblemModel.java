/*
 * Serves the answering screen's requests: loading questions by a numeric test type, favouriting
 * and unfavouriting a question by id, and sending an error report. Every method builds a Data
 * payload and turns it into the request body with HttpUtils.getJsonData. Each then composes
 * RxSchedulers.switchThread onto the ApiService call.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.ErrorRecoveryBean;
import com.bralabex.wheateandtest.bean.ProblemBean;
import com.bralabex.wheateandtest.bean.UserSaveBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.ProblemContanct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

/*
    名称：   答题Model层
*/
public class ProblemModel implements ProblemContanct.ProblemModel {
    @Override
    public Observable<ProblemBean> getProblemData(int TestType,String KnwsId) {
        Data data = new Data();
        // Declared as a raw Observable so each branch can assign the composed result. It stays
        // null for any TestType outside 1 to 5, and that null is returned to the caller.
        Observable problemData=null;
        switch (TestType){
            case 1:
                // Type 1 is the only branch that calls getJsonData with the extra true argument.
                // Types 2 to 4 send the same empty Data to the same endpoint through the
                // one-argument form.
                problemData = ApiEngine.getInstance().getApiService().getProblemData(
                        HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<ProblemBean>switchThread());
                break;
            case 2://历年真题Model
                problemData = ApiEngine.getInstance().getApiService().getProblemData(
                        HttpUtils.getIntance().getJsonData(data)).compose(RxSchedulers.<ProblemBean>switchThread());
                break;
            case 3:
                problemData = ApiEngine.getInstance().getApiService().getProblemData(
                        HttpUtils.getIntance().getJsonData(data)).compose(RxSchedulers.<ProblemBean>switchThread());
                break;
            case 4:
                problemData = ApiEngine.getInstance().getApiService().getProblemData(
                        HttpUtils.getIntance().getJsonData(data)).compose(RxSchedulers.<ProblemBean>switchThread());
                break;
            case 5:
                // KnwsId is used only for type 5, which also switches to the postKdzlData
                // endpoint.
                data.setKnows_id(KnwsId);
                problemData = ApiEngine.getInstance().getApiService().postKdzlData(
                        HttpUtils.getIntance().getJsonData(data)).compose(RxSchedulers.<ProblemBean>switchThread());
                break;
        }


        return problemData;
    }

    @Override
    public Observable<UserSaveBean> UserSaveTest(String StId) {
        Data data=new Data();
        // Only ques_id is sent, with no question type field.
        data.setQues_id(StId);
        return ApiEngine.getInstance().getApiService().userSave(HttpUtils.getIntance().getJsonData(data,true)).
                compose(RxSchedulers.<UserSaveBean>switchThread());
    }

    @Override
    public Observable<UserSaveBean> UserCancelSaveTest(String StId) {
        Data data=new Data();
        data.setQues_id(StId);
        return ApiEngine.getInstance().getApiService().userCancelSave(HttpUtils.getIntance().getJsonData(data,true)).
                compose(RxSchedulers.<UserSaveBean>switchThread());
    }

    @Override
    public Observable<ErrorRecoveryBean> ErrorRecovery(String question_id, String wrong_type_value, String wrong_content, String mobile) {
        // The values are passed through as given and sent in the same shape as the error report in
        // ParseModel.
        Data data = new Data();
        data.setQuestion_id(question_id);
        data.setWrong_type_value(wrong_type_value);
        data.setWrong_content(wrong_content);
        data.setMobile(mobile);
        return ApiEngine.getInstance().getApiService().errorRecovery(HttpUtils.getIntance().getJsonData(data,true)).
                compose(RxSchedulers.<ErrorRecoveryBean>switchThread());
    }


}
