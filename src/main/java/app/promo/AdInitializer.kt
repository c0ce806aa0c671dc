package app.promo

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.alroren.storymaker.MyApplication

/**
 * The settings of the "saved" screen's extras: a native ad (never loaded on this host) and the
 * rate options. forceShow shows the rate prompt without counting exports first.
 */
class AdInitializer(builder: Builder) {

    /**
     * With no activity the application context is used, so context is never null.
     */
    val context: Context = builder.activity ?: MyApplication.instance
    /**
     * Flags are read once here, and later changes to the builder have no effect.
     */
    val showNativeAd = builder.showNativeAd
    val showRateOptions = builder.showRateOptions
    val forceShow = builder.forceShow

    class Builder(val activity: AppCompatActivity?, val nativeAdId: String) {
        var showNativeAd = false
        var showRateOptions = false
        var forceShow = false
    }
}
