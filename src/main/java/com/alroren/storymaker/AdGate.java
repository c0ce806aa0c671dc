package com.alroren.storymaker;

/**
 * The app's one "premium / ads removed" flag. Screens read it under several names (isAdShowing,
 * isAdFree, isBlocked, shouldHideAds, isEnabled, isPremium, isVip); only BillingManager and the
 * paywall set it, after a purchase is confirmed.
 */
public final class AdGate {
    /**
     * Volatile, so a value set on one thread is read by every other without locking; all accessors
     * share it.
     */
    private volatile boolean premium;

    public boolean isPremium() {
        return premium;
    }

    /**
     * Every setter writes this one flag; the last call wins whichever name it uses.
     */
    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isAdShowing() {
        return premium;
    }

    public void setAdShowing(boolean premium) {
        this.premium = premium;
    }

    public boolean isEnabled() {
        return premium;
    }

    public void setEnabled(boolean premium) {
        this.premium = premium;
    }

    public boolean isAdFree() {
        return premium;
    }

    public boolean isBlocked() {
        return premium;
    }

    public boolean shouldHideAds() {
        return premium;
    }

    public boolean isVip() {
        return premium;
    }
}
