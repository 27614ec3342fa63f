/*
 * Runs a text sticker through its life on MainActivity's sticker view, checked by recording what
 * the view draws on a shadow canvas. Text arrives as TextEdit's Done would deliver it: through
 * Const fields and a "sendfont" broadcast. A single tap opens the sticker's alpha slider, a double
 * tap reopens the editor, and a tap on the delete control removes the sticker.
 */
package mivevo.myapplication;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import mivevo.myapplication.newlib.com.xiaopo.flying.sticker.StickerView;
import mivevo.myapplication.newlib.com.xiaopo.flying.sticker.TextDraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {
    /**
     * Set by the test before the helpers below run; each helper reads these two fields.
     */
    MainActivity activity;
    StickerView str;

    void sendText(String text) {
        Const.textstring = text;
        Const.fromtext = true;
        // The broadcast is handled on the main looper, so the idle that follows makes the new
        // sticker present before the next step.
        activity.sendBroadcast(new Intent("sendfont"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(long time, float x, float y) {
        str.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up come 50 ms apart at one point, so each call is a single tap. The time
        // argument sets how far apart successive taps are.
        str.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    ShadowCanvas drawn() {
        Canvas canvas = new Canvas();
        // Draws onto a fresh canvas, whose shadow records every text draw, so its count equals the
        // text drawn by the view.
        str.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void textStickerIsAddedTappedEditedAndDeleted() {
        // The static editor state is set before the activity is built, so the first sticker is
        // black, opaque, in the default font and bold.
        MainActivity.mCurrentView = null;
        Const.textcolor = 0xff000000;
        Const.fontopacity = 1;
        Const.textfont = null;
        Const.bold = true;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        str = (StickerView) activity.findViewById(R.id.str);

        sendText("Hello");
        ShadowCanvas canvas = drawn();
        assertEquals(1, canvas.getTextHistoryCount());
        assertEquals("Hello", canvas.getDrawnTextEvent(0).text);
        assertEquals(Typeface.BOLD, canvas.getDrawnTextEvent(0).paint.getTypeface().getStyle());

        // a tap on the text opens the slider of text sticker 0
        float cx = str.getWidth() / 2f, cy = str.getHeight() / 2f;
        tap(0, cx, cy);
        View seekbarlayout = activity.findViewById(R.id.seekbarlayout);
        assertEquals(View.VISIBLE, seekbarlayout.getVisibility());
        // The slider is found by position: the second child of the layout's second child.
        SeekBar seekBar = (SeekBar) ((ViewGroup) ((ViewGroup) seekbarlayout).getChildAt(1)).getChildAt(1);
        // A new text sticker starts fully opaque at alpha 255.
        assertEquals(255, seekBar.getProgress());
        seekBar.setProgress(100);
        assertEquals(100, MainActivity.textDrawArrayList.get(0).getAlpha());

        // a double tap reopens TextEdit with its text; Done replaces the sticker
        tap(1000, cx, cy);
        // This tap comes 100 ms after the one before, close enough to count as a double tap, while
        // the tap at 0 was 1000 ms earlier.
        tap(1100, cx, cy);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextEdit.class.getName(), started.getComponent().getClassName());
        // Reopening loads the sticker's own text into Const for the editor.
        assertEquals("Hello", Const.textstring);
        assertTrue(Const.booleantext);
        sendText("Bye");
        canvas = drawn();
        // Still one text draw, so the edited sticker replaced the old one and was not added beside
        // it.
        assertEquals(1, canvas.getTextHistoryCount());
        assertEquals("Bye", canvas.getDrawnTextEvent(0).text);
        // The replacement is drawn in normal style, so bold is not carried over from the first
        // sticker.
        assertEquals(Typeface.NORMAL, canvas.getDrawnTextEvent(0).paint.getTypeface().getStyle());

        // the delete control at the outline's top-left corner removes the current sticker
        TextDraw bye = new TextDraw();
        bye.setText("Bye");
        // Half the delete icon's width, by which the control reaches past the outline.
        float pad = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker_delete).getWidth() / 2f;
        // The text is centred, so its outline's top-left corner is at ((W - w) / 2, (H - h) / 2).
        // For example, W = 480 and w = 100 give x = 190, and a 15 px pad moves the tap to x = 175.
        tap(2000, (str.getWidth() - bye.getIntrinsicWidth()) / 2f - pad, (str.getHeight() - bye.getIntrinsicHeight()) / 2f - pad);
        assertEquals(0, drawn().getTextHistoryCount());
        // With no current sticker left, the slider is hidden again.
        assertEquals(View.INVISIBLE, seekbarlayout.getVisibility());
    }
}
