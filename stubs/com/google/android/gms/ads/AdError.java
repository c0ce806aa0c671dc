// A stand-in for Google Mobile Ads' AdError (play-services-ads is not served here): the code,
// message and domain of an ad failure, which the other ad stand-ins report.
package com.google.android.gms.ads;

/**
 * Lacks the real class's getDomain and getCause.
 */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain + "\" }";
    }
}
