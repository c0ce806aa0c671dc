/*
 * Holds video volume and mute state plus an optional override flag; the getters and pickFlag are
 * synchronized on the instance.
 */
package ads.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoState {
  public boolean overrideValue = false;
  public boolean muted = false;
  public float volume = 0.0f;
  public final AtomicBoolean overrideSet = new AtomicBoolean(false);

  public final synchronized float getVolume() {
    return volume;
  }

  public final synchronized boolean isMuted() {
    return muted;
  }

  /**
   * overrideValue wins only once overrideSet is true; for example, with overrideSet false,
   * pickFlag(true) returns true whatever overrideValue holds.
   */
  public final synchronized boolean pickFlag(boolean defaultValue) {
    if (overrideSet.get()) {
      return overrideValue;
    }
    return defaultValue;
  }
}
