package app.favorites;

import ads.core.a5_2;

public final class PageSelectRunnable implements Runnable {
    public final StoryTiktokFragment storyFragment;
    public final int position;

    @Override
    public final void run() {
        StoryTiktokFragment this$0 = storyFragment;
        int position = this.position;
        a5_2.w(this$0, "this$0");
        // -1 means no page has been selected yet. Otherwise the old page is paused and hidden
        // before the new one is shown.
        if (this$0.lastSelectedIndex > -1) {
            this$0.getPlayer().pause();
            StoryPageFragment fragment = this$0.getPageFragment(this$0.lastSelectedIndex);
            if (fragment != null) {
                fragment.onPageHidden();
            }
        }

        this$0.lastSelectedIndex = position;
        // The swipe count starts from zero on every page change.
        this$0.swipeCount.set(0);
        this$0.getPlayer().seekToDefaultPosition(position);
        androidx.activity.s_2.p("dwww onPageSelected getStoryFrag#$" + position + " " + this$0.getPageFragment(position));
        // The page fragment may not exist yet, so each lookup is null-checked and the show and log
        // steps are skipped when it is missing.
        StoryPageFragment fragment1 = this$0.getPageFragment(position);
        if (fragment1 != null) {
            fragment1.onPageShown();
        }
        StoryPageFragment fragment2 = this$0.getPageFragment(position);
        if (fragment2 != null) {
            fragment2.logScreen("story");
        }
        // Reported to the view model: StoryTiktokCollector then tells the page it is selected.
        this$0.getStoryViewModel().getCurrentPage().setValue(position);


    }

    public PageSelectRunnable(StoryTiktokFragment this$0, int position) {
        this.storyFragment = this$0;
        this.position = position;
    }
}
