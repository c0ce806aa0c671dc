/*
 * Color item fixed to type -1 and colors {0, 0, 0}.
 */
package com.bs.tech.hsticker.text;

public class NoneColorItem extends ColorItem{
    public NoneColorItem() {
        super(-1,new int[]{0,0,0});
    }
}
