/*
 * Request payload of the course app: the question bank's Data plus the course, order, comment and
 * logistics keys. Gson writes each set field under its own name into "body.data"; the keys Data
 * already has (page, course_id, mobile, ...) are inherited, never declared again.
 */
package com.mellazo.https;

import com.bralabex.wheateandtest.https.Data;

public class XmData extends Data {
    private String b_id;
    private String correct_status;
    private String course_type;
    private String cw_id;
    private String img_number;
    private String logisticsCom;
    private String logisticsNo;
    private String openID;
    private String openType;
    private String payBusstype;
    private String payID;
    private String point;
    private String pt_id;
    private String stu_remark;
    private String term_id;
    private String type;
    private String um_id;
    private String video_id;

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }

    public void setCorrect_status(String correct_status) {
        this.correct_status = correct_status;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setCw_id(String cw_id) {
        this.cw_id = cw_id;
    }

    public void setImg_number(String img_number) {
        this.img_number = img_number;
    }

    public void setLogisticsCom(String logisticsCom) {
        this.logisticsCom = logisticsCom;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public void setPayBusstype(String payBusstype) {
        this.payBusstype = payBusstype;
    }

    public void setPayID(String payID) {
        this.payID = payID;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPt_id(String pt_id) {
        this.pt_id = pt_id;
    }

    public void setStu_remark(String stu_remark) {
        this.stu_remark = stu_remark;
    }

    public void setTerm_id(String term_id) {
        this.term_id = term_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUm_id(String um_id) {
        this.um_id = um_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
