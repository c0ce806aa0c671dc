// A stand-in for Google Mobile Ads' LoadAdError (play-services-ads is not served here): the error
// that every ad load reports, because ads never load on this host.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
