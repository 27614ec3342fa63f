/*
 * Robolectric tests of choosing a frame, both from the list under the editor and from the
 * FramePicker activity started for a result. openFrameList resets Const.frameselect before
 * building MainActivity, because that static selection would otherwise carry over between tests.
 * assertShows compares the pixels of the shown frame with the bitmap loaded from an asset path.
 */
package mivevo.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.frame_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShows(MainActivity main, String asset) {
        BitmapDrawable shown = (BitmapDrawable) main.frameimgview.getDrawable();
        assertTrue(MainActivity.getbitmapfromsticker(main, asset).sameAs(shown.getBitmap()));
    }

    private static MainActivity openFrameList() {
        Const.frameselect = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_frame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void bottomListChangesFrame() {
        MainActivity main = openFrameList();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.filter_recycleview);
        assertEquals(Const.framethumbpath.length, list.getAdapter().getItemCount());
        assertShows(main, "frame_original/frame1.png");

        tap(list, 1);
        // Tapping position 1 sets frameselect to 1 and shows frame2, so the asset number is the
        // position plus one.
        assertEquals(1, Const.frameselect);
        assertShows(main, "frame_original/frame2.png");
    }

    @Test
    public void framePickerReturnsFrame() {
        MainActivity main = openFrameList();
        main.findViewById(R.id.download_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The picker is started with request code 12 and a "mode" extra of 2.
        assertEquals(12, started.requestCode);
        assertEquals(FramePicker.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.intent.getIntExtra("mode", 0));

        FramePicker picker = Robolectric.buildActivity(FramePicker.class, started.intent).setup().get();
        tap((RecyclerView) picker.findViewById(R.id.frame_recycleview), 2);
        // The picker finishes with RESULT_OK, returns the tapped position as "pathposition", and
        // sets frameselect itself.
        assertTrue(picker.isFinishing());
        ShadowActivity result = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals(2, result.getResultIntent().getIntExtra("pathposition", -1));
        assertEquals(2, Const.frameselect);

        // Feeding that result back to MainActivity shows frame3 for position 2.
        shadowOf(main).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
        assertShows(main, "frame_original/frame3.png");
    }
}
