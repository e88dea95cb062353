/*
 * Drives a question-analysis screen. getIntentData hands the launching Intent to ParseModel, which
 * yields a ParseBean whose data list and code pick the view callback. The save, cancel-save and
 * error-report actions each check connectivity, call the matching model observable and turn the
 * single result into view messages, with code 2000 meaning success. ErrorRecovery opens a dialog
 * whose spinner stores a 1-based category in the wrong_type field, and the submit button reads it
 * when clicked. Every Subscription is passed to the inherited addSubscribe.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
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
import com.bralabex.wheateandtest.bean.ParseBean;
import com.bralabex.wheateandtest.bean.UserSaveBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.ParseContranct;
import com.bralabex.wheateandtest.mvp.model.ParseModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class ParsePresenter extends ParseContranct.ParsePresenter {

    /**
     * Category for the correction report, held as a 1-based string index of the spinner choice. It
     * is null until the spinner reports a selection and is overwritten by each ErrorRecovery
     * dialog.
     */
    private String wrong_type;

    /**
     * Each request casts mModel to ParseContranct.ParseModel, so the ParseModel created here must
     * implement that interface.
     */
    public ParsePresenter(ParseContranct.ParseView ParseView) {
        mView = ParseView;
        mModel = new ParseModel();
    }

    @Override
    public void getIntentData(Intent intent) {
        // When offline, the Intent is not passed on at all and the view gets NoNetWork.
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.NoNetWork();
        } else {
            // The presenter never reads the Intent itself; the model turns it into the ParseBean
            // this subscriber handles.
            Subscription subscription = ((ParseContranct.ParseModel) mModel).getIntentData(intent).subscribe(new Subscriber<ParseBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    Log.e("错题解析错误", "******");
                    // The throwable's message goes to the view unchanged, so it can be null if the
                    // exception carried none.
                    mView.showErrorMsg(e.getMessage());
                }

                @Override
                public void onNext(ParseBean parseBean) {
                    // The data is checked before the code. A missing or empty data list shows
                    // NoData even when the code is 2000, and a non-empty list with any other code
                    // shows ErrorData.
                    if (parseBean.getData() == null || parseBean.getData().size() == 0) {
                        mView.NoData();
                    } else if (parseBean.getCode() == 2000) {
                        mView.parseSuccess(parseBean);
                    } else {
                        mView.ErrorData();
                    }
                }
            });
            addSubscribe(subscription);
        }
    }

    @Override
    public void UserCancelSaveTest(String stId, String questType) {
        // Connectivity is the only check; stId and questType go to the model without validation.
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.UserSaveMsg(mApp.getmContext().getResources().getString(R.string.net_work_fail));
        } else {
            mView.ShowDiaload("取消收藏中...");
            Subscription subscription1 = ((ParseContranct.ParseModel) mModel).UserCancelSaveTest(stId, questType)
                    .subscribe(new Subscriber<UserSaveBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            mView.UserSaveMsg(mApp.getmContext().getString(R.string.request_fail));
                        }

                        @Override
                        public void onNext(UserSaveBean s) {
                            // Code 2000 triggers ProblemSaveSuccess and then the confirmation
                            // text; any other code shows the server's message.
                            if (s.getCode() == 2000) {
                                mView.ProblemSaveSuccess();
                                mView.UserSaveMsg("取消收藏成功！");
                            } else {
                                mView.UserSaveMsg(s.getMsg());
                            }
                        }
                    });
            addSubscribe(subscription1);
        }
    }
    @Override
    public void UserSaveTest(String stId, String TestType) {
        // Validation runs before the connectivity check, so missing input is reported even when
        // offline. Unlike ParseLnztPresenter, a type of "0" is accepted here.
        if (stId == null || stId.equals("")) {
            mView.UserSaveMsg("缺少试题Id");
        } else if (TestType == null || TestType.equals("")) {
            mView.UserSaveMsg("缺少试题类型");
        } else {
            if (!NetUtil.isConnected(mApp.getmContext())) {
                mView.UserSaveMsg(mApp.getmContext().getResources().getString(R.string.net_work_fail));
            } else {
                // The progress dialog appears only after both the input checks and the
                // connectivity check have passed.
                mView.ShowDiaload("收藏中...");
                Subscription subscription = ((ParseContranct.ParseModel) mModel).UserSaveTest(stId, TestType)
                        .subscribe(new Subscriber<UserSaveBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                mView.UserSaveMsg(mApp.getmContext().getString(R.string.request_fail));
                            }

                            @Override
                            public void onNext(UserSaveBean s) {
                                if (s.getCode() == 2000) {
                                    // On success, the progress dialog is closed first, and then
                                    // ProblemSaveSuccess and the confirmation text follow.
                                    mView.DisMissDialog();
                                    mView.ProblemSaveSuccess();
                                    mView.UserSaveMsg("收藏成功！");
                                    Log.e(">><<>><<", ">><<>><<");
                                } else {
                                    mView.UserSaveMsg(s.getMsg());
                                }
                            }
                        });
                addSubscribe(subscription);
            }
        }
    }

    @Override
    public void ErrorRecovery(final String[] ids) {
        // The layout is inflated without a parent and hosted centred by StyledDialog.buildCustom.
        // The dialog is shown before its spinner and buttons are wired.
        View view = LayoutInflater.from(mApp.getmContext()).inflate(R.layout.custom_dialog, null);
        final Dialog dialog = StyledDialog.buildCustom(view, Gravity.CENTER).show();
        Spinner wrong_type_sp = (Spinner) view.findViewById(R.id.wrong_type);
        // The order of the wrong_type_value entries fixes the category numbers that reach the
        // model.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mApp.getmContext(),
                R.layout.spinner_item, mApp.getmContext().getResources().getStringArray(R.array.wrong_type_value));
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        wrong_type_sp.setAdapter(adapter);
        wrong_type_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions are 0-based and categories 1-based: choosing the second entry
                // (position 1) stores "2".
                wrong_type = String.valueOf(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        final EditText wrong_content = (EditText) view.findViewById(R.id.wrong_content);
        Button positive = (Button) view.findViewById(R.id.positive);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is rejected before any network check, and the dialog stays open.
                if (wrong_content.getText().toString().isEmpty()) {
                    mView.showErrorMsg("纠错内容不能为空");
                } else {
                    if (!NetUtil.isConnected(mApp.getmContext())) {
                        mView.showErrorMsg(mApp.getmContext().getString(R.string.net_work_fail));
                    } else {
                        mView.ShowDiaload("提交数据中...");
                        // ids needs at least two elements: ids[0] leads the call and ids[1] ends
                        // it. wrong_type is read at click time, so it reflects the latest spinner
                        // choice.
                        Subscription subscription = ((ParseContranct.ParseModel) mModel).ErrorRecovery(ids[0], wrong_type, wrong_content.getText().toString(), ids[1]).subscribe(new Subscriber<ErrorRecoveryBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // A stream failure is reported through UserSaveMsg and leaves the
                                // dialog open for another attempt.
                                mView.UserSaveMsg(mApp.getmContext().getString(R.string.request_fail));
                            }

                            @Override
                            public void onNext(ErrorRecoveryBean data) {
                                // A null result is shown through showErrorMsg. Only code 2000
                                // closes the dialog; other codes display the server message and
                                // keep it open.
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
                }
            }
        });
        Button negative = (Button) view.findViewById(R.id.negative);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling just dismisses the dialog; nothing is submitted and wrong_type keeps
                // its last value.
                dialog.dismiss();
            }
        });
    }
}
