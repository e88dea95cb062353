/*
 * Drives a profile-editing screen: loading a list of items by sex, changing the nickname, password
 * or phone number, and requesting an SMS code. Each action validates its inputs locally and
 * returns after one error toast on the first failed check. Otherwise it shows a captioned loading
 * view, subscribes to the matching model observable and registers the subscription with
 * addSubscribe. A response code of 2000 leads to a success callback on the view; other results
 * show a dialog or a toast. getUpdPhone compares its inputs with currPhone and currCode, the kind
 * of values SmscodeSuccess delivers from getUpPhoneSys.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bean.MyserfItem;
import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.bean.UpdNickBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.UserInfoUpdContranct;
import com.bralabex.wheateandtest.mvp.model.UserInfoUpdModel;
import com.bralabex.wheateandtest.util.NetUtil;
import com.bralabex.wheateandtest.util.PhoneUtils;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class UserInfoUpdPresenter extends UserInfoUpdContranct.UserInfoUpdPresenter {


    public UserInfoUpdPresenter(UserInfoUpdContranct.UserInfoUpdView iView) {
        this.mView=iView;
        this.mModel=new UserInfoUpdModel();
    }


    @Override
    public void getItem(int sex) {
        Subscription subscribe = ((UserInfoUpdContranct.UserInfoUpdModel) mModel).getItem(sex).subscribe(new Subscriber<List<MyserfItem>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<MyserfItem> myserfItems) {
                mView.showItem(myserfItems);
            }
        });
        addSubscribe(subscribe);
    }

    @Override
    public void getUpdNick(String user_nickname) {
        // Length is checked before the network, so a bad nickname is rejected even offline; "A"
        // (1) and "ABCDEFG" (7) fail, 2 to 6 characters pass. The argument must be non-null.
        if (user_nickname.length()<2||user_nickname.length()>6){
            mView.showErrorToast("昵称长度不能少于2位大于6位！");
            return;
        }
        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.showErrorToast("当前没有网络！");
            return;
        }
        mView.showLoadView("修改中...");
        Subscription subscribe = ((UserInfoUpdContranct.UserInfoUpdModel) mModel).getUpdNick(user_nickname)
                .subscribe(new Subscriber<UpdNickBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.closeLoadView();
                        // Errors are printed and reported in a dialog using the request_fail
                        // string resource, not in a toast.
                        mView.showDiaLog(mApp.getmContext().getResources().getString(R.string.request_fail));
                    }

                    @Override
                    public void onNext(UpdNickBean updNickBean) {
                        mView.closeLoadView();
                        if (updNickBean==null){
                            mView.showDiaLog(mApp.getmContext().getResources().getString(R.string.request_fail));
                        }else {
                            if (updNickBean.getCode()==2000){
                                // On success the view gets true plus the nickname from the
                                // response data, not the typed one. Any other code shows the same
                                // request_fail dialog instead of the server message.
                                mView.Success(true,updNickBean.getData().getUser_nicename());
                            }else {
                                mView.showDiaLog(mApp.getmContext().getResources().getString(R.string.request_fail));
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getUpdPwd(String user_password, String edit_password,String ageinpwd) {
        // The 6–12 range applies to user_password, so a 13-character current password is rejected
        // here. edit_password and ageinpwd only need to be equal.
        if (user_password.length()<6||user_password.length()>12){
            mView.showErrorToast("密码长度不能小于6位大于12位！");
            return;
        }
        if (!ageinpwd.equals(edit_password)){
            mView.showErrorToast("两次输入的密码不一致");
            return;
        }

        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.showErrorToast("当前没有网络！");
            return;
        }
        mView.showLoadView("修改中...");
        Subscription subscribe = ((UserInfoUpdContranct.UserInfoUpdModel) mModel).getUpdPwd(user_password, edit_password)
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.closeLoadView();
                        mView.showDiaLog(mApp.getmContext().getResources().getString(R.string.request_fail));
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.closeLoadView();
                        if (baseBean==null){
                            mView.showDiaLog(mApp.getmContext().getResources().getString(R.string.request_fail));
                        }else {
                            if (baseBean.getCode()==2000){
                                // Success passes false, where the nickname path passes true, and
                                // the server message takes the nickname's place.
                                mView.Success(false,baseBean.getMsg());
                            }else {
                                mView.showDiaLog(mApp.getmContext().getResources().getString(R.string.request_fail));
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getUpdPhone(String mobile, String new_mobile, String smscode,String currPhone,String currCode) {
        // Order: an 11-character new_mobile, the PhoneUtils format check, a non-null code,
        // network, then the match against the SMS step's values. Only new_mobile is
        // format-checked; mobile must equal currPhone exactly. smscode must equal currCode
        // character for character, so "1234" against "01234" fails.
        if (new_mobile.length()!=11) {
            mView.showErrorToast("请输入11位有效号码！");
            return;
        }
        if (!PhoneUtils.isMobileNO(new_mobile)){
            mView.showErrorToast("手机号码格式不正确！");
            return;
        }
        if (smscode==null){
            mView.showErrorToast("请输入验证码");
            return;
        }
        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.showErrorToast("当前没有网络");
            return;
        }
        if (!mobile.equals(currPhone)){
            mView.showErrorToast("请先获取验证码！");
            return;
        }
        if (!smscode.equals(currCode)){
            mView.showErrorToast("验证码错误！");
            return;
        }
        mView.showLoadView("修改密码中....");
        // The request carries the old number, the new number and the code; currPhone and currCode
        // are used only for the local checks.
        Subscription subscribe = ((UserInfoUpdContranct.UserInfoUpdModel) mModel).getUpdPhone(mobile, new_mobile, smscode)
                .subscribe(new Subscriber<LoginUserBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.closeLoadView();
                        mView.showErrorToast("服务器繁忙，请稍候尝试！");
                    }

                    @Override
                    public void onNext(LoginUserBean loginUserBean) {
                        mView.closeLoadView();
                        if (loginUserBean==null){
                            mView.showErrorToast("服务器繁忙，请稍候尝试！");
                        }else {
                            // Code 2000 calls UpDataPwd with no data. Other codes show the
                            // server's message, and a null bean or an error shows a fixed busy
                            // toast.
                            if (loginUserBean.getCode()==2000){
                                mView.UpDataPwd();
                            }else {
                                mView.showErrorToast(loginUserBean.getMsg());
                            }
                        }
                    }
                });

        addSubscribe(subscribe);
    }

    @Override
    public void getUpPhoneSys(String phone,String tag) {
        // trim makes a number of only spaces count as empty, and phone must be non-null. tag goes
        // to the model unchecked.
        if (phone.trim().isEmpty()){
            mView.showErrorToast("手机号码不能为空！");
            return;
        }
        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.showErrorToast("当前网络不可用！");
            return;
        }
        mView.showLoadView("获取验证码...");
        Subscription subscribe = ((UserInfoUpdContranct.UserInfoUpdModel) mModel).getUpPhoneSys(phone,tag)
                .subscribe(new Subscriber<SmsCodeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoadView();
                        mView.showErrorToast("服务器繁忙，请稍后重试...");
                    }

                    @Override
                    public void onNext(SmsCodeBean smsCode) {
                        mView.closeLoadView();
                        if (smsCode==null){
                            mView.showErrorToast("服务器繁忙，请稍后重试...");
                        }else {
                            if (smsCode.getCode()==2000){
                                // The view receives the code from the response data with the phone
                                // that was requested, the pair getUpdPhone later compares against
                                // as currCode and currPhone.
                                mView.SmscodeSuccess(smsCode.getData().getCode(),phone);
                            }else {
                                mView.showErrorToast(smsCode.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }

}
