/*
 * Holds one RenderersFactory and returns that same instance from every get call, so it fits where
 * a Guava Supplier is expected.
 */
package app.util2;

import androidx.media3.exoplayer.RenderersFactory;

import com.google.common.base.Supplier;

public final class RendererListSupplier implements Supplier {
    public final RenderersFactory renderers;

    public RendererListSupplier(RenderersFactory renderers) {
        this.renderers = renderers;
    }

    @Override // suppliers.Supplier
    public final Object get() {
        return this.renderers;
    }
}
