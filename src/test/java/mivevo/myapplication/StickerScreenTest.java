/*
 * Walks the sticker flow from the photo editor to the sticker grid and back, and checks that
 * tapping the third grid cell shows the numerically third image, broadcasts its position, and adds
 * exactly one view to the editor frame. The pause/resume before the clicks ensures one tap still
 * yields a single sticker after the editor has been resumed.
 */
package mivevo.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerScreenTest {

    @Test
    public void thirdCellAddsThirdSticker() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // the editor has been behind another screen once before: still one sticker per tap
        controller.pause().resume();
        // an AsyncTask sorts MainActivity's stickerlist
        for (int t = 0; t < 500 && main.stickercategoryadaper == null; t++) {
            // The sleep gives the background sort real time to run, and idle then runs anything it
            // posted to the main thread. After 500 tries of 10 ms (about 5 s) the loop gives up,
            // and the clicks below run anyway.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        main.findViewById(R.id.btn_sticker).performClick();
        main.findViewById(R.id.downloadbtn).performClick();
        // The download button starts StickerActivity, so its intent is replayed to build that
        // screen.
        Intent i = shadowOf(main).getNextStartedActivity();
        StickerActivity s = Robolectric.buildActivity(StickerActivity.class, i).setup().get();
        // The grid creates its view holders during layout, so without this idle
        // findViewHolderForAdapterPosition(2) could return null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) s.findViewById(R.id.sticker_recycleview);
        // stick/ holds 1, 2, 3 and 12.png: third by number is 3.png, by name 2.png
        assertEquals("3.png", main.stickerlist[2]);
        ImageView cell = (ImageView) grid.findViewHolderForAdapterPosition(2).itemView;
        // sameAs compares size, config and every pixel, so the cell must show exactly the asset at
        // stick/3.png.
        assertTrue(MainActivity.getbitmapfromsticker(main, "stick/3.png").sameAs(((BitmapDrawable) cell.getDrawable()).getBitmap()));

        // The count is taken just before the tap, so the check below counts only the sticker this
        // tap adds.
        int n = main.rel_frame.getChildCount();
        cell.performClick();
        List<Intent> sent = shadowOf(s.getApplication()).getBroadcastIntents();
        assertEquals("sticker", sent.get(sent.size() - 1).getAction());
        assertEquals(2, sent.get(sent.size() - 1).getIntExtra("pos", -1));
        // The broadcast is handled only once the main looper runs, so the frame is counted after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(n + 1, main.rel_frame.getChildCount());
    }
}
