/*
 * Drives the text editor screen and checks what it hands back through the static Const fields and
 * the "sendfont" broadcast. Done with text broadcasts; cancelling or an empty Done only finish.
 * The tests also cover the font wheel, opening the editor from MainActivity, and the panel layout
 * when a keyboard height has been stored. Const and the "storeheight" preference outlive a single
 * activity, so open() sets both before each activity is built.
 */
package mivevo.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.List;

import mivevo.myapplication.wheelpicker.WheelPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextEditTest {

    //stores the keyboard height that an earlier session measured (0: none yet)
    TextEdit open(int storeheight) {
        // This is written before the activity is built, so the value is already stored when its
        // setup runs.
        new Preference(RuntimeEnvironment.getApplication()).setInteger("storeheight", storeheight);
        // Const is static, so clearing this flag keeps a value left by an earlier test from
        // carrying into this one.
        Const.booleantext = false;
        TextEdit activity = Robolectric.buildActivity(TextEdit.class).setup().get();
        // Runs any layout or work posted during setup, so views have their sizes before the test
        // reads or touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    //drags the wheel up by one row (a fifth of its height) and lets it settle
    void turnOneRow(WheelPicker wheel) {
        // For example, a 250 px wheel gives a 50 px row, and the finger moves from y=200 to y=150.
        int row = wheel.getHeight() / 5;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200 - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200 - row, 0));
        // Advancing the looper clock by a second lets the wheel's scroll finish and settle on its
        // new row before the selection is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Robolectric keeps every broadcast the application sends, so an empty list means none was
     * sent.
     */
    List<android.content.Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void doneSendsStyledText() {
        TextEdit activity = open(200);
        ((EditText) activity.findViewById(R.id.edittext)).setText("Hi");
        activity.findViewById(R.id.styletab).performClick();
        // One row down the style wheel is expected to select bold, as the assertion on Const.bold
        // shows.
        turnOneRow((WheelPicker) activity.findViewById(R.id.styleview));
        activity.findViewById(R.id.colortab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.grid);
        // Position 0 of the colour grid is expected to be #008B8B.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.colorimg).performClick();
        ((SeekBar) activity.findViewById(R.id.fontseekbar)).setProgress(40);
        activity.findViewById(R.id.btn_done).performClick();

        assertTrue(Const.bold);
        assertEquals(Color.parseColor("#008B8B"), Const.textcolor);
        assertEquals(0.4f, Const.fontopacity, 0.001f);
        assertEquals("Hi", Const.textstring);
        assertEquals("sendfont", broadcasts().get(broadcasts().size() - 1).getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTextFinishesWithoutBroadcast() {
        // No text is typed, so Done must finish without sending "sendfont".
        TextEdit activity = open(0);
        activity.findViewById(R.id.btn_done).performClick();
        assertTrue(broadcasts().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelFinishesWithoutBroadcast() {
        TextEdit activity = open(0);
        ((EditText) activity.findViewById(R.id.edittext)).setText("Hi");
        // The cancel control finishes the screen even when text has been typed.
        activity.findViewById(R.id.cancle_rel).performClick();
        assertTrue(broadcasts().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fontWheelSetsTextFont() {
        TextEdit activity = open(200);
        activity.findViewById(R.id.fonttab).performClick();
        // Only a non-null font is checked, not which font the wheel lands on.
        turnOneRow((WheelPicker) activity.findViewById(R.id.demo));
        assertNotNull(Const.textfont);
    }

    @Test
    public void textButtonOpensRoomyEditorAndDoneAddsSticker() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_text).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // Reset here as well, because this test builds TextEdit from MainActivity's intent instead
        // of calling open().
        Const.booleantext = false;
        TextEdit activity = Robolectric.buildActivity(TextEdit.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText editText = (EditText) activity.findViewById(R.id.edittext);
        // The edit box must be at least 100 px high when opened this way.
        assertTrue(editText.getHeight() >= 100);
        editText.setText("Hi");
        activity.findViewById(R.id.btn_done).performClick();
        // Delivers Done's broadcast back to MainActivity, which should then hold one text entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MainActivity.textDrawArrayList.size());
    }

    @Test
    public void storedKeyboardHeightGivesPanelsTheKeyboardsPlace() {
        TextEdit activity = open(200);
        activity.findViewById(R.id.colortab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tabs = activity.findViewById(R.id.tabs), panels = activity.findViewById(R.id.keyboardlayout);
        //Robolectric's screen is 470 px high at density 1
        assertEquals(220, activity.findViewById(R.id.toollayout).getHeight());
        assertEquals(50, tabs.getHeight());
        assertEquals(tabs.getBottom(), panels.getTop());
        assertEquals(200, panels.getHeight());
        assertTrue(activity.findViewById(R.id.relcolor).isShown());
        // The font slider has to fit inside the 200 px panel area.
        assertTrue(activity.findViewById(R.id.fontseekbar).getBottom() <= 200);
    }
}
