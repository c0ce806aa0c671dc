// A stand-in for Google Mobile Ads' AdSize (play-services-ads is not served here): a banner's width
// and height in dp.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
