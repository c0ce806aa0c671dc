package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A sticker placed on the story's sticker layer: content of getWidth2() x getHeight2() pixels
 * drawn through its matrix. visible is the "hidden" flag (it pairs with updateHidden).
 */
public abstract class Sticker {
    public Matrix matrix = new Matrix();
    public Rect displayRect = new Rect();
    public boolean visible;
    public boolean isFlipped;
    public boolean showBorder = true;
    private int controlMode;

    public abstract void draw(Canvas canvas);

    public void draw(Canvas canvas, Matrix matrix) {
        if (visible) return;
        canvas.save();
        canvas.concat(matrix);
        Drawable d = getDrawable();
        if (d != null) {
            d.setBounds(0, 0, getWidth2(), getHeight2());
            d.draw(canvas);
        }
        canvas.restore();
    }

    public abstract Sticker setAlpha(int alpha);

    public abstract int getAlpha();

    public int getOpacity() {
        return getAlpha();
    }

    public abstract Drawable getDrawable();

    public abstract int getWidth2();

    public abstract int getHeight2();

    /** Sets the hidden flag; returns whether it changed (the view is redrawn only then). */
    public boolean updateHidden(boolean hidden) {
        boolean changed = visible != hidden;
        visible = hidden;
        return changed;
    }

    public int getWidth() {
        return getWidth2();
    }

    public int getHeight() {
        return getHeight2();
    }

    public void enableBorder(boolean show) {
        showBorder = show;
    }

    public int controlMode() {
        return controlMode;
    }

    public void setControlMode(int mode) {
        controlMode = mode;
    }

    /** Width of the content that draw(canvas, matrix) draws (before any matrix), in pixels. */
    public int contentWidth() {
        return getWidth2();
    }

    public int contentHeight() {
        return getHeight2();
    }

    /** Rotation of the matrix in degrees. */
    public float angle() {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) -Math.toDegrees(Math.atan2(v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]));
    }

    public float getMatrixScale(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }
}
