/*
 * Holds an int image value and a text label. Both are given to the only constructor and can be
 * changed later through setters.
 */
package com.mellazo.bean;

public class HomeIconBean {
	private int iconImg;
	private String iconTxt;


	public HomeIconBean(int iconImg,String iconTxt){
		this.iconImg=iconImg;
		this.iconTxt=iconTxt;
	}


	public int getIconImg() {
		return iconImg;
	}

	public void setIconImg(int iconImg) {
		this.iconImg = iconImg;
	}

	public String getIconTxt() {
		return iconTxt;
	}

	public void setIconTxt(String iconTxt) {
		this.iconTxt = iconTxt;
	}
}
