/*
 * Holds one ad request as 24 numbered final fields that can be passed between processes as a
 * Parcelable. writeToParcel emits each field under its number, 1 to 24, and AdRequestParcelCreator
 * reads the fields back by the same numbers and hands them to the constructor, whose parameters
 * follow that numbering. equals compares contents, using BundleUtils for Bundles and EqualityUtils
 * for the other references, and hashCode covers a subset of the fields that equals checks.
 */
package ads.internal.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.BundleUtils;
import common.EqualityUtils;
import com.google.gson.internal.b_2;
import safeparcel.AbstractSafeParcelable;

public final class AdRequestParcel extends AbstractSafeParcelable {
    /**
     * The creator used by Parcelable readers; it must map the same field numbers that
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestParcelCreator();
    public final AdSizeParcel adSize;
    @Deprecated
    public final long legacyLong;
    public final Bundle extras;
    @Deprecated
    public final int legacyInt;
    public final List<String> stringList;
    public final boolean firstFlag;
    public final int firstInt;
    public final boolean secondFlag;
    public final String firstString;
    public final String secondString;
    public final Location location;
    public final AdInfoParcel adInfo;
    public final String thirdString;
    public final Bundle secondExtras;
    public final Bundle thirdExtras;
    public final List<String> secondStringList;
    public final String fourthString;
    public final String fifthString;
    @Deprecated
    public final boolean legacyFlag;
    public final List<String> thirdStringList;
    public final int secondInt;
    public final int thirdInt;
    public final String sixthString;
    /**
     * Written as field 1; AdRequestBuilder always passes 8.
     */
    public final int versionCode;

