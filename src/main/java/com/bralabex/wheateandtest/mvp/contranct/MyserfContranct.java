/*
 * Declares a contract that produces a list of MyserfItem for an integer type: the presenter's
 * getItem takes the same type as the model's, whose Observable emits the list the view's showItem
 * accepts.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.MyserfItem;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import java.util.List;

import rx.Observable;

public interface MyserfContranct {

    interface MyserfView  extends  BaseView{
        void showItem(List<MyserfItem> strings);

    }

    interface MyserfModel   extends  BaseModel{

        Observable<List<MyserfItem>> getItem(int type);
    }

    abstract class  MyserfPresenter extends  BasePreaenter<MyserfView,MyserfModel>{
        public abstract void getItem(int type);
    }
}
