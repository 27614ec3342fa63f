/*
 * Robolectric tests of saving the edited picture. The first builds an editor with a 60x40 photo, a
 * sticker, and a text added through the "sendfont" broadcast using Const.fromtext and
 * Const.textstring. It then saves and checks the PNG under a folder named after the app, its size
 * against framebt, the media scan, the toast, and that Saveimageview shows the same pixels. The
 * second puts a plain file where that folder goes and checks that the save ends with a failure
 * toast, no scan and no next activity.
 */
package mivevo.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.widget.ImageView;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    @Test
    public void savesPngAndShowsIt() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "p.png");
        GalleryTest.png(photo, 60, 40);
        Intent start = new Intent(Intent.ACTION_MAIN).putExtra("path", photo.getPath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        main.addSticker(MainActivity.getbitmapfromsticker(main, "stick/1.png"), main.rel_frame);
        Const.fromtext = true;
        Const.textstring = "Hi";
        main.sendBroadcast(new Intent("sendfont"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MainActivity.textDrawArrayList.size());

        main.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The file name uses Const.savednumber as it stands after the save.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + main.getString(R.string.app_name), "Img" + Const.savednumber + ".png");
        byte[] bytes = Files.readAllBytes(file.toPath());
        // The first eight bytes must be the PNG signature; ISO-8859-1 maps each byte to exactly
        // one char.
        assertEquals("\u0089PNG\r\n\u001a\n", new String(bytes, 0, 8, "ISO-8859-1"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The saved size follows the frame bitmap, not the 60x40 photo.
        assertEquals(main.framebt.getWidth(), saved.getWidth());
        assertEquals(main.framebt.getHeight(), saved.getHeight());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        assertEquals(main.getString(R.string.save_msg), ShadowToast.getTextOfLatestToast());

        Intent next = shadowOf(main).getNextStartedActivity();
        Saveimageview view = Robolectric.buildActivity(Saveimageview.class, next).setup().get();
        ImageView shown = (ImageView) view.findViewById(R.id.save_img);
        assertTrue(saved.sameAs(((BitmapDrawable) shown.getDrawable()).getBitmap()));
    }

    @Test
    public void failedWriteIsReportedNotShown() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a plain file where the app's folder goes, so the picture can't be written
        File folder = new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name));
        folder.getParentFile().mkdirs();
        folder.createNewFile();

        main.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        // No activity is started after a failed save.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
