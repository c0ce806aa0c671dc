/*
 * SurfaceView that sizes itself to a video aspect ratio. onMeasure picks a base height and then
 * takes one of two routes: it shrinks one side to match the ratio, or it keeps the size and
 * computes scaleX and scaleY, which onLayout applies. setAspectRatio and setResizeMode request
 * layout only when the value changes. fallbackHeight and videoHeight are public fields set
 * directly.
 */
package com.soltara.exoplayer.surface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

public class ExpandableSurfaceView extends SurfaceView {
    /**
     * Width divided by height; 0 turns off the custom sizing and keeps the default measurement.
     */
    public float aspectRatio = 0.0f;
    public int fallbackHeight = 0;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public int resizeMode = 0;
    public int videoHeight = 0;

    public ExpandableSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Applies the scale factors computed by the last onMeasure.
        setScaleX(this.scaleX);
        setScaleY(this.scaleY);
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean isPortrait;
        int height;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.aspectRatio == 0.0f) {
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        float ratio = this.aspectRatio;
        if (ratio < 1.0f) {
            isPortrait = true;
        } else {
            isPortrait = false;
        }
        int currentVideoHeight = this.videoHeight;
        // videoHeight is the base only when the ratio is below 1, the resize mode is non-zero and
        // the video height is known; otherwise fallbackHeight is used.
        if (currentVideoHeight == 0 || this.resizeMode == 0 || !isPortrait) {
            height = this.fallbackHeight;
        } else {
            height = currentVideoHeight;
        }
        // With no base height, the default measurement from the first super call stands.
        if (height == 0) {
            return;
        }
        float widthF = width;
        float heightF = height;
        float viewRatio = widthF / heightF;
        // Positive when the video is wider than the view box, negative when narrower. Example:
        // width 1080, height 1920 and ratio 1.778 give viewRatio 0.5625 and ratioDiff about 2.16.
        float ratioDiff = (ratio / viewRatio) - 1.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        int mode = this.resizeMode;
        // Mode 0 shrinks one side to fit the ratio, mode 4 fills the view by scaling
        if (mode == 0) {
            if (ratioDiff > 0.0f) {
                // In that example, height becomes 1080 / 1.778, about 607, and width stays 1080.
                height = (int) (widthF / ratio);
            } else {
                width = (int) (heightF * ratio);
            }
        } else if (mode == 4) {
            if (ratioDiff < 0.0f) {
                // Example: ratio 0.5, width 1080 and height 1600 give viewRatio 0.675, a negative
                // ratioDiff and scaleY 1.35, stretching the view vertically past its box.
                this.scaleY = viewRatio / ratio;
            } else {
                this.scaleX = ratio / viewRatio;
            }
        }
        // 1073741824 is MeasureSpec.EXACTLY, which forces the final size. Any mode other than 0
        // and 4 keeps the base size with scale 1.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, 1073741824),
                View.MeasureSpec.makeMeasureSpec(height, 1073741824));
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio == aspectRatio) {
            return;
        }
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode == resizeMode) {
            return;
        }
        this.resizeMode = resizeMode;
        requestLayout();
    }

    public int getResizeMode() {
        return this.resizeMode;
    }
}
