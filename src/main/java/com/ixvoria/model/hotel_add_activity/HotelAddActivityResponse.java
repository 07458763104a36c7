package com.ixvoria.model.hotel_add_activity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of addactivity.php and updateactivity.php: the stored activity, wrapped in posts.
 */
public class HotelAddActivityResponse {

	/**
	 * A single object, not a list. A reply that sends an array here makes Gson fail to parse the
	 * whole response.
	 */
	@SerializedName("posts")
	private Posts posts;

	public void setPosts(Posts posts){
		this.posts = posts;
	}

	public Posts getPosts(){
		return posts;
	}

	@Override
 	public String toString(){
		return 
			"HotelAddActivityResponse{" + 
			"posts = " + posts + 
			"}";
		}
}
