/*
 * Holds a list of course entries under a BaseBean subclass. Each MyCourseLiveData carries the
 * course id, name, cover, an int type, a progress string, a creation date, a success string and
 * two correction status fields. Fields are declared in between the methods, which Java permits, so
 * the order of declarations has no effect.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyCourseLiveBean extends BaseBean implements Serializable {

		/**
		 * getData returns this list itself, and null before setData runs.
		 */
		private List<MyCourseLiveData> data;


		public List<MyCourseLiveData> getData() {
			return data;
		}

		public void setData(List<MyCourseLiveData> data) {
			this.data = data;
		}

	public class MyCourseLiveData implements Serializable{

			private  String course_id;
			private  String course_name;
			private  String course_cover;
			/**
			 * Primitive int, so an entry whose type was never set reads as 0.
			 */
			private  int type;// 课程类型
			private  String correct_status_name;

		public String getCorrect_status() {
			return correct_status;
		}

		public void setCorrect_status(String correct_status) {
			this.correct_status = correct_status;
		}

		/**
		 * correct_status and correct_status_name are stored separately. Neither setter updates the
		 * other, so keeping them consistent is up to the caller.
		 */
		private  String correct_status;
			public String getCorrect_status_name() {
				return correct_status_name;
			}

			public void setCorrect_status_name(String correct_status_name) {
				this.correct_status_name = correct_status_name;
			}

			public String getSuccess() {
				return success;
			}

			public void setSuccess(String success) {
				this.success = success;
			}


			public String getCreate_date() {
				return create_date;
			}

			public void setCreate_date(String create_date) {
				this.create_date = create_date;
			}

			private  String create_date;
			private  String success;
			private  String progress;// 进度
			

			public void setCourse_id(String course_id) {
					this.course_id = course_id;
			}
			public void setCourse_name(String course_name) {
					this.course_name = course_name;
			}
			public void setCourse_cover(String course_cover) {
					this.course_cover = course_cover;
			}
			public void setType(int type) {
					this.type = type;
			}
			public void setProgress(String progress) {
					this.progress = progress;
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
			
			public int getType() {
					return type;
			}
			
			public String getProgress() {
					return progress;
			}
	}
}
