/*
 * Wraps one LookDadosData, which pairs a name and a long count with a list of LogDataBean entries.
 * The outer bean extends BaseBean and only stores that object.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Class LookDatosBean Comment 查看资料
 */
public class LookDatosBean extends BaseBean implements Serializable {

    private LookDadosData data;

    public LookDadosData getData() {
        return data;
    }

    public void setData(LookDadosData data) {
        this.data = data;
    }

    public class LookDadosData implements Serializable {

        private String log_name;
        /**
         * A primitive long, so it reads as 0 when unset. It is stored apart from log_data, and
         * nothing checks that it matches that list's size.
         */
        private long log_number;
        private List<LogDataBean> log_data;

        public List<LogDataBean> getLog_data() {
            return log_data;
        }

        public void setLog_data(List<LogDataBean> log_data) {
            this.log_data = log_data;
        }

        public void setLog_name(String log_name) {
            this.log_name = log_name;
        }

        public void setLog_number(long log_number) {
            this.log_number = log_number;
        }

        public String getLog_name() {
            return log_name;
        }

        public long getLog_number() {
            return log_number;
        }

    }

}
