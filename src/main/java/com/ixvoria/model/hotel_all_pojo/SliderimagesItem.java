/*
 * Wraps the single hotelsliderimages string of one slider array entry. Gson fills it from that
 * key, and toString prints, for example, SliderimagesItem{hotelsliderimages = 'a.jpg'}.
 */
package com.ixvoria.model.hotel_all_pojo;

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
