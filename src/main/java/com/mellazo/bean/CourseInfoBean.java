/*
 * Wraps one course detail payload. The outer bean, which extends BaseBean, holds a single
 * CourseInfoData that groups the course record with its chapter tree, comment list, handout list
 * and practice list.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CourseInfoBean extends BaseBean implements Serializable {


	private CourseInfoData data;

	public CourseInfoData getData() {
		return data;
	}
	public void setData(CourseInfoData data) {
		this.data = data;
	}
	/**
	 * An inner, non-static class, so each CourseInfoData is tied to an enclosing CourseInfoBean
	 * and is created through that instance. Serializing it also writes the enclosing bean.
	 */
	public class CourseInfoData implements Serializable{
		/**
		 * Top-level chapters; each may carry its own child list.
		 */
		private List<ChapterBean> chapter_data;
		private CourseBean course_data;
		private List<CommentBean> comment_data;
		private List<HandoutBean> handout_data;
		private List<ExerciseBean> practice_data;

		public List<ExerciseBean> getPractice_data() {
			return practice_data;
		}

		public void setPractice_data(List<ExerciseBean> practice_data) {
			this.practice_data = practice_data;
		}

		public CourseBean getCourse_data() {
			return course_data;
		}

		public void setCourse_data(CourseBean course_data) {
			this.course_data = course_data;
		}

		public List<HandoutBean> getHandout_data() {
			return handout_data;
		}

		public void setHandout_data(List<HandoutBean> handout_data) {
			this.handout_data = handout_data;
		}

		public List<ChapterBean> getChapter_data() {
			return chapter_data;
		}
		public void setChapter_data(List<ChapterBean> chapter_data) {
			this.chapter_data = chapter_data;
		}
		public List<CommentBean> getComment_data() {
			return comment_data;
		}
		public void setComment_data(List<CommentBean> comment_data) {
			this.comment_data = comment_data;
		}

	}
}
