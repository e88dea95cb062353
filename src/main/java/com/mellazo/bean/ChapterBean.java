/*
 * Holds one chapter or section record as plain string fields plus a list of nested records of the
 * same type, so a single ChapterBean can be the root of a tree. Every accessor only reads or
 * writes its own field; no value is parsed, checked or defaulted, so unset fields stay null. The
 * class is Serializable, so a whole tree can be written out in one piece.
 */
package com.mellazo.bean;

import java.io.Serializable;
import java.util.List;

public class ChapterBean implements Serializable {
	private String chapter_id;
	private String section_name;
	private String video_id;
	private String video_type;
	private String video_address;
	private String parentid;
	private String is_free;
	/**
	 * Nested entries of the same type. The getter returns this list itself rather than a copy, so
	 * edits made through it change this bean. The list stays null until setChild is called.
	 */
	private List<ChapterBean> child;
	private  String video_status;
	private  String chapter_name;
	private  String course_time;


	public String getCourse_time() {
		return course_time;
	}

	public void setCourse_time(String course_time) {
		this.course_time = course_time;
	}

	public String getIs_free() {
		return is_free;
	}

	public void setIs_free(String is_free) {
		this.is_free = is_free;
	}

	public String getVideo_status() {
		return video_status;
	}

	public void setVideo_status(String video_status) {
		this.video_status = video_status;
	}

	public String getChapter_name() {
		return chapter_name;
	}

	public void setChapter_name(String chapter_name) {
		this.chapter_name = chapter_name;
	}

	public List<ChapterBean> getChild() {
		return child;
	}

	public void setChild(List<ChapterBean> child) {
		this.child = child;
	}

	public void setChapter_id(String chapter_id) {
		this.chapter_id = chapter_id;
	}
	public void setSection_name(String section_name) {
		this.section_name = section_name;
	}

	public void setVideo_address(String video_address) {
		this.video_address = video_address;
	}
	public void setVideo_type(String video_type) {
		this.video_type = video_type;
	}
	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getChapter_id() {
		return chapter_id;
	}
	public String getSection_name() {
		return section_name;
	}
	public String getVideo_address() {
		return video_address;
	}
	public String getVideo_type() {
		return video_type;
	}
	public String getParentid() {
		return parentid;
	}



	public String getVideo_id() {
		return video_id;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}
}
