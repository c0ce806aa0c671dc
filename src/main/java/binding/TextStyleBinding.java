package binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The popular-style page's binding under the names the font-list refresh (TaskRunnable kind 5) reads:
 * boldButton = textBold, italicButton = textItalic, decorationButton = textUnderline, fontList =
 * recyclerView.
 */
public abstract class TextStyleBinding implements ViewBinding {
    public final View boldButton;
    public final View italicButton;
    public final View decorationButton;
    public final RecyclerView fontList;

    /**
     * Subclasses pass the views already looked up; none of the four is checked for null here.
     */
    protected TextStyleBinding(View boldButton, View italicButton, View decorationButton, RecyclerView fontList) {
        this.boldButton = boldButton;
        this.italicButton = italicButton;
        this.decorationButton = decorationButton;
        this.fontList = fontList;
    }
}
