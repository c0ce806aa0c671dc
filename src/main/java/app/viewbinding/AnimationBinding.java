/*
 * Holds a constraint-layout root and the Lottie animation view animStar inside it, both built by
 * the caller. getRoot returns that root for the ViewBinding contract.
 */
package app.viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class AnimationBinding implements ViewBinding {
    public final LottieAnimationView animStar;
    public final ConstraintLayout root;

    public AnimationBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView) {
        this.root = constraintLayout;
        this.animStar = lottieAnimationView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
