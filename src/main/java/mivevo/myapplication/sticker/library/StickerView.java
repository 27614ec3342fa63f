/*
 * Draws one bitmap through a matrix over its parent layout. rel must be set before setBitmap,
 * because the first placement reads that layout's size. In edit mode it also draws a border, a
 * delete control at the top-left corner and a rotate-and-scale control at the bottom-right. Each
 * move changes the matrix by the step from the last finger position. Taps, drags and control
 * presses are reported to the OperationListener, which must be set before touches arrive.
 */
package mivevo.myapplication.sticker.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import mivevo.myapplication.R;

/**
 * One bitmap sticker. The view fills its parent and draws the bitmap through a matrix; touches
 * that miss the bitmap (and its controls in edit mode) are left for the views beneath.
 */
public class StickerView extends View {

    private static final int NONE = 0, DRAG = 1, ROTATE = 2;

    private Bitmap mBitmap, deleteBt, rotateBt;
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RelativeLayout rel;
    private OperationListener operationListener;
    private boolean isInEdit;
    /**
     * alpha mirrors the paint's alpha for getalpha; progress is only stored and returned for the
     * caller.
     */
    private int alpha = 255, progress = 0;

    private int mode = NONE;
    private boolean moved;
    private float downX, downY, lastX, lastY;
    private long lastTapTime;
    private int touchSlop;

    public StickerView(Context context) {
        super(context);
        deleteBt = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_delete);
        rotateBt = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_rotate);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setAlpha(alpha);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void rel(RelativeLayout layout) {
        rel = layout;
    }

    //centred in the layout, scaled down to fit inside half of it
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        float w = rel.getWidth(), h = rel.getHeight();
        // Never enlarges. A 2000x1000 bitmap in a 1000x1000 layout gets min(1, 0.25, 0.5) = 0.25
        // and is drawn at 500x250, placed at 250, 375.
        float scale = Math.min(1f, Math.min(w / 2 / bitmap.getWidth(), h / 2 / bitmap.getHeight()));
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        isInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    public int getalpha() {
        return alpha;
    }

    public void setalphabt(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
        invalidate();
    }

    //a shadow layer on a bitmap needs a software layer below API 28
    public void setshadow(int radius) {
        paint.setShadowLayer(radius, 0, 0, Color.BLACK);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        invalidate();
    }

    public void resetshadow() {
        paint.clearShadowLayer();
        setLayerType(LAYER_TYPE_NONE, null);
        invalidate();
    }

    public int getprogress() {
        return progress;
    }

    public void setprogress(int progress) {
        this.progress = progress;
    }

    //corners of the bitmap on the view: top-left, top-right, bottom-right, bottom-left
    private float[] corners() {
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, matrix, paint);
        if (isInEdit) {
            float[] p = corners();
            // Each side joins corner i to the next one; the modulo 8 wraps from bottom-left back
            // to top-left.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
            }
            canvas.drawBitmap(deleteBt, p[0] - deleteBt.getWidth() / 2f, p[1] - deleteBt.getHeight() / 2f, null);
            canvas.drawBitmap(rotateBt, p[4] - rotateBt.getWidth() / 2f, p[5] - rotateBt.getHeight() / 2f, null);
        }
    }

    private boolean onControl(Bitmap control, float cx, float cy, float x, float y) {
        // A control is hit inside a square of its icon's size centred on the bitmap corner.
        return Math.abs(x - cx) <= control.getWidth() / 2f && Math.abs(y - cy) <= control.getHeight() / 2f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back into bitmap coordinates tests the rotated and scaled box exactly.
        matrix.invert(inverse);
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[0] <= mBitmap.getWidth() && pt[1] >= 0 && pt[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] p = corners();
                // Delete acts on the down itself and keeps no mode, so the rest of the gesture
                // leaves the matrix unchanged.
                if (isInEdit && onControl(deleteBt, p[0], p[1], x, y)) {
                    mode = NONE;
                    operationListener.onDeleteClick();
                    return true;
                }
                if (isInEdit && onControl(rotateBt, p[4], p[5], x, y)) {
                    mode = ROTATE;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                    // Only a drag on the bitmap reports onEdit at once. The rotate control can
                    // only be hit in edit mode.
                    operationListener.onEdit(this);
                } else {
                    // Returning false lets the down go to the views beneath, and this view
                    // receives no more of that gesture.
                    return false;
                }
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Until the finger passes the touch slop, the gesture may still be a tap, so small
                // jitter leaves the bitmap where it is.
                if (!moved && Math.hypot(x - downX, y - downY) < touchSlop) {
                    return true;
                }
                moved = true;
                if (mode == DRAG) {
                    // Moves are applied from the last point, not the down point, so each event
                    // adds only its own step.
                    matrix.postTranslate(x - lastX, y - lastY);
                    operationListener.onmove(this);
                } else if (mode == ROTATE) {
                    //scale by the change of distance from the centre, rotate by the change of angle
                    float[] c = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
                    matrix.mapPoints(c);
                    // Example: the last point was 100px from the centre at 0 degrees and the new
                    // point is 110px away at 10 degrees. That gives scale 1.1 and a 10-degree turn
                    // about the current centre.
                    float scale = (float) (Math.hypot(x - c[0], y - c[1]) / Math.hypot(lastX - c[0], lastY - c[1]));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]) - Math.atan2(lastY - c[1], lastX - c[0]));
                    matrix.postScale(scale, scale, c[0], c[1]);
                    matrix.postRotate(degrees, c[0], c[1]);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (mode == DRAG && !moved) {
                    // A lastTapTime of 0 means no first tap is pending, so a tap right after a
                    // double tap starts a new pair.
                    if (lastTapTime > 0 && event.getEventTime() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                        lastTapTime = 0;
                        operationListener.onDoubletap(this);
                    } else {
                        lastTapTime = event.getEventTime();
                        operationListener.onTop(this);
                    }
                }
                mode = NONE;
                return true;
            }
        }
        // Other actions, including a second pointer, are consumed without any change.
        return true;
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onDoubletap(StickerView stickerView);

        void onTop(StickerView stickerView);

        void onmove(StickerView stickerView);
    }
}
