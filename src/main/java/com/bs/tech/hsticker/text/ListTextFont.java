/*
 * One font entry; the constructor sets the name to "Default", every path and URL to an empty
 * string, and both flags to false.
 */
package com.bs.tech.hsticker.text;

public class ListTextFont {
    public String url_preview;
    public String url_download;
    public String font_path;
    public String thumb_path;
    public String font_name;
    public boolean watch_ads;
    public boolean isAssets;

    public ListTextFont() {
        font_name = "Default";
        font_path = "";
        thumb_path = "";
        url_preview = "";
        url_download = "";
        isAssets = false;
        watch_ads = false;
    }
}
