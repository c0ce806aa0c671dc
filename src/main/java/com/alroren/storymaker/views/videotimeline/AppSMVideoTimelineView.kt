/*
 * Draws a video-timeline strip for a sticker's time window over a story. Decoded frame bitmaps sit
 * inside a rounded, masked strip inset 32dp on each side, with a selection outline between
 * leftProgress and rightProgress, a thumb on each side and optional start, end and play-time
 * labels. initTimeline resets the selection and frame state, setDurations then sizes the selection
 * from the two lengths, and onSizeChanged rebuilds the clip path that onDraw reads on every draw.
 * Frame loading starts lazily from onDraw through the parent class's prepareFrames and loadFrames.
 */
package com.alroren.storymaker.views.videotimeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet

class AppSMVideoTimelineView(context: Context, attrs: AttributeSet) : CachedVideoTimelineView(context, attrs) {

    /**
     * Rounded outline of the frame strip; it depends on the measured width, so onSizeChanged
     * rebuilds it and onDraw only reads it.
     */
    private val clipPath = Path()

    /** Readies the strip for a sticker's time window: no frames to decode, the whole range selected. */
    fun initTimeline() {
        clearFrames()
        // loadState 0 with no frame bitmaps is the case in which onDraw calls prepareFrames(0) on
        // the next draw.
        loadState = 0
        leftProgress = 0f
        rightProgress = 1f
        showTimeText = true
    }

