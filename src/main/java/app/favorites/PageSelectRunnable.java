/*
 * Applies a page change in the story viewer. It pauses playback and hides the previously selected
 * page, records the new position, resets the ready-signal count and moves the player there. It
 * then shows and logs the new page and publishes the position to the view model.
 */
package app.favorites;

import kotlin.jvm.internal.Intrinsics;

public final class PageSelectRunnable implements Runnable {
    public final StoryTiktokFragment storyFragment;
    public final int position;

    @Override
    public final void run() {
        StoryTiktokFragment viewer = storyFragment;
        int position = this.position;
        Intrinsics.checkNotNullParameter(viewer, "this$0");
        // A value of -1 means no page was selected yet, so the first selection skips pause and
        // hide; moving from 2 to 5 hides page 2, then shows and logs page 5.
        if (viewer.lastSelectedIndex > -1) {
            viewer.getPlayer().pause();
            StoryPageFragment fragment = viewer.getPageFragment(viewer.lastSelectedIndex);
            if (fragment != null) {
                fragment.onPageHidden();
            }
        }

        viewer.lastSelectedIndex = position;
        // The ready-signal count starts from zero on every page change.
        viewer.readySignalCount.set(0);
        viewer.getPlayer().seekToDefaultPosition(position);
        app.utils.DebugLog.d("dwww onPageSelected getStoryFrag#$" + position + " " + viewer.getPageFragment(position));
        // Each lookup may return null when no page fragment exists for the position; showing or
        // logging is then skipped without failing.
        StoryPageFragment shownPage = viewer.getPageFragment(position);
        if (shownPage != null) {
            shownPage.onPageShown();
        }
        StoryPageFragment loggedPage = viewer.getPageFragment(position);
        if (loggedPage != null) {
            loggedPage.logScreen("story");
        }
        // Reported to the view model: StoryTiktokCollector then tells the page it is selected.
        viewer.getStoryViewModel().getCurrentPage().setValue(position);


    }

    public PageSelectRunnable(StoryTiktokFragment viewer, int position) {
        this.storyFragment = viewer;
        this.position = position;
    }
}
