/*
 * Immutable value key made of a media id, two formats and width and height hints. It is validated
 * on construction, compared field by field, and hashed from the same five fields, so equal keys
 * hash equal.
 */
package app.util2;

import android.text.TextUtils;

import java.util.Objects;

import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;

public final class MediaKey {
    public final String mediaId;
    public final Format primaryFormat;
    public final Format secondaryFormat;
    public final int widthHint;
    public final int heightHint;

    public MediaKey(String mediaId, Format primaryFormat, Format secondaryFormat, int widthHint, int heightHint) {
        // At most one hint may be nonzero; both nonzero fails checkArgument. A null or empty id
        // throws IllegalArgumentException, and null formats throw NullPointerException.
        Assertions.checkArgument(widthHint == 0 || heightHint == 0);
        if (TextUtils.isEmpty(mediaId)) {
            throw new IllegalArgumentException();
        }
        this.mediaId = mediaId;
        Objects.requireNonNull(primaryFormat);
        this.primaryFormat = primaryFormat;
        Objects.requireNonNull(secondaryFormat);
        this.secondaryFormat = secondaryFormat;
        this.widthHint = widthHint;
        this.heightHint = heightHint;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An exact class comparison rejects any other type, so equals never casts a foreign
        // object.
        if (other == null || MediaKey.class != other.getClass()) {
            return false;
        }
        MediaKey mediaKey = (MediaKey) other;
        return this.widthHint == mediaKey.widthHint && this.heightHint == mediaKey.heightHint && this.mediaId.equals(mediaKey.mediaId) && this.primaryFormat.equals(mediaKey.primaryFormat) && this.secondaryFormat.equals(mediaKey.secondaryFormat);
    }

    @Override
    public final int hashCode() {
        // The hash is built with multiplier 31 and starts from 527, which is 17*31. Example:
        // widthHint 0 and heightHint 0 give (527*31 + 0)*31 = 506447 before the id hash is added.
        return this.secondaryFormat.hashCode() + ((this.primaryFormat.hashCode() + (this.mediaId.hashCode() + (((this.widthHint + 527) * 31) + this.heightHint) * 31) * 31) * 31);
    }
}
