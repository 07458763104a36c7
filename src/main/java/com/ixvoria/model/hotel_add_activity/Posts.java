/*
 * Carries the fields of one activity as JSON text. Gson fills each private field from the key
 * named in its @SerializedName and writes it back under the same key. Every value except the two
 * slider lists is held as a plain String, so dates, times and the makeitprivate flag are neither
 * parsed nor checked here. The slider lists reuse the item types from the hotel_show_activity
 * package, so both packages read slider entries the same way.
 */
package com.ixvoria.model.hotel_add_activity;

import com.ixvoria.model.hotel_show_activity.ActivitysliderItem;
import com.ixvoria.model.hotel_show_activity.HeadersliderItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Posts {

	@SerializedName("date")
	private String date;

	/**
	 * The Java name hId differs from the JSON key h_id, so the annotation value, not the field
	 * name, sets the wire format; for example {"h_id":"7"} makes getHId() return "7".
	 */
	@SerializedName("h_id")
	private String hId;

	@SerializedName("expire_date")
	private String expireDate;

	/**
	 * Setters store the given list reference as is and getters hand back that same reference, so
	 * later changes by a caller show up here. A response without this key leaves the field null
	 * rather than an empty list.
	 */
	@SerializedName("activityslider")
	private List<ActivitysliderItem> activityslider;

	@SerializedName("activityname")
	private String activityname;

	@SerializedName("time")
	private String time;

	@SerializedName("activityimage")
	private String activityimage;

	@SerializedName("headerslider")
	private List<HeadersliderItem> headerslider;

	@SerializedName("meetingplace")
	private String meetingplace;

	@SerializedName("makeitprivate")
	private String makeitprivate;

	@SerializedName("descryption")
	private String descryption;

	@SerializedName("username")
	private String username;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setHId(String hId){
		this.hId = hId;
	}

	public String getHId(){
		return hId;
	}

	public void setExpireDate(String expireDate){
		this.expireDate = expireDate;
	}

	public String getExpireDate(){
		return expireDate;
	}

	public void setActivityslider(List<ActivitysliderItem> activityslider){
		this.activityslider = activityslider;
	}

	public List<ActivitysliderItem> getActivityslider(){
		return activityslider;
	}

	public void setActivityname(String activityname){
		this.activityname = activityname;
	}

	public String getActivityname(){
		return activityname;
	}

	public void setTime(String time){
		this.time = time;
	}

	public String getTime(){
		return time;
	}

	public void setActivityimage(String activityimage){
		this.activityimage = activityimage;
	}

	public String getActivityimage(){
		return activityimage;
	}

	public void setHeaderslider(List<HeadersliderItem> headerslider){
		this.headerslider = headerslider;
	}

	public List<HeadersliderItem> getHeaderslider(){
		return headerslider;
	}

	public void setMeetingplace(String meetingplace){
		this.meetingplace = meetingplace;
	}

	public String getMeetingplace(){
		return meetingplace;
	}

	public void setMakeitprivate(String makeitprivate){
		this.makeitprivate = makeitprivate;
	}

	public String getMakeitprivate(){
		return makeitprivate;
	}

	public void setDescryption(String descryption){
		this.descryption = descryption;
	}

	public String getDescryption(){
		return descryption;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}

	/**
	 * Prints JSON key names rather than field names, such as h_id and expire_date. String
	 * concatenation turns an unset field into the text null, so a fresh object shows date =
	 * 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"Posts{" + 
			"date = '" + date + '\'' + 
			",h_id = '" + hId + '\'' + 
			",expire_date = '" + expireDate + '\'' + 
			",activityslider = '" + activityslider + '\'' + 
			",activityname = '" + activityname + '\'' + 
			",time = '" + time + '\'' + 
			",activityimage = '" + activityimage + '\'' + 
			",headerslider = '" + headerslider + '\'' + 
			",meetingplace = '" + meetingplace + '\'' + 
			",makeitprivate = '" + makeitprivate + '\'' + 
			",descryption = '" + descryption + '\'' + 
			",username = '" + username + '\'' + 
			"}";
		}
}
