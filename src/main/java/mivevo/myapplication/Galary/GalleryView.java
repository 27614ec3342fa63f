/*
 * Lists every jpg, jpeg and png file under external storage in a three-column grid of downsampled
 * thumbnails. The tapped file's path goes back as the activity result. The whole folder walk runs
 * in onCreate before the adapter is set, so the grid reads a finished imagelist. The "fromsticker"
 * extra decides which result code is sent back.
 */
package mivevo.myapplication.Galary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

import mivevo.myapplication.R;

public class GalleryView extends Activity {
    RecyclerView galleryrecycleview;
    //absolute paths of the images found on the storage
    ArrayList<String> imagelist = new ArrayList<>();
    //1 picks a photo for a sticker, 2 picks a new user photo
    int fromsticker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galleryview);
        // Without the extra, the screen acts as a user-photo picker (2).
        fromsticker = getIntent().getIntExtra("fromsticker", 2);

        // The scan finishes before the grid is built, so imagelist does not change while the
        // adapter reads it.
        getImages(Environment.getExternalStorageDirectory());

        galleryrecycleview = (RecyclerView) findViewById(R.id.gallery_recycleview);
        galleryrecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        galleryrecycleview.setAdapter(new Galleryadapter());
    }

    //walks the folders and keeps every jpg, jpeg and png file
    public void getImages(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder that cannot be read.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Each subfolder is searched depth-first, and its images are added before the
                // later entries of this folder.
                getImages(file);
            } else {
                // Lower-casing makes the extension test case-blind, so "IMG.JPG" is kept as well.
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    imagelist.add(file.getAbsolutePath());
                }
            }
        }
    }

    //for gallery adapter
    class Galleryadapter extends RecyclerView.Adapter<Galleryadapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
            // The image is decoded about 200px wide, enough for a grid cell.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only reads the image size; no pixels are loaded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagelist.get(position), options);
            // Integer division by 200: a 4000px-wide image gives 20. Anything under 200px gives 0,
            // which max lifts to 1. BitmapFactory rounds a sample size down to a power of two, so
            // 20 acts as 16 and the thumbnail comes out 250px wide.
            options.inSampleSize = Math.max(1, options.outWidth / 200);
            options.inJustDecodeBounds = false;
            myViewHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(imagelist.get(position), options));
            myViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // MainActivity takes result 2 for a sticker photo (fromsticker 1) and result 1
                    // for a new user photo (fromsticker 2).
                    Intent intent = new Intent();
                    intent.putExtra("path", imagelist.get(position));
                    if (fromsticker == 1) {
                        setResult(2, intent);
                    } else {
                        setResult(1, intent);
                    }
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return imagelist.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.gallery_img);
            }
        }
    }
}
