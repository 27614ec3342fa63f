/*
 * Shows the frame thumbnails listed in Const in a three-column grid. When Frameadapter reports a
 * tap through setframe, it hands the chosen index back to the calling screen as its result and
 * closes.
 */
package mivevo.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

//all frames in a grid; a tap returns the frame to MainActivity (request 12)
public class FramePicker extends Activity implements Frameadapter.Framesetinterface {

    RecyclerView framerecycleview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framepicker);
        framerecycleview = (RecyclerView) findViewById(R.id.frame_recycleview);
        framerecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        framerecycleview.setAdapter(new Frameadapter(this, Const.framethumbpath));
    }

    @Override
    public void setframe(int position) {
        Intent i = new Intent();
        // The caller reads the index under "pathposition". Frameadapter has already stored the
        // same index in Const.frameselect.
        i.putExtra("pathposition", position);
        setResult(RESULT_OK, i);
        finish();
    }
}
