/*
 * Answer of getCourseLoadComment: one page of a course's comments.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CommentData extends BaseBean implements Serializable {

    private List<CommentBean> data;

    public List<CommentBean> getData() {
        return data;
    }
}
