/*
 * Base for the ad loaders: load builds an AdRequest from requestFactory and adConfig, then calls
 * the subclass's loadAd. Subclass constructors set adListener to a bridge, and those bridges store
 * the loaded ad in data.
 */
package app.adapters2;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import ads.core.db_2;

public abstract class BaseAdLoader<T> {

    public lf.c_2 adConfig;
    public rf.a_2 requestFactory;
    public db_2 adListener;
    public Context context;
    public jf.c_2 errorHandler;
    public T data;

    public BaseAdLoader(Context context, lf.c_2 adLoadConfiguration, rf.a_2 requestFactory, jf.c_2 listener) {
        this.context = context;
        this.adConfig = adLoadConfiguration;
        this.requestFactory = requestFactory;
        this.errorHandler = listener;
    }

    public abstract void loadAd(AdRequest adRequest);

    public final void load(lf.b_2 adListener) {
        String configValue = this.adConfig.d;
        AdRequest.Builder builder = this.requestFactory.a();
        builder.a.m = configValue;
        AdRequest adRequest = new AdRequest(builder);
        // The listener goes into the bridge's s field, where the interstitial and rewarded bridges
        // read it after a successful load; a null argument keeps any listener stored earlier.
        if (adListener != null) {
            this.adListener.s = adListener;
        }
        loadAd(adRequest);
    }
}
