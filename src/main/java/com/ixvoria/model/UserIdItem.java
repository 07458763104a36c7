package com.ixvoria.model;

import com.google.gson.annotations.SerializedName;

/**
 * One id of the user_id array of an activity; a missing key leaves it null.
 */
public class UserIdItem {

	/**
	 * Maps the JSON key user_id. The field may be renamed freely, but the annotation value must
	 * stay the same.
	 */
	@SerializedName("user_id")
	private String userId;

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	@Override
 	public String toString(){
		return 
			"UserIdItem{" + 
			"user_id = '" + userId + '\'' + 
			"}";
		}
}
