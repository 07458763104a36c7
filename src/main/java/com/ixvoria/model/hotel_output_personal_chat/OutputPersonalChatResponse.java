/*
 * Gson reads the posts array into message entries in the order the JSON lists them; nothing here
 * sorts or filters them, and a missing posts key leaves the list null.
 */
package com.ixvoria.model.hotel_output_personal_chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of output_chat.php: the conversation, oldest first, wrapped in posts.
 */
public class OutputPersonalChatResponse {

	@SerializedName("posts")
	private List<PostsItem> posts;

	public void setPosts(List<PostsItem> posts){
		this.posts = posts;
	}

	public List<PostsItem> getPosts(){
		return posts;
	}

	@Override
 	public String toString(){
		return 
			"OutputPersonalChatResponse{" + 
			"posts = " + posts + 
			"}";
		}
}
