/*
 * Observes a permission result: true calls the fragment's onPermissionGranted, false does nothing,
 * and a stream error shows a generic error toast.
 */
package ui

import com.alroren.epicreel.storymaker.R
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import utils.ToastUtils

class PermissionGrantObserver(private val fragment: BasePermissionActivity<*>) : Observer<Boolean> {
    override fun onSubscribe(d: Disposable) {}

    override fun onError(e: Throwable) {
        ToastUtils.show(fragment.context, R.string.error_occurred)
    }

    override fun onComplete() {}

    override fun onNext(t: Boolean) {
        if (t) {
            fragment.onPermissionGranted()
        }
    }
}
