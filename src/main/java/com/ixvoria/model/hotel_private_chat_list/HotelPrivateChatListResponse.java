/*
 * Gson reads the posts array into conversation entries, each holding one username string; when the
 * reply has no posts key, getPosts returns null.
 */
package com.ixvoria.model.hotel_private_chat_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of chat_contact_list.php, wrapped in posts.
 */
public class HotelPrivateChatListResponse {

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
			"HotelPrivateChatListResponse{" + 
			"posts = " + posts + 
			"}";
		}
}
