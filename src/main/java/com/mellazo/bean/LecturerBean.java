/*
 * Holds a lecturer's id, name, introduction and image as strings. Each has one setter and one
 * getter that store and return the value unchanged, and unset fields read as null.
 */
package com.mellazo.bean;

import java.io.Serializable;

public class LecturerBean implements Serializable {
	private String lecturer_introduction;
	/**
	 * The id is kept as text, so equality checks must use equals rather than ==.
	 */
	private String lecturer_id;
	private String lecturer_name;
	private String lecturer_image;


	public void setLecturer_id(String lecturer_id) {
		this.lecturer_id = lecturer_id;
	}

	public void setLecturer_name(String lecturer_name) {
		this.lecturer_name = lecturer_name;
	}

	public void setLecturer_introduction(String lecturer_introduction) {
		this.lecturer_introduction = lecturer_introduction;
	}

	public void setLecturer_image(String lecturer_image) {
		this.lecturer_image = lecturer_image;
	}
	
	public String getLecturer_id() {
		return lecturer_id;
	}
	public String getLecturer_name() {
		return lecturer_name;
	}
	public String getLecturer_introduction() {
		return lecturer_introduction;
	}
	public String getLecturer_image() {
		return lecturer_image;
	}

}
