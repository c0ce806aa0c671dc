/*
 * Holds the views of an inflated fragment_story_tiktok screen, found once in the constructor.
 * inflate builds the screen, adds it to parent only on request and returns bind's result. bind
 * also wraps a screen inflated elsewhere.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * The story swipe viewer: the vertical pager of story pages, back and crown buttons and the swipe
 * hint (also read as pager and lottieSwipeHint).
 */
public final class StoryTiktokBinding implements ViewBinding {
    public final FrameLayout root;
    public final ViewPager2 viewPager;
    public final TextView buttonBack;
    public final TextView buttonCrown;
    public final LinearLayout llHint;
    public final LottieAnimationView ltvHint;
    public final ViewPager2 pager;
    public final LottieAnimationView lottieSwipeHint;

    private StoryTiktokBinding(View root) {
        // Throws ClassCastException unless the top view is a FrameLayout. An id the layout lacks
        // leaves its field null.
        this.root = (FrameLayout) root;
        this.viewPager = root.findViewById(R.id.viewPager);
        this.buttonBack = root.findViewById(R.id.buttonBack);
        this.buttonCrown = root.findViewById(R.id.buttonCrown);
        this.llHint = root.findViewById(R.id.llHint);
        this.ltvHint = root.findViewById(R.id.ltvHint);
        // A second lookup by the same id on an unchanged tree returns the view found before. So
        // pager and viewPager hold one object, as do lottieSwipeHint and ltvHint, and setting up
        // either name affects both.
        this.pager = root.findViewById(R.id.viewPager);
        this.lottieSwipeHint = root.findViewById(R.id.ltvHint);
    }

    public static StoryTiktokBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_story_tiktok, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StoryTiktokBinding bind(View root) {
        return new StoryTiktokBinding(root);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
