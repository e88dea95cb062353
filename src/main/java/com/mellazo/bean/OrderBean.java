/*
 * Collects the values an order or payment request needs: the buyer's id, delivery address parts,
 * remarks, payment channel and business type, item id and price, order id/name/price, and sign-up
 * answers such as sex, job post, foundation and student level. It extends PayTranslateBean, so the
 * same object also carries the is_* values and topic_data list declared there. Every value is kept
 * as a String with no validation or conversion. toString renders only the fields declared in this
 * class.
 */
package com.mellazo.bean;

import java.io.Serializable;

public class OrderBean extends PayTranslateBean implements Serializable {
    private String uid;//用户ID
    private String receiveName;//收货人姓名
    private String receivePhone;//电话号码
    private String province;//省
    private String city;//市
    private String county;//区县
    private String detail;//具体地址
    private String remarks;//备注
    /**
     * Channel codes are Strings, so compare them with equals("0") or equals("1"). Any other value,
     * including null, matches neither channel.
     */
    private String payType;//支付系统,0微信，1支付宝
    private String payBusstype;//支付业务类型，1课程，2试题，3预约，4资料，5文章，6会员，，7VIP会员，8充值送币，
    private String payID;//支付的ID
    private String user_is_price;//是否走货
    /**
     * Price stays as text, so no floating-point rounding happens here. Converting with new
     * BigDecimal(price) throws NumberFormatException for non-numeric text and NullPointerException
     * for null.
     */
    private String price;//支付的价格
    private String isAddress;//是否填写地址
    private String UserAddress;//用户之前的地址

    /**
     * order_id, order_name and order_price are separate from payID and price, and nothing here
     * keeps the two sets in step, so callers set each one explicitly.
     */
    private String order_id;
    private String order_name;
    private String order_price;
    //预约用信息
    private String sex;
    private String job_post;
    private String foundation;
    private String student_level;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getJob_post() {
        return job_post;
    }

    public void setJob_post(String job_post) {
        this.job_post = job_post;
    }

    public String getFoundation() {
        return foundation;
    }

    public void setFoundation(String foundation) {
        this.foundation = foundation;
    }

    public String getStudent_level() {
        return student_level;
    }

    public void setStudent_level(String student_level) {
        this.student_level = student_level;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    /**
     * Assigns without this. because the parameter userAddress differs in case from the field
     * UserAddress, so the parameter does not shadow the field.
     */
    public void setUserAddress(String userAddress) {
        UserAddress = userAddress;
    }

    public String getIsAddress() {
        return isAddress;
    }

    public void setIsAddress(String isAddress) {
        this.isAddress = isAddress;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayBusstype(String payBusstype) {
        this.payBusstype = payBusstype;
    }

    public void setPayID(String payID) {
        this.payID = payID;
    }

    public void setUser_is_price(String user_is_price) {
        this.user_is_price = user_is_price;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getDetail() {
        return detail;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayBusstype() {
        return payBusstype;
    }

    public String getPayID() {
        return payID;
    }

    public String getUser_is_price() {
        return user_is_price;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Lists the 22 fields declared in this class in declaration order, each value quoted; a null
     * field prints as 'null'. Inherited PayTranslateBean values such as is_name and topic_data are
     * not included.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "uid='" + uid + '\'' +
                ", receiveName='" + receiveName + '\'' +
                ", receivePhone='" + receivePhone + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", detail='" + detail + '\'' +
                ", remarks='" + remarks + '\'' +
                ", payType='" + payType + '\'' +
                ", payBusstype='" + payBusstype + '\'' +
                ", payID='" + payID + '\'' +
                ", user_is_price='" + user_is_price + '\'' +
                ", price='" + price + '\'' +
                ", isAddress='" + isAddress + '\'' +
                ", UserAddress='" + UserAddress + '\'' +
                ", order_id='" + order_id + '\'' +
                ", order_name='" + order_name + '\'' +
                ", order_price='" + order_price + '\'' +
                ", sex='" + sex + '\'' +
                ", job_post='" + job_post + '\'' +
                ", foundation='" + foundation + '\'' +
                ", student_level='" + student_level + '\'' +
                '}';
    }
}
