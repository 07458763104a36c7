/*
 * Gson copies the image key into image, one string per collection item; a missing key leaves it
 * null.
 */
package com.ixvoria.model.hotel_show_profile;

import com.google.gson.annotations.SerializedName;

/**
 * One collection image URL of a profile.
 */
public class CollectionimageItem {

	@SerializedName("image")
	private String image;

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	@Override
 	public String toString(){
		return 
			"CollectionimageItem{" + 
			"image = '" + image + '\'' + 
			"}";
		}
}
