/*
 * Binds one card per frame thumbnail path and draws each thumbnail through
 * MainActivity.getbitmapfromsticker. The card whose position equals Const.frameselect is
 * highlighted. A tap stores the position in Const.frameselect and passes it to the hosting screen.
 * That screen must implement Framesetinterface, because the context is cast to it.
 */
package mivevo.myapplication;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

//grid of all frames in FramePicker
public class Frameadapter extends RecyclerView.Adapter<Frameadapter.MyViewHolder> {

    //the frame chosen in a list reaches its screen through this
    public interface Framesetinterface {
        void setframe(int position);
    }

    Context context;
    String[] paths;
    int paddingPixel;

    public Frameadapter(Context context, String[] paths) {
        this.context = context;
        this.paths = paths;
        // Three dp in pixels: on a density of 2 this is 6. It is the inset that lets the accent
        // colour show as a border around the selected thumbnail.
        paddingPixel = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A recycled card may still carry the highlight of an earlier position, so each bind
        // resets colour and padding before the selected case sets them again.
        holder.rel.setCardBackgroundColor(Color.TRANSPARENT);
        holder.rel.setContentPadding(0, 0, 0, 0);
        if (position == Const.frameselect) {
            holder.rel.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            holder.rel.setContentPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);
        }
        holder.img.setImageBitmap(MainActivity.getbitmapfromsticker(context, paths[position]));
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
    }

    //the tapped frame becomes the selected one
    protected void select(int position) {
        // It is stored before the callback, so a grid bound later highlights this frame.
        Const.frameselect = position;
        ((Framesetinterface) context).setframe(position);
    }

    @Override
    public int getItemCount() {
        return paths.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        CardView rel;

        MyViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.frame_img);
            rel = (CardView) view.findViewById(R.id.frame_card);
        }
    }
}
