/*
 * Immutable playback speed and pitch, both required to be positive, plus the speed precomputed as
 * an integer ratio scaled by 1000. Equality, hashing and the text form use only speed and pitch.
 */
package player2;

import checks.Checks;
import util.Util;

public final class PlaybackParameters implements BundleSerializable {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);
    public static final String FIELD_SPEED = Util.keyOf(0);
    public static final String FIELD_PITCH = Util.keyOf(1);
    public final float pitch;
    public final int scaledUsPerMs;
    public final float speed;

    public PlaybackParameters(float speed, float pitch) {
        boolean pitchValid = true;
        Checks.check(speed > 0.0f);
        if (pitch <= 0.0f) {
            pitchValid = false;
        }
        Checks.check(pitchValid);
        this.speed = speed;
        this.pitch = pitch;
        // Speed scaled by 1000 and rounded: 1.5 gives 1500 and 0.3333 gives 333.
        this.scaledUsPerMs = Math.round(speed * 1000.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, and compares both floats with ==.
        if (obj == null || PlaybackParameters.class != obj.getClass()) {
            return false;
        }
        PlaybackParameters playbackParameters = (PlaybackParameters) obj;
        if (this.speed == playbackParameters.speed && this.pitch == playbackParameters.pitch) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equals (bits(speed) + 527) * 31 + bits(pitch), using raw float bits, so 0.0 and -0.0
        // would hash differently.
        return Float.floatToRawIntBits(this.pitch) + ((Float.floatToRawIntBits(this.speed) + 527) * 31);
    }

    @Override
    public final String toString() {
        return Util.format("PlaybackParameters(speed=%.2f, pitch=%.2f)", Float.valueOf(this.speed), Float.valueOf(this.pitch));
    }
}
