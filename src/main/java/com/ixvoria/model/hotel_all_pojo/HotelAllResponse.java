package com.ixvoria.model.hotel_all_pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of perticularhotel.php: one hotel with its sliders and activities, wrapped in posts.
 */
public class HotelAllResponse {

	/**
	 * Parsed as one object; Gson rejects the reply if posts comes back as an array.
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
			"HotelAllResponse{" + 
			"posts = " + posts + 
			"}";
		}
}
