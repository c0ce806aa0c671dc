/*
 * One text-art style: font and thumbnail paths, a fill pattern or gradient with its type, and
 * shadow, border, label-frame and blur-mask settings, each group with a boolean flag. The label
 * fields carry the same position, size and alpha values that LabelItem holds.
 */
package com.bs.tech.hsticker.text;

import java.util.List;

public class ListTextArt {


    public String name;
    public String font_path;
    public String description;
    public String thumb_path;
    public String text_pattern;
    public int text_gradient_type;
    public List<String> text_gradient;
    public int text_alpha;
    public boolean is_shadow;
    public String shadow_pattern;
    public int shadow_gradient_type;
    public List<String> shadow_gradient;
    public int shadow_radius;
    public int shadow_x;
    public int shadow_y;
    public boolean is_border;
    public int border_width;
    public String border_pattern;
    public int border_gradient_type;
    public List<String> border_gradient;
    public boolean is_label;
    public String label_frame;
    public int label_alpha;
    public int label_left;
    public int label_top;
    public int label_text_width;
    public int label_text_height;
    public boolean watch_ads;
    public boolean is_blur_mask_filter;
    public String blur_mask_filter_color;
    public int blur_mask_filter_radius;
}
