/*
 * Carries one private chat list entry: a name, image, message, time, an int, a target user id and
 * a block flag string. The constructor sets all seven, and each can be changed through a setter.
 * Fields have package access, so other classes in this package can also read and write them
 * directly.
 */
package com.ixvoria.model;

public class BeanPrivateList {

String p_name;
String p_image;
String p_msg;
String p_time;
int imagenext;
String touserid;
    /**
     * Stored as the string passed in; this class places no rule on its values.
     */
    String blockCheck;

public String getBlockCheck() {
        return blockCheck;
    }

    public void setBlockCheck(String blockCheck) {
        this.blockCheck = blockCheck;
    }

    /**
     * The seven arguments are positional and six are strings, so their order must match exactly;
     * only imagenext is an int.
     */
    public BeanPrivateList(String p_name, String p_image, String p_msg, String p_time, int imagenext, String touserid, String blockCheck) {
        this.p_name = p_name;
        this.p_image = p_image;
        this.p_msg = p_msg;
        this.p_time = p_time;
        this.imagenext = imagenext;
        this.touserid = touserid;
        this.blockCheck = blockCheck;
    }

    public String getP_name() {
        return p_name;
    }

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public int getImagenext() {
        return imagenext;
    }

    public void setImagenext(int imagenext) {
        this.imagenext = imagenext;
    }

    public String getP_image() {
        return p_image;
    }

    public void setP_image(String p_image) {
        this.p_image = p_image;
    }

    public String getP_msg() {
        return p_msg;
    }

    public void setP_msg(String p_msg) {
        this.p_msg = p_msg;
    }

    public String getP_time() {
        return p_time;
    }

    public void setP_time(String p_time) {
        this.p_time = p_time;
    }



}
