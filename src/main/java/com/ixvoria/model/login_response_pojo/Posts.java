/*
 * Holds the two values Gson reads from the login reply's posts object, user id and username, both
 * as strings.
 */
package com.ixvoria.model.login_response_pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user; a wrong email or password leaves posts null.
 */
public class Posts {

	/**
	 * The id stays a string even when it looks numeric, so comparisons with other ids use equals.
	 */
	@SerializedName("user_id")
	private String userId;

	@SerializedName("username")
	private String username;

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

	@Override
 	public String toString(){
		return 
			"Posts{" + 
			"user_id = '" + userId + '\'' + 
			",username = '" + username + '\'' + 
			"}";
		}
}
