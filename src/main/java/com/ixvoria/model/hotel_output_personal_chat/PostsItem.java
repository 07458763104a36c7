/*
 * Gson fills each field from the JSON key in its annotation; the same type also parses the single
 * stored message of InputPersonalChatResponse.
 */
package com.ixvoria.model.hotel_output_personal_chat;

import com.google.gson.annotations.SerializedName;

/**
 * One message of a conversation: sender, receiver, text and time.
 */
public class PostsItem {

	@SerializedName("user_id")
	private String userId;

	/**
	 * The receiver's id, kept as a string like userId, so the two ids compare with equals rather
	 * than as numbers.
	 */
	@SerializedName("touserid")
	private String touserid;

	@SerializedName("message")
	private String message;

	/**
	 * The time stays the raw string from the server; no parsing or time zone handling happens
	 * here.
	 */
	@SerializedName("time")
	private String time;

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setTouserid(String touserid){
		this.touserid = touserid;
	}

	public String getTouserid(){
		return touserid;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setTime(String time){
		this.time = time;
	}

	public String getTime(){
		return time;
	}

	@Override
 	public String toString(){
		return 
			"PostsItem{" + 
			"user_id = '" + userId + '\'' + 
			",touserid = '" + touserid + '\'' + 
			",message = '" + message + '\'' + 
			",time = '" + time + '\'' + 
			"}";
		}
}
