/*
 * Keeps the text stickers in a list drawn in insertion order over the child views. Later stickers
 * therefore draw on top, and findSticker searches from the end to hit the top one first. findMode
 * classifies each touch down once, as delete, zoom or drag, and the current sticker's matrix is
 * snapshotted. Every move rebuilds the matrix from that snapshot, and the listener hears the
 * outcome on touch up. The listener must be set before a touch reaches a sticker, because
 * onTouchEvent calls it unconditionally.
 */
package mivevo.myapplication.newlib.com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;

import mivevo.myapplication.R;

/**
 * Holds the text stickers over its children (the photo and frame layers). The current sticker
 * shows an outline, a delete control at its top-left corner and a scale-and-rotate control at its
 * bottom-right corner; the outline stands half a control off the text so the controls leave the
 * text itself free to drag and tap. A touch that hits no sticker or control goes on to the children.
 */
public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerDeleted(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void removeline();

        void Ontap(Sticker sticker);

        void onDoubletap(Sticker sticker);
    }

    /**
     * DELETE is a mode of its own, so the sticker is removed on touch up rather than on touch
     * down.
     */
    static final int NONE = 0, DRAG = 1, ZOOM = 2, DELETE = 3;

    ArrayList<Sticker> stickers = new ArrayList<>();
    Sticker currentSticker;
    OnStickerOperationListener onStickerOperationListener;
    Bitmap deleteIcon, rotateIcon;
    Paint linePaint;

    int mode = NONE;
    float downX, downY;
    Matrix downMatrix = new Matrix();
    float downDistance, downAngle;
    long lastTapTime;
    /**
     * Together with lastTapTime, this remembers the sticker of the last single tap, so a second
     * quick tap on the same sticker counts as a double tap.
     */
    Sticker lastTapSticker;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_delete);
        rotateIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_rotate);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    //adds the text as a new sticker in the middle of the view and makes it the current one
    public void setDrawable(TextDraw drawable, String text, int id) {
        Sticker sticker = new Sticker(drawable, text, id);
        // Centres the sticker by translating its top-left corner: a 300x100 sticker in a 1080x1080
        // view goes to 390, 490.
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public void removeCurrentSticker() {
        if (currentSticker != null) {
            stickers.remove(currentSticker);
            currentSticker = null;
            invalidate();
        }
    }

    public void removeAllline() {
        currentSticker = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            stickers.get(i).draw(canvas);
        }
        // The outline and icons are drawn after every sticker, so they stay above any overlapping
        // sticker.
        if (currentSticker != null) {
            float[] c = currentSticker.getCorners(deleteIcon.getWidth() / 2f);
            canvas.drawLine(c[0], c[1], c[2], c[3], linePaint);
            canvas.drawLine(c[2], c[3], c[4], c[5], linePaint);
            canvas.drawLine(c[4], c[5], c[6], c[7], linePaint);
            canvas.drawLine(c[6], c[7], c[0], c[1], linePaint);
            canvas.drawBitmap(deleteIcon, c[0] - deleteIcon.getWidth() / 2f, c[1] - deleteIcon.getHeight() / 2f, null);
            canvas.drawBitmap(rotateIcon, c[4] - rotateIcon.getWidth() / 2f, c[5] - rotateIcon.getHeight() / 2f, null);
        }
    }

    //what a touch down at x,y would do
    int findMode(float x, float y) {
        if (currentSticker != null) {
            float[] c = currentSticker.getCorners(deleteIcon.getWidth() / 2f);
            // The delete test comes first, so a touch inside both control circles deletes. Each
            // control is hit within a circle of half its icon width around its padded corner.
            if (Math.hypot(x - c[0], y - c[1]) <= deleteIcon.getWidth() / 2f) {
                return DELETE;
            }
            if (Math.hypot(x - c[4], y - c[5]) <= rotateIcon.getWidth() / 2f) {
                return ZOOM;
            }
        }
        // Otherwise any sticker under the point, current or not, starts a drag.
        return findSticker(x, y) != null ? DRAG : NONE;
    }

    //the topmost sticker under x,y
    Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting on the down itself routes the whole gesture here before a child can claim
        // it.
        return ev.getAction() == MotionEvent.ACTION_DOWN && findMode(ev.getX(), ev.getY()) != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mode = findMode(x, y);
                if (mode == NONE) {
                    // Returning false on the down means no further events of this gesture arrive
                    // here.
                    return false;
                }
                if (mode == DRAG) {
                    // For ZOOM and DELETE the current sticker stays as it is, since findMode only
                    // reports those for its controls.
                    currentSticker = findSticker(x, y);
                }
                onStickerOperationListener.removeline();
                downX = x;
                downY = y;
                downMatrix.set(currentSticker.getMatrix());
                float[] center = currentSticker.getCenter();
                // The distance and angle from the sticker's centre at the down are the base
                // against which each move measures its scale and turn.
                downDistance = (float) Math.hypot(x - center[0], y - center[1]);
                downAngle = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mode == DRAG) {
                    currentSticker.getMatrix().set(downMatrix);
                    currentSticker.getMatrix().postTranslate(x - downX, y - downY);
                } else if (mode == ZOOM) {
                    float[] center = currentSticker.getCenter();
                    // Example: a finger that starts 100px from the centre at 0 degrees and moves
                    // to 200px at 90 degrees gives scale 2 and a 90-degree rotation. Both are
                    // applied to the saved matrix about the centre.
                    float scale = (float) Math.hypot(x - center[0], y - center[1]) / downDistance;
                    float angle = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0])) - downAngle;
                    currentSticker.getMatrix().set(downMatrix);
                    currentSticker.getMatrix().postScale(scale, scale, center[0], center[1]);
                    currentSticker.getMatrix().postRotate(angle, center[0], center[1]);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // The sticker is kept here before removeCurrentSticker clears currentSticker, so
                // the listener still receives the deleted sticker.
                Sticker sticker = currentSticker;
                if (mode == DELETE) {
                    removeCurrentSticker();
                    onStickerOperationListener.onStickerDeleted(sticker);
                } else if (mode == ZOOM) {
                    onStickerOperationListener.onStickerZoomFinished(sticker);
                } else if (mode == DRAG) {
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    // A finger that went further than the touch slop on either axis counts as a
                    // drag, not a tap.
                    if (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop) {
                        onStickerOperationListener.onStickerDragFinished(sticker);
                    } else if (sticker == lastTapSticker && event.getEventTime() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                        // Cleared so that a third quick tap starts a new pair rather than another
                        // double tap.
                        lastTapSticker = null;
                        onStickerOperationListener.onStickerDoubleTapped(sticker);
                        onStickerOperationListener.onDoubletap(sticker);
                    } else {
                        lastTapSticker = sticker;
                        lastTapTime = event.getEventTime();
                        onStickerOperationListener.onStickerClicked(sticker);
                        onStickerOperationListener.Ontap(sticker);
                    }
                }
                mode = NONE;
                invalidate();
                return true;
            }
        }
        // For other actions, such as cancel, this answers whether a gesture is under way. The mode
        // is left as it is.
        return mode != NONE;
    }
}
