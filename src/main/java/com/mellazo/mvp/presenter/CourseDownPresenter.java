/*
 * Passes a uid to CourseDownModel and forwards the resulting list of FileDownloaderModel entries
 * to the view through getSuccessData.
 */
package com.mellazo.mvp.presenter;

import cn.finalteam.filedownloaderfinal.FileDownloaderModel;

import com.mellazo.mvp.contract.CourseDownContranct;
import com.mellazo.mvp.model.CourseDownModel;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class CourseDownPresenter extends CourseDownContranct.CourseDownPresenter{
  public CourseDownPresenter(CourseDownContranct.CourseDownView iView) {
    this.mView=iView;
    this.mModel=new CourseDownModel();
  }

  @Override public void getLoadDownFile(String uid) {
    // No connectivity check is made before subscribing, unlike the other presenters shown here.
    Subscription subscription=((CourseDownContranct.CourseDownModel)mModel).getLoadDownFile(uid).subscribe(new Subscriber<List<FileDownloaderModel>>() {
      @Override public void onCompleted() {

      }

      // onError is empty, so a failed load produces no view callback at all.
      @Override public void onError(Throwable e) {

      }

      @Override public void onNext(List<FileDownloaderModel> fileDownloaderModels) {
        ((CourseDownContranct.CourseDownView)mView).getSuccessData(fileDownloaderModels);
      }
    });
      addSubscribe(subscription);
  }
}
