package mivevo.myapplication.wheelpicker;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mivevo.myapplication.Const;
import mivevo.myapplication.Frameadapter;
import mivevo.myapplication.MainActivity;
import mivevo.myapplication.R;

//frame thumbnails in the editor's bottom list
public class Frameadapter_horizontal extends RecyclerView.Adapter<Frameadapter_horizontal.MyViewHolder> {

    Context context;
    String[] paths;
    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    int paddingPixel;

    public Frameadapter_horizontal(Context context, int type, String[] paths, String folder, ImageView frameimgview, LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.context = context;
        this.paths = paths;
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
        paddingPixel = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Rows are recycled, so the highlight is reset before the selected row gets it.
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
                int k = layoutManager.findFirstVisibleItemPosition();
                int k1 = layoutManager.findLastVisibleItemPosition();
                // A tap on the first two visible rows scrolls one left, on the last two one right.
                if (position == k || position == k + 1) {
                    if (position != 0) {
                        recyclerView.smoothScrollToPosition(position - 1);
                    }
                } else if (position == k1 || position == k1 - 1) {
                    recyclerView.smoothScrollToPosition(position + 1);
                }
                Const.frameselect = position;
                ((Frameadapter.Framesetinterface) context).setframe(position);
                notifyDataSetChanged();
            }
        });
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
