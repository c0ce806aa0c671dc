/*
 * Text-art category with folder, display name, priority and its list of styles.
 */
package com.bs.tech.hsticker.text;

import java.util.ArrayList;
import java.util.List;

public class CategoriesTextArt {
    public String category_folder = "";
    public String category_name = "";
    public int category_priority = 0;
    public List<ListTextArt> list_text_art = new ArrayList<>();
}
