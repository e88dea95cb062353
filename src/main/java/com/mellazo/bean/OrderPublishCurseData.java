/*
 * Wraps a single object in data whose only value is open_Id. OrderPublishCurseBean is an inner
 * non-static class, so it can only be created through an enclosing OrderPublishCurseData.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;

public class OrderPublishCurseData extends BaseBean implements Serializable {

    private OrderPublishCurseBean data;

    public OrderPublishCurseBean getData() {
        return data;
    }

    public void setData(OrderPublishCurseBean data) {
        this.data = data;
    }

    public class OrderPublishCurseBean implements Serializable{

        private String open_Id;

        public String getOpen_Id() {
            return open_Id;
        }

        public void setOpen_Id(String open_Id) {
            this.open_Id = open_Id;
        }
    }
}
