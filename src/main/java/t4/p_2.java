package t4;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;

/**
 * The editor's name for Lottie's composition factory: static b = clearCache, static c = fromAsset;
 * an instance is the load task, with b = addListener (composition) and a = addFailureListener.
 */
public final class p_2 {
    private final LottieTask<LottieComposition> task;

    private p_2(LottieTask<LottieComposition> task) {
        this.task = task;
    }

    public static void b(Context context) {
        LottieCompositionFactory.clearCache(context);
    }

    public static p_2 c(Context context, String assetName) {
        return new p_2(LottieCompositionFactory.fromAsset(context, assetName));
    }

    public p_2 b(LottieListener<? super LottieComposition> listener) {
        task.addListener(listener::onResult);
        return this;
    }

    public p_2 a(LottieListener<? super Throwable> listener) {
        task.addFailureListener(listener::onResult);
        return this;
    }
}
