/*
 * A lazily created shared helper that decodes image files at a reduced size close to the device's
 * screen.
 */
package mivevo.myapplication;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {
    private static ImageUtils instance;

    public static ImageUtils getInstance() {
        if (instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }

    //decodes the image file sampled down near the screen size; null when nothing decodes
    public Bitmap getCompressedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        options.inSampleSize = 1;
        // Doubles the sample while the next doubling would still meet or exceed the screen in
        // either dimension. Example: a 4000x3000 photo on a 1080x1920 screen. Sample 1 gives 2000
        // >= 1080, so it doubles. Sample 2 gives 1000 and 750, both under the screen, so it stops
        // at 2.
        while (options.outWidth / (options.inSampleSize * 2) >= screenWidth
                || options.outHeight / (options.inSampleSize * 2) >= screenHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
