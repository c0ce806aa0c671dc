/*
 * Ignores every dialog button click; the shared INSTANCE serves wherever a no-op listener is
 * needed.
 */
package app.favorites;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
