/*
 * Text-art category subclass that adds no members and keeps the inherited defaults.
 */
package com.bs.tech.hsticker.text;

public class NoneTextArt extends CategoriesTextArt {
}
