package androidx.appcompat.widget;

import android.view.View;

/**
 * The renamed name the home screen calls for TooltipCompat.setTooltipText.
 */
public final class d1_2 {
    private d1_2() {
    }

    public static void a(View view, CharSequence text) {
        TooltipCompat.setTooltipText(view, text);
    }
}