    /**
     * Parameter order matches the field numbers, from versionCode as 1 to sixthString as 24, so a
     * new field must be added here, in writeToParcel and in AdRequestParcelCreator at the same
     * position.
     */
    public AdRequestParcel(int versionCode, long legacyLong, Bundle extras, int legacyInt, List<String> stringList, boolean firstFlag, int firstInt, boolean secondFlag, String firstString, AdSizeParcel adSize, Location location, String secondString, Bundle secondExtras, Bundle thirdExtras, List<String> secondStringList, String thirdString, String fourthString, boolean legacyFlag, AdInfoParcel adInfo, int secondInt, String fifthString, List<String> thirdStringList, int thirdInt, String sixthString) {
        this.versionCode = versionCode;
        this.legacyLong = legacyLong;
        // extras, secondExtras and thirdStringList are replaced by empty instances when null, so
        // they are never null after construction; thirdExtras, stringList, secondStringList and
        // the String and object fields can stay null.
        this.extras = extras == null ? new Bundle() : extras;
        this.legacyInt = legacyInt;
        this.stringList = stringList;
        this.firstFlag = firstFlag;
        this.firstInt = firstInt;
        this.secondFlag = secondFlag;
        this.firstString = firstString;
        this.adSize = adSize;
        this.location = location;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.secondExtras = secondExtras == null ? new Bundle() : secondExtras;
        this.thirdExtras = thirdExtras;
        this.secondStringList = secondStringList;
        this.fourthString = fourthString;
        this.fifthString = fifthString;
        this.legacyFlag = legacyFlag;
        this.adInfo = adInfo;
        this.secondInt = secondInt;
        this.sixthString = sixthString;
        this.thirdStringList = thirdStringList == null ? new ArrayList<>() : thirdStringList;
        this.thirdInt = thirdInt;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof AdRequestParcel)) {
            return false;
        }
        AdRequestParcel adRequestParcel = (AdRequestParcel) obj;
        // Both expressions must hold: this one covers fields 1 to 8, and the return statement
        // covers the remaining fields from 9 to 24.
        if (this.versionCode != adRequestParcel.versionCode || this.legacyLong != adRequestParcel.legacyLong || !BundleUtils.equal(this.extras, adRequestParcel.extras) || this.legacyInt != adRequestParcel.legacyInt || !EqualityUtils.equal(this.stringList, adRequestParcel.stringList) || this.firstFlag != adRequestParcel.firstFlag || this.firstInt != adRequestParcel.firstInt || this.secondFlag != adRequestParcel.secondFlag) {
            return false;
        }
        // adInfo takes no part in equality
        return EqualityUtils.equal(this.firstString, adRequestParcel.firstString) && EqualityUtils.equal(this.adSize, adRequestParcel.adSize) && EqualityUtils.equal(this.location, adRequestParcel.location) && EqualityUtils.equal(this.secondString, adRequestParcel.secondString) && BundleUtils.equal(this.secondExtras, adRequestParcel.secondExtras) && BundleUtils.equal(this.thirdExtras, adRequestParcel.thirdExtras) && EqualityUtils.equal(this.secondStringList, adRequestParcel.secondStringList) && EqualityUtils.equal(this.thirdString, adRequestParcel.thirdString) && EqualityUtils.equal(this.fourthString, adRequestParcel.fourthString) && this.legacyFlag == adRequestParcel.legacyFlag && this.secondInt == adRequestParcel.secondInt && EqualityUtils.equal(this.fifthString, adRequestParcel.fifthString) && EqualityUtils.equal(this.thirdStringList, adRequestParcel.thirdStringList) && this.thirdInt == adRequestParcel.thirdInt && EqualityUtils.equal(this.sixthString, adRequestParcel.sixthString);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // adInfo and the Bundles (compared by content, hashed by identity) are left out here, so
        // hashCode stays consistent with equals.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.versionCode), Long.valueOf(this.legacyLong), Integer.valueOf(this.legacyInt), this.stringList, Boolean.valueOf(this.firstFlag), Integer.valueOf(this.firstInt), Boolean.valueOf(this.secondFlag), this.firstString, this.adSize, this.location, this.secondString, this.secondStringList, this.thirdString, this.fourthString, Boolean.valueOf(this.legacyFlag), Integer.valueOf(this.secondInt), this.fifthString, this.thirdStringList, Integer.valueOf(this.thirdInt), this.sixthString});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value kept in start is handed to the final call after the last field, so new field
        // writes belong between these two calls, alongside the others.
        int start = b_2.h0(parcel, 20293);
        // Each write passes the field's number, which is the number AdRequestParcelCreator
        // switches on; for example adSize goes out as 10 and comes back through case 10 with
        // AdSizeParcel.CREATOR.
        b_2.X(parcel, 1, this.versionCode);
        b_2.Z(parcel, 2, this.legacyLong);
        b_2.T(parcel, 3, this.extras);
        b_2.X(parcel, 4, this.legacyInt);
        b_2.d0(parcel, 5, this.stringList);
        b_2.S(parcel, 6, this.firstFlag);
        b_2.X(parcel, 7, this.firstInt);
        b_2.S(parcel, 8, this.secondFlag);
        b_2.b0(parcel, 9, this.firstString);
        // Parcelable fields also receive the caller's flags; the Strings, ints and lists are
        // written without them.
        b_2.a0(parcel, 10, this.adSize, flags);
        b_2.a0(parcel, 11, this.location, flags);
        b_2.b0(parcel, 12, this.secondString);
        b_2.T(parcel, 13, this.secondExtras);
        b_2.T(parcel, 14, this.thirdExtras);
        b_2.d0(parcel, 15, this.secondStringList);
        b_2.b0(parcel, 16, this.thirdString);
        b_2.b0(parcel, 17, this.fourthString);
        b_2.S(parcel, 18, this.legacyFlag);
        // adInfo is written as field 19 and read back by the creator, even though equals and
        // hashCode ignore it.
        b_2.a0(parcel, 19, this.adInfo, flags);
        b_2.X(parcel, 20, this.secondInt);
        b_2.b0(parcel, 21, this.fifthString);
        b_2.d0(parcel, 22, this.thirdStringList);
        b_2.X(parcel, 23, this.thirdInt);
        b_2.b0(parcel, 24, this.sixthString);
        b_2.q0(parcel, start);
    }
}
