/*
 * A course comment as listed: text, star rating (maluation, 0-5), author, avatar, date and the
 * author's learning progress. Built from the server list or from the echo of a new comment.
 */
package com.mellazo.bean;

import java.io.Serializable;

public class CommentBean implements Serializable {

    private String comment;
    private String maluation;
    private String user_name;
    private String avatar;
    private String comment_date;
    private String progress;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMaluation() {
        return maluation;
    }

    public void setMaluation(String maluation) {
        this.maluation = maluation;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment_date() {
        return comment_date;
    }

    public void setComment_date(String comment_date) {
        this.comment_date = comment_date;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
