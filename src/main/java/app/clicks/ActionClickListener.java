/*
 * Routes a view click to a handler chosen by the action code given at construction; the target
 * object is stored untyped and only cast when a click for a known action arrives.
 */
package app.clicks;

public final class ActionClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // action selects which kind of target handles the click
        switch (action) {
            // Action 0 requires target to be a MediaPlayerFragment, and any other object fails
            // this cast with ClassCastException on the first click; other action codes ignore the
            // click.
            case 0: {
                MediaPlayerFragment fragment = (MediaPlayerFragment) target;
                fragment.onControlClick();
                return;
            }
            default:
                return;
        }
    }
}
