package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The timeline strips' shared cache of decoded frame bitmaps (an eighth of the heap at most), and
 * the keys whose decoding failed.
 */
public final class FrameCache {
    public static FrameCache instance;

    public final LruCache<String, Bitmap> bitmaps;
    public final Set<String> failedKeys = Collections.synchronizedSet(new HashSet<>());

    public FrameCache(Context context) {
        // Sized in KB. For a 256 MB heap: 262144 KB / 8 = 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        bitmaps = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // In KB to match the maximum. A bitmap under 1 KB counts as 0.
                return value.getByteCount() / 1024;
            }
        };
    }

    public Bitmap get(String key) {
        return key == null ? null : bitmaps.get(key);
    }
}
