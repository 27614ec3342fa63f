/*
 * Robolectric tests of sticker editing in MainActivity. A sticker is added from the list or from a
 * picked photo, then tapped to show the slider panel, and slider changes are checked through what
 * the StickerView draws. Rec is a Canvas that keeps the last drawBitmap call, so at() can map a
 * fraction of the bitmap through the recorded matrix to the view point where that part is drawn.
 * The touch helpers send their events to that point. The main looper is idled after each step so
 * posted work has run before the asserts.
 */
package mivevo.myapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import mivevo.myapplication.sticker.library.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapStickerTest {

    //records how the sticker's bitmap is drawn
    static class Rec extends Canvas {
        Bitmap bitmap;
        Matrix matrix;
        Paint paint;

        @Override
        public void drawBitmap(Bitmap b, Matrix m, Paint p) {
            bitmap = b;
            // The matrix is copied so that later changes to the view's matrix object cannot alter
            // the recorded one.
            matrix = new Matrix(m);
            paint = p;
        }
    }

    static Rec draw(StickerView v) {
        Rec rec = new Rec();
        v.draw(rec);
        return rec;
    }

    //point (fx, fy) of the bitmap, as fractions of its size, on the view
    static float[] at(StickerView v, float fx, float fy) {
        Rec rec = draw(v);
        // For example, a 60x40 bitmap with fractions (0.5, 0.5) gives (30, 20) in bitmap pixels,
        // which the matrix then maps into view coordinates.
        float[] p = {rec.bitmap.getWidth() * fx, rec.bitmap.getHeight() * fy};
        rec.matrix.mapPoints(p);
        return p;
    }

    static void touch(View v, int action, float[] p) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, with no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p[0], p[1], 0));
    }

    static void tap(View v, float[] p) {
        touch(v, MotionEvent.ACTION_DOWN, p);
        touch(v, MotionEvent.ACTION_UP, p);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first; a ViewGroup that matches the type is added but not searched further.
     */
    static <T extends View> List<T> find(ViewGroup g, Class<T> type, List<T> out) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (type.isInstance(c)) out.add(type.cast(c));
            else if (c instanceof ViewGroup) find((ViewGroup) c, type, out);
        }
        return out;
    }

    static StickerView onlySticker(MainActivity main) {
        List<StickerView> all = find(main.rel_frame, StickerView.class, new ArrayList<StickerView>());
        // Fails the test unless exactly one sticker is on the frame.
        assertEquals(1, all.size());
        return all.get(0);
    }

    static MainActivity openStickers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.btn_sticker).performClick();
        idle();
        return main;
    }

    @Test
    public void listStickerTapSetsAlphaThenDeletes() {
        MainActivity main = openStickers();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.filter_recycleview);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sticker_img).performClick();
        idle();
        StickerView sticker = onlySticker(main);

        tap(sticker, at(sticker, 0.5f, 0.5f));
        assertEquals(View.VISIBLE, main.seekbarlayout.getVisibility());
        // The first SeekBar in the panel sets alpha; the value 90 must reach the paint that draws
        // the bitmap.
        find(main.seekbarlayout, SeekBar.class, new ArrayList<SeekBar>()).get(0).setProgress(90);
        assertEquals(90, draw(sticker).paint.getAlpha());

        // A press at the bitmap's top-left corner removes the sticker from rel_frame, as the
        // assert below checks.
        touch(sticker, MotionEvent.ACTION_DOWN, at(sticker, 0, 0));
        idle();
        assertEquals(0, find(main.rel_frame, StickerView.class, new ArrayList<StickerView>()).size());
    }

    @Test
    public void photoStickerShadowSlider() throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "sticker_photo.png");
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        MainActivity main = openStickers();
        main.findViewById(R.id.right_btn).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        // The photo comes back as result code 2 with its file path in the "path" extra, which is
        // how the sticker photo reply is passed.
        shadowOf(main).receiveResult(request, 2, new Intent().putExtra("path", f.getPath()));
        idle();
        StickerView sticker = onlySticker(main);

        tap(sticker, at(sticker, 0.5f, 0.5f));
        // The second SeekBar drives the shadow radius: both the drawing paint's shadow and
        // getprogress follow it, and 0 removes the shadow.
        SeekBar shadow = find(main.seekbarlayout, SeekBar.class, new ArrayList<SeekBar>()).get(1);
        shadow.setProgress(12);
        assertEquals(12f, shadowOf(draw(sticker).paint).getShadowRadius(), 0);
        assertEquals(12, sticker.getprogress());
        shadow.setProgress(0);
        assertEquals(0f, shadowOf(draw(sticker).paint).getShadowRadius(), 0);
    }
}
