/*
 * Binds an existing view tree only, because there is no inflate method; the caller supplies the
 * panel's root. The root is kept as a plain View with no cast, and each child is found by id
 * beneath it.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager2.widget.ViewPager2;

import com.alroren.epicreel.storymaker.R;

/**
 * The editor's text panel (editTextSticker in fragment_video_editor): the text field and the style
 * pages (keyboard, popular style, custom style, effects).
 */
public final class EditTextStickerBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final ViewPager2 viewPager;
    public final View buttonKeyboard;
    public final View buttonPopularStyle;
    public final View buttonCustomStyle;
    public final View buttonEffects;
    public final View buttonDone;
    public final AppCompatEditText editText;

    /**
     * findViewById results are stored unchecked, so an id absent from the tree leaves its field
     * null. A view of the wrong class throws ClassCastException when assigned to a typed field
     * such as viewPager or editText.
     */
    private EditTextStickerBinding(View view) {
        root = view;
        viewPager = view.findViewById(R.id.viewPager);
        buttonKeyboard = view.findViewById(R.id.buttonKeyboard);
        buttonPopularStyle = view.findViewById(R.id.buttonPopularStyle);
        buttonCustomStyle = view.findViewById(R.id.buttonCustomStyle);
        buttonEffects = view.findViewById(R.id.buttonEffects);
        buttonDone = view.findViewById(R.id.buttonDone);
        editText = view.findViewById(R.id.editText);
    }

    public static EditTextStickerBinding bind(View view) {
        return new EditTextStickerBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
