package app.ui.editor

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import app.models.StickerItem
import sticker.DrawableSticker

class StickerLoader(
    private val fragment: VideoEditorFragment,
    private val sticker: StickerItem
) {
    fun load() {
        // A detached fragment has no context, so nothing is added to the view or the view model.
        val context = fragment.context ?: return

        val stickerPath = sticker.path

        // Load bitmap from assets using the sticker's path
        val bitmap = try {
            // A null path throws here and is caught below, so the call returns without adding a
            // sticker.
            val inputStream = context.assets.open(stickerPath!!)
            val decoded = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            decoded
        } catch (e: Exception) {
            // Any failure to open or decode the asset ends the load silently.
            null
        } ?: return // Exit if bitmap loading fails

        // Convert bitmap to a Drawable for displaying as a sticker
        val drawable = BitmapDrawable(fragment.resources, bitmap)

        // Create a DrawableSticker object for the sticker view
        val drawableSticker = DrawableSticker(drawable)

        // Add the sticker to the sticker view layout
        fragment.binding.storyStickerView.addSticker(drawableSticker)

        // Add the sticker to the editorViewModel with its path and the story duration
        fragment.editorViewModel.addSticker(
            drawableSticker,
            sticker.path,
            fragment.binding.storySurfaceView.storyDuration
        )

        // Runs only after the sticker is added to both the view and the view model.
        fragment.updateStackTraceSticker("add drawable sticker")
    }
}
