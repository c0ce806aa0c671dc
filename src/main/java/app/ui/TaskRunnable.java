/*
 * Two unrelated UI updates share one Runnable, so either can be posted and run later. Kind 5
 * mirrors a sticker's bold, italic and underline state onto the fragment's toggle buttons, then
 * finds the sticker's font in the fragment's font list by path, marks that row and scrolls to it.
 * Every other kind replaces the renderer's effect on a story surface, releasing the old one first,
 * and always asks the view to redraw.
 */
package app.ui;

import android.view.View;

import binding.TextStyleBinding;

import com.bs.tech.hsticker.text.ListTextFont;
import com.ixtedex.surface.StoryRenderer;
import com.ixtedex.surface.StorySurfaceView;

import java.util.Iterator;

import render.EffectRenderer;

import sticker.TextSticker;

import java.util.Objects;

import app.style.PopularStyleFragment;
import ui.SelectableAdapter;

/**
 * Runs one of several deferred actions chosen by kind. Target and payload must have the types that
 * kind casts to, otherwise run throws ClassCastException: 5 refreshes the text style page for a
 * sticker; any other kind swaps the effect of a story surface.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public TaskRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                PopularStyleFragment fragment = (PopularStyleFragment) target;
                TextSticker sticker = (TextSticker) payload;
                View boldButton = ((TextStyleBinding) fragment.getBinding()).boldButton;
                int style = sticker.fontStyle;
                // fontStyle is read as a bit pair: bold is on for 1 or 3 and italic for 2 or 3, so
                // 3 selects both buttons and 0 selects neither.
                boldButton.setSelected(style == 1 || style == 3);
                View italicButton = ((TextStyleBinding) fragment.getBinding()).italicButton;
                italicButton.setSelected(style == 2 || style == 3);
                ((TextStyleBinding) fragment.getBinding()).decorationButton.setSelected(sticker.textPaint.isUnderlineText());

                // index of the sticker's font in the list, -1 when absent
                Iterator<ListTextFont> iterator = fragment.fonts.iterator();
                // Counts entries passed before a match: a font in the third entry gives 2, and
                // running out of entries gives -1.
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    // Objects.equals lets a null font_path match a null fontName without throwing.
                    if (Objects.equals(iterator.next().font_path, sticker.fontName)) {
                        break;
                    }
                    index++;
                }
                // An unmatched font falls back to position 0, so the first row is refreshed and
                // scrolled to.
                int position = 0;
                if (index >= 0) {
                    position = index;
                }
                // Only the matched row is notified, and the payload tells the adapter the change
                // concerns selection.
                fragment.getFontAdapter().notifyItemChanged(position, SelectableAdapter.PAYLOAD_VIEW_SELECTED);
                ((TextStyleBinding) fragment.getBinding()).fontList.scrollToPosition(position);
                return;
            }
            default: {
                StorySurfaceView view = (StorySurfaceView) target;
                EffectRenderer effect = (EffectRenderer) payload;
                StoryRenderer renderer = view.renderer;
                if (renderer != null) {
                    EffectRenderer previous = renderer.effect;
                    // The outgoing effect is released only when one exists and the renderer is
                    // present.
                    if (previous != null) {
                        previous.release();
                    }
                    renderer.effect = effect;
                    renderer.effectChanged = true;
                }
                // A redraw is requested even when the view has no renderer and the new effect was
                // not stored.
                view.requestRender();
                return;
            }
        }
    }
}
