/*
 * Moves and zooms its image with one matrix under the user's fingers. The first touch switches the
 * view to matrix scaling from wherever its scale type had placed the image. One finger drags; a
 * second finger pinches about the midpoint of the two. Each step restarts from savedMatrix, the
 * matrix at the start of the touch or pinch, so offsets never pile up between move events. setimg,
 * setrel and leftrightrel must all be called before the first touch, because onTouchEvent uses all
 * three layouts.
 */
package mivevo.myapplication;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

//the user's photo under the frame: a drag moves it, a pinch zooms it
public class Zoonimageview extends ImageView {
    static final int NONE = 0, DRAG = 1, ZOOM = 2;
    int mode = NONE;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1f;
    RelativeLayout rel_frame, rel_user, bottom_layout;

    public Zoonimageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setimg(RelativeLayout layout) {
        rel_frame = layout;
    }

    public void setrel(RelativeLayout layout) {
        rel_user = layout;
    }

    public void leftrightrel(RelativeLayout layout) {
        bottom_layout = layout;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The first touch on the photo hides bottom_layout with the scal_down animation if
                // it is showing.
                if (bottom_layout.getVisibility() == View.VISIBLE) {
                    bottom_layout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scal_down));
                    bottom_layout.setVisibility(View.INVISIBLE);
                }
                // The photo keeps the place its scale type gave it; from here on the matrix moves it.
                matrix.set(getImageMatrix());
                setScaleType(ScaleType.MATRIX);
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Fingers closer than 10 pixels would give a near-zero base distance and wild
                // scale ratios. Such a pinch is ignored and the mode stays as it was.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM) {
                    matrix.set(savedMatrix);
                    // This is the ratio of the current to the starting finger spread: fingers
                    // 100px apart moving to 150px scale the saved matrix by 1.5.
                    float scale = spacing(event) / oldDist;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                setImageMatrix(matrix);
                // The two layouts are invalidated along with this view so the layers around the
                // photo redraw too.
                rel_user.invalidate();
                rel_frame.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        return true;
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
