/*
 * Holds a type code and a color array, stored and returned as the same array reference.
 */
package com.bs.tech.hsticker.text;

public class ColorItem {
    private int[] colors;
    private int type;

    public ColorItem(int type, int[] color) {
        this.type = type;
        this.colors = color;
    }

    public final int[] getColors() {
        return colors;
    }

    public final int getType() {
        return type;
    }
}
