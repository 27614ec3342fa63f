/*
 * Shows a saved image whose path is rebuilt from the app-name folder on external storage and
 * Const.savednumber. savednumber must hold the latest save's number before this screen opens.
 */
package mivevo.myapplication;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

public class Saveimageview extends Activity {
    ImageView saveimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saveimageview);
        saveimg = (ImageView) findViewById(R.id.save_img);
        // The file MainActivity.createDirectoryAndSaveFile has just written.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name), "Img" + Const.savednumber + ".png");
        // decodeFile gives null for a missing or unreadable file, which leaves the view empty.
        saveimg.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }
}
