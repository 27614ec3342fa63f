/*
 * Runs a full-screen editor in which the user types text and picks its font, style, color and
 * opacity, and passes the result on through static fields of Const. onCreate resets those fields
 * and wires the style and font wheels, the color grid and the opacity bar, so each change is
 * applied to the EditText and copied into Const at once. It also sizes the tool panel to fill the
 * space the soft keyboard leaves, and keeps the measured keyboard height in Preference under
 * "storeheight" so later sessions can size the panel before the keyboard opens. onClick switches
 * between tool panels and, on done or cancel, may show an interstitial ad before finishing.
 */
package mivevo.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import mivevo.myapplication.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles clicks for the four tab icons, the done button and the cancel area through the single
 * onClick switch below.
 */
public class TextEdit extends Activity implements View.OnClickListener {
    RecyclerView gridview;
    View decorView;
    WheelPicker wheelPicker, stylewheelview;
    Typeface typeface;
    String fonts[];
    EditText editText;
    /**
     * Keyboard height in pixels, taken as the gap between the decor view's bottom and the bottom
     * of the visible window frame.
     */
    int currentKeyboardHeight;
    private InterstitialAd iad;
    /**
     * The order of these labels is the contract with the style wheel listener: position 0 is
     * Normal through position 5 Bolditalic, matching its switch cases.
     */
    String stylearray[] = {"Normal", "Bold", "Italic", "Underline", "Shadow", "Bolditalic"};
    ImageView keyboardtab, fonttab, styletab, colortab, done;
    RelativeLayout relkeyboard, relfont, relstyle, relcolor, klayout, toollayout, cancle_rel;
    GridLayoutManager gridLayoutManager;

    Preference preference;
    /**
     * Hex color strings parsed with Color.parseColor when a cell is bound and again when it is
     * tapped. There are 67 entries, so the 10-column grid has 7 rows and the last row holds 7
     * cells.
     */
    String gridColor[] = {"#008B8B", "#00FF00", "#48D1CC", "#556B2F", "#696969", "#6B8E23", "#8FBC8F", "#AFEEEE", "#B8860B", "#BDB76B", "#D8BFD8", "#DEB887", "#FFF0F5", "#EE82EE", "#DC143C", "#C0C0C0", "#9ACD32", "#FFFF00", "#F5F5F5", "#F5DEB3", "#EE82EE", "#40E0D0", "#008080", "#D2B48C", "#4682B4", "#6A5ACD", "#708090", "#A0522D", "#FFF5EE", "#2E8B57", "#F4A460", "#FA8072", "#663399", "#800080", "#DDA0DD", "#FFC0CB", "#CD853F", "#DB7093", "#AFEEEE", "#98FB98", "#DA70D6", "#FFA500", "#6B8E23", "#808000", "#000080", "#FFDEAD", "#800000", "#DAA520", "#FFD700", "#228B22", "#DCDCDC", "#1E90FF", "#696969", "#00BFFF", "#FF1493", "#9400D3", "#00CED1", "#483D8B", "#8FBC8F", "#E9967A", "#8B008B", "#BDB76B", "#B8860B", "#008B8B", "#FAEBD7", "#7FFFD4", "#000000"};
    SeekBar fontopacityseekbar;
    /**
     * A drop in visible height larger than this is treated as the keyboard opening; smaller
     * changes, such as bars appearing, are ignored.
     */
    final int MIN_KEYBOARD_HEIGHT_PX = 150;
    DisplayMetrics displayMetrics;
    LinearLayout rootview;
    RelativeLayout relopecity;
@Override
protected void onDestroy()
{
    super.onDestroy();
    // Clearing the flag makes the next session open with an empty field unless other code sets
    // Const.booleantext again before it starts.
    Const.booleantext=false;
}
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window flag is added before setContentView so the layout is first measured
        // full-screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.textedit);
        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.ad_full));
        iad.loadAd(new AdRequest.Builder().build());
        preference = new Preference(getApplicationContext());
        decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        editText = (EditText) findViewById(R.id.edittext);
        editText.setTextSize(36.5f);
