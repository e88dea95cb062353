/*
 * Carries a list of message records, each holding the message's ids, title, body, read flag, read
 * time and an unread count, all as Strings. The outer bean only holds and exposes the list, and
 * the records do no parsing or conversion of their own.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NewMessageBean extends BaseBean implements Serializable{
    private List<NewMessageData> data;

    public List<NewMessageData> getData() {
        return data;
    }

    public void setData(List<NewMessageData> data) {
        this.data = data;
    }

    /**
     * Inner, non-static class, so each record needs an enclosing NewMessageBean to be constructed
     * (outer.new NewMessageData()) and keeps a reference to it.
     */
    public class NewMessageData implements Serializable{
        /**
         * um_id        ---用户未读数据表ID
         * user_id      ---用户ID
         * message_id   ---消息表ID
         * message_title    ---消息主题
         * message_content  ---消息内容
         * is_read      ---是否已读(0,未读。1，已读)
         * read_date    ---读取时间
         */

        private String um_id;
        private String user_id;
        private String message_id;
        private String message_title;
        private String message_content;
        /**
         * Read flag is text, so compare it with equals("0") or equals("1") rather than
         * numerically; a null value matches neither.
         */
        private String is_read;
        private String read_date;
        /**
         * Stored as text, so parse it before arithmetic. Integer.parseInt throws
         * NumberFormatException on null, empty or non-numeric values.
         */
        private String unread_number;

        public String getUnread_number() {
            return unread_number;
        }

        public void setUnread_number(String unread_number) {
            this.unread_number = unread_number;
        }

        public void setUm_id(String um_id) {
            this.um_id = um_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public void setMessage_title(String message_title) {
            this.message_title = message_title;
        }

        public void setMessage_content(String message_content) {
            this.message_content = message_content;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public void setRead_date(String read_date) {
            this.read_date = read_date;
        }

        public String getUm_id() {
            return um_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getMessage_id() {
            return message_id;
        }

        public String getMessage_title() {
            return message_title;
        }

        public String getMessage_content() {
            return message_content;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getRead_date() {
            return read_date;
        }
    }
}
