/*
 * Rebuilds a LiteSdkVersion from a safe parcel, where fields 1 and 2 are ints, field 3 is a string
 * and any other field is skipped. A missing field stays 0 or null.
 */
package ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class AdRequestParcelCreatorHelper implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int firstInt = 0;
        String text = null;
        int secondInt = 0;
        int end = SafeParcelReader.readObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char) header;
            if (field == 1) {
                firstInt = SafeParcelReader.readInt(parcel, header);
            } else if (field == 2) {
                secondInt = SafeParcelReader.readInt(parcel, header);
            } else if (field != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                text = SafeParcelReader.readString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes field 1, field 2 and then field 3, which is not the order in which
        // the locals are declared.
        return new LiteSdkVersion(firstInt, secondInt, text);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new LiteSdkVersion[size];
    }
}
