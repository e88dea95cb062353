/*
 * Wraps one DataBean holding two lookup lists, paper_type and correct_way, in which each entry
 * pairs a pt_id with a display name. All nested classes are static, so each can be created without
 * an outer instance.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SlzcTypeBean extends BaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PaperTypeBean> paper_type;
        private List<CorrectWayBean> correct_way;

        public List<PaperTypeBean> getPaper_type() {
            return paper_type;
        }

        public void setPaper_type(List<PaperTypeBean> paper_type) {
            this.paper_type = paper_type;
        }

        public List<CorrectWayBean> getCorrect_way() {
            return correct_way;
        }

        public void setCorrect_way(List<CorrectWayBean> correct_way) {
            this.correct_way = correct_way;
        }

        public static class PaperTypeBean {

            private String pt_id;
            private String type_name;

            public String getPt_id() {
                return pt_id;
            }

            public void setPt_id(String pt_id) {
                this.pt_id = pt_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }
        }

        /**
         * Stores its name in a field called type_name but exposes it through getCorrect_way and
         * setCorrect_way. Code that binds by field name reads the key type_name, while code that
         * binds by bean property name sees correct_way.
         */
        public static class CorrectWayBean {

            private String pt_id;
            //批改方式名称，接口字段为 type_name
            private String type_name;

            public String getPt_id() {
                return pt_id;
            }

            public void setPt_id(String pt_id) {
                this.pt_id = pt_id;
            }

            public String getCorrect_way() {
                return type_name;
            }

            /**
             * Writes to type_name, the same field that getCorrect_way reads, so the accessor pair
             * and the field must be renamed together.
             */
            public void setCorrect_way(String correct_way) {
                this.type_name = correct_way;
            }
        }
    }
}
