package com.ixvoria.model.hotel_group_chat_list;

import com.google.gson.annotations.SerializedName;

/**
 * One group as a "name,id,image,yes|no" string; the flag says whether the user joined it.
 */
public class PostsItem {

	/**
	 * All four values arrive joined in this one string under groupname, so they are read by
	 * position after splitting on commas.
	 */
	@SerializedName("groupname")
	private String groupname;

	public void setGroupname(String groupname){
		this.groupname = groupname;
	}

	public String getGroupname(){
		return groupname;
	}

	@Override
 	public String toString(){
		return 
			"PostsItem{" + 
			"groupname = '" + groupname + '\'' + 
			"}";
		}
}
