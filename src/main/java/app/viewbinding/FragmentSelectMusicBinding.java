/*
 * Binds the music picker's back and add buttons, the library and my-music tab titles, and the
 * pager underneath. Only inflate creates a binding, passing the inflated view straight to the
 * constructor. The constructor's findViewById lookups leave a field null when its id is absent.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_select_music: the two tab titles over the pager of music tabs.
 */
public final class FragmentSelectMusicBinding implements ViewBinding {
    public final View root;
    public final View btnBack;
    public final TextView tabLibrary;
    public final TextView tabMyMusic;
    public final View btnAddTrack;
    public final ViewPager2 viewPager;

    private FragmentSelectMusicBinding(View root) {
        this.root = root;
        btnBack = root.findViewById(R.id.btn_back);
        tabLibrary = root.findViewById(R.id.tab_library);
        tabMyMusic = root.findViewById(R.id.tab_my_music);
        btnAddTrack = root.findViewById(R.id.btn_add_track);
        viewPager = root.findViewById(R.id.view_pager);
    }

    public static FragmentSelectMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to LayoutInflater. When it is true, LayoutInflater returns
        // parent instead of the new layout, so root becomes the parent and the lookups search all
        // of it.
        return new FragmentSelectMusicBinding(inflater.inflate(R.layout.fragment_select_music, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
