/*
 * Adds ImageView helpers that load images through Glide, tied to a fragment, plus small Boolean
 * and Fragment utilities. The asset loaders prefix a path with Android's asset URI and pass it to
 * loadImage, and the WithDefaults variants use an empty RequestOptions.
 */
package app.ext

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// simple load image
fun ImageView.loadImage(fragment: Fragment, data: Any,
                        requestOptions: RequestOptions = RequestOptions()){
    // Glide.with(fragment) ties the request to the fragment's lifecycle, so it is paused and
    // cleared along with it.
    Glide.with(fragment)
        .load(data)
        .apply(requestOptions).into(this)
}

fun ImageView.loadImageWithDefaults(fragment: Fragment, data: Any){
    this.loadImage(fragment, data)
}

// load asset images
fun ImageView.loadAssetImage(fragment: Fragment, path: String,
                        requestOptions: RequestOptions = RequestOptions()){
    this.loadImage(fragment, "file:///android_asset/$path", requestOptions)
}

fun ImageView.loadAssetImageWithDefaults(fragment: Fragment, path: String){
    this.loadAssetImage(fragment, path)
}

/**
 * Returns the receiver unchanged so calls can chain; true runs action and returns true, false
 * skips it.
 */
inline fun Boolean.invokeIfTrue(action: () -> Unit): Boolean {
    if (this) action()
    return this
}

/** The same, with the condition passed as the argument. */
@JvmName("invokeIfTrueOf")
inline fun invokeIfTrue(condition: Boolean, action: () -> Unit): Boolean = condition.invokeIfTrue(action)

fun Fragment.viewModelCollector(consumeFlow: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        lifecycle.apply {
            // consumeFlow starts each time the fragment reaches STARTED and is cancelled when it
            // falls below.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                consumeFlow()
            }
        }
    }
}
