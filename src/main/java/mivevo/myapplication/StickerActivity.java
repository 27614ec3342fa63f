/*
 * Lists the sticker assets under "stick" in a four-column grid. On a tap, it broadcasts the tapped
 * position with the action "sticker" and closes. The broadcast carries only an index. The receiver
 * must therefore sort its own list by MainActivity.stickerorder, exactly as this screen does, so
 * that the index names the same file.
 */
package mivevo.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;

public class StickerActivity extends Activity {
    RecyclerView stickerrecycleview;
    String[] stickerlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stickeractivity);

        try {
            // list returns bare file names without the folder, which is why each bind adds
            // "stick/" again.
            stickerlist = getAssets().list("stick");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Same order as MainActivity's stickerlist, by the number in the name, because the
        // position sent back indexes that list.
        Arrays.sort(stickerlist, MainActivity.stickerorder);

        stickerrecycleview = (RecyclerView) findViewById(R.id.sticker_recycleview);
        stickerrecycleview.setLayoutManager(new GridLayoutManager(this, 4));
        stickerrecycleview.setAdapter(new Stickeradapter());
    }

    //for sticker adapter
    class Stickeradapter extends RecyclerView.Adapter<Stickeradapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stickercategory_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
            // The path is the folder plus the name at this sorted position, so the position shown
            // here is the same index sent on a tap.
            myViewHolder.imageView.setImageBitmap(MainActivity.getbitmapfromsticker(StickerActivity.this, "stick/" + stickerlist[position]));
            myViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // MainActivity's stickerReceiver receiver adds this sticker.
                    Intent intent = new Intent("sticker");
                    intent.putExtra("pos", position);
                    // The choice goes out as a broadcast, not as an activity result, so only a
                    // receiver registered for the "sticker" action sees it. finish follows at
                    // once.
                    sendBroadcast(intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return stickerlist.length;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.sticker_img);
            }
        }
    }
}
