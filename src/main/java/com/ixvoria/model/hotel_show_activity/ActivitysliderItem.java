/*
 * Gson copies the activity key into activity, one string per item; a list of these items makes up
 * an activity slider.
 */
package com.ixvoria.model.hotel_show_activity;

import com.google.gson.annotations.SerializedName;

/**
 * One activity slider image URL of an activity.
 */
public class ActivitysliderItem {

	@SerializedName("activity")
	private String activity;

	public void setActivity(String activity){
		this.activity = activity;
	}

	public String getActivity(){
		return activity;
	}

	@Override
 	public String toString(){
		return 
			"ActivitysliderItem{" + 
			"activity = '" + activity + '\'' + 
			"}";
		}
}
