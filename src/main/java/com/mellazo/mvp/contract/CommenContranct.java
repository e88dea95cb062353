/*
 * Declares the comment-list contract. The model loads one page of comments for a token as an
 * Observable of CommentData. The BaseView-based view declares callbacks for the comment list,
 * errors, ending a refresh, load-more state and an empty result.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.CommentBean;
import com.mellazo.bean.CommentData;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import java.util.List;

import rx.Observable;

public interface CommenContranct {




    interface CommentModel extends BaseModel{
        Observable<CommentData> getLoadComment(int page,String token);
    }
    interface CommentView extends BaseView{
        /**
         * Receives a List<CommentBean> rather than the CommentData the model emits.
         */
        void getLoadCommentData(List<CommentBean> data);
        void showErrorTst(String error);
        void StopResh();
        void isLoadMoreData(boolean isLoad);
        void NoData();
    }
   abstract class CommentPresenter extends BasePreaenter<CommentView,CommentModel>{
        public abstract void getLoadComment(int page,String token);
    }

}
