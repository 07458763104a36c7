/*
 * Holds one hotel entry for a horizontal list: its id, name, image, city and map position as a
 * Google Maps LatLng. Each value can be changed through a setter.
 */
package com.ixvoria.model;

import com.google.android.gms.maps.model.LatLng;

public class SearchLocaionhorizontalList {

String h_id;
String name;
String image;
String hotel_city;
LatLng hotel_location;

    public String getH_id() {
        return h_id;
    }

    public void setH_id(String h_id) {
        this.h_id = h_id;
    }

    /**
     * The parameter order is h_id, name, hotel_city, image, which differs from the field order, so
     * callers pass the city before the image. Both are strings, so a swap still compiles.
     */
    public SearchLocaionhorizontalList(String h_id, String name, String hotel_city, String image, LatLng hotel_location) {
        this.h_id = h_id;
        this.name = name;
        this.image = image;
        this.hotel_city = hotel_city;
        this.hotel_location = hotel_location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHotel_city() {
        return hotel_city;
    }

    public void setHotel_city(String hotel_city) {
        this.hotel_city = hotel_city;
    }

    public LatLng getHotel_location() {
        return hotel_location;
    }

    public void setHotel_location(LatLng hotel_location) {
        this.hotel_location = hotel_location;
    }
}
