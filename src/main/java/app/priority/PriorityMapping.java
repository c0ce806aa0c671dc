/*
 * Maps three Priority constants to fixed integers and back. A HashMap serves one direction, and a
 * SparseArray filled from it serves the other. A lookup outside the mapping throws in either
 * direction.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

/**
 * A holder class to handle mapping between {@link Priority}s and their integer values. By default, this
 * mapping supports {@link Priority#HIGHEST}, {@link Priority#DEFAULT}, and {@link
 * Priority#VERY_LOW}.
 */
public final class PriorityMapping {

    public static SparseArray<Priority> valueToPriority = new SparseArray<>();
    public static HashMap<Priority, Integer> priorityToValue = new HashMap<>();

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        // The reverse table is built from the forward one, so a new pair only needs adding above;
        // for example, VERY_LOW to 1 yields 1 to VERY_LOW.
        for (Priority priority : priorityToValue.keySet()) {
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = priorityToValue.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static Priority fromValue(int value) {
        Priority priority = valueToPriority.get(value);
        if (priority == null) {
            // Any integer other than 0, 1 or 2, such as 3, ends here.
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
