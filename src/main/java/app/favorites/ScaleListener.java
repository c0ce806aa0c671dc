package app.favorites;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import ads.core.a5_2;

public final class ScaleListener implements DynamicAnimation.OnAnimationEndListener {
    public final StoryTiktokFragment fragment;
    public final SpringAnimation animation;

    @Override
    public final void onAnimationEnd(DynamicAnimation spring, boolean canceled, float values, float velocity) {

        StoryTiktokFragment this$0 = fragment;
        SpringAnimation this_apply = animation;
        a5_2.w(this$0, "this$0");
        a5_2.w(this_apply, "$this_apply");
        // Runs only while isAdded() is true. Otherwise the spring keeps its current settings and no
        // coroutine starts.
        if (this$0.isAdded()) {
            BuildersKt.launch(com.google.gson.internal.c_2.r(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HintSwipeCoroutine(this$0));

            this_apply.getSpring().setStiffness(200.0f);
            // A damping ratio below 1 lets the spring overshoot slightly before it settles.
            this_apply.getSpring().setDampingRatio(0.75F);

        }
    }

    public ScaleListener(StoryTiktokFragment this$0, SpringAnimation this_apply) {
        this.fragment = this$0;
        this.animation = this_apply;
    }
}
