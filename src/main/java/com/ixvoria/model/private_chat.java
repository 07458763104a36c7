/*
 * Immutable holder of an int image and four strings (city, citylocation, date and time), set once
 * by the constructor and read through getters.
 */
package com.ixvoria.model;

public class private_chat {

    private final int image;
    private final String city;
    private final String citylocation,date,time;

    /**
     * The four arguments after image are strings taken by position, so they must come in the order
     * city, citylocation, date, time.
     */
    public private_chat(int image, String city, String citylocation, String date,String time) {
        this.image = image;
        this.city = city;
        this.citylocation = citylocation;
        this.date = date;
        this.time = time;
    }

    public int getImage() {
        return image;
    }

    public String getCity() {
        return city;
    }

    public String getCitylocation() {
        return citylocation;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
