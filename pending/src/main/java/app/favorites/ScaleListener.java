package app.favorites;

import animation.BaseAnimation;
import animation.SpringMotion;

import coroutines.CoroutineLauncher;

import ads.core.a5_2;

public final class ScaleListener implements BaseAnimation.OnEndListener {
    public final StoryTiktokFragment fragment;
    public final SpringMotion animation;

    @Override
    public final void onEnd(float values) {

        StoryTiktokFragment this$0 = fragment;
        SpringMotion this_apply = animation;
        StoryTiktokFragment.StoryTiktokFactory companion = StoryTiktokFragment.Companion;
        a5_2.w(this$0, "this$0");
        a5_2.w(this_apply, "$this_apply");
        // Runs only while m0() is true. Otherwise the spring keeps its current settings and no
        // coroutine starts.
        if (this$0.m0()) {
            // Mask 3 leaves the launcher's first two optional parameters at their defaults.
            CoroutineLauncher.launch(com.google.gson.internal.c_2.r(this$0), null, new HintSwipeCoroutine(this$0, null), 3);

            this_apply.spring.setStiffness(200.0f);
            // A damping ratio below 1 lets the spring overshoot slightly before it settles.
            this_apply.spring.setDampingRatio(0.75F);

        }
    }

    public ScaleListener(StoryTiktokFragment this$0, SpringMotion this_apply) {
        this.fragment = this$0;
        this.animation = this_apply;
    }
}
