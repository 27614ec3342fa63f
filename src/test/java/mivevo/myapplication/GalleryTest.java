/*
 * Robolectric test of picking images through GalleryView, both for the main photo and for a
 * sticker photo. png writes a blank PNG of the given size, creating parent folders first. pick
 * opens the gallery from a button, checks the "fromsticker" extra, and checks that the grid holds
 * two cells. It then taps the second cell and hands the result back to MainActivity.
 */
package mivevo.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.*;
import android.support.v7.widget.RecyclerView;
import java.io.*;
import mivevo.myapplication.Galary.GalleryView;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    static void png(File f, int w, int h) throws Exception {
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    // the button opens GalleryView; its second cell is tapped and the result fed back
    private static String pick(MainActivity main, int button, int fromsticker, int result) {
        main.findViewById(button).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(fromsticker, i.getIntExtra("fromsticker", 0));
        GalleryView g = Robolectric.buildActivity(GalleryView.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) g.findViewById(R.id.gallery_recycleview);
        // Only the two PNGs, a.png and DCIM/b.png, are listed; c.txt is left out.
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(result, shadowOf(g).getResultCode());
        Intent data = shadowOf(g).getResultIntent();
        shadowOf(main).receiveResult(i, result, data);
        return data.getStringExtra("path");
    }

    @Test
    public void picksPhotoAndStickerPhoto() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        png(new File(root, "a.png"), 40, 30);
        png(new File(root, "DCIM/b.png"), 50, 50);
        new File(root, "c.txt").createNewFile();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Const.selection = 3;
        String path = pick(main, R.id.btn_galary, 2, 1);
        // The test does not fix the grid order, so the expected width depends on which file came
        // back: 40 for a.png, 50 otherwise.
        assertEquals(path.endsWith("/a.png") ? 40 : 50, main.userbt.getWidth());
        // Picking a new photo resets the filter selection that was set to 3 above.
        assertEquals(0, Const.selection);

        main.findViewById(R.id.btn_sticker).performClick();
        int n = main.rel_frame.getChildCount();
        // From the sticker panel the request carries fromsticker 1, result code 2 comes back, and
        // exactly one child is added to rel_frame.
        pick(main, R.id.right_btn, 1, 2);
        assertEquals(n + 1, main.rel_frame.getChildCount());
    }
}
