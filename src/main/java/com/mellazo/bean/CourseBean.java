/*
 * Carries the details of one course as mutable fields, each with a getter and a setter, and
 * nothing else. Most values, including prices and counts, are kept as strings, so any arithmetic
 * or comparison needs the caller to parse them first. Only is_favorites and is_buy are ints; they
 * read as 0 when never set, whereas every String field reads as null.
 */
package com.mellazo.bean;

import java.io.Serializable;

public class CourseBean implements Serializable {
	private String course_id;
	private String course_name;
	private String course_cover;
	/**
	 * price and sale_price are both kept as text. For example, to compare a price of "99" with a
	 * sale price of "79", a caller must parse both, since String comparison goes by characters and
	 * would rank "100" below "99".
	 */
	private String price;
	private String sale_price;
	private String is_publicity;
	private String is_free;
	private  String is_address;
	private  String sold_number_front;
	private  String section_count;

	private  String course_details;
	/**
	 * Primitive int, so a bean built without this value gives 0 from getIs_favorites rather than
	 * null.
	 */
	private  int is_favorites;
	private  String course_url;
	private  String live_time;
	private  String lecturer_name;
	/**
	 * Also a primitive int that defaults to 0. Unlike the String flags such as is_free, it can be
	 * tested with == directly.
	 */
	private  int is_buy;
	private String  user_is_price ;//  更新价格
	private String user_check_price_content;//  更新价格信息

	public String getUser_check_price_content() {
		return user_check_price_content;
	}

	public void setUser_check_price_content(String user_check_price_content) {
		this.user_check_price_content = user_check_price_content;
	}

	public String getUser_is_price() {
		return user_is_price;
	}

	public void setUser_is_price(String user_is_price) {
		this.user_is_price = user_is_price;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}
	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}
	public void setCourse_cover(String course_cover) {
		this.course_cover = course_cover;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}
	public void setIs_publicity(String is_publicity) {
		this.is_publicity = is_publicity;
	}
	public void setIs_free(String is_free) {
		this.is_free = is_free;
	}
	public void setIs_address(String is_address) {
		this.is_address = is_address;
	}
	public void setSold_number_front(String sold_number_front) {
		this.sold_number_front = sold_number_front;
	}
	public void setSection_count(String section_count) {
		this.section_count = section_count;
	}
	public void setCourse_details(String course_details) {
		this.course_details = course_details;
	}
	public void setIs_favorites(int is_favorites) {
		this.is_favorites = is_favorites;
	}
	public void setCourse_url(String course_url) {
		this.course_url = course_url;
	}
	public void setIs_buy(int is_buy) {
		this.is_buy = is_buy;
	}
	public void setLive_time(String live_time) {
		this.live_time = live_time;
	}
	public void setLecturer_name(String lecturer_name) {
		this.lecturer_name = lecturer_name;
	}

	public String getCourse_id() {
		return course_id;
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
	public String getSale_price() {
		return sale_price;
	}
	public String getIs_publicity() {
		return is_publicity;
	}
	public String getIs_free() {
		return is_free;
	}
	public String getIs_address() {
		return is_address;
	}
	public String getSold_number_front() {
		return sold_number_front;
	}
	public String getSection_count() {
		return section_count;
	}
	public String getCourse_details() {
		return course_details;
	}
	public int getIs_favorites() {
		return is_favorites;
	}
	public String getCourse_url() {
		return course_url;
	}
	public int getIs_buy() {
		return is_buy;
	}
	public String getLive_time() {
		return live_time;
	}
	public String getLecturer_name() {
		return lecturer_name;
	}
}
