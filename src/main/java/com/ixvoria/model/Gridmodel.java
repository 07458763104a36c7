/*
 * Wraps one immutable int image value for a grid item.
 */
package com.ixvoria.model;

public class Gridmodel {
    private final int image;

    public Gridmodel(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
