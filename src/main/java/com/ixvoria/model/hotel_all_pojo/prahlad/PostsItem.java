/*
 * Holds one hotel summary taken from a JSON array element. Gson fills five String fields from the
 * keys in their @SerializedName annotations, and toString echoes them under those same keys.
 */
package com.ixvoria.model.hotel_all_pojo.prahlad;

import com.google.gson.annotations.SerializedName;

public class PostsItem{

	/**
	 * The JSON key h_id maps to the field hId, so {"h_id":"3"} makes getHId() return "3", and an
	 * absent key leaves it null.
	 */
	@SerializedName("h_id")
	private String hId;

	@SerializedName("hotelimage")
	private String hotelimage;

	@SerializedName("cityname")
	private String cityname;

	@SerializedName("location")
	private String location;

	@SerializedName("hotelname")
	private String hotelname;

	public void setHId(String hId){
		this.hId = hId;
	}

	public String getHId(){
		return hId;
	}

	public void setHotelimage(String hotelimage){
		this.hotelimage = hotelimage;
	}

	public String getHotelimage(){
		return hotelimage;
	}

	public void setCityname(String cityname){
		this.cityname = cityname;
	}

	public String getCityname(){
		return cityname;
	}

	public void setLocation(String location){
		this.location = location;
	}

	public String getLocation(){
		return location;
	}

	public void setHotelname(String hotelname){
		this.hotelname = hotelname;
	}

	public String getHotelname(){
		return hotelname;
	}

	@Override
 	public String toString(){
		return 
			"PostsItem{" + 
			"h_id = '" + hId + '\'' + 
			",hotelimage = '" + hotelimage + '\'' + 
			",cityname = '" + cityname + '\'' + 
			",location = '" + location + '\'' + 
			",hotelname = '" + hotelname + '\'' + 
			"}";
		}
}
