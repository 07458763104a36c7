/*
 * Carries the user record that a signup response returns, as Gson maps each JSON key named in a
 * @SerializedName onto its field by reflection. The getters and setters just read and write those
 * fields with no checks, so any key missing from the response stays null. toString lists all
 * fifteen fields.
 */
package com.ixvoria.model.signup_response_pojo;

import com.google.gson.annotations.SerializedName;

public class Posts {

	/**
	 * Read as one string here, while the hotel profile model reads the same key as a list. A JSON
	 * array under this key makes Gson fail to parse it into this field.
	 */
	@SerializedName("collectionimage")
	private String collectionimage;

	@SerializedName("conformpassword")
	private String conformpassword;

	@SerializedName("bio")
	private String bio;

	/**
	 * A string, not a boolean, so it holds whatever text the JSON sends under this key.
	 */
	@SerializedName("rememberpass")
	private String rememberpass;

	@SerializedName("coverphoto")
	private String coverphoto;

	@SerializedName("profileimage")
	private String profileimage;

	@SerializedName("twitterlink")
	private String twitterlink;

	/**
	 * Typed as Object so Gson accepts any JSON value here: a string stays a String, a number
	 * becomes a Double, an object becomes a map, and JSON null leaves the field null. Callers must
	 * check the type before casting.
	 */
	@SerializedName("token")
	private Object token;

	@SerializedName("instagramlink")
	private String instagramlink;

	@SerializedName("password")
	private String password;

	/**
	 * Held as a string, like the hotel profile model's user_id, so the two can be compared with
	 * equals without conversion.
	 */
	@SerializedName("user_id")
	private String userId;

	@SerializedName("location")
	private String location;

	@SerializedName("facebooklink")
	private String facebooklink;

	@SerializedName("email")
	private String email;

	@SerializedName("username")
	private String username;

	public void setCollectionimage(String collectionimage){
		this.collectionimage = collectionimage;
	}

	public String getCollectionimage(){
		return collectionimage;
	}

	public void setConformpassword(String conformpassword){
		this.conformpassword = conformpassword;
	}

	public String getConformpassword(){
		return conformpassword;
	}

	public void setBio(String bio){
		this.bio = bio;
	}

	public String getBio(){
		return bio;
	}

	public void setRememberpass(String rememberpass){
		this.rememberpass = rememberpass;
	}

	public String getRememberpass(){
		return rememberpass;
	}

	public void setCoverphoto(String coverphoto){
		this.coverphoto = coverphoto;
	}

	public String getCoverphoto(){
		return coverphoto;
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

	public void setToken(Object token){
		this.token = token;
	}

	public Object getToken(){
		return token;
	}

	public void setInstagramlink(String instagramlink){
		this.instagramlink = instagramlink;
	}

	public String getInstagramlink(){
		return instagramlink;
	}

	public void setPassword(String password){
		this.password = password;
	}

	public String getPassword(){
		return password;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setLocation(String location){
		this.location = location;
	}

	public String getLocation(){
		return location;
	}

	public void setFacebooklink(String facebooklink){
		this.facebooklink = facebooklink;
	}

	public String getFacebooklink(){
		return facebooklink;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}

	@Override
 	public String toString(){
		// Joins every field in declaration order, each one quoted, so null values print as 'null'
		// and the token prints through the toString of whatever type Gson gave it.
		return 
			"Posts{" + 
			"collectionimage = '" + collectionimage + '\'' + 
			",conformpassword = '" + conformpassword + '\'' + 
			",bio = '" + bio + '\'' + 
			",rememberpass = '" + rememberpass + '\'' + 
			",coverphoto = '" + coverphoto + '\'' + 
			",profileimage = '" + profileimage + '\'' + 
			",twitterlink = '" + twitterlink + '\'' + 
			",token = '" + token + '\'' + 
			",instagramlink = '" + instagramlink + '\'' + 
			",password = '" + password + '\'' + 
			",user_id = '" + userId + '\'' + 
			",location = '" + location + '\'' + 
			",facebooklink = '" + facebooklink + '\'' + 
			",email = '" + email + '\'' + 
			",username = '" + username + '\'' + 
			"}";
		}
}
