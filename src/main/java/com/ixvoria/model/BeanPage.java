/*
 * Immutable row of two ints and three strings, each set once by the constructor and read back
 * through a getter; there are no setters.
 */
package com.ixvoria.model;

public class BeanPage {
    private final int image;
    private final String name;
    private final String msg;
    private final int imagenext;
    private final String time;
    /**
     * The order is image, name, msg, imagenext, time, and swapping two string arguments compiles
     * without error.
     */
    public BeanPage(int image, String name, String msg, int imagenext, String time) {
        this.image = image;
        this.name = name;
        this.msg = msg;
        this.imagenext = imagenext;
        this.time = time;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }


    public String getMsg() {
        return msg;
    }

    public int getImagenext() {
        return imagenext;
    }

    public String getTime() {
        return time;
    }
}
