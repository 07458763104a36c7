package com.ixvoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of hotel.php: the hotels of one city, wrapped in posts.
 */
public class HotelResponse {

	/**
	 * When the reply has no posts key, Gson leaves this list null rather than empty, so check it
	 * before iterating.
	 */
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
			"HotelResponse{" + 
			"posts = " + posts + 
			"}";
		}
}
