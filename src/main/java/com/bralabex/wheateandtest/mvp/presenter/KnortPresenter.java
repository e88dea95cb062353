/*
 * Presents a question set and the per-question actions of saving, cancelling a save and submitting
 * an error report. Questions arrive by two routes. getKnortData fetches a KnortBean by id and,
 * when its code is 2000 and its data is non-empty, hands it to getModuleQuestion, which asks the
 * model to turn it into a ModuleQuestion list for ShowSucces. getIntentData instead builds the
 * list from an Intent. ErrorRecovery inflates a dialog whose spinner writes the wrong_type field
 * and whose confirm button reads it; that field is the only state shared between callbacks. Every
 * subscription is passed to addSubscribe.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import android.app.Dialog;
import android.content.Intent;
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
import com.bralabex.wheateandtest.bean.KnortBean;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.bean.UserSaveBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.KnortContranct;
import com.bralabex.wheateandtest.mvp.model.KnortModel;
import com.bralabex.wheateandtest.util.NetUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class KnortPresenter extends KnortContranct.KnortPresenter {

    /**
     * Error category chosen in the ErrorRecovery dialog, stored as the 1-based spinner position in
     * text form. It stays null until the spinner reports a selection.
     */
    private String wrong_type;

    public KnortPresenter(KnortContranct.KnortView iView) {
        this.mView = iView;
        this.mModel = new KnortModel();
    }

    /**
     * No connectivity check is made here. A transport failure, a non-2000 code or an exception
     * while reading the bean all end in ErrorData, and an empty data list ends in NoData.
     */
    @Override
    public void getKnortData(String id) {
        //请求数据
        Subscription subscription =
                ((KnortContranct.KnortModel) mModel)
                        .getKnortData(id)
                        .subscribe(new Subscriber<KnortBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.ErrorData();
                            }

                            @Override
                            public void onNext(KnortBean bean) {
                                // The catch turns any exception in this block, including a
                                // dereference of a null bean, into ErrorData instead of letting it
                                // escape onNext.
                                try {
                                    if (bean.getCode() == 2000) {
                                        if (bean.getData() == null || bean.getData().size() == 0) {
                                            mView.NoData();
                                        } else {
                                            // Parsing runs as a second, chained subscription, so
                                            // the view receives ModuleQuestion objects rather than
                                            // the raw bean.
                                            getModuleQuestion(bean);
                                        }
                                    } else {
                                        mView.ErrorData();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mView.ErrorData();
                                }
                            }
                        });
        addSubscribe(subscription);
    }

    /**
     * id and test_type are checked for null or empty before connectivity, and each problem is
     * reported through UserSaveMsg. ShowDiaload appears only once all three checks pass.
     */
    @Override
    public void UserSaveTest(String id, String test_type) {
        //增加收藏题目
        if (id == null || id.equals("")) {
            mView.UserSaveMsg("缺少试题Id");
            return;
        }
        if (test_type == null || test_type.equals("")) {
            mView.UserSaveMsg("缺少试题类型");
            return;
        }
        if (!NetUtil.isConnected(mApp.getmContext())) {
            //网络未链接，弹出网络异常
            mView.UserSaveMsg(mApp.getmContext().getResources().getString(R.string.net_work_fail));
            return;
        }
        //弹出浮动框，正在收藏
        mView.ShowDiaload("收藏中...");
        Subscription subscription =
                ((KnortContranct.KnortModel) mModel)
                        .UserSaveTest(id, test_type)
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
                                // A 2000 code calls ProblemSaveSuccess before the confirmation
                                // text; any other code passes the server's msg to UserSaveMsg.
                                if (s.getCode() == 2000) {
                                    //用户收藏成功回调
                                    mView.ProblemSaveSuccess();
                                    mView.UserSaveMsg("收藏成功！");
                                } else {
                                    mView.UserSaveMsg(s.getMsg());
                                }

                            }
                        });
        addSubscribe(subscription);
    }

    /**
     * Only connectivity gates this request; id and type_id go to the model as given.
     */
    @Override
    public void UserCancelSaveTest(String id, String type_id) {
        //取消收藏
        if (!NetUtil.isConnected(mApp.getmContext())) {
            //网络未链接，弹出网络异常
            mView.UserSaveMsg(mApp.getmContext().getResources().getString(R.string.net_work_fail));
            return;
        }
        //弹出浮动框，正在取消收藏
        mView.ShowDiaload("取消收藏中...");
        Subscription subscription =
                ((KnortContranct.KnortModel) mModel)
                        .UserCancelSaveTest(id, type_id)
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
                                // Cancelling a save uses the same ProblemSaveSuccess callback as
                                // saving, so the view gets the same signal for both and only the
                                // message text differs.
                                if (s.getCode() == 2000) {
                                    //用户取消收藏成功回调
                                    mView.ProblemSaveSuccess();
                                    mView.UserSaveMsg("取消收藏成功！");
                                } else {
                                    mView.UserSaveMsg(s.getMsg());
                                }
                            }
                        });
        addSubscribe(subscription);
    }

    /**
     * data must hold at least two entries: data[0] becomes the first argument of the model's
     * ErrorRecovery call and data[1] the last. The dialog is shown at once, and this method
     * dismisses it only on a 2000 response or when the negative button is pressed.
     */
    @Override
    public void ErrorRecovery(String[] data) {
        //纠错原因选择
        View modelDialogView = LayoutInflater.from(mApp.getmContext()).inflate(R.layout.custom_dialog, null);
        // modelTestDialog is final so the click listeners below can dismiss it.
        final Dialog modelTestDialog = StyledDialog.buildCustom(modelDialogView, Gravity.CENTER).show();
        Spinner spinner = (Spinner) modelDialogView.findViewById(R.id.wrong_type);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mApp.getmContext(),
                R.layout.spinner_item, mApp.getmContext().getResources().getStringArray(R.array.wrong_type_value));
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Positions are shifted to 1-based text: the first entry (pos 0) is stored as "1",
                // and the third (pos 2) as "3".
                wrong_type = String.valueOf(pos + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        final EditText wrong_content = (EditText) modelDialogView.findViewById(R.id.wrong_content);
        Button positive = (Button) modelDialogView.findViewById(R.id.positive);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty content and lost connectivity are checked on each click. When either
                // fails, the method returns without closing the dialog, so the user can try again.
                if (wrong_content.getText().toString().isEmpty()) {
                    mView.showErrorMsg("纠错内容不能为空");
                    return;
                }
                if (!NetUtil.isConnected(mApp.getmContext())) {
                    mView.showErrorMsg(mApp.getmContext().getString(R.string.net_work_fail));
                    return;
                }
                mView.ShowDiaload("提交数据中...");
                Subscription subscription =
                        ((KnortContranct.KnortModel) mModel)
                                .ErrorRecovery(data[0], wrong_type, wrong_content.getText().toString(), data[1])
                                .subscribe(new Subscriber<ErrorRecoveryBean>() {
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
                                        // Only a 2000 response closes the dialog. A null body, an
                                        // error or any other code leaves it open with a message,
                                        // so the report can be resubmitted.
                                        if (data == null) {
                                            mView.showErrorMsg(mApp.getmContext().getString(R.string.request_fail));
                                        } else if (data.getCode() == 2000) {
                                            mView.UserSaveMsg("纠错成功！");
                                            modelTestDialog.dismiss();
                                        } else {
                                            //错误信息提示
                                            mView.UserSaveMsg(data.getMsg());
                                        }
                                    }
                                });
                addSubscribe(subscription);
            }
        });
        Button negative = (Button) modelDialogView.findViewById(R.id.negative);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modelTestDialog.dismiss();
            }
        });
    }

    /**
     * getKnortData chains into this method. Conversion errors end in ErrorData, and the resulting
     * list goes to ShowSucces without the emptiness check that getIntentData applies.
     */
    @Override
    public void getModuleQuestion(KnortBean bean) {
        //解析问题
        Subscription subscription =
                ((KnortContranct.KnortModel) mModel)
                        .getModuleQuestion(bean)
                        .subscribe(new Subscriber<List<ModuleQuestion>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                mView.ErrorData();
                            }

                            @Override
                            public void onNext(List<ModuleQuestion> moduleQuestions) {
                                mView.ShowSucces(moduleQuestions);
                            }
                        });
        addSubscribe(subscription);
    }

    /**
     * When offline, NoNetWork is reported before the model is given the Intent. Errors show the
     * exception's localized message, and a null or empty list reports NoData.
     */
    @Override
    public void getIntentData(Intent intent) {
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.NoNetWork();
            return;
        }
        Subscription subscription =
                ((KnortContranct.KnortModel) mModel)
                        .getIntentData(intent)
                        .subscribe(new Subscriber<List<ModuleQuestion>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                mView.showErrorMsg(e.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(List<ModuleQuestion> temps) {
                                if (temps == null || temps.size() == 0) {
                                    mView.NoData();
                                    return;
                                }
                                mView.ShowSucces(temps);
                            }
                        });
        addSubscribe(subscription);
    }
}
