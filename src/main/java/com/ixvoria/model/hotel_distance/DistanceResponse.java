/*
 * Gson reads the posts array into entries of the PostsItem type imported from
 * hotel_all_pojo.prahlad, so nearby hotels use that type's field layout; a missing posts key
 * leaves the list null.
 */
package com.ixvoria.model.hotel_distance;

import com.google.gson.annotations.SerializedName;

import com.ixvoria.model.hotel_all_pojo.prahlad.PostsItem;
import java.util.List;

/**
 * Reply of distance.php: hotels near a point, wrapped in posts.
 */
public class DistanceResponse {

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
			"DistanceResponse{" + 
			"posts = " + posts + 
			"}";
		}
}
