package mivevo.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerScreenTest {

    @Test
    public void thirdCellAddsThirdSortedSticker() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the sticker list is sorted by an AsyncTask
        for (int t = 0; t < 500 && main.stickercategoryadaper == null; t++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        main.findViewById(R.id.btn_sticker).performClick();
        main.findViewById(R.id.downloadbtn).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), i.getComponent().getClassName());

        StickerActivity s = Robolectric.buildActivity(StickerActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) s.findViewById(R.id.sticker_recycleview);
        assertEquals(main.stickerlist.length, grid.getAdapter().getItemCount());
        ImageView cell = (ImageView) grid.findViewHolderForAdapterPosition(2).itemView;
        // stick/ holds 1, 2, 3 and 12.png: the third by number is 3.png, by name 2.png
        Bitmap third = MainActivity.getbitmapfromsticker(main, "stick/3.png");
        assertTrue(third.sameAs(((BitmapDrawable) cell.getDrawable()).getBitmap()));

        int n = main.rel_frame.getChildCount();
        cell.performClick();
        assertTrue(s.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent b = sent.get(sent.size() - 1);
        assertEquals("sticker", b.getAction());
        assertEquals(2, b.getIntExtra("pos", -1));

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(n + 1, main.rel_frame.getChildCount());
        assertEquals("3.png", main.stickerlist[2]);
    }
}
