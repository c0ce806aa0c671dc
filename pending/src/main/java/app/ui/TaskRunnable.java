package app.ui;

import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.SpecialEffectsController;

import binding.FilterEditorBinding;
import binding.TextStyleBinding;

import com.bs.tech.hsticker.text.ListTextFont;
import com.ixtedex.surface.StoryRenderer;
import com.ixtedex.surface.StorySurfaceView;

import app.ui.editor.VideoEditorFragment;

import effects.FilterFactory;

import filter.FilterType;

import java.util.Iterator;

import logging.Logger;

import playback.PlayerException;
import playback.PlayerInternal;
import playback.QueuedMessage;
import playback.SourceList;

import render.EffectRenderer;

import source.StreamSource;

import sticker.TextSticker;

import strings.StringUtil;

import app.style.PopularStyleFragment;

import app.tasks.DownloadManager;

/**
 * Runs one of several deferred actions chosen by kind. Target and payload must have the types that
 * kind casts to, otherwise run throws ClassCastException. Any kind outside 0 to 6 takes the last
 * branch.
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
            case 0: {
                TaskQueue.SerialExecutor executor = (TaskQueue.SerialExecutor) target;
                Runnable task = (Runnable) payload;
                try {
                    task.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 1: {
                DefaultSpecialEffectsController.TransitionInfo transitionInfo =
                        (DefaultSpecialEffectsController.TransitionInfo) target;
                SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) payload;
                transitionInfo.completeSpecialEffect();
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                }
                return;
            }
            case 2: {
                PlayerInternal player = (PlayerInternal) target;
                QueuedMessage message = (QueuedMessage) payload;
                try {
                    player.deliverMessage(message);
                    return;
                } catch (PlayerException e) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 3: {
                SourceList.ForwardingListener listener = (SourceList.ForwardingListener) target;
                Pair eventParameters = (Pair) payload;
                // Reaches the enclosing SourceList's event listener through this$0; the pair holds
                // the Integer first and the PeriodId second.
                listener.this$0.eventListener.onPeriodEvent(
                        (Integer) eventParameters.first, (StreamSource.PeriodId) eventParameters.second);
                return;
            }
            case 4: {
                DownloadManager manager = (DownloadManager) target;
                DownloadManager.DownloadTask task = (DownloadManager.DownloadTask) payload;
                DownloadManager.TaskHandler handler = (DownloadManager.TaskHandler) manager.handlers.get(task.key);
                // Tasks whose key has no registered handler are dropped without notice.
                if (handler != null) {
                    handler.handle(task.data, task);
                }
                return;
            }
            case 5: {
                PopularStyleFragment fragment = (PopularStyleFragment) target;
                TextSticker sticker = (TextSticker) payload;
                int initFlag = PopularStyleFragment.INIT_FLAG;
                View boldButton = ((TextStyleBinding) fragment.getBinding()).boldButton;
                int style = sticker.fontStyle;
                // Style 1 selects bold, 2 italic, and 3 both.
                boldButton.setSelected(style == 1 || style == 3);
                View italicButton = ((TextStyleBinding) fragment.getBinding()).italicButton;
                italicButton.setSelected(style == 2 || style == 3);
                ((TextStyleBinding) fragment.getBinding()).decorationButton.setSelected(sticker.textPaint.isUnderlineText());

                // index of the sticker's font in the list, -1 when absent
                Iterator<ListTextFont> iterator = fragment.fonts.iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (StringUtil.areEqual(iterator.next().font_path, sticker.fontName)) {
                        break;
                    }
                    index++;
                }
                // A font missing from the list falls back to position 0, so the first entry is
                // refreshed; a match at the third entry gives position 2.
                int position = 0;
                if (index >= 0) {
                    position = index;
                }
                fragment.getFontAdapter().notifyItemChanged(position, "com.base.adapter.update.view.selected");
                ((TextStyleBinding) fragment.getBinding()).fontList.scrollToPosition(position);
                return;
            }
            case 6: {
                VideoEditorFragment fragment = (VideoEditorFragment) target;
                FilterType filter = (FilterType) payload;
                int initFlag = VideoEditorFragment.INIT_FLAG;
                ((FilterEditorBinding) fragment.getBinding()).filterView.setFilter(FilterFactory.create(fragment.K0(), filter));
                return;
            }
            default: {
                StorySurfaceView view = (StorySurfaceView) target;
                EffectRenderer effect = (EffectRenderer) payload;
                int initFlag = StorySurfaceView.INIT_FLAG;
                StoryRenderer renderer = view.renderer;
                if (renderer != null) {
                    // The old effect is released before the new one is installed, and
                    // effectChanged marks the swap for the renderer.
                    EffectRenderer previous = renderer.effect;
                    if (previous != null) {
                        previous.release();
                    }
                    renderer.effect = effect;
                    renderer.effectChanged = true;
                }
                // A render is requested even when there is no renderer.
                view.requestRender();
                return;
            }
        }
    }
}
