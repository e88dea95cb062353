/*
 * Carries a list of open-course entries, each with an id, a title, a list of description lines, a
 * type, a URL, two time strings and two int values (is_open_order and open_isbegin). The outer
 * class only stores the list. Entries are reached through getData, and as inner non-static objects
 * each is tied to its enclosing PublishCurseData.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PublishCurseData extends BaseBean implements Serializable {
    private List<OpenCourseListBean> data;

    public List<OpenCourseListBean> getData() {
        return data;
    }

    public void setData(List<OpenCourseListBean> data) {
        this.data = data;
    }

    public class OpenCourseListBean implements Serializable {

        private String openId;
        private String openTitle;
        /**
         * Description is a list of lines rather than one string, so display code must join or
         * iterate the lines and must handle both null and an empty list.
         */
        private List<String> openDescribe;
        private String openType;
        private String openUrl;
        /**
         * startTime and opentime are two separate text fields, and nothing here parses them or
         * relates one to the other.
         */
        private String startTime;
        private String opentime;
        /**
         * is_open_order and open_isbegin are primitive ints that default to 0 when absent, so 0
         * also covers the unset case.
         */
        private int is_open_order;
        private int open_isbegin;

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getOpenTitle() {
            return openTitle;
        }

        public void setOpenTitle(String openTitle) {
            this.openTitle = openTitle;
        }

        public List<String> getOpenDescribe() {
            return openDescribe;
        }

        public void setOpenDescribe(List<String> openDescribe) {
            this.openDescribe = openDescribe;
        }

        public String getOpenType() {
            return openType;
        }

        public void setOpenType(String openType) {
            this.openType = openType;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getOpentime() {
            return opentime;
        }

        public void setOpentime(String opentime) {
            this.opentime = opentime;
        }

        public int getIs_open_order() {
            return is_open_order;
        }

        public void setIs_open_order(int is_open_order) {
            this.is_open_order = is_open_order;
        }

        public int getOpen_isbegin() {
            return open_isbegin;
        }

        public void setOpen_isbegin(int open_isbegin) {
            this.open_isbegin = open_isbegin;
        }

    }
}
