/*
 * Gson maps each field from the JSON key in its annotation, one item per attendee; any missing key
 * leaves its field null.
 */
package com.ixvoria.model.hotel_show_activity;

import com.google.gson.annotations.SerializedName;

/**
 * One attendee of an activity: picture URL, name and user id.
 */
public class ProfileimageItem {

	@SerializedName("image")
	private String image;

	@SerializedName("username")
	private String username;

	/**
	 * The uids key holds one id as a string, not a list; a JSON array here would make Gson fail to
	 * parse the reply.
	 */
	@SerializedName("uids")
	private String uids;

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}

	public void setUids(String uids){
		this.uids = uids;
	}

	public String getUids(){
		return uids;
	}

	@Override
 	public String toString(){
		return 
			"ProfileimageItem{" + 
			"image = '" + image + '\'' + 
			",username = '" + username + '\'' + 
			",uids = '" + uids + '\'' + 
			"}";
		}
}
