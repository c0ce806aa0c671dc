/*
 * Lets a fragment request storage or media read access through RxPermissions. It first checks the
 * permission set needed for the running SDK level and calls onPermissionsAlreadyGranted if all of
 * it is held. Otherwise it sends a request and hands the result to PermissionSettingObserver,
 * which calls onPermissionGranted or handles the denial.
 */
package ui

import android.Manifest
import android.os.Build
import androidx.viewbinding.ViewBinding
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * Base fragment that checks and requests the storage and media permissions.
 */
abstract class BasePermissionActivity<T : ViewBinding> : BaseFragment<T>() {

    /**
     * Called by the observer when a request made here is granted; onPermissionsAlreadyGranted
     * covers the case where no request was needed.
     */
    abstract fun onPermissionGranted()

    abstract fun onPermissionsAlreadyGranted()

    fun requestMediaPermissions() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requestPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        else requestLegacyMediaPermissions()

    fun requestPermissions(vararg permissions: String) {
        // Below Android 13 the passed list is replaced: above Android 10 only
        // READ_EXTERNAL_STORAGE is asked, and at Android 10 or lower both write and read are
        // asked; from Android 13 the caller's list is used as given.
        val permissions = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
            }
            else -> permissions
        }

        // the granted check always uses the full set for the SDK level, not the requested one
        val permissionsRequested = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // E.g. on API 34 with READ_MEDIA_AUDIO granted but READ_MEDIA_IMAGES not granted, this
        // check fails and the request below runs.
        if (BaseActivity.permissionChecker.hasPermissions(requireContext(), *permissionsRequested)) {
            onPermissionsAlreadyGranted()
        } else {
            // RxPermissions emits a single Boolean, which is true only when every requested
            // permission is granted.
            permissionRequester.value
                .request(*permissions)
                .subscribe(
                    PermissionSettingObserver(this)
                )
        }
    }

    /**
     * Requests the image and audio media permissions.
     */
    private fun requestLegacyMediaPermissions(
            showRational: Boolean = true,
        vararg forceShow: String
    ) {
        // Asks for the image and audio media permissions through requestPermissions, which swaps
        // them for storage permissions below Android 13.
        requestPermissions(
            *arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        )
    }

    /**
     * Built on the first request rather than at construction, when the fragment has no host yet.
     */
    val permissionRequester: Lazy<RxPermissions> = lazy { RxPermissions(this) }
}
