/*
 * Collects mutable request settings and turns them into an AdRequestParcel through build, with
 * version code 8 and fixed defaults for every field the builder does not expose.
 */
package ads.internal.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AdRequestBuilder {
    public List<String> stringList = new ArrayList<>();
    public boolean firstFlag = false;
    public int firstInt = -1;
    public final Bundle secondExtras = new Bundle();
    public final Bundle thirdExtras = new Bundle();
    public final ArrayList<String> secondStringList = new ArrayList<>();
    public int secondInt = -1;
    public String fifthString = null;
    public final ArrayList<String> thirdStringList = new ArrayList<>();
    public int thirdInt = 60000;
    public Bundle extras = new Bundle();

    public final AdRequestParcel build() {
        // The builder's own lists and Bundles are passed in, and the constructor stores them as
        // they are, so editing the builder after build also changes that parcel.
        return new AdRequestParcel(8, -1L, this.extras, -1, this.stringList, this.firstFlag, this.firstInt, false, null, null, null, null, this.secondExtras, this.thirdExtras, this.secondStringList, null, null, false, null, this.secondInt, this.fifthString, this.thirdStringList, this.thirdInt, null);
    }
}
