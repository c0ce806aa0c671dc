/*
 * Holds the list of text-art categories and the list of text-font categories.
 */
package com.bs.tech.hsticker.text;

import java.util.List;

public class TextInfo {
    public List<CategoriesTextArt> categories_text_art;
    public List<CategoriesTextFont> categories_text_font;
}
