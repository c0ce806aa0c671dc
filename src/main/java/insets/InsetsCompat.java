package insets;

import android.graphics.Insets;
import android.graphics.Rect;

/**
 * An immutable Insets instance holds four integer offsets which describe changes to the four sides
 * of a Rectangle.  By convention, positive values move inwards,Toward the center of the
 * rectangle. An inset with positive values often dictates a padding or margin, while inset with
 * negative values often dictates overhand, offset, or outset (from where {@link
 * Rect#inset(int, int) Rect.inset(dx, dy)} gets its name).
 * <p>
 * Insets are immutable so may be treated as values.
 * <p>
 * An insets represents a margin in 2D space on the left, top, right and bottom of a rectangle.
 * For example it could help with some of the following issues:
 * <ul>
 *     <li>The parent wants to position a smaller child within a larger space and needs to
 *          know how large that margin should be unaffected by child's dimensions/placement.</li>
 *     <li>A component needs to stay clear of various screen decorations like the status bar,
 *          the keyboard, or the action bar.</li>
 *     <li>A component needs to outset its shadow areas so that it can draw it without
 *          clipping it.</li>
 * </ul>
 *
 * @see Rect
 */
public final class InsetsCompat {
    /**
     * The singleton instance to represent empty insets. Useful for default values and in the
     * common case where there is nothing to inset against (e.g., outside of the window or any
     * of the presumably important decorations).  Caution: always compare against {@code EMPTY}
     * rather than writing {@code new Insets(0, 0, 0, 0)}, which does not guarantee that the
     * resulting instance is the singleton.
     */
    public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);

    /**
     * The X offset of the insets on the left.
     * The value may be positive or negative.
     */
    public final int left;

    /**
     * The Y offset of the insets on the top.
     * The value may be positive or negative.
     */
    public final int top;

    /**
     * The X offset of the insets on the right.
     * The value may be positive or negative.
     */
    public final int right;

    /**
     * The Y offset of the insets on the bottom.
     * The value may be positive or negative.
     */
    public final int bottom;

    /**
     * Creates insets with the given offsets; {@link #of} returns {@link #EMPTY} for all-zero values instead.
     */
    public InsetsCompat(int left, int top, int right, int bottom) {
        // Unlike of, this constructor never returns EMPTY, even for all zeros.
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static InsetsCompat of(int left, int top, int right, int bottom) {
        // All-zero input always yields the shared EMPTY, so results of of, union, fromRect and
        // fromInsets can be compared to EMPTY by identity.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new InsetsCompat(left, top, right, bottom);
    }

    public static InsetsCompat union(InsetsCompat a,
                                     InsetsCompat b) {
        // Each side takes the larger value, e.g. (10,0,0,5) and (4,8,0,0) give (10,8,0,5); with
        // negatives, -3 and -1 give -1.
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top),
                Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    public static InsetsCompat fromRect(Rect insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public static InsetsCompat fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Creates an Insets instance with this size.
     *
     * @return the newly created Insets
     */
    public Insets toPlatformInsets() {
        // android.graphics.Insets exists only from API level 29, so callers of this method need
        // that level.
        return PlatformInsets.of(left, top, right, bottom);
    }

    public static final class PlatformInsets {
        public static Insets of(int left, int top, int right, int bottom) {
            return Insets.of(left, top, right, bottom);
        }
    }

    /**
     * Checks whether two insets objects are equal. Two instances of insets are equal if
     * they have the same top, left, bottom and right.
     *
     * @return True if the object is equals to this insets.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact class; a null argument returns false.
        if (other == null || InsetsCompat.class != other.getClass()) {
            return false;
        }
        InsetsCompat insets = (InsetsCompat) other;
        return bottom == insets.bottom && left == insets.left
                && right == insets.right && top == insets.top;
    }

    /**
     * Return the hash code of an insets.
     *
     * @return The hash code of an insets.
     */
    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal insets hash alike; e.g. (1,2,3,4) gives 1,
        // then 33, then 1026, then 31810.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{left=" + left
                + ", top=" + top
                + ", right=" + right
                + ", bottom=" + bottom + '}';
    }
}
