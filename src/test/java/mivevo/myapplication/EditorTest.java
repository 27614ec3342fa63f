/*
 * Robolectric tests of the editor opened with a 200x150 photo. They cover applying a filter from
 * the bottom list and restoring the original, the back button and back key hiding the panel before
 * asking to discard, and a background touch hiding the panel. startWithPhoto writes the PNG to
 * external storage and passes its path as the "path" extra, so each test starts with userbt
 * loaded. row() builds and binds a holder straight through the adapter instead of using laid-out
 * children, so any position can be reached.
 */
package mivevo.myapplication;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    MainActivity activity;

    @Before
    public void startWithPhoto() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("path", photo.getPath());
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap photoShown() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.touchimg)).getDrawable()).getBitmap();
    }

    private RecyclerView.ViewHolder row(RecyclerView.Adapter adapter, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.filter_recycleview);
        // View type 0 and a fresh bind mean the card colour read from this holder reflects the
        // adapter state at the moment of the call.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void filterRowAppliesFilterAndOriginalRestoresPhoto() {
        activity.findViewById(R.id.btn_filter).performClick();
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.filter_recycleview)).getAdapter();
        // Sixteen filter rows; tapping row 0 restores the original photo, as the end of this test
        // checks.
        assertEquals(16, adapter.getItemCount());

        row(adapter, 12).itemView.findViewById(R.id.recycleImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, Const.selection);
        // A filter shows a new bitmap of the same 200px width, not userbt itself.
        assertNotSame(activity.userbt, photoShown());
        assertEquals(200, photoShown().getWidth());
        int accent = activity.getResources().getColor(R.color.colorAccent);
        // After the tap, rebinding shows the selected row in the accent colour and leaves row 0 in
        // another colour.
        assertEquals(accent, ((CardView) row(adapter, 12).itemView).getCardBackgroundColor().getDefaultColor());
        assertTrue(accent != ((CardView) row(adapter, 0).itemView).getCardBackgroundColor().getDefaultColor());

        row(adapter, 0).itemView.findViewById(R.id.recycleImage).performClick();
        // Row 0 puts the very same userbt object back, not a copy.
        assertSame(activity.userbt, photoShown());
    }

    @Test
    public void backHidesPanelThenDiscardFinishes() {
        activity.findViewById(R.id.btn_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!activity.isFinishing());

        View panel = activity.findViewById(R.id.bottmomlayout);
        activity.findViewById(R.id.btn_filter).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // While the panel is up, back only hides it; a second back opens the dialog, and its
        // positive button finishes the activity.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, panel.getVisibility());

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backgroundTouchHidesPanel() {
        activity.findViewById(R.id.btn_filter).performClick();
        View root = activity.findViewById(R.id.activity_main);
        // A down event 2px from the right edge at y 100 on the root view is enough to hide the
        // panel.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, root.getWidth() - 2, 100, 0));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bottmomlayout).getVisibility());
    }
}
