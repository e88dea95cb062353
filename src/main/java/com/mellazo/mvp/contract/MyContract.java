/*
 * Declares the contract for a list of MyserfItem entries selected by an int type. The model emits
 * the list as an Observable and the view shows it. UserUpdateContract builds its model and view on
 * these two interfaces.
 */
package com.mellazo.mvp.contract;

import com.bralabex.wheateandtest.bean.MyserfItem;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import java.util.List;

import rx.Observable;

public interface MyContract {

    interface MyModel extends BaseModel {
        Observable<List<MyserfItem>> getItem(int type);
    }

    interface MyView extends BaseView {
        void showItem(List<MyserfItem> data);
    }

    abstract class MyPresenter extends BasePreaenter<MyView, MyModel> {

        public abstract void getItem(int type);
    }

}
