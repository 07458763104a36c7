/*
 * Unlike the list replies, posts here is a single object, parsed with the message type from
 * hotel_output_personal_chat, so a stored message and a fetched one share one field layout.
 */
package com.ixvoria.model.hotel_input_personal_chat;

import com.google.gson.annotations.SerializedName;

import com.ixvoria.model.hotel_output_personal_chat.PostsItem;

/**
 * Reply of input_chat.php: the stored message, wrapped in posts.
 */
public class InputPersonalChatResponse {

	@SerializedName("posts")
	private PostsItem posts;

	public void setPosts(PostsItem posts){
		this.posts = posts;
	}

	public PostsItem getPosts(){
		return posts;
	}

	@Override
 	public String toString(){
		return 
			"InputPersonalChatResponse{" + 
			"posts = " + posts + 
			"}";
		}
}
