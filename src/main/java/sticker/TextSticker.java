/*
 * Draws a text string as a sticker by laying it out with a StaticLayout and painting it into
 * bitmaps in several passes. After any change to the text or style, updateLayout must run. It
 * builds layout and replaces canvasBitmap and drawable, whose intrinsic size feeds getWidth,
 * getHeight, displayRect and bounds. Both draw overloads transform the canvas and call
 * drawContent, which paints either a label bitmap with label-sized text, or the placeholder
 * drawable, an optional background and the text from renderBitmap. renderBitmap paints blur,
 * shadow, stroke and fill passes through the one shared textPaint, and each pass resets the shader
 * and style it needs.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.bs.tech.hsticker.text.ColorItem;
import com.bs.tech.hsticker.text.LabelItem;
import com.bs.tech.hsticker.text.ListTextArt;

import font.FontLoader;
import shader.GradientShaders;

/**
 * Reads and sets hidden, matrix and displayRect, which Sticker supplies rather than this class.
 */
public final class TextSticker extends Sticker {
    public final Context context;
    public String text;
    public ListTextArt textArtList;


    /**
     * Wraps canvasBitmap; its intrinsic size is the sticker's width and height, so replacing it
     * resizes the sticker.
     */
    public BitmapDrawable drawable;
    public int alpha;
    public Bitmap canvasBitmap;
    public final TextPaint textPaint;
    /**
     * Holds the given width minus 10, for example 500 becomes 490; in normal mode updateLayout
     * caps the measured text width at twice this.
     */
    public int maxWidth;

    /**
     * Starting size for the label-mode shrink loop, 40 dp converted by dpToPx.
     */
    public float maxTextSize;

    /**
     * Floor of that shrink loop, 6 dp converted by dpToPx.
     */
    public float minTextSize;

    /**
     * Set to the same rectangle as displayRect each time updateLayout replaces the bitmap.
     */
    public Rect bounds;


    public Layout.Alignment alignment;
    public float lineSpacingMultiplier;
    /**
     * Null when the text is empty, and renderBitmap then returns null.
     */
    public StaticLayout layout;
    public int fontStyle;
    public boolean locked;

    public boolean hasBackground;
    public int backgroundAlpha;
    public ColorItem backgroundColor;

    public Bitmap fillBitmap;
    public ColorItem fillColor;

    public boolean hasStroke;
    public Bitmap strokeBitmap;
    /**
     * Width in pixels of the stroke pass; with updateResolution it is scaled by textScale.
     */
    public int strokeWidth;
    public ColorItem strokeColor;

    public boolean hasShadow;
    public Bitmap shadowBitmap;
    public ColorItem shadowColor;
    /**
     * Radius and offsets of the shadow pass, all defaulting to 5 pixels.
     */
    public int shadowRadius;
    public int shadowDx;
    public int shadowDy;

    public boolean hasBlur;
    /**
     * The blur pass runs only when this is above 1.
     */
    public int blurRadius;
    public int blurColor;


    public String fontName;
    public boolean fontFromAssets;

    /**
     * The label-mode layout sets this to the final text size, and renderBitmap divides it by
     * dpToPx(45) to scale shadow and stroke.
     */
    public float textScale;
    public boolean isLabelMode;
    public LabelItem labelItem;
    /**
     * Alpha used when drawing the label's bitmap.
     */
    public int labelAlpha;


    /**
     * Sets defaults, then makes a 400 by 400 placeholder bitmap so that getWidth and getHeight
     * have values before the first updateLayout; the drawable must exist before displayRect and
     * bounds are built from it.
     */
    public TextSticker(Context context, int maxWidth, String text) {
        this.canvasBitmap = null;
        this.lineSpacingMultiplier = 1.0f;
        this.fontStyle = 0;
        this.locked = false;
        this.hasBackground = false;
        this.backgroundAlpha = 255;
        this.backgroundColor = null;
        this.alpha = 255;
        this.fillBitmap = null;
        this.fillColor = null;
        this.hasStroke = false;
        this.strokeBitmap = null;
        this.strokeWidth = 3;
        this.strokeColor = null;
        this.hasShadow = false;
        this.shadowBitmap = null;
        this.shadowColor = null;
        this.shadowRadius = 5;
        this.shadowDx = 5;
        this.shadowDy = 5;
        this.hasBlur = false;
        this.blurRadius = 30;
        this.blurColor = Color.TRANSPARENT;
        this.isLabelMode = false;
        this.labelItem = null;
        this.labelAlpha = 255;
        this.fontName = "";
        this.fontFromAssets = true;
        this.textScale = 45.f;

        this.context = context;
        this.text = text;
        this.maxWidth = maxWidth - 10;
        this.minTextSize = dpToPx(6);
        this.maxTextSize = dpToPx(40);

        canvasBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        drawable = new BitmapDrawable(context.getResources(), canvasBitmap);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.displayRect = new Rect(0, 0, getWidth(), getHeight());
        this.bounds = new Rect(0, 0, getWidth(), getHeight());


        this.alignment = Layout.Alignment.ALIGN_CENTER;

        textPaint.setTextSize(this.maxTextSize);
    }


