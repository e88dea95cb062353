/*
 * Declares the course download contract. For a course id, the model yields a list of
 * FileDownloaderModel entries from the filedownloaderfinal library as an Observable. The view
 * receives that list through a single success callback and declares no error callback.
 */
package com.mellazo.mvp.contract;

import cn.finalteam.filedownloaderfinal.FileDownloaderModel;

import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface CourseDownContranct {

    interface CourseDownModel extends BaseModel{
        Observable<List<FileDownloaderModel>> getLoadDownFile(String courseId);
    }

    interface CourseDownView extends MvpView{
        void getSuccessData(List<FileDownloaderModel> data);
    }

    abstract class CourseDownPresenter extends BasePreaenter<CourseDownView,CourseDownModel>{
        public abstract void getLoadDownFile(String courseId);
    }
}
