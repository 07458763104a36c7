/*
 * Gson reads the reply's posts array into the joined-user entries of this package; when the reply
 * has no posts key, getPosts returns null.
 */
package com.ixvoria.model.active_user_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GroupJoinUserList.php, wrapped in posts.
 */
public class ActiveUserResponse {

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
			"ActiveUserResponse{" + 
			"posts = " + posts + 
			"}";
		}
}
