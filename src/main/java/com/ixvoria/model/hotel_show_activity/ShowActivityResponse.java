package com.ixvoria.model.hotel_show_activity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of showactivity.php: one activity, wrapped in posts; posts is null when the activity is unknown.
 */
public class ShowActivityResponse {

	/**
	 * Check posts for null before reading it, since an unknown activity id leaves it null.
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
			"ShowActivityResponse{" + 
			"posts = " + posts + 
			"}";
		}
}
