/*
 * Models the full detail of one activity as Gson reads it from JSON, with each private field bound
 * to the key in its @SerializedName. Beside the fields the add-activity model also has, it adds
 * the activity id, the user id, link text and URL, a day value and a join status, all as Strings.
 * Three fields are lists of ProfileimageItem, ActivitysliderItem and HeadersliderItem, the types
 * that the hotel_add_activity and hotel_all_pojo models import from this package.
 */
package com.ixvoria.model.hotel_show_activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Posts {

	@SerializedName("date")
	private String date;

	@SerializedName("activityimage")
	private String activityimage;

	/**
	 * The key here is userid with no underscore, unlike the user_id array in ActivityItem, and it
	 * holds a single String rather than a list.
	 */
	@SerializedName("userid")
	private String userid;

	@SerializedName("profileimage")
	private List<ProfileimageItem> profileimage;

	@SerializedName("meetingplace")
	private String meetingplace;

	@SerializedName("makeitprivate")
	private String makeitprivate;

	@SerializedName("descryption")
	private String descryption;

	/**
	 * urllink and urltext are stored separately and never combined here; a missing key leaves
	 * either one null regardless of the other.
	 */
	@SerializedName("urllink")
	private String urllink;

	@SerializedName("urltext")
	private String urltext;

	@SerializedName("activityslider")
	private List<ActivitysliderItem> activityslider;

	@SerializedName("activity_id")
	private String activityId;

	@SerializedName("activityname")
	private String activityname;

	@SerializedName("time")
	private String time;

	/**
	 * As with the other lists, the setter keeps the passed reference and the getter returns it
	 * uncopied. Gson assigns the list it built, or leaves null when the key is absent.
	 */
	@SerializedName("headerslider")
	private List<HeadersliderItem> headerslider;

	/**
	 * join_status is kept as a raw String and this class checks no set of allowed values, so any
	 * comparison against it is left to callers.
	 */
	@SerializedName("join_status")
	private String joinStatus;

	@SerializedName("day")
	private String day;

	@SerializedName("username")
	private String username;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setActivityimage(String activityimage){
		this.activityimage = activityimage;
	}

	public String getActivityimage(){
		return activityimage;
	}

	public void setUserid(String userid){
		this.userid = userid;
	}

	public String getUserid(){
		return userid;
	}

	public void setProfileimage(List<ProfileimageItem> profileimage){
		this.profileimage = profileimage;
	}

	public List<ProfileimageItem> getProfileimage(){
		return profileimage;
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

	public void setUrllink(String urllink){
		this.urllink = urllink;
	}

	public String getUrllink(){
		return urllink;
	}

	public void setUrltext(String urltext){
		this.urltext = urltext;
	}

	public String getUrltext(){
		return urltext;
	}

	public void setActivityslider(List<ActivitysliderItem> activityslider){
		this.activityslider = activityslider;
	}

	public List<ActivitysliderItem> getActivityslider(){
		return activityslider;
	}

	public void setActivityId(String activityId){
		this.activityId = activityId;
	}

	public String getActivityId(){
		return activityId;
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

	public void setHeaderslider(List<HeadersliderItem> headerslider){
		this.headerslider = headerslider;
	}

	public List<HeadersliderItem> getHeaderslider(){
		return headerslider;
	}

	public void setJoinStatus(String joinStatus){
		this.joinStatus = joinStatus;
	}

	public String getJoinStatus(){
		return joinStatus;
	}

	public void setDay(String day){
		this.day = day;
	}

	public String getDay(){
		return day;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}

	/**
	 * The seventeen fields print in declaration order under their JSON key names, such as
	 * activity_id and join_status, and unset values show as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"Posts{" + 
			"date = '" + date + '\'' + 
			",activityimage = '" + activityimage + '\'' + 
			",userid = '" + userid + '\'' + 
			",profileimage = '" + profileimage + '\'' + 
			",meetingplace = '" + meetingplace + '\'' + 
			",makeitprivate = '" + makeitprivate + '\'' + 
			",descryption = '" + descryption + '\'' + 
			",urllink = '" + urllink + '\'' + 
			",urltext = '" + urltext + '\'' + 
			",activityslider = '" + activityslider + '\'' + 
			",activity_id = '" + activityId + '\'' + 
			",activityname = '" + activityname + '\'' + 
			",time = '" + time + '\'' + 
			",headerslider = '" + headerslider + '\'' + 
			",join_status = '" + joinStatus + '\'' + 
			",day = '" + day + '\'' + 
			",username = '" + username + '\'' + 
			"}";
		}
}
