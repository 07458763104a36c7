/*
 * Gson fills username from the reply's username key; it is the entry's only field, so any further
 * detail must come from that one string.
 */
package com.ixvoria.model.hotel_private_chat_list;

import com.google.gson.annotations.SerializedName;

/**
 * One conversation as a "name,id,image,message,time,block" string.
 */
public class PostsItem {

	@SerializedName("username")
	private String username;

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}

	@Override
 	public String toString(){
		return 
			"PostsItem{" + 
			"username = '" + username + '\'' + 
			"}";
		}
}
