package app.ext

import android.os.SystemClock
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// The names the screens use for viewModelCollector: the block runs while the fragment is STARTED.

fun Fragment.collectWithViewModel(block: suspend CoroutineScope.() -> Unit) = viewModelCollector(block)

@JvmName("collectWithViewModelOf")
fun collectWithViewModel(fragment: Fragment, block: suspend CoroutineScope.() -> Unit) =
    fragment.viewModelCollector(block)

/**
 * The flow is collected inside viewModelCollector, so collection starts and stops with it.
 */
fun <T> Fragment.collectWithViewModel(flow: Flow<T>, action: suspend (T) -> Unit) =
    viewModelCollector { flow.collect { action(it) } }

fun Fragment.launchOnLifecycle(block: suspend CoroutineScope.() -> Unit) = viewModelCollector(block)

fun Fragment.launchInLifecycle(block: suspend CoroutineScope.() -> Unit) = viewModelCollector(block)

fun Fragment.collectLifecycleFlow(block: suspend CoroutineScope.() -> Unit) = viewModelCollector(block)

fun launchWithLifecycle(fragment: Fragment, block: suspend CoroutineScope.() -> Unit) =
    fragment.viewModelCollector(block)

/**
 * A click listener that ignores clicks coming less than [intervalMs] after the last one it ran.
 */
fun View.click(intervalMs: Long = 500L, action: (View) -> Unit) {
    // Kept separately for each listener. Example: with 500 ms, clicks at 1000 and 1300 run only
    // the first; a click at 1500 runs.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, so changing the wall clock cannot block or double a click.
        if (now - lastClick >= intervalMs) {
            lastClick = now
            action(it)
        }
    }
}

fun View.setTooltip(@StringRes text: Int) {
    TooltipCompat.setTooltipText(this, context.getString(text))
}
