/*
 * Gson maps the posts object to the signed-in user; when the reply has no posts key, getPosts
 * returns null.
 */
package com.ixvoria.model.login_response_pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of login.php, wrapped in posts.
 */
public class LoginResponse {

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
			"LoginResponse{" + 
			"posts = " + posts + 
			"}";
		}
}
