/*
 * Answer of getAddressList: the exam regions (exam_id, exam_name) the user can choose from.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

public class KnortSelectAddressBean extends BaseBean implements Serializable {

    private List<KnortSelectAddressData> data;

    public List<KnortSelectAddressData> getData() {
        return data;
    }

    public static class KnortSelectAddressData implements Serializable {

        private String exam_id;
        private String exam_name;

        public String getExam_id() {
            return exam_id;
        }

        public String getExam_name() {
            return exam_name;
        }
    }
}
