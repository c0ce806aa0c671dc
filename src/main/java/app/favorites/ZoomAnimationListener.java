/*
 * Chains a second spring when the first one ends. The pager slides along X from where the finished
 * animation stopped to ratio, and ScaleListener handles the end of that slide.
 */
package app.favorites;

import androidx.viewpager2.widget.ViewPager2;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomAnimationListener implements DynamicAnimation.OnAnimationEndListener {
    public final StoryTiktokFragment fragment;
    public final ViewPager2 pager;
    public final float ratio;

    @Override
    public final void onAnimationEnd(DynamicAnimation spring, boolean canceled, float values, float velocity) {

        StoryTiktokFragment owner = fragment;
        ViewPager2 img = pager;
        float ratio = this.ratio;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(img, "$img");
        if (owner.isAdded()) {
            // The final position 0 given here is replaced by ratio below, and starting from values
            // keeps the motion continuous; ending at 0 with ratio -120 slides the pager from 0 to
            // -120.
            SpringAnimation animation = new SpringAnimation(img, DynamicAnimation.TRANSLATION_X, 0.0F);
            animation.getSpring().setFinalPosition(ratio);
            animation.setStartValue(values);
            ScaleListener callback = new ScaleListener(owner, animation);
            animation.addEndListener(callback);
            animation.start();
            // Kept on the fragment so the running spring stays reachable after this listener
            // returns.
            owner.pendingAnimation = animation;
        }
    }

    public ZoomAnimationListener(StoryTiktokFragment owner, ViewPager2 img, float ratio) {
        this.fragment = owner;
        this.pager = img;
        this.ratio = ratio;
    }
}
