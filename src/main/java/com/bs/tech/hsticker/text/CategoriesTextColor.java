/*
 * Named category that groups a list of color items.
 */
package com.bs.tech.hsticker.text;

import java.util.List;

public class CategoriesTextColor {
    public List<ColorItem> list_color;
    public String category_name;
}
