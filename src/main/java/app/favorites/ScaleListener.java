/*
 * Runs when the pager's translation spring ends. If the fragment is still added, it starts the
 * hint-swipe coroutine in the fragment's lifecycle scope and retunes the same spring.
 */
package app.favorites;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

public final class ScaleListener implements DynamicAnimation.OnAnimationEndListener {
    public final StoryTiktokFragment fragment;
    public final SpringAnimation animation;

    @Override
    public final void onAnimationEnd(DynamicAnimation spring, boolean canceled, float values, float velocity) {

        StoryTiktokFragment owner = fragment;
        SpringAnimation springAnimation = animation;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(springAnimation, "$this_apply");
        // Runs only while isAdded() is true. Otherwise the spring keeps its current settings and no
        // coroutine starts.
        if (owner.isAdded()) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HintSwipeCoroutine(owner));

            // The spring has already ended here, so stiffness 200 and damping ratio 0.75 take
            // effect only if this animation is started again.
            springAnimation.getSpring().setStiffness(200.0f);
            springAnimation.getSpring().setDampingRatio(0.75F);

        }
    }

    /**
     * Holds the fragment and the spring it retunes; ZoomAnimationListener creates one for each
     * spring it starts.
     */
    public ScaleListener(StoryTiktokFragment owner, SpringAnimation springAnimation) {
        this.fragment = owner;
        this.animation = springAnimation;
    }
}
