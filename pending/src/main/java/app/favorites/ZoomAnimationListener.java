package app.favorites;

import androidx.viewpager2.widget.ViewPager2;

import animation.BaseAnimation;
import animation.SpringMotion;

import ads.core.a5_2;

public final class ZoomAnimationListener implements BaseAnimation.OnEndListener {
    public final StoryTiktokFragment fragment;
    public final ViewPager2 pager;
    public final float ratio;

    @Override
    public final void onEnd(float values) {

        StoryTiktokFragment this$0 = fragment;
        ViewPager2 img = pager;
        float ratio = this.ratio;
        StoryTiktokFragment.StoryTiktokFactory companion = StoryTiktokFragment.Companion;
        a5_2.w(this$0, "this$0");
        a5_2.w(img, "$img");
        if (this$0.m0()) {
            // The new spring starts from the value where the previous animation ended and heads
            // toward ratio.
            SpringMotion animation = new SpringMotion(img, 0.0F);
            animation.setFinalValue(ratio);
            animation.startValue = values;
            // This ScaleListener retunes the spring after the zoom settles.
            ScaleListener callback = new ScaleListener(this$0, animation);
            if (!animation.endListeners.contains(callback)) {
                animation.endListeners.add(callback);
            }
            animation.start();
            // A reference is kept on the fragment.
            this$0.pendingAnimation = animation;
        }
    }

    public ZoomAnimationListener(StoryTiktokFragment this$0, ViewPager2 img, float ratio) {
        this.fragment = this$0;
        this.pager = img;
        this.ratio = ratio;
    }
}
