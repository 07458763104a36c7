/*
 * Describes one activity entry as Gson maps it from JSON, with one private field per key named in
 * @SerializedName. It is the element type of the activity list in the hotel_all_pojo Posts class.
 * Everything apart from the profileimage and user_id lists is a String, so time, new_time, day,
 * date and currentdate arrive as raw text, and any formatting or comparison happens in callers.
 */
package com.ixvoria.model.hotel_all_pojo;

import com.ixvoria.model.UserIdItem;
import com.ixvoria.model.hotel_show_activity.ProfileimageItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityItem {

	@SerializedName("date")
	private String date;

	@SerializedName("cityname")
	private String cityname;

	@SerializedName("activityimage")
	private String activityimage;

	@SerializedName("makeitprivate")
	private String makeitprivate;

	/**
	 * Shares its element type with the profileimage list of the hotel_show_activity Posts class,
	 * so the same profile entry JSON is read the same way in both places.
	 */
	@SerializedName("profileimage")
	private List<ProfileimageItem> profileimage;

	/**
	 * The JSON key new_time becomes the field newTime, which sits beside the separate time field;
	 * both stay exactly as the server sends them.
	 */
	@SerializedName("new_time")
	private String newTime;

	/**
	 * Although the key name looks singular, user_id is read as a JSON array of UserIdItem objects,
	 * and a plain string under this key makes Gson's parse of the response fail.
	 */
	@SerializedName("user_id")
	private List<UserIdItem> userId;

	@SerializedName("activity_id")
	private String activityId;

	@SerializedName("currentdate")
	private String currentdate;

	@SerializedName("activityname")
	private String activityname;

	@SerializedName("time")
	private String time;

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

	public void setCityname(String cityname){
		this.cityname = cityname;
	}

	public String getCityname(){
		return cityname;
	}

	public void setActivityimage(String activityimage){
		this.activityimage = activityimage;
	}

	public String getActivityimage(){
		return activityimage;
	}

	public void setMakeitprivate(String makeitprivate){
		this.makeitprivate = makeitprivate;
	}

	public String getMakeitprivate(){
		return makeitprivate;
	}

	public void setProfileimage(List<ProfileimageItem> profileimage){
		this.profileimage = profileimage;
	}

	public List<ProfileimageItem> getProfileimage(){
		return profileimage;
	}

	public void setNewTime(String newTime){
		this.newTime = newTime;
	}

	public String getNewTime(){
		return newTime;
	}

	public void setUserId(List<UserIdItem> userId){
		this.userId = userId;
	}

	public List<UserIdItem> getUserId(){
		return userId;
	}

	public void setActivityId(String activityId){
		this.activityId = activityId;
	}

	public String getActivityId(){
		return activityId;
	}

	public void setCurrentdate(String currentdate){
		this.currentdate = currentdate;
	}

	public String getCurrentdate(){
		return currentdate;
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
	 * Output uses the JSON keys, so new_time, user_id and activity_id appear instead of the field
	 * names, and lists print through their own toString.
	 */
	@Override
 	public String toString(){
		return 
			"ActivityItem{" + 
			"date = '" + date + '\'' + 
			",cityname = '" + cityname + '\'' + 
			",activityimage = '" + activityimage + '\'' + 
			",makeitprivate = '" + makeitprivate + '\'' + 
			",profileimage = '" + profileimage + '\'' + 
			",new_time = '" + newTime + '\'' + 
			",user_id = '" + userId + '\'' + 
			",activity_id = '" + activityId + '\'' + 
			",currentdate = '" + currentdate + '\'' + 
			",activityname = '" + activityname + '\'' + 
			",time = '" + time + '\'' + 
			",day = '" + day + '\'' + 
			",username = '" + username + '\'' + 
			"}";
		}
}
