/*
 * Gson reads the posts array into this package's PostsItem entries, each holding one groupname
 * string; a reply without posts leaves the list null.
 */
package com.ixvoria.model.hotel_group_chat_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of group_list.php, wrapped in posts.
 */
public class HotelGroupChatListResponse {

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
			"HotelGroupChatListResponse{" + 
			"posts = " + posts + 
			"}";
		}
}
