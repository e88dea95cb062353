/*
 * Lists the download tasks that DownloaderManager holds for one user, keeping those whose "uid"
 * extra field matches. getLoadDownFile wraps getFile in an Observable that runs on the io
 * scheduler and delivers its result on the Android main thread.
 */
package com.mellazo.mvp.model;

import android.util.Log;

import cn.finalteam.filedownloaderfinal.DownloaderManager;
import cn.finalteam.filedownloaderfinal.FileDownloaderModel;

import com.mellazo.mvp.contract.CourseDownContranct;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseDownModel implements CourseDownContranct.CourseDownModel {
    @Override
    public Observable<List<FileDownloaderModel>> getLoadDownFile(final String uid) {
        return  Observable.create(new Observable.OnSubscribe<List<FileDownloaderModel>>() {

            @Override
            public void call(Subscriber<? super List<FileDownloaderModel>> subscriber) {
                getFile(uid,subscriber);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                unsubscribeOn(Schedulers.io());
    }

    private void getFile(String uid, Subscriber<? super List<FileDownloaderModel>> subscriber) {
        List<FileDownloaderModel>  fi= DownloaderManager.getInstance().getAllTask();
        Log.e("下载的大小",fi.size()+"");
        List<FileDownloaderModel>  newfi=new ArrayList<>();
        for (FileDownloaderModel f:fi){
            // Tasks are matched by string equality between their stored "uid" extra value and the
            // given uid. A task with any other value is left out.
            if (f.getExtFieldValue("uid").equals(uid)) {
                newfi.add(f);
            }
        }
        // The filtered list is emitted once per subscription and is empty when no task matches.
        subscriber.onNext(newfi);
    }
}
