/*
 * Gathers a hotel's details and its activities as Gson reads them from one JSON object. Scalar
 * keys map straight to String fields, while sliderimages and activity are arrays whose elements
 * become SliderimagesItem and ActivityItem objects from this package.
 */
package com.ixvoria.model.hotel_all_pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Posts {

	@SerializedName("sliderimages")
	private List<SliderimagesItem> sliderimages;

	@SerializedName("hotelimage")
	private String hotelimage;

	/**
	 * Gson parses each array element into a full ActivityItem, including that item's own nested
	 * lists. A missing activity key leaves this field null, so callers must check it before
	 * iterating.
	 */
	@SerializedName("activity")
	private List<ActivityItem> activity;

	@SerializedName("cityname")
	private String cityname;

	@SerializedName("groupid")
	private String groupid;

	@SerializedName("groupname")
	private String groupname;

	@SerializedName("hotelname")
	private String hotelname;

	public void setSliderimages(List<SliderimagesItem> sliderimages){
		this.sliderimages = sliderimages;
	}

	public List<SliderimagesItem> getSliderimages(){
		return sliderimages;
	}

	public void setHotelimage(String hotelimage){
		this.hotelimage = hotelimage;
	}

	public String getHotelimage(){
		return hotelimage;
	}

	public void setActivity(List<ActivityItem> activity){
		this.activity = activity;
	}

	public List<ActivityItem> getActivity(){
		return activity;
	}

	public void setCityname(String cityname){
		this.cityname = cityname;
	}

	public String getCityname(){
		return cityname;
	}

	public void setGroupid(String groupid){
		this.groupid = groupid;
	}

	public String getGroupid(){
		return groupid;
	}

	public void setGroupname(String groupname){
		this.groupname = groupname;
	}

	public String getGroupname(){
		return groupname;
	}

	public void setHotelname(String hotelname){
		this.hotelname = hotelname;
	}

	public String getHotelname(){
		return hotelname;
	}

	/**
	 * Nested lists render by calling each item's toString, so the output contains every activity's
	 * fields in full.
	 */
	@Override
 	public String toString(){
		return 
			"Posts{" + 
			"sliderimages = '" + sliderimages + '\'' + 
			",hotelimage = '" + hotelimage + '\'' + 
			",activity = '" + activity + '\'' + 
			",cityname = '" + cityname + '\'' + 
			",groupid = '" + groupid + '\'' + 
			",groupname = '" + groupname + '\'' + 
			",hotelname = '" + hotelname + '\'' + 
			"}";
		}
}
