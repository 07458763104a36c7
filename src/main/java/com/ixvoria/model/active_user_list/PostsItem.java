/*
 * Gson fills each field from the JSON key named in its annotation, so a Java field can be renamed
 * freely, but changing an annotation breaks the mapping.
 */
package com.ixvoria.model.active_user_list;

import com.google.gson.annotations.SerializedName;

/**
 * One user who joined a group.
 */
public class PostsItem {

	@SerializedName("user_id")
	private String userId;

	@SerializedName("username")
	private String username;

	/**
	 * The picture arrives as a plain string and is stored unchanged; a missing key leaves it null.
	 */
	@SerializedName("profileimage")
	private String profileimage;

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}

	public void setProfileimage(String profileimage){
		this.profileimage = profileimage;
	}

	public String getProfileimage(){
		return profileimage;
	}

	@Override
 	public String toString(){
		return 
			"PostsItem{" + 
			"user_id = '" + userId + '\'' + 
			",username = '" + username + '\'' + 
			",profileimage = '" + profileimage + '\'' + 
			"}";
		}
}
