package app.util2;

import suppliers.Supplier;
import trackselection.TrackSelector;

/**
 * Every get call returns the same track selector that was passed in.
 */
public final class TrackSelectorSupplier implements Supplier {
    public final TrackSelector trackSelector;

    public TrackSelectorSupplier(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override // suppliers.Supplier
    public final Object get() {
        return this.trackSelector;
    }
}
