package mivevo.myapplication.newlib.com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * One sticker of a StickerView: its drawable, placed by its matrix (position, scale, rotation),
 * with the id and text it was added with.
 */
public class Sticker {
    Drawable drawable;
    Matrix matrix = new Matrix();
    String text;
    int id;

    public Sticker(Drawable drawable, String text, int id) {
        this.drawable = drawable;
        this.text = text;
        this.id = id;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public int getid() {
        return id;
    }

    public String gettext() {
        return text;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    //the four corners on the view of the box padded by pad: top-left, top-right, bottom-right, bottom-left
    public float[] getCorners(float pad) {
        float[] pts = {-pad, -pad, getWidth() + pad, -pad, getWidth() + pad, getHeight() + pad, -pad, getHeight() + pad};
        matrix.mapPoints(pts);
        return pts;
    }

    public float[] getCenter() {
        float[] pt = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(pt);
        return pt;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[0] <= getWidth() && pt[1] >= 0 && pt[1] <= getHeight();
    }
}
