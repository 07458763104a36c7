/*
 * Holds one hotel profile as Gson reads it from a JSON response. Gson fills each field by
 * reflection from the key named in its @SerializedName, and the getters and setters only read and
 * write those fields. Any key absent from the JSON leaves its field null, and toString joins all
 * eleven fields for logging.
 */
package com.ixvoria.model.hotel_show_profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Posts{

	@SerializedName("instagramlink")
	private String instagramlink;

	/**
	 * Gson builds this list from a JSON array of objects, one CollectionimageItem each. A null or
	 * absent key leaves it null rather than empty, so callers that iterate it should check for
	 * null first.
	 */
	@SerializedName("collectionimage")
	private List<CollectionimageItem> collectionimage;

	/**
	 * Held as a string; Gson also turns a JSON number under this key into its text.
	 */
	@SerializedName("user_id")
	private String userId;

	/**
	 * The field name follows the JSON key's spelling. Renaming the field only keeps parsing
	 * working while this annotation keeps that spelling.
	 */
	@SerializedName("registernuclctn_img")
	private String registernuclctnImg;

	@SerializedName("bio")
	private String bio;

	@SerializedName("location")
	private String location;

	@SerializedName("coverphoto")
	private String coverphoto;

	@SerializedName("facebooklink")
	private String facebooklink;

	@SerializedName("profileimage")
	private String profileimage;

	@SerializedName("twitterlink")
	private String twitterlink;

	@SerializedName("username")
	private String username;

	public void setInstagramlink(String instagramlink){
		this.instagramlink = instagramlink;
	}

	public String getInstagramlink(){
		return instagramlink;
	}

	public void setCollectionimage(List<CollectionimageItem> collectionimage){
		this.collectionimage = collectionimage;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits by the caller change this object.
	 */
	public List<CollectionimageItem> getCollectionimage(){
		return collectionimage;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setRegisternuclctnImg(String registernuclctnImg){
		this.registernuclctnImg = registernuclctnImg;
	}

	public String getRegisternuclctnImg(){
		return registernuclctnImg;
	}

	public void setBio(String bio){
		this.bio = bio;
	}

	public String getBio(){
		return bio;
	}

	public void setLocation(String location){
		this.location = location;
	}

	public String getLocation(){
		return location;
	}

	public void setCoverphoto(String coverphoto){
		this.coverphoto = coverphoto;
	}

	public String getCoverphoto(){
		return coverphoto;
	}

	public void setFacebooklink(String facebooklink){
		this.facebooklink = facebooklink;
	}

	public String getFacebooklink(){
		return facebooklink;
	}

	public void setProfileimage(String profileimage){
		this.profileimage = profileimage;
	}

	public String getProfileimage(){
		return profileimage;
	}

	public void setTwitterlink(String twitterlink){
		this.twitterlink = twitterlink;
	}

	public String getTwitterlink(){
		return twitterlink;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}

	@Override
 	public String toString(){
		// Quotes each field even when it is null, so a missing value prints as 'null', and the
		// list prints through its own toString.
		return 
			"Posts{" + 
			"instagramlink = '" + instagramlink + '\'' + 
			",collectionimage = '" + collectionimage + '\'' + 
			",user_id = '" + userId + '\'' + 
			",registernuclctn_img = '" + registernuclctnImg + '\'' + 
			",bio = '" + bio + '\'' + 
			",location = '" + location + '\'' + 
			",coverphoto = '" + coverphoto + '\'' + 
			",facebooklink = '" + facebooklink + '\'' + 
			",profileimage = '" + profileimage + '\'' + 
			",twitterlink = '" + twitterlink + '\'' + 
			",username = '" + username + '\'' + 
			"}";
		}
}
