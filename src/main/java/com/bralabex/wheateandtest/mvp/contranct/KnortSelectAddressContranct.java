/*
 * Declares the address selection contract: the model lists addresses as a KnortSelectAddressBean
 * and posts a choice as one param string, emitting a BaseBean. The view shows the list, loading
 * state, errors and a ToView callback with a success flag.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.bean.KnortSelectAddressBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface KnortSelectAddressContranct {

    interface KnortSelectAddressView extends MvpView{
        void showAddress(List<KnortSelectAddressBean.KnortSelectAddressData> mData);
        void ShowErrorMsg(String msg);
        void showLoading(String msg);
        void hidLoading();
        void ToView(boolean isSuccess);
    }

    interface KnortSelectAddressModel extends BaseModel{

        Observable<KnortSelectAddressBean> getAddressList();
        Observable<BaseBean> postTestAddress(String param);
    }

    abstract class KnortSelectAddressPresenter extends BasePreaenter<KnortSelectAddressView,KnortSelectAddressModel>{
        public abstract void getAddressList();
        /**
         * The model's postTestAddress takes a single String, so these three values cannot pass
         * through one to one.
         */
        public abstract void postTestAddress(String addressId, String Latitude, boolean Location);
    }
}
