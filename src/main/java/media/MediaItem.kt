/*
 * Holds one media entry (title, path, label, duration and three flags) and flattens it into an
 * Android Parcel, with the Parcel constructor and writeToParcel handling the fields in the same
 * order.
 */
package media

import android.os.Parcel
import android.os.Parcelable

class MediaItem(
    val title: String? = "",
    val path: String? = "",
    val label: String? = "",
    val durationMs: Long = 0,
    val isSelected: Boolean = false,
    @JvmField val isLocked: Boolean = false,
    val isHidden: Boolean = false
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; each flag takes one byte,
     * and any nonzero byte means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(path)
        parcel.writeString(label)
        parcel.writeLong(durationMs)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeByte(if (isLocked) 1 else 0)
        parcel.writeByte(if (isHidden) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = MediaItemCreator()
    }

    class MediaItemCreator : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            return MediaItem(parcel)
        }
        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
