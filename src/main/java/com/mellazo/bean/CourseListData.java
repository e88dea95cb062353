/*
 * Holds a list of brief course entries under a BaseBean subclass. Each CourseListBean keeps only
 * id, name, prices, free flag, cover, sold count and publicity flag, all as strings with no
 * conversion or checks.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CourseListData extends BaseBean implements Serializable {

	/**
	 * Null until setData is called. getData returns the list itself, so callers that add or remove
	 * items change this bean's contents.
	 */
	private List<CourseListBean> data;


	public List<CourseListBean> getData() {
		return data;
	}
	public void setData(List<CourseListBean> data) {
		this.data = data;
	}
	/**
	 * Non-static inner class: every CourseListBean needs an enclosing CourseListData instance to
	 * be created, and it keeps a reference to that instance.
	 */
	public class CourseListBean implements Serializable{
		private String course_id;
		private String course_name;
		private String price;
		private String is_free;
		private  String sale_price;
		private  String sold_number_front;
		private  String course_cover;
		private  String is_publicity;


		public void setCourse_id(String course_id) {
			this.course_id = course_id;
		}
		public void setCourse_name(String course_name) {
			this.course_name = course_name;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public void setIs_free(String is_free) {
			this.is_free = is_free;
		}
		public void setSale_price(String sale_price) {
			this.sale_price = sale_price;
		}
		public void setSold_number_front(String sold_number_front) {
			this.sold_number_front = sold_number_front;
		}
		public void setCourse_cover(String course_cover) {
			this.course_cover = course_cover;
		}
		public void setIs_publicity(String is_publicity) {
			this.is_publicity = is_publicity;
		}

		public String getCourse_id() {
			return course_id;
		}

		public String getCourse_name() {
			return course_name;
		}



		public String getPrice() {
			return price;
		}



		public String getIs_free() {
			return is_free;
		}

		public String getSale_price() {
			return sale_price;
		}

		public String getSold_number_front() {
			return sold_number_front;
		}

		public String getCourse_cover() {
			return course_cover;
		}
		public String getIs_publicity() {
			return is_publicity;
		}
	}
}
