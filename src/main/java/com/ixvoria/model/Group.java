/*
 * Immutable holder built from five arguments. It keeps the int image, the name and the int
 * imagenext, and exposes each of them through a getter.
 */
package com.ixvoria.model;

public class Group {
    private final int image;
    private final String name;
    private final int imagenext;

    public Group(int image, String name, String msg, int imagenext, String time) {
        this.image = image;
        this.name = name;
        this.imagenext = imagenext;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getImagenext() {
        return imagenext;
    }

}
