/*
 * Declares the post-comment contract. The model submits a comment as a String-to-String map and
 * emits PostCommentData. The view gets a loading dialog to show and hide, errors, a second dialog
 * message and the posted CommentBean.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.CommentBean;
import com.mellazo.bean.PostCommentData;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import java.util.Map;

import rx.Observable;

public interface PostCommentContranct {

    interface PostCommentModel extends BaseModel{
        Observable<PostCommentData> postCommentData(Map<String,String> map);
    }
    interface PostCommentView extends BaseView{
        void hidLoadDiaLog();
        void showErrorMsg(String error);
        void showLoadDiaLog(String msg);
        void PostSuccessComment(CommentBean bean);
        void showMdDiaLog(String msg);
    }
    abstract class PostCommentPresenter extends BasePreaenter<PostCommentView,PostCommentModel>{

        /**
         * Takes the same map type as the model, so the caller supplies every field name and value
         * of the request.
         */
        public abstract void postCommentData(Map<String, String> map);
    }
}
