/*
 * Describes one essay-marking item. The outer bean extends BaseBean and holds a single
 * EssayMarkingData, which gathers the paper's listing details, its price and purchase flag, and
 * the marking results such as status, marked images, explanation video, report path and student
 * remark. Accessors only store and return fields and do no parsing or checking. Fields are
 * declared after the methods that use them, which Java allows for instance fields.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class EssayMarkingBean Comment 写作列表
 */
public class EssayMarkingBean extends BaseBean implements Serializable {


	public EssayMarkingData getData() {
		return data;
	}

	public void setData(EssayMarkingData data) {
		this.data = data;
	}

	private EssayMarkingData data;


	/**
	 * Inner, non-static class, so each instance belongs to an enclosing EssayMarkingBean and is
	 * serialized along with it.
	 */
	public class EssayMarkingData implements Serializable {


		public String getCorrect_describe() {
			return correct_describe;
		}

		public void setCorrect_describe(String correct_describe) {
			this.correct_describe = correct_describe;
		}

		public String getUpload_paper() {
			return upload_paper;
		}

		public void setUpload_paper(String upload_paper) {
			this.upload_paper = upload_paper;
		}

		public String getPaper_url() {
			return paper_url;
		}

		public void setPaper_url(String paper_url) {
			this.paper_url = paper_url;
		}

		public String getStu_remark() {
			return stu_remark;
		}

		public void setStu_remark(String stu_remark) {
			this.stu_remark = stu_remark;
		}

		public String getCorrect_by() {
			return correct_by;
		}

		public void setCorrect_by(String correct_by) {
			this.correct_by = correct_by;
		}

		public String getCreate_date() {
			return create_date;
		}

		public void setCreate_date(String create_date) {
			this.create_date = create_date;
		}

		public String getCorrect_path() {
			return correct_path;
		}

		public void setCorrect_path(String correct_path) {
			this.correct_path = correct_path;
		}

		public String getCorrect_video() {
			return correct_video;
		}

		public void setCorrect_video(String correct_video) {
			this.correct_video = correct_video;
		}

		public String getCorrect_type() {
			return correct_type;
		}

		public void setCorrect_type(String correct_type) {
			this.correct_type = correct_type;
		}

		public String getCorrect_status() {
			return correct_status;
		}

		public void setCorrect_status(String correct_status) {
			this.correct_status = correct_status;
		}

		/**
		 * Returns the stored list itself, not a copy; it is null until setImage runs.
		 */
		public ArrayList<String> getImage() {
			return image;
		}

		public void setImage(ArrayList<String> image) {
			this.image = image;
		}

		/**
		 * One declaration for seven String fields. paper_price and sold_number are text, so any
		 * numeric use needs parsing by the caller.
		 */
		private String paper_id,paper_name, paper_img, paper_price, sold_number,
				correct_teacher, course_details;
		/**
		 * Primitive int, so it reads as 0 when never set, unlike the String fields here, which
		 * read as null.
		 */
		private int is_buy;
		/**
		 * Kept as a string, so any test against a status value must use equals rather than ==.
		 */
		private String correct_status; // 批改状态
		private ArrayList<String> image; // 批改好的图片
		private String correct_type;// 批改类型
		private  String correct_video;//批改讲解视频
		private  String correct_path;//最终批改报告
		private  String create_date;//批改创建时间
		private  String correct_by;//批改安排
		private  String  stu_remark;//学生寄语
		private  String  paper_url;
		/**
		 * Declares two fields at once. The trailing comment sits beside both upload_paper and
		 * correct_describe, but their getters and setters treat them as independent values.
		 */
		private String upload_paper,correct_describe;//  上传原图

		public String getPaper_id() {
			return paper_id;
		}

		public void setPaper_id(String paper_id) {
			this.paper_id = paper_id;
		}

		public String getPaper_name() {
			return paper_name;
		}

		public void setPaper_name(String paper_name) {
			this.paper_name = paper_name;
		}

		public String getPaper_img() {
			return paper_img;
		}

		public void setPaper_img(String paper_img) {
			this.paper_img = paper_img;
		}

		public String getPaper_price() {
			return paper_price;
		}

		public void setPaper_price(String paper_price) {
			this.paper_price = paper_price;
		}

		public String getSold_number() {
			return sold_number;
		}

		public void setSold_number(String sold_number) {
			this.sold_number = sold_number;
		}

		public String getCorrect_teacher() {
			return correct_teacher;
		}

		public void setCorrect_teacher(String correct_teacher) {
			this.correct_teacher = correct_teacher;
		}

		public String getCourse_details() {
			return course_details;
		}

		public void setCourse_details(String course_details) {
			this.course_details = course_details;
		}

		public int getIs_buy() {
			return is_buy;
		}

		public void setIs_buy(int is_buy) {
			this.is_buy = is_buy;
		}
	}
}
