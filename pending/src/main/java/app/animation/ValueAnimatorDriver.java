package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

@TargetApi(14)
public final class ValueAnimatorDriver implements AnimationDriver, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * Starts as a no-op, so events before a listener is assigned do nothing.
     */
    public AnimationCallbacks listener;
    public ValueAnimator animator;

    public ValueAnimatorDriver(Interpolator interpolator) {
        this.listener = new NoOpAnimationCallbacks();
        this.animator = ValueAnimator.ofFloat(0f, 1f);
        this.animator.addListener(this);
        this.animator.addUpdateListener(this);
        this.animator.setInterpolator(interpolator);
    }

    public final void startAnimation(long duration) {
        // Zero stays an instant run; any negative duration falls back to 150 ms.
        if (duration >= 0) {
            this.animator.setDuration(duration);
        } else {
            this.animator.setDuration(150L);
        }

        this.animator.start();
    }

    /**
     * Android follows cancel with onAnimationEnd, so a cancelled run reports onFinish twice and
     * listeners must allow that.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        listener.onFinish();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onFinish();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // No-op.
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onBegin();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        listener.onProgress(animation.getAnimatedFraction());
    }
}
