package com.ixvoria.model.signup_response_pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of register.php: the new user, wrapped in posts; null when the email is taken.
 */
public class SignUpResponse {

	/**
	 * A null posts means no account was made, so no user id may be read then.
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
			"SignUpResponse{" + 
			"posts = " + posts + 
			"}";
		}
}
