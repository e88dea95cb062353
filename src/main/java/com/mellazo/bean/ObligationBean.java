/*
 * Answer of getObligation / getPaid: one page of the user's unpaid or paid orders.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ObligationBean extends BaseBean implements Serializable {

    private List<ObligationData> data;

    public List<ObligationData> getData() {
        return data;
    }

    /**
     * An order. order_status: 0 payable, other unpaid states expired; paid: 4/5 awaiting shipment,
     * 6 shipped (logistics known), 7 received. course_type: 1/2 course, 3 face-to-face, 4 essay marking.
     */
    public static class ObligationData implements Serializable {

        private String order_status;
        private String order_type;
        private String course_id;
        private String course_type;
        private String course_name;
        private String course_cover;
        private String price;
        private String isAddress;
        private String logisticsName;
        private String logisticsNo;

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_type() {
            return course_type;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getCourse_cover() {
            return course_cover;
        }

        public String getPrice() {
            return price;
        }

        public String getIsAddress() {
            return isAddress;
        }

        public String getLogisticsName() {
            return logisticsName;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }
    }
}