// Previous text is restored only when Const.booleantext is set; otherwise the field starts empty.
if(Const.booleantext)
{
    editText.setText(Const.textstring);
}
else {
    editText.setText("");
}
        done = (ImageView) findViewById(R.id.btn_done);
        cancle_rel = (RelativeLayout) findViewById(R.id.cancle_rel);
        done.setOnClickListener(this);
        cancle_rel.setOnClickListener(this);
        // Every session starts from plain, black, fully opaque text in the default font, whatever
        // the last session left in Const. The opacity bar is set to 100 below to match the value 1
        // here.
        Const.fontopacity = 1;
        Const.shadow = false;
        Const.bold = false;
        Const.italic = false;
        Const.underline = false;
        Const.bolditalic = false;
        Const.textfont = null;
        Const.textcolor = Color.BLACK;
        relkeyboard = (RelativeLayout) findViewById(R.id.relkeyboard);
        relfont = (RelativeLayout) findViewById(R.id.relfont);
        relstyle = (RelativeLayout) findViewById(R.id.relstyle);
        relcolor = (RelativeLayout) findViewById(R.id.relcolor);
        relopecity = (RelativeLayout) findViewById(R.id.relopecity);
        rootview = (LinearLayout) findViewById(R.id.rootview);
        klayout = (RelativeLayout) findViewById(R.id.keyboardlayout);
        toollayout = (RelativeLayout) findViewById(R.id.toollayout);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Uses the stored keyboard height from an earlier session to size the panel before the
        // keyboard has been measured. Panel height is screen height minus keyboard minus
        // Const.dpToPx(50); with a 1920 px screen, an 800 px keyboard and dpToPx(50) returning
        // 150, the panel is 970 px.
        if (preference.getInteger("storeheight") != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (displayMetrics.heightPixels) - preference.getInteger("storeheight") - Const.dpToPx(50));
            toollayout.setLayoutParams(params);
        }
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Reused on every layout pass so no Rect is allocated each time.
                    private final Rect windowVisibleDisplayFrame = new Rect();
                    // Zero until the first callback, which sends that first pass into the else
                    // branch below.
                    private int lastVisibleDecorViewHeight;

                    @Override
                    public void onGlobalLayout() {
                        // Retrieve visible rectangle inside window.
                        decorView.getWindowVisibleDisplayFrame(
                                windowVisibleDisplayFrame);
                        final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                        // After the first pass, the keyboard counts as opened only when the
                        // visible height falls by more than MIN_KEYBOARD_HEIGHT_PX since the last
                        // pass. For example, 1920 to 1100 qualifies, while 1920 to 1850 does not.
                        if (lastVisibleDecorViewHeight != 0) {
                            if (lastVisibleDecorViewHeight > visibleDecorViewHeight
                                    + MIN_KEYBOARD_HEIGHT_PX) {
                                currentKeyboardHeight = decorView.getHeight()
                                        - windowVisibleDisplayFrame.bottom;
                                // Writes to Preference and relayouts only when the measured height
                                // differs from the stored one, so repeated layout passes with the
                                // same keyboard do no work.
                                if (preference.getInteger("storeheight") != currentKeyboardHeight) {
                                    preference.setInteger("storeheight", currentKeyboardHeight);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, (displayMetrics.heightPixels) - currentKeyboardHeight - Const.dpToPx(50));
                                    toollayout.setLayoutParams(params);
                                }
                            }
                        } else {
                            // On the first pass the current gap is measured directly, because
                            // there is no earlier height to compare against.
                            currentKeyboardHeight = decorView.getHeight()
                                    - windowVisibleDisplayFrame.bottom;
                            // A zero gap means no keyboard is showing yet, so the panel is left as
                            // onCreate sized it.
                            if ((preference.getInteger("storeheight") != currentKeyboardHeight) && currentKeyboardHeight != 0) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, (displayMetrics.heightPixels) - currentKeyboardHeight - Const.dpToPx(50));
                                toollayout.setLayoutParams(params);
                            }
                            // With nothing stored yet, falls back to the full screen height minus
                            // Const.dpToPx(100). If both conditions hold, this runs second and
                            // overrides the size set just above.
                            if (preference.getInteger("storeheight") == 0) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, (displayMetrics.heightPixels) - preference.getInteger("storeheight") - Const.dpToPx(100));
                                toollayout.setLayoutParams(params);
                            }
                        }
                        // Saved for the next callback, so only a drop between consecutive passes
                        // triggers the keyboard branch.
                        lastVisibleDecorViewHeight = visibleDecorViewHeight;
                    }
                });
        keyboardtab = (ImageView) findViewById(R.id.keyboardtab);
        fonttab = (ImageView) findViewById(R.id.fonttab);
        styletab = (ImageView) findViewById(R.id.styletab);
        colortab = (ImageView) findViewById(R.id.colortab);

        keyboardtab.setOnClickListener(this);
        fonttab.setOnClickListener(this);
        styletab.setOnClickListener(this);
        colortab.setOnClickListener(this);
        stylewheelview = (WheelPicker) findViewById(R.id.styleview);
        // Copied into an ArrayList so the wheel gets a resizable list rather than the fixed-size
        // view that Arrays.asList returns.
        List<String> styledata = new ArrayList<String>(Arrays.asList(stylearray));
        stylewheelview.setData(styledata);
        stylewheelview.setIndicator(true);
        stylewheelview.setIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary));
        stylewheelview.setCyclic(true);
        stylewheelview.setSelectedItemTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        stylewheelview.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }

            @Override
            public void onWheelSelected(int position) {

                // Each case first clears the shadow layer, the paint flags and the typeface, so
                // styles replace one another instead of stacking. For example, choosing Bold after
                // Underline removes the underline. The Const flags are set so that at most one is
                // true, and the font wheel reads them to keep the style when the face changes.
                switch (position) {
                    case 0:
                        editText.setShadowLayer(0, 0, 0,0);
                        editText.setTypeface(null);
                        editText.setPaintFlags(0);
                        // Keeps the font chosen on the font wheel; with a null face, TextView
                        // falls back to the default family in the requested style.
                        if (Const.textfont != null) {
                            editText.setTypeface(Const.textfont, Typeface.NORMAL);
                        } else {
                            editText.setTypeface(null, Typeface.NORMAL);
                        }
                        Const.bold = false;
                        Const.italic = false;
                        Const.underline = false;
                        Const.shadow = false;
                        Const.bolditalic = false;
                        break;
                    case 1:
                        editText.setTypeface(null);
                        editText.setShadowLayer(0, 0, 0,0);
                        editText.setPaintFlags(0);

                        if (Const.textfont != null) {
                            editText.setTypeface(Const.textfont, Typeface.BOLD);
                        } else {
                            editText.setTypeface(null, Typeface.BOLD);
                        }
                        Const.bold = true;
                        Const.italic = false;
                        Const.underline = false;
                        Const.bolditalic = false;
                        Const.shadow = false;
                        break;
                    case 2:
                        editText.setTypeface(null);
                        editText.setShadowLayer(0, 0, 0,0);
                        editText.setPaintFlags(0);
                        if (Const.textfont != null) {
                            editText.setTypeface(Const.textfont, Typeface.ITALIC);
                        } else {
                            editText.setTypeface(null, Typeface.ITALIC);
                        }
                        Const.bold = false;
                        Const.italic = true;
                        Const.underline = false;
                        Const.bolditalic = false;
                        Const.shadow = false;
                        break;
                    case 3:
                        editText.setTypeface(null);
                        editText.setPaintFlags(0);
                        editText.setShadowLayer(0, 0,0,0);
                        // Clearing the flags to 0 first means the OR adds only the underline bit.
                        editText.setPaintFlags(editText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        if (Const.textfont != null) {
                            editText.setTypeface(Const.textfont, Typeface.NORMAL);
                        } else {
                            editText.setTypeface(null, Typeface.NORMAL);
                        }
                        Const.bold = false;
                        Const.italic = false;
                        Const.underline = true;
                        Const.bolditalic = false;
                        Const.shadow = false;
                        break;
                    case 4:
                        editText.setTypeface(null);
                        editText.setPaintFlags(0);
                        editText.setShadowLayer(0, 0,0,0);
                        // Shadow has blur radius 5 and an offset of 4 px right and 4 px down, in
                        // blue.
                        editText.setShadowLayer(5,4,4, Color.BLUE);
                        if (Const.textfont != null) {
                            editText.setTypeface(Const.textfont, Typeface.NORMAL);
                        } else {
                            editText.setTypeface(null, Typeface.NORMAL);
                        }
                        Const.bold = false;
                        Const.italic = false;
                        Const.underline = false;
                        Const.bolditalic = false;
                        Const.shadow = true;
                        break;
                    case 5:
                        editText.setShadowLayer(0, 0,0,0);
                        editText.setPaintFlags(0);
                        // Only this case sets the Const flags before the typeface calls; the order
                        // makes no difference here, since the calls below do not read the flags.
                        Const.bolditalic = true;
                        Const.bold = false;
                        Const.italic = false;
                        Const.underline = false;
                        Const.shadow = false;
                        editText.setTypeface(null);
                        if (Const.textfont != null) {
                            editText.setTypeface(Const.textfont, Typeface.BOLD_ITALIC);
                        } else {
                            editText.setTypeface(null, Typeface.BOLD_ITALIC);
                        }
                        break;

                }


            }
        });

        fontopacityseekbar = (SeekBar) findViewById(R.id.fontseekbar);
        fontopacityseekbar.setMax(100);
        fontopacityseekbar.setProgress(100);
        fontopacityseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress 0..100 to alpha 0.0..1.0. Progress 40 gives alpha 0.4, and the
                // same value is stored in Const.fontopacity.
                editText.setAlpha(progress / 100.0f);
                Const.fontopacity = progress / 100.0f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        gridview = (RecyclerView) findViewById(R.id.grid);
        // Allowed because the grid's size does not depend on the adapter's contents.
        gridview.setHasFixedSize(true);

        // Ten columns, matching the divide by 10 in onBindViewHolder that makes each cell one
        // tenth of the screen width.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 10);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.isAutoMeasureEnabled();
        gridview.setLayoutManager(gridLayoutManager);
        RecyclerGridView recyclerGridView = new RecyclerGridView();
        gridview.setAdapter(recyclerGridView);

        // The strings are used as asset paths for Typeface.createFromAsset, and their order sets
        // the font wheel's positions.
        fonts = getResources().getStringArray(R.array.FontFamily);


        wheelPicker = (WheelPicker) findViewById(R.id.demo);
        List<String> data = new ArrayList<String>(Arrays.asList(fonts));
        wheelPicker.setData(data);
        wheelPicker.setIndicator(true);

        wheelPicker.setFontItems(true);
        wheelPicker.setIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary));
        wheelPicker.setCyclic(true);
        wheelPicker.setSelectedItemTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        wheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }

            // The position indexes into fonts because the wheel's data list was built from that
            // same array. The face is loaded from assets again on each selection. Underline and
            // shadow live in the paint flags and shadow layer, which this handler leaves as they
            // are.
            @Override
            public void onWheelSelected(int position) {
                // Resets the text size to the same value onCreate uses, so every new font starts
                // from that size.
                editText.setTextSize(36.5f);
                typeface = Typeface.createFromAsset(getAssets(), fonts[position]);
                editText.setTypeface(null);
                // The style picked on the style wheel is kept with the new face.
                editText.setTypeface(typeface, Const.bold ? Typeface.BOLD : Const.italic ? Typeface.ITALIC : Const.bolditalic ? Typeface.BOLD_ITALIC : Typeface.NORMAL);
                // Stored so that later style-wheel selections apply their style to this face
                // instead of the default.
                Const.textfont = typeface;
            }
        });
