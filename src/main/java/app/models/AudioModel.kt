/*
 * Holds one audio clip's name, path, trim range, volume, speed, durations and thumb, and can be
 * written to and rebuilt from an Android Parcel. A Parcel is read back by position, so
 * writeToParcel and createFromParcel must handle the nine fields in exactly the same order. Adding
 * or reordering a field means changing both methods together.
 */
package app.models

data class AudioModel(
    var name: String = "",
    var path: String = "",
    var startInMs: Long = 0L,
    var endInMs: Long = -1L,
    var volume: Float = 1f,
    var speed: Float = 1f,
    var duration: Long = 0L,
    var totalDuration: Long = 0L,
    var thumb: String? = "",
) :
    android.os.Parcelable {
    /**
     * Returns 0 because no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(path)
        out.writeLong(startInMs)
        out.writeLong(endInMs)
        out.writeFloat(volume)
        out.writeFloat(speed)
        out.writeLong(duration)
        out.writeLong(totalDuration)
        // thumb may be null here; writeString accepts null, and readString returns it back as
        // null.
        out.writeString(thumb)
    }
    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<AudioModel> = AudioModelCreator()

        class AudioModelCreator : android.os.Parcelable.Creator<AudioModel> {
            override fun createFromParcel(parcel: android.os.Parcel): AudioModel {
                // name and path are asserted non-null, so a null at either position makes this
                // throw a NullPointerException.
                val name = parcel.readString()!!
                val path = parcel.readString()!!
                val startInMs = parcel.readLong()
                val endInMs = parcel.readLong()
                val volume = parcel.readFloat()
                val speed = parcel.readFloat()
                val duration = parcel.readLong()
                val totalDuration = parcel.readLong()
                // thumb is read without an assertion, matching its nullable type.
                val thumb = parcel.readString()
                return AudioModel(name, path, startInMs, endInMs, volume, speed, duration, totalDuration, thumb)
            }

            override fun newArray(size: Int): Array<AudioModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
