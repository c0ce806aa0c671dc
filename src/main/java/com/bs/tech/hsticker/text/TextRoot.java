/*
 * Wrapper that holds a single TextInfo in text_info.
 */
package com.bs.tech.hsticker.text;

public class TextRoot {
    public TextInfo text_info;
}
