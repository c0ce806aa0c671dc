// A small replacement for RxPermissions (rxpermissions is not served here), on the platform:
// request(...) emits true at once when every permission is already granted
// (ContextCompat.checkSelfPermission); otherwise it asks through the host activity's permission
// request (its ActivityResultRegistry) and emits whether all were granted, then completes.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.rxjava3.core.Observable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RxPermissions {

    private static final AtomicInteger NEXT_REQUEST = new AtomicInteger();

    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Subscribe on the main thread, while the fragment is attached. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            FragmentActivity activity = fragment.requireActivity();
            if (allGranted(activity, permissions, null)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            // The registry's plain register() may be called at any lifecycle state; the launcher is
            // unregistered when the emitter ends or is disposed.
            ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                    "rxpermissions#" + NEXT_REQUEST.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        emitter.onNext(allGranted(activity, permissions, result));
                        emitter.onComplete();
                    });
            emitter.setCancellable(launcher::unregister);
            launcher.launch(permissions);
        });
    }

    /** A permission missing from the result (for example a dismissed request) counts as refused. */
    private static boolean allGranted(Context context, String[] permissions, Map<String, Boolean> result) {
        // An empty permission list emits true in this stub, whereas RxPermissions throws
        // IllegalArgumentException when no permission is given.
        for (String permission : permissions) {
            boolean granted = result != null
                    ? Boolean.TRUE.equals(result.get(permission))
                    : ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                return false;
            }
        }
        return true;
    }
}
