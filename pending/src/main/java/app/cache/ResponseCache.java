package app.cache;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

import ads.core.my1;
import ads.core.vs1;
import ads.core.ws1;

/**
 * Holds one of two shapes. It is either five providers for get(), or a map and its extras for
 * getEntries and getAllEntries. Which casts succeed depends on the constructor used.
 */
public final class ResponseCache implements ig.a_2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ResponseCache(ig.a_2 thirdProvider, ig.a_2 fourthProvider, ig.a_2 fifthProvider) {
        b9.b_2 firstSource = b9.b_2.a_2.a;
        b9.c_2 secondSource = b9.c_2.a_2.a;
        this.first = firstSource;
        this.second = secondSource;
        this.third = thirdProvider;
        this.fourth = fourthProvider;
        this.fifth = fifthProvider;
    }

    public final List getEntries(byte[] key) {
        List list = (List) ((ConcurrentMap) this.first).get(new ws1(key));
        // A missing key yields an empty list, never null.
        return list != null ? list : Collections.emptyList();
    }

    @Override
    public final Object get() {
        b9.a_2 firstValue = (b9.a_2) ((ig.a_2) this.first).get();
        b9.a_2 secondValue = (b9.a_2) ((ig.a_2) this.second).get();
        x8.d_2 thirdValue = (x8.d_2) ((ig.a_2) this.third).get();
        y8.j_2 fourthValue = (y8.j_2) ((ig.a_2) this.fourth).get();
        y8.l_2 fifthValue = (y8.l_2) ((ig.a_2) this.fifth).get();
        // Every call reads all five providers again, so each get() builds a new binding.
        return new CustomStyleBinding(firstValue, secondValue, thirdValue, fourthValue, fifthValue);
    }

    public ResponseCache(ConcurrentMap map, List list, vs1 primary, my1 details, Class type) {
        this.first = map;
        this.second = list;
        this.third = primary;
        // The order differs from the parameters: type goes to fourth and details to fifth.
        this.fourth = type;
        this.fifth = details;
    }

    public final Collection getAllEntries() {
        return ((ConcurrentMap) this.first).values();
    }
}
