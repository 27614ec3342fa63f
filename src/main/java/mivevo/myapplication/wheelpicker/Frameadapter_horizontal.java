package mivevo.myapplication.wheelpicker;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import mivevo.myapplication.Frameadapter;

//frame thumbnails in the editor's bottom list
public class Frameadapter_horizontal extends Frameadapter {

    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;

    public Frameadapter_horizontal(Context context, int type, String[] paths, String folder, ImageView frameimgview, LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        super(context, paths);
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    @Override
    protected void select(int position) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // A tap on the first two visible rows scrolls one left, on the last two one right.
        if (position == first || position == first + 1) {
            if (position != 0) {
                recyclerView.smoothScrollToPosition(position - 1);
            }
        } else if (position == last || position == last - 1) {
            recyclerView.smoothScrollToPosition(position + 1);
        }
        super.select(position);
        // The rows are refreshed so the highlight moves to the tapped one.
        notifyDataSetChanged();
    }
}
