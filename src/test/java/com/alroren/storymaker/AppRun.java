package com.alroren.storymaker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alroren.epicreel.storymaker.R;
import com.alroren.storymaker.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.favorites.MainFragment;
import app.favorites.PremiumFragment;
import app.favorites.StorySelectMediaFragment;
import app.favorites.StoryTiktokFragment;
import app.models.PlaybackAction;
import app.ui.editor.VideoEditorFragment;

/**
 * Starts the app the way Android does (the manifest's application, then the launcher activity)
 * and runs its main looper, for the tests and the start command.
 */
public final class AppRun {
    private AppRun() {
    }

    public static MainActivity start() {
        // setup() takes the activity through create, start, resume and visible, as a launch does.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper (and waits for worker threads) until the condition holds. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // Wall-clock time, since worker threads run in real time while idleFor only moves the
        // looper's clock.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // Moves the main looper's clock 100 ms on and runs whatever falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            // A real pause gives worker threads time to post back to the main looper.
            Thread.sleep(20);
        }
        // One last check, so a condition met just at the deadline still counts.
        return condition.getAsBoolean();
    }

    public static Fragment currentScreen(MainActivity activity) {
        // The screen is the fragment in main_container, or null when none is there.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The texts of every shown TextView, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, so its children are skipped with it.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The view with this id in the screen on top (the screens below may hold the same ids). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(MainActivity activity, int id) {
        return (T) currentScreen(activity).requireView().findViewById(id);
    }

    /** The view with this id in a popup window (a balloon or a dialog), the newest first. */
    public static View popupView(int id) throws InterruptedException {
        // Half a second of looper time lets a popup that was just requested attach its window.
        runUntil(() -> false, 500);
        // WindowManagerGlobal's list of root views, oldest first, hence the backward loop.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no window holds the view");
    }

    /** Taps the view as a user would (it must be shown) and runs the looper for a moment. */
    public static void click(View view) throws InterruptedException {
        if (!view.isShown()) {
            throw new AssertionError("not shown: " + view);
        }
        view.performClick();
        runUntil(() -> false, 300);
    }

    /** Taps the item at this adapter position once the list has laid it out. */
    public static void clickItem(RecyclerView list, int position) throws InterruptedException {
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5_000);
        // If the item was not laid out within the wait, this fails the test.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Home -> the first story of the first package -> the story viewer. */
    public static MainActivity openViewer() throws InterruptedException {
        MainActivity activity = start();
        runUntil(() -> currentScreen(activity) instanceof MainFragment, 30_000);
        RecyclerView packages = find(activity, R.id.recyclerView);
        runUntil(() -> packages.findViewHolderForAdapterPosition(0) != null, 5_000);
        // The first package row holds its own list of stories, under the same id as the outer
        // list.
        clickItem(packages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView), 0);
        runUntil(() -> currentScreen(activity) instanceof StoryTiktokFragment, 5_000);
        return activity;
    }

    /** Story viewer -> "Use this template" (media permission granted) -> the photo picker. */
    public static void openPicker(MainActivity activity) throws InterruptedException {
        StoryTiktokFragment viewer = (StoryTiktokFragment) currentScreen(activity);
        runUntil(() -> viewer.getPageFragment(viewer.binding.viewPager.getCurrentItem()) != null, 5_000);
        click(viewer.getPageFragment(viewer.binding.viewPager.getCurrentItem()).requireView().findViewById(R.id.buttonUse));
        runUntil(() -> currentScreen(activity) instanceof StorySelectMediaFragment, 5_000);
    }

    /** Picker -> a device photo (DeviceMedia) in each slot -> Next -> the editor, its preview loaded. */
    public static VideoEditorFragment openEditor(MainActivity activity) throws InterruptedException {
        openPicker(activity);
        StorySelectMediaFragment picker = (StorySelectMediaFragment) currentScreen(activity);
        runUntil(() -> picker.getAlbumMediaList().size() > 0, 5_000);
        // One photo per slot. With fewer photos than slots they repeat: 3 photos for 5 slots pick
        // items 0, 1, 2, 0, 1.
        int slots = picker.getAlbumViewModel().getSelectedMedia().getValue().size();
        for (int i = 0; i < slots; i++) {
            clickItem(picker.binding.recyclerView, i % picker.getAlbumMediaList().size());
        }
        click(picker.binding.buttonNext);
        runUntil(() -> currentScreen(activity) instanceof VideoEditorFragment
                || currentScreen(activity) instanceof PremiumFragment, 5_000);
        if (currentScreen(activity) instanceof PremiumFragment) {
            // Half of the taps on Next show the interstitial screen first; closing it goes on.
            activity.getOnBackPressedDispatcher().onBackPressed();
            runUntil(() -> currentScreen(activity) instanceof VideoEditorFragment, 5_000);
        }
        VideoEditorFragment editor = (VideoEditorFragment) currentScreen(activity);
        // The preview has loaded the story (and knows its length) before the tools are used.
        runUntil(() -> editor.binding.storySurfaceView.getStoryDuration() > 0
                && editor.getEditorViewModel().getPlaybackState().getValue() != PlaybackAction.RESET, 10_000);
        return editor;
    }

    public static File screenshot(android.app.Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view must be laid out, since a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target folder on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
