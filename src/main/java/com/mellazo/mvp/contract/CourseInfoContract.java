/*
 * Declares the course detail contract. The model fetches face-course data, course info and
 * essay-marking data, saves or unsaves a course, and uploads photo paths with answers. Each of
 * these calls is keyed by course id and token and returns an Observable. The view gets results,
 * errors, the save outcome, a loading view to show and close, and an image update signal.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.CourseInfoBean;
import com.mellazo.bean.EssayMarkingBean;
import com.mellazo.bean.FaceCourseBean;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface CourseInfoContract {


    //model 层
    interface CourseInfoModel extends BaseModel {

        Observable<FaceCourseBean> getFaceCourse(String courseId, String token);
        Observable<CourseInfoBean> getCourseInfo(String courseId, String token);
        /**
         * A single call carries the isSave flag through to the request. The view learns the
         * outcome through SaveTypeSuccess(boolean).
         */
        Observable<BaseBean> userSaveCourse(String courseId, boolean isSave, String token);
        Observable<EssayMarkingBean> getEssayMarking(String courseId, String token);
        /**
         * The presenter's postImagePhoto takes a faceId and no answers string, so its arguments do
         * not line up one to one with this call.
         */
        Observable<BaseBean> postImagePhoto(List<String> photos,String courseId, String token, String answers);

    }

    //view 层
     interface CourseInfoView extends MvpView {
         void ShowSuccess(Object obj);
         void ShowErrorToast(String msg);
         void SaveTypeSuccess(boolean isSuccess);
         void ShowLoadView(String msg);
         void closeLoadView();
         void UpdataImage();



    }

    //Presenter 层
   abstract class CourseInfoPresenter extends BasePreaenter<CourseInfoView,CourseInfoModel> {
        public abstract void getCourseInfo(String id, String token);
        public abstract void getFaceCourse(String courseType, String token);
        public abstract  void userSaveCourse(String courseId, boolean isSave, String token);
        public abstract void getEssayMarking(String courseId,String token);
        public abstract void postImagePhoto(List<String> photos,String faceId,String courseId, String token);

    }
}