    /**
     * Sets textPaint's size as a side effect, so textPaint keeps the last measured size until
     * updateLayout sets it again; the height includes font padding.
     */
    public final int measureTextHeight(CharSequence text, int width, float textSizePx, Layout.Alignment alignment) {
        textPaint.setTextSize(textSizePx);
        StaticLayout staticLayout = new StaticLayout(
                text, textPaint, width, alignment,
                lineSpacingMultiplier, 0.f, true
        );
        return staticLayout.getHeight();
    }


    @Override
    public final void draw(Canvas canvas) {
        // A hidden sticker skips drawing. The canvas.save here is matched by the first restore
        // in drawContent.
        if (hidden) return;
        Matrix matrix = this.matrix;
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas, matrix);
    }

    /**
     * Same as the other overload but concatenates the given matrix instead of the sticker's own.
     */
    @Override
    public final void draw(Canvas canvas, Matrix matrix) {
        if (hidden) return;
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas, matrix);
    }


    /**
     * The stored alpha is also reapplied to textPaint at the start of each renderBitmap call.
     */
    @Override
    public final Sticker setAlpha(int a) {

        this.alpha = a;
        textPaint.setAlpha(a);
        return this;
    }


    /**
     * Expects the caller to have saved and transformed the canvas, and restores it before
     * returning.
     */
    public final void drawContent(Canvas canvas, Matrix matrix) {
        Log.d("TextSticker", "Text = " + this.text);

        // A first argument of 0 clears no paint flags; the second forces anti-aliasing, dithering
        // and bitmap filtering for every draw on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG |
                        Paint.DITHER_FLAG |
                        Paint.FILTER_BITMAP_FLAG));

        Paint mCanvasPaint = new Paint();


        mCanvasPaint.setAntiAlias(true);

        mCanvasPaint.setDither(true);
        mCanvasPaint.setFilterBitmap(true);

        // In label mode, the label bitmap goes at the origin and the text bitmap at the label's
        // text left and top; mCanvasPaint keeps labelAlpha, so the text bitmap is drawn with it
        // too.
        if (isLabelMode && this.labelItem != null) {
            if (this.labelItem.getBitmap() != null) {

                mCanvasPaint.setAlpha(this.labelAlpha);
                canvas.drawBitmap(this.labelItem.getBitmap(), 0.0F, 0.0F, mCanvasPaint);


            }
            Bitmap tb = renderBitmap(true);

            if (tb != null) {


                canvas.drawBitmap(tb, this.labelItem.getLeft(), this.labelItem.getTop(), mCanvasPaint);

                // renderBitmap makes a new bitmap on each call, so it is recycled once drawn.
                recycleBitmap(tb);
            }
        } else {


            // The placeholder drawable is stretched over displayRect.
            if (this.drawable != null) {
                this.drawable.setBounds(this.displayRect);

                this.drawable.draw(canvas);
            }


            // The background covers the whole sticker; with no backgroundColor the paint has no
            // shader and fills with the default Paint colour at backgroundAlpha, and zero corner
            // radii give a plain rectangle.
            if (!isLabelMode && hasBackground) {
                if(hasBackground) {
                    Shader colorShader = null;
                    if (this.backgroundColor != null) {
                        colorShader = GradientShaders.create(this.backgroundColor.getType(), this.backgroundColor.getColors(), getWidth(), getHeight());
                    }
                    Paint  paintBkg = new Paint();
                    paintBkg.setShader(colorShader);
                    paintBkg.setAlpha(this.backgroundAlpha);
                    RectF rectF = new RectF(0, 0, getWidth(), getHeight());
                    canvas.drawRoundRect(rectF, 0, 0, paintBkg);
                }
            }


            // The padded text bitmap is scaled into the sticker's size; for a 400 by 200 layout it
            // is 490 by 290 and is drawn into a 245 by 145 sticker, that is, at half size.
            Bitmap bitmap = renderBitmap(false);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap,null, new RectF(0,0,getWidth(), getHeight()), mCanvasPaint);
            }
            recycleBitmap(bitmap);
        }

        canvas.restore();
        canvas.save();
        canvas.concat(matrix);

        canvas.restore();
    }

    /**
     * Accepts null and already-recycled bitmaps, so callers can pass any field as it stands.
     */
    public final void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }



    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    final public int getOpacity() {
        return this.alpha;
    }



    @Override
    final public Drawable getDrawable() {
        return this.drawable;
    }

    /**
     * Comes from the drawable, so it changes whenever updateLayout swaps the drawable.
     */
    @Override
    final public int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    final public int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    /**
     * For example, 40 dp at a scaled density of 2 gives 80 pixels.
     */
    public final float dpToPx(float dp) {
        // Scales by the display's scaled density.
        return dp * context.getResources().getDisplayMetrics().scaledDensity;
    }
    /**
     * Restores the same background defaults the constructor sets.
     */
    public final void resetBackground() {
        this.hasBackground = false;
        this.backgroundAlpha = 255;
        this.backgroundColor = null;
    }

    /**
     * Recycles the label's bitmap before dropping it and turns blur off; call updateLayout
     * afterwards to size the sticker for normal mode.
     */
    public final void clearLabel() {
        if (this.labelItem != null) {
            recycleBitmap(this.labelItem.getBitmap());
        }
        this.labelItem = null;
        this.isLabelMode = false;
        this.hasBlur = false;
    }

    /**
     * strokeBitmap keeps pointing at the recycled bitmap, and renderBitmap skips recycled bitmaps,
     * so with strokeColor null the stroke falls back to the paint's current colour.
     */
    public final void clearStroke() {
        recycleBitmap(this.strokeBitmap);
        this.strokeColor = null;
        this.hasStroke = false;
    }

    /**
     * As for the stroke, renderBitmap skips the recycled shadowBitmap, and with shadowColor null
     * the shadow glyphs use no shader.
     */
    public final void clearShadow() {
        recycleBitmap(this.shadowBitmap);
        this.shadowColor = null;
        this.hasShadow = false;
    }





    /** The alignment under the name the alignment toggle uses. */
    public final Layout.Alignment getTextAlign() {
        return alignment;
    }

    /**
     * Does not lay the text out again; call refresh or updateLayout to apply the change.
     */
    public final void setTextAlign(Layout.Alignment textAlign) {
        this.alignment = textAlign;
    }

    /** Lays the text out again and redraws it. */
    public final TextSticker refresh() {
        return updateLayout();
    }

    /**
     * Builds layout and resizes the sticker. Label mode fits the text into the label's text area;
     * normal mode sizes the sticker from the measured text width.
     */
    final public TextSticker updateLayout() {
        if (textPaint == null) {
            return this;
        }
        // Null text counts as empty; empty text clears layout but keeps the current bitmap and
        // size.
        String fastText = this.text;
        if (fastText == null) {
            fastText = "";
        }
        if (TextUtils.isEmpty(fastText)) {
            layout = null;
            return this;
        }

        if (isLabelMode && this.labelItem != null) {

            try {
                // Horizontal padding inside the label.
                int availableWidth = (int) (this.labelItem.getTextWidth() - 90.0f);
                int availableHeight = this.labelItem.getTextHeight();

                recycleBitmap(this.canvasBitmap);

                // The first resize makes the sticker the size of the label's text area.
                canvasBitmap = Bitmap.createBitmap(this.labelItem.getTextWidth(), this.labelItem.getTextHeight(), Bitmap.Config.ARGB_8888);

                this.drawable = new BitmapDrawable(context.getResources(), canvasBitmap);
                this.displayRect.set(0, 0, getWidth(), getHeight());

                this.bounds.set(0, 0, getWidth(), getHeight());

                if (!(fastText == null)) {
                    if (!(fastText.length() <= 0)) {
                        // Zero or negative sizes skip layout building entirely, so layout keeps
                        // its previous value.
                        if ((availableHeight > 0) && (availableWidth > 0) && (maxTextSize > 0.0f)) {
                            float targetSize = maxTextSize;
                            int textHeight = measureTextHeight(fastText, availableWidth, targetSize, alignment);

                            // Step 1: shrink text if it doesn't fit
                            while (textHeight > availableHeight && targetSize > minTextSize) {
                                // Steps down by 2 and clamps at the floor; with a floor of 12, a
                                // size of 13 becomes 12, not 11, which ends the loop.
                                targetSize = Math.max(targetSize - 2f, minTextSize);
                                textHeight = measureTextHeight(fastText, availableWidth, targetSize, alignment);
                            }

                            // Step 2: if still too tall at min size, ellipsize
                            if (targetSize == minTextSize && textHeight > availableHeight) {
                                // A copy of textPaint, so applying the typeface and size here
                                // leaves textPaint itself unchanged.
                                TextPaint ellipsizePaint = new TextPaint(textPaint);
                                ellipsizePaint.setTextSize(targetSize);
                                applyTypeface(ellipsizePaint);

                                StaticLayout tempLayout = new StaticLayout(
                                        fastText, ellipsizePaint, availableWidth, alignment,
                                        lineSpacingMultiplier, 0.f, false
                                );

                                if (tempLayout.getLineCount() > 0) {
                                    int visibleLines = tempLayout.getLineForVertical(availableHeight) - 1;
                                    if (visibleLines >= 0) {
                                        int lineStart = tempLayout.getLineStart(visibleLines);
                                        int lineEnd = tempLayout.getLineEnd(visibleLines);
                                        float lineWidth = tempLayout.getLineWidth(visibleLines);
                                        float ellipsisWidth = ellipsizePaint.measureText("\u2026");

                                        // Drops one character at a time from the end of that line,
                                        // measuring again each time, until the line plus the
                                        // ellipsis fits the width.
                                        while (availableWidth < lineWidth + ellipsisWidth) {
                                            lineEnd--;
                                            lineWidth = ellipsizePaint.measureText(
                                                    fastText.subSequence(lineStart, lineEnd + 1).toString()
                                            );
                                        }

                                        // Everything after the trimmed line is cut off, and the
                                        // final layout uses this shortened text.
                                        fastText = fastText.subSequence(0, lineEnd) + "\u2026";
                                    }
                                }
                            }

                            // The fitted size is reduced to 80 percent, for example 40 becomes 32,
                            // and textScale records the result for scaling shadow and stroke.
                            targetSize *= 0.8f;
                            textPaint.setTextSize(targetSize);
                            this.textScale = targetSize;

                            layout = new StaticLayout(
                                    fastText == null ? "" : fastText,
                                    textPaint, availableWidth, alignment,
                                    lineSpacingMultiplier, 0.f, true
                            );


                            // When the label has a bitmap, the sticker is resized again to the
                            // full label bitmap, replacing the text-area size set above.
                            if (this.labelItem.getBitmap() != null) {
                                recycleBitmap(canvasBitmap);
                                canvasBitmap = Bitmap.createBitmap(this.labelItem.getBitmap().getWidth(), this.labelItem.getBitmap().getHeight(), Bitmap.Config.ARGB_8888);
                                this.drawable = new BitmapDrawable(context.getResources(), canvasBitmap);
                                this.displayRect.set(0, 0, this.labelItem.getBitmap().getWidth(), this.labelItem.getBitmap().getHeight());
                                bounds.set(0, 0, this.labelItem.getBitmap().getWidth(), this.labelItem.getBitmap().getHeight());
                            }


                        }

                    }
                }
            } catch (Exception y) {
                // On any exception the sticker keeps whatever bitmap and layout state had been
                // reached.
                y.printStackTrace();
            }


            return this;
        }

        getWidth();
        getHeight();


        Rect textPadding = new Rect();
        // Normal mode measures the text at 45 dp to choose a wrap width.
        textPaint.setTextSize(dpToPx(45));

        textPaint.getTextBounds((text == null ? "" : text), 0, (text == null ? "" : text).length(), textPadding);
        int textWidth = textPadding.width();
        // Clamps the width to between 100 and twice maxWidth and then adds 100; with maxWidth 490,
        // a measured 1200 becomes 1080 and a measured 60 becomes 200.
        if (textWidth >= maxWidth * 2) {
            textWidth = (int) (maxWidth * 2);
        }
        if (textWidth < 100) {
            textWidth = 100;
        }


        textWidth = textWidth + 100;

        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setDither(true);


        layout = new StaticLayout(text == null ? "" : text, textPaint, textWidth, alignment, lineSpacingMultiplier, 0.0f, true);

        // The sticker is half the padded layout size; a 1080 by 300 layout gives 585 by 195.
        int w = (int) ((layout.getWidth() + 90) / 2);
        int h = (int) ((layout.getHeight() + 90) / 2);

        // Bitmap.createBitmap rejects zero dimensions, so the resize is skipped when either
        // half-size is 0.
        if (w != 0 && h != 0) {
            recycleBitmap(canvasBitmap);
            canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            this.drawable = new BitmapDrawable(context.getResources(), canvasBitmap);
            this.displayRect.set(0, 0, w, h);
            bounds.set(0, 0, w, h);
        }


        return this;
    }


    /**
     * A null colour is ignored; otherwise the fill bitmap is recycled, so renderBitmap falls back
     * to this colour.
     */
    public final void setFillColor(ColorItem color) {
        if (color == null) {
            return;
        }
        recycleBitmap(this.fillBitmap);
        this.fillColor = color;
    }


    /**
     * Keeps the paint's current typeface when the loader returns null.
     */
    public final void applyTypeface(TextPaint textPaint) {
        Typeface typeface = FontLoader.loadTypeface(this.context, this.fontFromAssets, this.fontName, this.fontStyle);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
    }


    /**
     * Returns a new bitmap that the caller owns and must recycle, or null when there is no layout.
     * updateResolution scales shadow and stroke by textScale over dpToPx(45).
     */
    public final
    Bitmap renderBitmap(boolean updateResolution) {
        if (textPaint == null) {
            return null;
        }
        if (layout == null) {
            return null;
        }


        int bitmapWidth, bitmapHeight;

        final float extraPaddingX = 90.0f;
        final float extraPaddingY = 90.0f;
        // Normal mode adds 90 pixels per axis, and the translate of 45 centres the text in it;
        // label mode adds 20 to the width only and shifts the text by 10.
        bitmapWidth = (int) (layout.getWidth() + extraPaddingX);
        bitmapHeight = (int) (layout.getHeight() + extraPaddingY);
        if (isLabelMode && labelItem != null) {

            bitmapWidth = layout.getWidth() + 20;
            bitmapHeight = layout.getHeight();
        }

        Bitmap outputBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);

        canvas.save();


        if (!isLabelMode) {
            canvas.translate(45, 45);
        } else {
            canvas.translate(10, 0);
        }


        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG |
                        Paint.DITHER_FLAG |
                        Paint.FILTER_BITMAP_FLAG));
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);
        // Clears any shader left from the previous call so the first pass does not inherit it.
        textPaint.setShader(null);


        textPaint.setAlpha(this.alpha);


        if (hasBlur && blurRadius > 1) {
            try {

                textPaint.setColor(blurColor);
                // The OUTER blur draws only the halo outside the glyphs, tinted with blurColor.
                textPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.OUTER));
                layout.draw(canvas);
                textPaint.setMaskFilter(null);
                // The blur colour's alpha gives way to the sticker's again for the later passes.
                textPaint.setAlpha(this.alpha);

            } catch (Exception d) {
                d.printStackTrace();
            }
        }


        if (hasShadow) {

            try {
                int  radius = shadowRadius;
                int  dx = shadowDx;
                int  dy = shadowDy;

                if (updateResolution) {
                    // For example, with textScale 32 and dpToPx(45) equal to 90, a radius of 5
                    // becomes (int) 1.77, which is 1.
                    radius = (int) (radius * textScale / dpToPx(45));
                    dx = (int) (dx * textScale / dpToPx(45));
                    dy = (int) (dy * textScale / dpToPx(45));
                }

                Shader colorShade = null;
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setShader(null);

                // A tiled bitmap shader takes precedence, then a gradient the size of the whole
                // output bitmap; with neither, the paint keeps its current colour.
                if (shadowBitmap != null && !shadowBitmap.isRecycled()) {
                    colorShade = new BitmapShader(shadowBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                } else {
                    if (shadowColor != null) {
                        colorShade = GradientShaders.create(shadowColor.getType(), shadowColor.getColors(), bitmapWidth, bitmapHeight);
                    }
                }



                textPaint.setShader(colorShade);


                // shadowColor only shades the glyphs of this pass; the shadow layer itself is
                // always opaque black.
                textPaint.setShadowLayer(radius, dx, dy, (int) 0xFF000000);

                layout.draw(canvas);
                // Cleared so the stroke and fill passes draw without a shadow.
                textPaint.clearShadowLayer();


            } catch (Exception d) {
                d.printStackTrace();
            }
        }

        if (hasStroke && strokeWidth > 0) {
            try {

                int sw = strokeWidth;

                if (updateResolution) {
                    sw = (int) (sw * textScale / dpToPx(45));
                }


                textPaint.setShader(null);
                // The STROKE style stays on until the fill pass sets FILL again.
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(sw);

                if (strokeBitmap != null && !strokeBitmap.isRecycled()) {
                    Shader colorBitmapShader = new BitmapShader(strokeBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    textPaint.setShader(colorBitmapShader);
                } else {
                    if (strokeColor != null) {
                        Shader colorShader = GradientShaders.create(strokeColor.getType(), strokeColor.getColors(), bitmapWidth, bitmapHeight);
                        textPaint.setShader(colorShader);
                    }
                }

                layout.draw(canvas);

            } catch (Exception d) {
                d.printStackTrace();
            }

        }


        // The fill is drawn last, so it covers the inner half of the stroke and sits on top of the
        // other passes.
        try {

            textPaint.setShader(null);
            textPaint.setStyle(Paint.Style.FILL);

            if (fillBitmap != null && !fillBitmap.isRecycled()) {
                Shader colorBitmapShader = new BitmapShader(fillBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                textPaint.setShader(colorBitmapShader);
            } else {
                if (fillColor != null) {
                    Shader colorShader;

                    if (isLabelMode) {
                        colorShader = GradientShaders.create(fillColor.getType(), fillColor.getColors(), bitmapWidth, bitmapHeight);
                    } else {
                        // In normal mode the gradient spans only the unpadded text area, matching
                        // the layout rather than the padded bitmap.
                        colorShader = GradientShaders.create(fillColor.getType(), fillColor.getColors(), (int) (bitmapWidth - extraPaddingX), (int) (bitmapHeight - extraPaddingY));
                    }
                    textPaint.setShader(colorShader);
                } else {
                    textPaint.setColor(Color.WHITE);
                    // setColor replaces the paint's alpha, so the sticker alpha has to be applied
                    // again.
                    textPaint.setAlpha(this.alpha);
                }
            }



            layout.draw(canvas);


        } catch (Exception d) {
            d.printStackTrace();
        }


        // Normal mode returns the padded bitmap as it is.
        if (!isLabelMode) {
            return outputBitmap;
        }


        if (outputBitmap != null) {

            int width = labelItem.getTextWidth();
            int height = labelItem.getTextHeight();

            float x = 0;
            float y = 0;

            // Center the rendered text inside the label, never past its top-left corner.
            float dx = (float) (height - outputBitmap.getHeight()) / 2;
            // For example, in a 400 by 200 text area, a 330 by 150 render is placed at 35, 25; a
            // larger render is placed at 0 and cropped at the right or bottom.
            float dy = (float) (width - outputBitmap.getWidth()) / 2;


            y = dx;
            x = dy;
            if (dx < 0) {
                y = 0;
            }
            if (dy < 0) {
                x = 0;
            }

            Bitmap canvasNew = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);


            Canvas canvasNewz = new Canvas(canvasNew);

            Paint p = new Paint();
            p.setAntiAlias(true);

            p.setDither(true);
            p.setFilterBitmap(true);
            canvasNewz.drawBitmap(outputBitmap, x, y, p);


            // The intermediate bitmap is recycled, and the caller receives the label-sized copy.
            recycleBitmap(outputBitmap);
            return canvasNew;

        }

        return null;
    }

}
