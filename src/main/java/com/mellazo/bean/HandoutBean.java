/*
 * Pairs a handout's display name with its path, both as strings that are stored and returned
 * unchanged and stay null until set.
 */
package com.mellazo.bean;

import java.io.Serializable;

public class HandoutBean  implements Serializable{
	private  String data_name;
	private String data_path;

	public String getData_name() {
		return data_name;
	}

	public void setData_name(String data_name) {
		this.data_name = data_name;
	}

	public String getData_path() {
		return data_path;
	}

	public void setData_path(String data_path) {
		this.data_path = data_path;
	}
}
