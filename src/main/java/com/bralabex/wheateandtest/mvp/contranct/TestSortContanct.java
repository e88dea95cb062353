/*
 * Declares the contract for loading a question-count list. The presenter receives an Intent and
 * the model turns it into a TestSortBean Observable. The view receives the nested TestSortData
 * list or an error string.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import android.content.Intent;

import com.bralabex.wheateandtest.bean.TestSortBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface TestSortContanct {
     interface  TestSortView extends MvpView{
          //获取数据
          void showData(List<TestSortBean.TestSortData> TestSortData);
          //获取错误页面
          void showErrorData(String s);
     }

     /**
      * getData takes a test id string, while getTestSortData takes the whole Intent even though
      * its parameter is named testyope. The presenter exposes only the Intent form.
      */
     interface TestSortModel extends BaseModel {
          Observable<TestSortBean> getData(String testId);
          Observable<TestSortBean> getTestSortData(Intent testyope);
     }

     abstract class TestSortPresenter extends BasePreaenter<TestSortView,TestSortModel>{

         //通过testId获取题数
         public abstract void getTestSortData(Intent intent);
     }

}
