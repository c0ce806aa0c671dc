/*
 * Loads a banner into an AdView made at construction: BaseAdLoader.load builds the request, then
 * loadAd attaches the view to the container, sets it up and starts the load. A
 * BannerListenerBridge carries the view's events to the jf.f_2 listener.
 */
package app.adapters2;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class BannerAdLoader extends BaseAdLoader<AdView> {

    public int adHeight;
    public int adWidth;
    public AdView adView;
    public RelativeLayout container;

    /**
     * i and i2 become the AdSize width and height. The jf.f_2 adListener is wrapped in a bridge
     * stored in the base adListener field, while the jf.c_2 listener becomes the base
     * errorHandler.
     */
    public BannerAdLoader(Context context, RelativeLayout container, rf.a_2 requestFactory, lf.c_2 adLoadConfiguration, int i, int i2, jf.c_2 listener, jf.f_2 adListener) {
        super(context, adLoadConfiguration, requestFactory, listener);
        this.container = container;
        this.adWidth = i;
        this.adHeight = i2;
        this.adView = new AdView(this.context);
        this.adListener = new BannerListenerBridge(adListener, this);
    }

    @Override
    public void loadAd(AdRequest adRequest) {
        if (this.container != null && this.adView != null) {
            this.container.addView(this.adView);
            // Size, unit id and listener are set before loadAd(adRequest) starts the load.
            this.adView.setAdSize(new AdSize(this.adWidth, this.adHeight));
            this.adView.setAdUnitId(this.adConfig.c);
            this.adView.setAdListener(((BannerListenerBridge) this.adListener).adListener);
            this.adView.loadAd(adRequest);
        }
    }
}
