package com.ixvoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of cityname.php: every city as a "name,id" string in cityname, wrapped in posts.
 */
public class SearchListResponse {

	/**
	 * posts stays null, not empty, when the reply lacks a posts key, so callers check it before
	 * reading any city string.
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
			"SearchListResponse{" + 
			"posts = " + posts + 
			"}";
		}
}
