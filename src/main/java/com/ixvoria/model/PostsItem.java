/*
 * Models one hotel entry from a JSON list. Its five string fields are bound to JSON keys by
 * @SerializedName, and each has a setter and getter. toString prints them using the JSON key
 * names.
 */
package com.ixvoria.model;

import com.google.gson.annotations.SerializedName;

public class PostsItem {

    /**
     * The JSON key h_id binds to hId, and the accessors are getHId and setHId, unlike the getH_id
     * spelling on SearchLocaionhorizontalList.
     */
    @SerializedName("h_id")
    private String hId;

    @SerializedName("hotelimage")
    private String hotelimage;

    @SerializedName("cityname")
    private String cityname;

    /**
     * A plain string here, unlike the LatLng held by SearchLocaionhorizontalList; this class
     * parses no coordinates.
     */
    @SerializedName("location")
    private String location;


    @SerializedName("hotelname")
    private String hotelname;

    public void setHId(String hId) {
        this.hId = hId;
    }

    public String getHId() {
        return hId;
    }


    public void setHotelimage(String hotelimage) {
        this.hotelimage = hotelimage;
    }

    public String getHotelimage() {
        return hotelimage;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCityname() {
        return cityname;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setHotelname(String hotelname) {
        this.hotelname = hotelname;
    }

    public String getHotelname() {
        return hotelname;
    }

    @Override
    public String toString() {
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
