/*
 * Font category with id, display name, priority and its list of fonts.
 */
package com.bs.tech.hsticker.text;

import java.util.List;

public class CategoriesTextFont {
    public int category_id;
    public String category_name;
    public int category_priority;
    public List<ListTextFont> list_text_font;
}