    /**
     * The labels show times of the story (storyMs long); the selection spans the sticker's window
     * (stickerMs) from the left handle.
     */
    fun setDurations(stickerMs: Long, storyMs: Long) {
        videoLength = storyMs
        // A zero or negative story length skips the division, though the labels still get the new
        // length. Example: stickerMs 3000, storyMs 12000 and leftProgress 0.1 give rightProgress
        // 0.1 + 0.25 = 0.35.
        if (storyMs > 0) {
            setRightProgress(leftProgress + stickerMs.toFloat() / storyMs)
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Strip width is the view width less 32dp per side; at 1080px wide and 3px per dp that is
        // 1080 - 192 = 888px.
        val frameWidthPx = (measuredWidth - DensityUtils.dpToPx(context, 64)).toInt()
        clipPath.reset()
        clipPath.addRoundRect(
            DensityUtils.dpToPx(context, 32).toFloat(), frameTop.toFloat(), (DensityUtils.dpToPx(context, 32) + frameWidthPx).toFloat(), frameBottom.toFloat(),
            DensityUtils.dpToPx(context, 8).toFloat(), DensityUtils.dpToPx(context, 8).toFloat(), Path.Direction.CCW
        )
        clipPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        val frameWidthPx = (measuredWidth - DensityUtils.dpToPx(context, 64)).toInt()
        // Handle positions map progress onto the strip: with an 888px strip and a 96px inset,
        // leftProgress 0.25 gives 222 + 96 = 318px.
        val rightFrameX = (rightProgress * frameWidthPx).toInt() + DensityUtils.dpToPx(context, 32)
        val leftFrameX = (leftProgress * frameWidthPx).toInt() + DensityUtils.dpToPx(context, 32)
        canvas.save()
        canvas.clipPath(clipPath)
        // With no bitmaps yet, drawing advances loading instead: loadState 0 calls
        // prepareFrames(0) and loadState 1 calls loadFrames(0), each only while no task of that
        // kind is set, so repeated draws don't start it twice.
        if (frameBitmaps.isEmpty()) {
            if (loadState == 0 && pendingFrameTask == null) {
                prepareFrames(0)
            }
            if (loadState == 1 && frameTask == null) {
                loadFrames(0)
            }
        } else {
            for (i in frameBitmaps.indices) {
                val bitmap = frameBitmaps[i]
                if (bitmap != null) {
                    // Bitmaps are laid side by side, frameWidth apart, from the strip's left
                    // inset.
                    val x = (DensityUtils.dpToPx(context, 32) + frameWidth * i).toFloat()
                    canvas.drawBitmap(bitmap, x, frameTop.toFloat(), null)
                }
            }
        }
        canvas.drawRect(
            DensityUtils.dpToPx(context, 32).toFloat(), frameTop.toFloat(), (DensityUtils.dpToPx(context, 32) + frameWidthPx).toFloat(), frameBottom.toFloat(),
            maskPaint
        )
        // Restoring before the outline and thumbs lets them draw unclipped, since the thumbs reach
        // past the strip's edges.
        canvas.restore()
        if (isEnabled) {
            linePaint.isAntiAlias = true
            linePaint.strokeWidth = DensityUtils.dpToPx(context, 2).toFloat()
            linePaint.style = Paint.Style.STROKE
            linePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            canvas.drawRoundRect(
                leftFrameX.toFloat(), frameTop.toFloat(), rightFrameX.toFloat(), frameBottom.toFloat(),
                DensityUtils.dpToPx(context, 8).toFloat(), DensityUtils.dpToPx(context, 8).toFloat(), linePaint
            )
            linePaint.xfermode = null
            // The fill is inset 1dp with a 6dp radius so it sits inside the 2dp outline and its
            // 8dp corners.
            overlayPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            canvas.drawRoundRect(
                (leftFrameX + DensityUtils.dpToPx(context, 1)).toFloat(), (frameTop + DensityUtils.dpToPx(context, 1)).toFloat(),
                (rightFrameX - DensityUtils.dpToPx(context, 1)).toFloat(), (frameBottom - DensityUtils.dpToPx(context, 1)).toFloat(),
                DensityUtils.dpToPx(context, 6).toFloat(), DensityUtils.dpToPx(context, 6).toFloat(), overlayPaint
            )
            overlayPaint.xfermode = null
            leftThumb.setBounds(
                leftFrameX - DensityUtils.dpToPx(context, 2) - DensityUtils.dpToPx(context, 15), frameTop, leftFrameX - DensityUtils.dpToPx(context, 2), frameBottom
            )
            leftThumb.draw(canvas)
            rightThumb.setBounds(
                rightFrameX + DensityUtils.dpToPx(context, 2), frameTop,
                rightFrameX + DensityUtils.dpToPx(context, 2) + DensityUtils.dpToPx(context, 15), frameBottom
            )
            rightThumb.draw(canvas)
            if (showTimeText) {
                val leftTimeText = getTextStart()
                val rightTimeText = getTextEnd()
                val pTimeText = getTextPlayTime()
                val leftRect = Rect()
                timeTextPaint.getTextBounds(leftTimeText, 0, leftTimeText.length, leftRect)
                val leftTextWidth = leftRect.width()
                val rightRect = Rect()
                timeTextPaint.getTextBounds(rightTimeText, 0, rightTimeText.length, rightRect)
                val rightTextWidth = rightRect.width()
                // End labels are drawn at half alpha; the right one is placed from measuredWidth
                // (64dp plus the strip width) inward by 16dp and half its width, mirroring the
                // left one's offset.
                timeTextPaint.alpha = 127
                canvas.drawText(
                    leftTimeText, (leftTextWidth / 2 + DensityUtils.dpToPx(context, 2) + DensityUtils.dpToPx(context, 16)).toFloat(),
                    textBaselineY - timeTextPaint.textSize / 2, timeTextPaint
                )
                canvas.drawText(
                    rightTimeText, (DensityUtils.dpToPx(context, 64) + frameWidthPx - rightTextWidth / 2 - DensityUtils.dpToPx(context, 16)).toFloat(),
                    textBaselineY - timeTextPaint.textSize / 2, timeTextPaint
                )
                timeTextPaint.alpha = 255
                // Alpha goes back to full and the paint turns bold before the play-time label,
                // which is drawn at half the view's width.
                timeTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                if (showPlayTime) {
                    canvas.drawText(pTimeText, (width / 2).toFloat(), textBaselineY - timeTextPaint.textSize / 2, timeTextPaint)
                }
            }
        }
    }
}
