package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

/**
 * Before each draw, passes a changed rotation of the button view on to its impl.
 */
public final class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final d_2 fabImpl;
    public FabPreDrawListener(d_2 fabImpl) {
        this.fabImpl = fabImpl;
    }

    @Override
    public final boolean onPreDraw() {
        float rotation = fabImpl.r.getRotation();
        // Only a changed rotation is stored and triggers s(); an unchanged frame costs one
        // comparison.
        if (fabImpl.k != rotation) {
            fabImpl.k = rotation;
            fabImpl.s();
        }
        // Returning true lets this draw go ahead.
        return true;
    }
}
