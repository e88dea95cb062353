/*
 * Drives the knowledge practice screen: loads its question groups, saves or unsaves a question and
 * collects an error report through a dialog. Each network action checks connectivity first, shows
 * a progress dialog where one applies, calls the matching LnztTestModel method and routes the
 * result or failure to a view callback. Responses with code 2000 count as success, while other
 * codes pass the server's msg to the view. Every subscription is handed to addSubscribe.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.hss01248.dialog.StyledDialog;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.ErrorRecoveryBean;
import com.bralabex.wheateandtest.bean.LnztTopBean;
import com.bralabex.wheateandtest.bean.UserSaveBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.LnztTestContranct;
import com.bralabex.wheateandtest.mvp.model.LnztTestModel;
import com.bralabex.wheateandtest.util.NetUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class LnztTestPresenter extends LnztTestContranct.LnztTestPresenter {

    /**
     * Error category chosen in the report dialog's spinner, stored as the 1-based position in
     * text; it stays null until the spinner reports a selection and, living on the presenter,
     * carries over between dialogs.
     */
    private String wrong_type;

    /**
     * mView and mModel come from the base contract class; the model is created here, and later
     * calls cast it to LnztTestModel.
     */
    public LnztTestPresenter(LnztTestContranct.LnztTestView iView) {
        mView=iView;
        mModel=new LnztTestModel();

    }

    /**
     * 加载数据
     * @param knowId 知识Id
     */
    @Override
    public void getLnztData(String knowId,boolean isMk) {

        // Without a network only NoNetWork is called and no request is made.
        if(!NetUtil.isConnected(mApp.getmContext())){
            mView.NoNetWork();
        }else{

            Subscription subscription = ((LnztTestContranct.LnztTestModel) mModel).getFtaf(knowId,isMk).subscribe(new Subscriber<List<LnztTopBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    mView.ErrorData();
                }

                @Override
                public void onNext(List<LnztTopBean> lnztTopBeans) {

                    // A null or empty list is shown as the empty state, not as an error.
                    if(lnztTopBeans==null || lnztTopBeans.size()==0){
                        mView.NoData();
                    }else{
                        mView.showSuccessData(lnztTopBeans);
                    }
                }
            });
            addSubscribe(subscription);

        }

    }

    /**
     * 题目保存
     * @param stId 题目的ID
     * @param TestType 试题类型
     */
    @Override
    public void UserSaveTest(String stId, String TestType) {

        if(stId==null || stId.equals("")){
            mView.UserSaveMsg("缺少试题Id");
            return;

        }

        // "0" is rejected along with null and empty, so a type must be a non-zero value.
        if(TestType==null ||TestType.equals("") || TestType.equals("0")){
            mView.UserSaveMsg("缺少试题类型");
            return;

        }

        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.UserSaveMsg(mApp.getmContext().getResources().getString(R.string.net_work_fail));
        }else{
            mView.ShowDiaload("收藏中...");
            Subscription subscription = ((LnztTestContranct.LnztTestModel) mModel).UserSaveTest(stId, TestType).subscribe(new Subscriber<UserSaveBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    mView.UserSaveMsg(mApp.getmContext().getString(R.string.request_fail));
                }

                @Override
                public void onNext(UserSaveBean userSaveBean) {

                    // On code 2000 ProblemSaveSuccess runs before the success message; any other
                    // code shows the server's msg.
                    if(userSaveBean.getCode()==2000){
                        mView.ProblemSaveSuccess();
                        mView.UserSaveMsg("收藏成功！");
                    }else{

                        mView.UserSaveMsg(userSaveBean.getMsg());
                    }
                }
            });
            addSubscribe(subscription);

        }

    }

    /**
     * 取消题目保存
     * @param stId
     * @param questType
     */

    @Override
    public void UserCancelSaveTest(String stId, String questType) {
        // stId and questType go to the model as given, with no checks for empty values.
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.UserSaveMsg(mApp.getmContext().getResources().getString(R.string.net_work_fail));
        }else{
            mView.ShowDiaload("取消收藏中...");
            Subscription subscription = ((LnztTestContranct.LnztTestModel) mModel).UserCancelSaveTest(stId, questType).subscribe(new Subscriber<UserSaveBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    mView.UserSaveMsg(mApp.getmContext().getString(R.string.request_fail));
                }

                @Override
                public void onNext(UserSaveBean userSaveBean) {

                    // Success calls ProblemSaveSuccess, the same callback used after saving.
                    if(userSaveBean.getCode()==2000){
                        mView.ProblemSaveSuccess();
                        mView.UserSaveMsg("取消收藏成功！");
                    }else{

                        mView.UserSaveMsg(userSaveBean.getMsg());
                    }
                }
            });
            addSubscribe(subscription);

        }

    }

    @Override
    public void ErrorRecovery(String[] ids) {
        // The dialog layout is inflated with the application context and shown at once; the
        // listeners below keep references to this view and dialog.
        View view = LayoutInflater.from(mApp.getmContext()).inflate(R.layout.custom_dialog, null);
        Dialog dialog = StyledDialog.buildCustom(view, Gravity.CENTER).show();

        Spinner spinner = (Spinner) view.findViewById(R.id.wrong_type);
        // Spinner entries come from the wrong_type_value array, so their order defines the
        // category numbers sent.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mApp.getmContext(), R.layout.spinner_item, mApp.getmContext().getResources().getStringArray(R.array.wrong_type_value));

        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is sent as i + 1 in text, so the first entry becomes "1" and the
                // third "3".
                wrong_type = String.valueOf(i + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        EditText wrong_content = (EditText) view.findViewById(R.id.wrong_content);

        Button positive = (Button) view.findViewById(R.id.positive);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only empty text is rejected; whitespace passes. Both checks leave the dialog
                // open, so the user can fix the input and press again.
                if(wrong_content.getText().toString().isEmpty()){
                    mView.showErrorMsg("纠错内容不能为空");
                    return;
                }

                if (!NetUtil.isConnected(mApp.getmContext())) {
                    mView.showErrorMsg(mApp.getmContext().getString(R.string.net_work_fail));
                    return;
                }
                mView.ShowDiaload("提交数据中...");
                // ids must hold at least two elements: ids[0] goes first and ids[1] last, with the
                // chosen category and the typed content between them.
                Subscription subscription = ((LnztTestContranct.LnztTestModel) mModel).ErrorRecovery(ids[0], wrong_type, wrong_content.getText().toString(), ids[1]).subscribe(new Subscriber<ErrorRecoveryBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.UserSaveMsg(mApp.getmContext().getString(R.string.request_fail));
                    }

                    @Override
                    public void onNext(ErrorRecoveryBean data) {
                        // The dialog is dismissed only on code 2000; a null body or another code
                        // leaves it open with a message, so the user can edit and resend.
                        if (data == null) {
                            mView.showErrorMsg(mApp.getmContext().getString(R.string.request_fail));
                        } else if (data.getCode() == 2000) {
                            mView.UserSaveMsg("纠错成功！");
                            dialog.dismiss();
                        } else {
                            mView.UserSaveMsg(data.getMsg());
                        }
                    }
                });
                addSubscribe(subscription);
            }
        });

        Button negative = (Button) view.findViewById(R.id.negative);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without sending anything.
                dialog.dismiss();
            }
        });

    }
}
