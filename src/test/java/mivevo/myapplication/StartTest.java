/*
 * Builds whichever activity the package manager's launch intent names, optionally passing a photo
 * path from the "photo" system property. It then checks the editor's startup state: the first
 * frame bitmap is 240px wide, the frame card is scaled by MainActivity.scaleFactor, and 320 times
 * that factor fits within the screen height minus 140dp. Without a photo, the touch image holds a
 * drawable with no bitmap. print walks the view tree depth first.
 */
package mivevo.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The start: starts the app as a phone's launcher would (mvn -q test -Dtest=StartTest -Dphoto=FILE)
// and prints the resumed activity and the ids of its visible views.
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsEditorWithFirstFrame() throws Exception {
        // as on a device, a file that can't be decoded gives no bitmap
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String photo = System.getProperty("photo");
        if (photo != null) {
            launch.putExtra("path", photo);
        }
        // The activity class is loaded by the name in the launch intent, so the test follows the
        // manifest; the assert below then requires it to be MainActivity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Idling lets posted startup work finish before the views are printed and checked.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("resumed: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());

        assertEquals(MainActivity.class, type);
        ImageView frame = (ImageView) activity.findViewById(R.id.frameimageview);
        assertEquals(240, ((BitmapDrawable) frame.getDrawable()).getBitmap().getWidth());
        View card = activity.findViewById(R.id.frame_rel);
        assertEquals(MainActivity.scaleFactor, card.getScaleX(), 0);
        assertTrue(320 * MainActivity.scaleFactor <= context.getResources().getDisplayMetrics().heightPixels - Const.dpToPx(140));
        if (photo == null) {
            assertNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.touchimg)).getDrawable()).getBitmap());
        }
    }

    private void print(View view) {
        // Only views that have an id and are shown (visible along with every ancestor) are
        // printed; children are visited either way.
        if (view.getId() != View.NO_ID && view.isShown()) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
