/*
 * Carries the views of the music tab as fields for the tab fragment. The views arrive already
 * found: the constructor only stores them and copies the search box reference into two extra
 * names. Nothing here inflates, searches or checks for null.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.alroren.storymaker.views.NestedScrollableHost;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_music_tab, built by MusicTabFragment.inflateBinding. The search box is read
 * as etSearch, inputField and searchInput: all are the same view.
 */
public final class MusicTabBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView btnClearSearch;
    public final AppCompatEditText etSearch;
    public final AppCompatEditText inputField;
    public final AppCompatEditText searchInput;
    public final AppCompatImageView ivSearch;
    public final FrameLayout layoutHeader;
    public final LinearLayout layoutSearch;
    public final ProgressBar progressBar;
    public final RecyclerView rvMusic;
    public final RecyclerView rvTag;
    public final NestedScrollableHost rvTagContainer;
    public final TextView textNoMedia;

    /**
     * Arguments are matched by position. rvMusic and rvTag share a type, as do btnClearSearch and
     * textNoMedia, so swapping either pair still compiles but wires the wrong views.
     */
    public MusicTabBinding(RelativeLayout root, TextView btnClearSearch, AppCompatEditText etSearch,
            AppCompatImageView ivSearch, FrameLayout layoutHeader, LinearLayout layoutSearch,
            ProgressBar progressBar, RecyclerView rvMusic, RecyclerView rvTag,
            NestedScrollableHost rvTagContainer, TextView textNoMedia) {
        this.root = root;
        this.btnClearSearch = btnClearSearch;
        this.etSearch = etSearch;
        // These fields copy one reference, so a change made through any of the three names shows
        // in the other two.
        this.inputField = etSearch;
        this.searchInput = etSearch;
        this.ivSearch = ivSearch;
        this.layoutHeader = layoutHeader;
        this.layoutSearch = layoutSearch;
        this.progressBar = progressBar;
        this.rvMusic = rvMusic;
        this.rvTag = rvTag;
        this.rvTagContainer = rvTagContainer;
        this.textNoMedia = textNoMedia;
    }

    /**
     * root is the RelativeLayout passed to the constructor, returned as a plain View to satisfy
     * the interface.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
