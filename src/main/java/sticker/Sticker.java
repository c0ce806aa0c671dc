package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A sticker placed on the story's sticker layer: content of getWidth() x getHeight() pixels
 * drawn through its matrix; a hidden one is not drawn.
 */
public abstract class Sticker {
    public Matrix matrix = new Matrix();
    public Rect displayRect = new Rect();
    public boolean hidden;
    public boolean isFlipped;
    public boolean showBorder = true;
    private int controlMode;

    public abstract void draw(Canvas canvas);

    public void draw(Canvas canvas, Matrix matrix) {
        // A hidden sticker draws nothing, whatever matrix is passed.
        if (hidden) return;
        // save and restore keep this matrix off later draws on the same canvas.
        canvas.save();
        canvas.concat(matrix);
        Drawable d = getDrawable();
        if (d != null) {
            // Bounds are reset to the content size on every draw; the matrix does the placing and
            // scaling.
            d.setBounds(0, 0, getWidth(), getHeight());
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

    public abstract int getWidth();

    public abstract int getHeight();

    /** Sets the hidden flag; returns whether it changed (the view is redrawn only then). */
    public boolean updateHidden(boolean hide) {
        boolean changed = hidden != hide;
        hidden = hide;
        return changed;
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
        return getWidth();
    }

    public int contentHeight() {
        return getHeight();
    }

    /** Rotation of the matrix in degrees. */
    public float angle() {
        float[] v = new float[9];
        matrix.getValues(v);
        // Negated because MSKEW_X holds minus the sine, so a matrix after postRotate(30) reports
        // 30.
        return (float) -Math.toDegrees(Math.atan2(v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]));
    }

    public float getMatrixScale(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        // The length of the first column, which rotation does not change: a scale of 2 at any
        // angle gives 2.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }
}
