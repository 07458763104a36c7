/*
 * Gson copies the header key into header, one string per item; a list of these fills the header
 * slider, and a missing key leaves it null.
 */
package com.ixvoria.model.hotel_show_activity;

import com.google.gson.annotations.SerializedName;

/**
 * One header slider image URL of an activity.
 */
public class HeadersliderItem {

	@SerializedName("header")
	private String header;

	public void setHeader(String header){
		this.header = header;
	}

	public String getHeader(){
		return header;
	}

	@Override
 	public String toString(){
		return 
			"HeadersliderItem{" + 
			"header = '" + header + '\'' + 
			"}";
		}
}
