/*
 * Orders strings by their position in RequestSettings.contentRatingOrder; with the order [a, b,
 * c], compare("c", "a") gives 2, so c ranks higher.
 */
package ads.internal.client;

import java.util.Comparator;
import java.util.List;

import config.RequestSettings;

public final class StringOrderComparator implements Comparator<String> {
    public static final StringOrderComparator INSTANCE = new StringOrderComparator();

    @Override
    public final int compare(String str, String str2) {
        List list = RequestSettings.contentRatingOrder;
        return list.indexOf(str) - list.indexOf(str2);
    }
}