// Puts the cursor after any restored text.
editText.setSelection(editText.getText().length());
    }

    @Override
    public void onClick(View v) {
        // Each tab makes exactly one of the relkeyboard, relfont, relstyle and relcolor panels
        // visible and hides relopecity; no case here makes relopecity visible.
        switch (v.getId()) {
            case R.id.keyboardtab:
                // toggleSoftInput switches the keyboard state, so tapping this tab while the
                // keyboard is up closes it. Any exception is ignored and the panels still switch.
                try {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                } catch (Exception e) {

                }
                relkeyboard.setVisibility(View.VISIBLE);
                relfont.setVisibility(View.INVISIBLE);
                relstyle.setVisibility(View.INVISIBLE);
                relcolor.setVisibility(View.INVISIBLE);
                relopecity.setVisibility(View.INVISIBLE);
                break;
            case R.id.fonttab:
                // The keyboard is hidden so the font panel is not covered. The other panel tabs,
                // cancel and done do the same.
                try {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } catch (Exception e) {

                }
                relkeyboard.setVisibility(View.INVISIBLE);
                relfont.setVisibility(View.VISIBLE);
                relstyle.setVisibility(View.INVISIBLE);
                relcolor.setVisibility(View.INVISIBLE);
                relopecity.setVisibility(View.INVISIBLE);

                break;
            case R.id.styletab:
                try {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } catch (Exception e) {

                }
                relkeyboard.setVisibility(View.INVISIBLE);
                relfont.setVisibility(View.INVISIBLE);
                relstyle.setVisibility(View.VISIBLE);
                relcolor.setVisibility(View.INVISIBLE);
                relopecity.setVisibility(View.INVISIBLE);
                break;
            case R.id.colortab:
                try {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } catch (Exception e) {

                }
                relkeyboard.setVisibility(View.INVISIBLE);
                relfont.setVisibility(View.INVISIBLE);
                relstyle.setVisibility(View.INVISIBLE);
                relcolor.setVisibility(View.VISIBLE);
                relopecity.setVisibility(View.INVISIBLE);
                break;
            case R.id.cancle_rel:
                try {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } catch (Exception e) {

                }
                // The activity finishes straight away in this path, and onAdClosed also calls
                // finish. Nothing is copied to Const.textstring and nothing is broadcast, so the
                // typed text is dropped.
                if (iad.isLoaded()) {
                    iad.show();
                }
                iad.setAdListener(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opening an overlay that
                        // covers the screen.
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                });
                finish();
                break;
            case R.id.btn_done:
                try {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } catch (Exception e) {

                }
                // When an ad is ready, saving is put off until the ad closes; the listener set
                // below repeats the same steps in onAdClosed. Otherwise the text is saved here at
                // once.
                if (iad.isLoaded()) {
                    iad.show();
                } else {
                    Const.textstring = editText.getText().toString();
                    // Empty text just closes the screen, with no broadcast and with Const.fromtext
                    // left as it was.
                    if (Const.textstring.equals("")) {
                        finish();
                    } else {
                        Intent intent = new Intent();
                        // Other code learns of the new text through the "sendfont" broadcast and
                        // the Const.fromtext flag. The text itself is passed only through
                        // Const.textstring, since the Intent carries no extras.
                        intent.setAction("sendfont");
                        sendBroadcast(intent);
                        Const.fromtext = true;
                        finish();
                    }
                }
                iad.setAdListener(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opening an overlay that
                        // covers the screen.
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdClosed() {
                        // Reads the text when the ad is dismissed rather than when done was
                        // tapped; the field is still on screen behind the ad, so its content
                        // matches.
                        Const.textstring = editText.getText().toString();
                        if (Const.textstring.equals("")) {
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("sendfont");
                            sendBroadcast(intent);
                            Const.fromtext = true;
                            finish();
                        }

                    }
                });

                break;
        }
    }

    /*
     *
     * Adapter for RecyclerView
     */
    public class RecyclerGridView extends RecyclerView.Adapter<RecyclerGridView.ViewHolder> {

        /**
         * Looks up the color swatch and its container in each inflated grid_layout cell.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgView;
            RelativeLayout relativeLayout;

            public ViewHolder(View v) {
                super(v);

                imgView = (ImageView) v.findViewById(R.id.colorimg);
                relativeLayout = (RelativeLayout) v.findViewById(R.id.gridrel);
            }
        }


        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every cell its own view type, so RecyclerView never
            // hands one position's holder to another. Each cell is inflated once.
            return position;
        }

        @Override
        public int getItemCount() {
            // One cell per entry in gridColor.
            return gridColor.length;
        }



        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_layout, parent, false);
            return new ViewHolder(itemView);
        }

        /**
         * The cell side is the screen width minus 2 * scaledDensity, divided by 10. At 1080 px
         * wide with scaledDensity 3, this is (1080 - 6) / 10 = 107.4, truncated to 107 px. The
         * same params object is applied to both the container and the swatch.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int size = (int) ((metrics.widthPixels - (2 * metrics.scaledDensity)) / 10.0f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            holder.relativeLayout.setLayoutParams(params);
            holder.imgView.setLayoutParams(params);
            holder.imgView.setBackgroundColor(Color.parseColor(gridColor[position]));
            holder.imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a swatch updates Const.textcolor and the EditText's color together,
                    // so the two stay in sync. The position is final so that the click listener
                    // can capture it.
                    Const.textcolor = Color.parseColor(gridColor[position]);
                    editText.setTextColor(Color.parseColor(gridColor[position]));
                }
            });
        }
    }

    /**
     * Computes per-item spacing for a grid with spanCount columns, so that gaps between columns
     * come out even.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column comes from the adapter position modulo spanCount; position 23 with 10
            // spans is column 3.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // With edges included, left and right are split so every column gets the same total
            // width. With spacing 10 and 10 spans, column 0 gets left 10 and right 1, and column 9
            // gets left 1 and right 10. Only the first row gets top spacing, and every row gets
            // bottom spacing.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer sides get none: column 0 gets left 0 and right 9, and
                // column 9 gets left 9 and right 0. Top spacing is added from the second row on,
                // so the rows are separated with no gap above the first.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
