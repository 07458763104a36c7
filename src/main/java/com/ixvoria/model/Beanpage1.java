/*
 * Immutable holder of six strings for one activity, including its image and activity id, each
 * exposed by a getter.
 */
package com.ixvoria.model;

public class Beanpage1 {

    private final String image;
    private final String city;
    private final String citylocation, date, time, activty_id;

    /**
     * All six parameters are strings, so nothing checks their order at compile time: image, city,
     * citylocation, date, time, then activty_id.
     */
    public Beanpage1(String image, String city, String citylocation, String date, String time, String activty_id) {
        this.image = image;
        this.city = city;
        this.citylocation = citylocation;
        this.date = date;
        this.time = time;
        this.activty_id = activty_id;
    }

    public String getActivty_id() {
        return activty_id;
    }

    public String getImage() {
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
