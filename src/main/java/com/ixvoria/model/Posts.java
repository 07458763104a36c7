/*
 * Models one hotel payload as Gson parses it: scalar hotel and group fields plus two nested lists,
 * slider images and activities, each bound to its JSON key by @SerializedName. Every field has a
 * setter and getter. toString prints the lists through the SliderimagesItem and ActivityItem
 * toString methods, so one call dumps the whole nested tree.
 */
package com.ixvoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Posts {

	@SerializedName("sliderimages")
	private List<SliderimagesItem> sliderimages;

	@SerializedName("hotelimage")
	private String hotelimage;

	/**
	 * Each element is parsed with ActivityItem's own key mappings, so its profile image and user
	 * id lists are filled in the same pass. A missing activity key leaves this list null rather
	 * than empty.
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
