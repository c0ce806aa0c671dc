/*
 * Binds one page of the story viewer: a FrameLayout root holding the thumbnail, a
 * LottieAnimationView, and the favorite and use buttons. inflate and bind both lead to the private
 * constructor. It finds the four children by id without checks, so a missing one is null.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * One page of the story viewer: the story's thumbnail, its Lottie animation, favorite and use
 * buttons.
 */
public final class FragmentStoryPageBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView storyThumb;
    public final LottieAnimationView lottieView;
    public final TextView buttonFavorite;
    public final TextView buttonUse;

    private FragmentStoryPageBinding(View root) {
        // A root that is not a FrameLayout makes this cast throw ClassCastException.
        this.root = (FrameLayout) root;
        this.storyThumb = root.findViewById(R.id.storyThumb);
        this.lottieView = root.findViewById(R.id.lottieView);
        this.buttonFavorite = root.findViewById(R.id.buttonFavorite);
        this.buttonUse = root.findViewById(R.id.buttonUse);
    }

    public static FragmentStoryPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here, and attaching is done below. A null parent is
        // therefore allowed unless attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_story_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStoryPageBinding bind(View root) {
        return new FragmentStoryPageBinding(root);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
