/*
 * Lets the user pick an address from a server list and then records the choice. getAddressList
 * fetches the list and sends the outcome to one view state: NoNetWork when offline, ErrorData for
 * failures or codes other than 2000, NoData for an empty list, and otherwise showAddress.
 * postTestAddress submits the chosen street_id. On a 2000 response it writes street_id and
 * street_name into the app-level object returned by mApp.getIntances(), then calls ToView with the
 * caller's isTo flag. Both subscriptions go to addSubscribe.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.bean.KnortSelectAddressBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.KnortSelectAddressContranct;
import com.bralabex.wheateandtest.mvp.model.KnortSelectAddressModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class KnortSelectAddressPresenter extends KnortSelectAddressContranct.KnortSelectAddressPresenter {

    /**
     * The model is a KnortSelectAddressModel, which the casts in both requests rely on.
     */
    public KnortSelectAddressPresenter(KnortSelectAddressContranct.KnortSelectAddressView IView) {
        this.mView = IView;
        mModel = new KnortSelectAddressModel();
    }

    @Override
    public void getAddressList() {
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.NoNetWork();
            return;
        }
        Subscription subscription =
                ((KnortSelectAddressContranct.KnortSelectAddressModel) mModel)
                        .getAddressList()
                        .subscribe(new Subscriber<KnortSelectAddressBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                mView.ErrorData();
                            }

                            @Override
                            public void onNext(KnortSelectAddressBean knortSelectAddressBean) {
                                // The try turns a null bean, or any exception thrown while reading
                                // it, into ErrorData.
                                try {
                                    if (knortSelectAddressBean.getCode() == 2000) {
                                        if (knortSelectAddressBean.getData() == null || knortSelectAddressBean.getData().size() == 0) {
                                            mView.NoData();
                                            return;
                                        }
                                        mView.showAddress(knortSelectAddressBean.getData());
                                    } else {
                                        mView.ErrorData();
                                    }
                                } catch (Exception e) {
                                    mView.ErrorData();
                                    e.printStackTrace();
                                }
                            }
                        });
        addSubscribe(subscription);
    }

    /**
     * Only street_id goes to the server. street_name is kept for the local update after success,
     * and isTo is passed unchanged to ToView.
     */
    @Override
    public void postTestAddress(final String street_name, String street_id, final boolean isTo) {
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.ShowErrorMsg(mApp.getmContext().getResources().getString(R.string.net_work_fail));
            return;
        }
        // Every outcome below, success included, reports through ShowErrorMsg.
        mView.showLoading("提交中...");
        Subscription subscription =
                ((KnortSelectAddressContranct.KnortSelectAddressModel) mModel)
                        .postTestAddress(street_id)
                        .subscribe(new Subscriber<BaseBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                mView.ShowErrorMsg(mApp.getmContext().getString(R.string.request_fail));
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                if (baseBean == null) {
                                    mView.ShowErrorMsg(mApp.getmContext().getString(R.string.request_fail));
                                } else if (baseBean.getCode() == 2000) {
                                    // The stored address is updated only after the server accepts
                                    // the choice, so a failed submit leaves it as it was. It must
                                    // be updated before ToView runs.
                                    mApp.getIntances().upDataUserAddress(street_id, street_name);
                                    mView.ShowErrorMsg("选择成功！");
                                    mView.ToView(isTo);
                                } else {
                                    //错误信息提示
                                    mView.ShowErrorMsg(baseBean.getMsg());
                                }
                            }
                        });
        addSubscribe(subscription);
    }
}
