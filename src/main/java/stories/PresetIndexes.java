package stories;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

/**
 * Positions, within each package, of the free stories; the others require VIP.
 */
public final class PresetIndexes {

    public static final PresetIndexes INSTANCE = new PresetIndexes();

    /**
     * A story at position 0 or 1 of its package is free.
     */
    public static final Collection<Integer> featuredIndexes = new HashSet<>(Arrays.asList(0, 1));

    private PresetIndexes() {
    }
}
