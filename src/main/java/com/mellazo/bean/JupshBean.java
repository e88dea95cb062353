/*
 * Wraps a single JupshData holding a title, content, two link strings and an int course type and
 * course id. The outer bean extends BaseBean and only stores and returns this object.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;

public class JupshBean extends BaseBean implements Serializable {

	public JupshData getData() {
		return data;
	}

	public void setData(JupshData data) {
		this.data = data;
	}

	private JupshData data;


	public class JupshData implements Serializable{
		private String url,openUrl,content;

		private String title;


		public void setTitle(String title) {
			this.title = title;
		}
		private int course_type;
		/**
		 * course_id is an int here, while CourseBean keeps course_id as a String, so matching the
		 * two needs a conversion. An unset value reads as 0.
		 */
		private int course_id;



		public void setContent(String content) {
			this.content = content;
		}



		public void setCourse_type(int course_type) {
			this.course_type = course_type;
		}
		public void setCourse_id(int course_id) {
			this.course_id = course_id;
		}


		public String getContent() {
			return content;
		}

		public int getCourse_type() {
			return course_type;
		}
		public int getCourse_id() {
			return course_id;
		}
		public String getTitle() {
			return title;
		}

		public String getOpenUrl() {
			return openUrl;
		}

		public void setOpenUrl(String openUrl) {
			this.openUrl = openUrl;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
