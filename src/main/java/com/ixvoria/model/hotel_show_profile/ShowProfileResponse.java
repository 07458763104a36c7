package com.ixvoria.model.hotel_show_profile;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of profileshow.php and updateprofilenew.php: one profile, wrapped in posts.
 */
public class ShowProfileResponse {

	/**
	 * Both replies parse into this type, so a field added for one shows up, possibly null, in the
	 * other.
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
			"ShowProfileResponse{" + 
			"posts = " + posts + 
			"}";
		}
}
