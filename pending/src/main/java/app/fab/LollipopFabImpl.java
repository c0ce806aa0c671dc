/*
 * Drives a FloatingActionButton's elevation through a StateListAnimator on the view r. l builds
 * one animator per state set and installs it, q and f decide the inset rect, and several hooks are
 * left empty. createElevationAnimator supplies the per-state animations, each setting elevation at
 * once and moving translationZ over 100 ms.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;

import java.util.ArrayList;

public final class LollipopFabImpl extends d_2 {
    /**
     * The animator this class last installed. l rebuilds only while r still holds this same
     * instance, so an animator set on r by other code is left alone. It starts null, so the first
     * build needs r to have none.
     */
    public StateListAnimator shadowStateListAnimator;

    public LollipopFabImpl(FloatingActionButton view, zb.b_2 shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public final float e() {
        return this.r.getElevation();
    }

    @Override
    public final void k(int[] iArr) {
    }

    @Override
    public final void l(float f, float f2, float f3) {
        int i = Build.VERSION.SDK_INT;
        if (this.r.getStateListAnimator() == this.shadowStateListAnimator) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // States D, E, F and G get elevation f; D gets translationZ f3 and the other three get
            // f2.
            stateListAnimator.addState(d_2.D, createElevationAnimator(f, f3));
            stateListAnimator.addState(d_2.E, createElevationAnimator(f, f2));
            stateListAnimator.addState(d_2.F, createElevationAnimator(f, f2));
            stateListAnimator.addState(d_2.G, createElevationAnimator(f, f2));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            arrayList.add(ObjectAnimator.ofFloat(this.r, "elevation", f).setDuration(0L));
            // On API 24 and below, a 100 ms step toward the translationZ read at build time comes
            // first, delaying the drop to 0 in state H.
            if (i <= 24) {
                View view = this.r;
                arrayList.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view.getTranslationZ()).setDuration(100L));
            }
            arrayList.add(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(d_2.y);
            stateListAnimator.addState(d_2.H, animatorSet);
            stateListAnimator.addState(d_2.I, createElevationAnimator(0.0f, 0.0f));
            this.shadowStateListAnimator = stateListAnimator;
            this.r.setStateListAnimator(stateListAnimator);
        }
        if (q()) {
            t();
            throw null;
        }
    }

    @Override
    public final boolean q() {
        return ((FloatingActionButton.b_2) this.s).this$0.C || (b && this.r.getSizeDimension() < 0);
    }

    @Override
    public final void p() {
    }

    @Override
    public final void f(Rect rect) {
        if (((FloatingActionButton.b_2) this.s).this$0.C) {
            super.f(rect);
        } else if (b && this.r.getSizeDimension() < 0) {
            // A negative size dimension gives an equal inset of half its magnitude; for example,
            // -40 gives 20 on each side.
            int sizeDimension = (0 - this.r.getSizeDimension()) / 2;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    /**
     * Empty, so the rotation changes that FabPreDrawListener forwards through s have no effect
     * here.
     */
    @Override
    public final void s() {
    }

    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Elevation is set with zero duration while translationZ animates over 100 ms in parallel.
        animatorSet.play(ObjectAnimator.ofFloat(this.r, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, translationZ).setDuration(100L));
        animatorSet.setInterpolator(d_2.y);
        return animatorSet;
    }

    @Override
    public final void i() {
    }

    @Override
    public final void j() {
        t();
        throw null;
    }
}
