/*
 * Forwards video start, pause and end events to the lifecycle callbacks exposed by the ad's video
 * controller. Each event looks the callbacks up again through getVideoController and drops the
 * event when there is no controller or no callbacks. A RemoteException from the forwarded call is
 * logged and swallowed, so no event passes a failure back to its caller.
 */
package ads.core;

import android.os.RemoteException;

import ads.internal.client.IVideoController;
import ads.internal.client.IVideoLifecycleCallbacks;

public final class VideoCallbacksForwarder extends ads.api.VideoController.LifecycleCallbacks {
  public final VideoAdHolder adHolder;

  @Override
  public final void onVideoEnd() {
    IVideoLifecycleCallbacks callback = getVideoController(adHolder);
    // Null when the holder has no controller or the callbacks lookup threw.
    if (callback == null) {
      return;
    }
    try {
      if (false) {
        throw (RemoteException) null;
      }
      callback.onVideoEnd();
      return;
    } catch (RemoteException e) {
      AdLog.warn("Unable to call onVideoEnd()", e);
      return;
    }
  }

  @Override
  public final void onVideoPause() {
    IVideoLifecycleCallbacks callback = getVideoController(adHolder);
    if (callback == null) {
      return;
    }
    try {
      if (false) {
        throw (RemoteException) null;
      }
      callback.onVideoPause();
      return;
    } catch (RemoteException e) {
      AdLog.warn("Unable to call onVideoEnd()", e);
      return;
    }
  }

  @Override
  public final void onVideoStart() {
    IVideoLifecycleCallbacks callback = getVideoController(adHolder);
    if (callback == null) {
      return;
    }
    try {
      if (false) {
        throw (RemoteException) null;
      }
      callback.onVideoStart();
      return;
    } catch (RemoteException e) {
      AdLog.warn("Unable to call onVideoEnd()", e);
      return;
    }
  }

  public VideoCallbacksForwarder(VideoAdHolder adHolder) {
    this.adHolder = adHolder;
  }

  /**
   * Returns null instead of throwing when the controller is absent or the remote call fails, so
   * callers need only a null check.
   */
  public static IVideoLifecycleCallbacks getVideoController(VideoAdHolder holder) {
    IVideoController controller = holder.videoController();
    if (controller == null) {
      return null;
    }
    try {
      if (false) {
        throw (RemoteException) null;
      }
      return controller.getVideoLifecycleCallbacks();
    } catch (RemoteException e) {
      return null;
    }
  }
}
