/*
 * Ad manager that keeps only the ad listener and ignores every other setting it is given.
 * createAdSession hands back an AdSession bound to this manager, and DispatchRunnable later
 * reaches the listener through that session's manager field to report a failed load. Calling
 * setAdListener before such a dispatch is what makes the failure visible, since a null listener
 * means nothing is reported.
 */
package ads.internal.client;

import ads.core.AdSizeSettings;
import ads.core.CorrelatorHolder;
import ads.core.MetadataListener;
import ads.core.NativeClickListener;
import ads.core.NativeLoadListener;
import ads.core.PublisherSettings;
import ads.core.RenderedAdListener;
import ads.core.RewardedListener;
import ads.core.VideoSettings;

import events.AppEventReceiver;
import events.PaidEventReceiver;

public final class AdManagerStub extends AdManagerBase {
    /**
     * This is the only state the class keeps; it is read through AdSession.manager and stays null
     * until setAdListener is called.
     */
    public AdListener adListener;

    @Override
    public final AdSessionBase createAdSession() {
        return new AdSession(this);
    }

    @Override
    public final void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This setter and the ones after it accept their arguments and drop them, so configuration
     * passed here has no effect.
     */
    @Override
    public final void setAdMetadataListener(MetadataListener metadataListener) {
    }

    @Override
    public final void setAdSizes(AdSizeSettings adSizeSettings) {
    }

    @Override
    public final void setAppEventListener(AppEventReceiver appEventReceiver) {
    }

    @Override
    public final void setCorrelator(CorrelatorHolder correlatorHolder) {
    }

    @Override
    public final void setNativeAdOptions(String str, NativeLoadListener nativeLoadListener, NativeClickListener nativeClickListener) {
    }

    @Override
    public final void setOnCustomRenderedAdListener(RenderedAdListener renderedAdListener) {
    }

    @Override
    public final void setOnPaidEventListener(PaidEventReceiver paidEventReceiver) {
    }

    @Override
    public final void setPublisherSettings(PublisherSettings publisherSettings) {
    }

    @Override
    public final void setRewardedAdListener(RewardedListener rewardedListener, AdManagerParams adManagerParams) {
    }

    @Override
    public final void setVideoOptions(VideoSettings videoSettings) {
    }

    @Override
    public final void setAdEventListener(AdEventCallback adEventCallback) {
    }
}
