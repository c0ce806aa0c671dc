package anim;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

/**
 * The story renderer's Lottie drawable: LottieDrawable under the names the renderer's code uses,
 * passed on to the real calls.
 */
public class ContentDrawable extends LottieDrawable {
    /**
     * Each method passes its argument straight to the LottieDrawable call.
     */
    public void enableMergePaths(boolean enable) {
        enableMergePathsForKitKatAndAbove(enable);
    }

    /**
     * Returns setComposition's boolean unchanged.
     */
    public boolean setContentLayer(LottieComposition composition) {
        return setComposition(composition);
    }

    public void setOpacityForLayersEnabled(boolean enabled) {
        setApplyingOpacityToLayersEnabled(enabled);
    }
}
