/*
 * Rebuilds an AdRequestParcel from a safe parcel by reading field headers until the object's end
 * position and storing each recognised field in a local. The locals start at Java defaults (0,
 * false, null), so any field missing from the parcel reaches the constructor with that default,
 * and the constructor then replaces a null extras, secondExtras or thirdStringList with an empty
 * one. After the loop the reader checks the position against end, and only then is the object
 * built.
 */
package ads.internal.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class AdRequestParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        long legacyLong = 0;
        Bundle extras = null;
        ArrayList<String> stringList = null;
        String firstString = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        ArrayList<String> secondStringList = null;
        AdInfoParcel adInfo = null;
        String fifthString = null;
        Bundle secondExtras = null;
        Bundle thirdExtras = null;
        ArrayList<String> thirdStringList = null;
        String sixthString = null;
        AdSizeParcel adSize = null;
        Location location = null;
        String secondString = null;
        String thirdString = null;
        int versionCode = 0;
        int legacyInt = 0;
        boolean legacyFlag = false;
        int firstInt = 0;
        String fourthString = null;
        int secondInt = 0;
        // These defaults differ from AdRequestBuilder: a parcel without field 4, 20 or 23 yields 0
        // here, where the builder would have written -1, -1 and 60000.
        int thirdInt = 0;
        // The returned end is compared with parcel.dataPosition(), so it marks where this object's
        // fields stop in the parcel.
        int end = SafeParcelReader.readObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field number;
            // for example a header of 0x00040005 selects case 5.
            switch ((char) header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    legacyLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    extras = SafeParcelReader.readBundle(parcel, header);
                    break;
                case 4:
                    legacyInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    stringList = SafeParcelReader.readStringList(parcel, header);
                    break;
                case 6:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    firstString = SafeParcelReader.readString(parcel, header);
                    break;
                case 10:
                    // Nested parcelables are read with their own CREATOR, so the decoding of
                    // AdSizeParcel, Location and AdInfoParcel happens in those creators.
                    adSize = SafeParcelReader.readParcelable(parcel, header, AdSizeParcel.CREATOR);
                    break;
                case 11:
                    location = SafeParcelReader.readParcelable(parcel, header, Location.CREATOR);
                    break;
                case 12:
                    secondString = SafeParcelReader.readString(parcel, header);
                    break;
                case 13:
                    secondExtras = SafeParcelReader.readBundle(parcel, header);
                    break;
                case 14:
                    thirdExtras = SafeParcelReader.readBundle(parcel, header);
                    break;
                case 15:
                    secondStringList = SafeParcelReader.readStringList(parcel, header);
                    break;
                case 16:
                    thirdString = SafeParcelReader.readString(parcel, header);
                    break;
                case 17:
                    fourthString = SafeParcelReader.readString(parcel, header);
                    break;
                case 18:
                    legacyFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    adInfo = SafeParcelReader.readParcelable(parcel, header, AdInfoParcel.CREATOR);
                    break;
                case 20:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 21:
                    fifthString = SafeParcelReader.readString(parcel, header);
                    break;
                case 22:
                    thirdStringList = SafeParcelReader.readStringList(parcel, header);
                    break;
                case 23:
                    thirdInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 24:
                    sixthString = SafeParcelReader.readString(parcel, header);
                    break;
                default:
                    // Field numbers outside 1 to 24 go to skipUnknownField instead of ending the
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Runs before construction, so any failure raised here leaves no AdRequestParcel built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow the constructor's field-number order; a field added to writeToParcel
        // needs a local, a case here and a slot in this call.
        return new AdRequestParcel(versionCode, legacyLong, extras, legacyInt, stringList, firstFlag, firstInt, secondFlag, firstString, adSize, location, secondString, secondExtras, thirdExtras, secondStringList, thirdString, fourthString, legacyFlag, adInfo, secondInt, fifthString, thirdStringList, thirdInt, sixthString);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Allocates an empty typed array of the requested size for Parcel's array readers.
        return new AdRequestParcel[size];
    }
}
