/*
 * Declares the home screen contract. The model fetches the index data with no arguments as an
 * Observable of NewHomeBean, and the view receives that same bean. No error or loading callback is
 * declared.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.NewHomeBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import rx.Observable;

public interface HomeContract {


    interface HomeModel extends BaseModel{
         Observable<NewHomeBean> indexData();
    }

    interface HomeView extends MvpView{
        void IndexData(NewHomeBean data);
    }

    abstract class HomePresenter extends BasePreaenter<HomeView,HomeModel>{

        public abstract void indexData();
    }


}
