/*
 * Wraps one comment record in data, giving who posted it (user id, nickname, avatar), which course
 * it belongs to, its score, text and time, and a learn_process int. Every value except
 * learn_process is a String kept exactly as supplied, so callers must parse scores and times
 * themselves.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;

public class PostCommentData extends BaseBean implements Serializable {
    private PostCommentBean data;

    public PostCommentBean getData() {
        return data;
    }

    public void setData(PostCommentBean data) {
        this.data = data;
    }

    /**
     * Inner, non-static class, so construction needs an enclosing PostCommentData. Each instance
     * keeps a reference to that bean, which is serialized along with it.
     */
    public class PostCommentBean implements Serializable{
        /**
         * Only numeric field in the record, and it reads 0 when never set.
         */
        private int learn_process;
        private String comment_time;//用户评论时间
        private String user_id;//用户ID
        /**
         * Score is text. Integer.parseInt throws NumberFormatException on null or non-numeric
         * input, so check the value before converting.
         */
        private String point;//评价打分
        private String content;//评论内容
        private String course_id;//课程ID
        private String user_nicename;//用户名
        private String avatar;//用户头像

        public void setLearn_process(int learn_process) {
            this.learn_process = learn_process;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public void setUser_nicename(String user_nicename) {
            this.user_nicename = user_nicename;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getLearn_process() {
            return learn_process;
        }

        public String getComment_time() {
            return comment_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getPoint() {
            return point;
        }

        public String getContent() {
            return content;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
