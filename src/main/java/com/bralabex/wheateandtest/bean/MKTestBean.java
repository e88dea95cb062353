/*
 * Holds a list of papers from a response built on BaseBean, each with an id, a name, and start and
 * end times kept as text.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 实训历史实体
 */

public class MKTestBean extends BaseBean implements Serializable {

    /**
     * data : [{"paper_id":"1","paper_name":"模块考试试题","start_time":null,"end_time":null}]
     */

    private List<MKTestData> data;

    public List<MKTestData> getData() {
        return data;
    }

    public void setData(List<MKTestData> data) {
        this.data = data;
    }

    /**
     * MKTestData has getters only, so its fields can be filled only by reflection during parsing,
     * and its API cannot change them afterwards. start_time and end_time may be null, as in the
     * sample.
     */
    public class MKTestData implements Serializable {
        /**
         * paper_id : 1
         * paper_name : 模块考试试题
         * start_time : null
         * end_time : null
         */

        private String paper_id;
        private String paper_name;
        private String start_time;
        private String end_time;

        public String getPaper_id() {
            return paper_id;
        }

        public String getPaper_name() {
            return paper_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
