/*
 * Wraps the single hotelsliderimages string of one slider image entry, bound by Gson through
 * @SerializedName, with a setter, getter and toString.
 */
package com.ixvoria.model;

import com.google.gson.annotations.SerializedName;

public class SliderimagesItem {

	@SerializedName("hotelsliderimages")
	private String hotelsliderimages;

	public void setHotelsliderimages(String hotelsliderimages){
		this.hotelsliderimages = hotelsliderimages;
	}

	public String getHotelsliderimages(){
		return hotelsliderimages;
	}

	@Override
 	public String toString(){
		return 
			"SliderimagesItem{" + 
			"hotelsliderimages = '" + hotelsliderimages + '\'' + 
			"}";
		}
}
