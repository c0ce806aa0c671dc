/*
 * Holds one TrackSelector and hands out that same instance from every get call, so it can be
 * passed where a Guava Supplier is expected.
 */
package app.util2;

import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.google.common.base.Supplier;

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
