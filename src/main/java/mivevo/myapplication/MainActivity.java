/*
 * Runs the photo-frame editor screen: the user's photo is shown in a zoomable view alongside a
 * frame bitmap loaded from assets, and image stickers, text stickers and GPU filters are layered
 * on it. onCreate wires views, ads and broadcast receivers and starts the async sticker-name load,
 * then init sizes the frame through adjustResultSize, which scales the CardView so the frame's
 * native pixel size fits the screen. One bottom RecyclerView serves filters, frames and stickers
 * in turn by swapping its adapter in onClick, and seekbarlayout is rebuilt with opacity or shadow
 * sliders whenever a sticker is tapped. Other screens report back through onActivityResult request
 * codes 1, 2 and 12 and through the "sendfont" and "sticker" broadcasts, sharing state through
 * static fields in Const and in this class. Saving writes a PNG of drawabletext to external
 * storage, then shows an interstitial ad or the saved-image screen.
 */
package mivevo.myapplication;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import mivevo.myapplication.Galary.GalleryView;
import mivevo.myapplication.newlib.com.xiaopo.flying.sticker.Sticker;
import mivevo.myapplication.newlib.com.xiaopo.flying.sticker.StickerView;
import mivevo.myapplication.newlib.com.xiaopo.flying.sticker.TextDraw;
import mivevo.myapplication.wheelpicker.Frameadapter_horizontal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class MainActivity extends Activity implements View.OnClickListener, Frameadapter.Framesetinterface {
    LinearLayout mainLayout;
    /**
     * Public static, so it outlives this instance; holds the last CardView scale computed by
     * adjustResultSize and stays 1 until the first call.
     */
    public static float scaleFactor = 1;
    /**
     * Native pixel size of framebt, read again on every adjustResultSize call.
     */
    int frameHeight;
    int frameWidth;
    AdView adView;
    /**
     * Set true once the banner loads and never set back to false here; while true,
     * adjustResultSize keeps 190 dp free below the frame instead of 140 dp.
     */
    boolean adVisible = false;
    Bundle extras;
    //relativelayout
    RelativeLayout bottom_layout, seekbarlayout, btn_back, rel_save;
    //linear layout of below
    LinearLayout btn_filter, btn_galary, btn_save, btn_frame, btn_sticker, btn_text;
    //to sticker rightside
    RelativeLayout  right_layout;

    //Animation
    Animation up, down;
    //to remove when sticker selection
    public static ArrayList<mivevo.myapplication.sticker.library.StickerView> stickerarray = new ArrayList<>();
    // user selected local image
    Zoonimageview touchImageView;
    /**
     * Unfiltered copy of the user's photo; every filter is applied to this bitmap, never to what
     * touchImageView currently shows, so one filter replaces another instead of stacking.
     */
    Bitmap userbt;
    /**
     * Image stickers added through addSticker or addStickerBitmap, in the order they were added.
     */
    ArrayList<View> mViews = new ArrayList<>();
    // relativelayout1 of frame layout
    RelativeLayout rel_user;
    //for frame
    Frameadapter_horizontal frameadapter;
    /**
     * Shows framebt; its bitmap is replaced whenever a frame is chosen.
     */
    ImageView frameimgview;
    RelativeLayout rel_frame;

    /**
     * Gallery path from the launching intent; stays empty when the intent carries no extras.
     */
    String path = "";
    /**
     * Index into frameoriginal for the current frame; 0 when no extras were sent.
     */
    int pathposition;
    //for framelayout master
    int newHeight;
    int newWidth;
    int masterPercent;
    /**
     * Pixels per dp, for example 3.0 on a 480 dpi screen; turns the dp margins in adjustResultSize
     * into pixels.
     */
    float screenDensity;
    //for imgfilter
    RecyclerView stickerrecycleview;

    //for sticker layout
    public static StickerView drawabletext;
    /**
     * Text stickers in creation order; each one's list position is the id handed to
     * drawabletext.setDrawable, so sticker.getid() indexes this list. Recreated empty in every
     * onCreate.
     */
    public static ArrayList<TextDraw> textDrawArrayList;
    ImageView download_btn;
    RelativeLayout download_layout;

    //for check the bool value
    boolean stickerboolean = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before setContentView, so the window is already full screen for the first layout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //ad of admob
        adView = (AdView) findViewById(R.id.adView);
        // loadAd is asynchronous, so the listener set right after it is in place before any load
        // callback arrives.
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                adVisible = true;
                // Recomputes the frame scale now that 190 dp instead of 140 dp must stay free
                // below it.
                adjustResultSize();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load removes the banner's space; adVisible stays false, so 140 dp
                // remains reserved.
                adView.setVisibility(View.GONE);
            }
        });
        // Loaded once here and not reloaded later; the save button shows it only if isLoaded() is
        // true at that moment.
        iad = new InterstitialAd(this);
        // set the ad unit ID
        iad.setAdUnitId(getString(R.string.ad_full));

        // Load ads into Interstitial Ads
        iad.loadAd(new AdRequest.Builder().build());
        //for screen density in pixel wise
        screenDensity = getResources().getDisplayMetrics().density;

        // Frame asset names are listed before the frame is decoded below;
        // frameoriginal[pathposition] needs this listing to succeed and pathposition to fall
        // within its length.
        try {
            frameoriginal = getAssets().list("frame_original");
        } catch (IOException e) {
            e.printStackTrace();
        }
        extras = getIntent().getExtras();
        if (extras != null) {
            path = extras.getString("path");
            pathposition = extras.getInt("pathposition");
        }
        // framebt must be set before init() runs, because adjustResultSize reads its width and
        // height.
        framebt = getbitmapfromsticker(getApplicationContext(), "frame_original/" + frameoriginal[pathposition]);
        //relative layout
        bottom_layout = (RelativeLayout) findViewById(R.id.bottmomlayout);
        rel_save = (RelativeLayout) findViewById(R.id.save_rel);
        cardView = (CardView)findViewById(R.id.frame_rel);
        seekbarlayout = (RelativeLayout) findViewById(R.id.seekbarlayout);
        touchImageView = (Zoonimageview) findViewById(R.id.touchimg);
        frameimgview = (ImageView) findViewById(R.id.frameimageview);
        rel_user = (RelativeLayout) findViewById(R.id.rel_user);
        rel_frame = (RelativeLayout) findViewById(R.id.rel_frame);

        mainLayout = (LinearLayout)findViewById(R.id.activity_main);
        // A touch on the screen background deselects stickers and slides down both bottom panels;
        // returning false leaves the event unconsumed.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                clearStickerSelection();
                if(bottom_layout.getVisibility() == View.VISIBLE){
                    bottom_layout.startAnimation(down);
                    bottom_layout.setVisibility(View.INVISIBLE);
                }
                if(seekbarlayout.getVisibility() == View.VISIBLE){
                    seekbarlayout.startAnimation(down);
                    seekbarlayout.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });

        frameimgview.setImageBitmap(framebt);

        // Filter highlight starts on Original, matching the unfiltered photo set on touchImageView
        // below.
        Const.selection = 0;
        // call asynctask
        new StickerOperation().execute();

        //left and right side of userlayout

        btn_back = (RelativeLayout) findViewById(R.id.btn_back);
        btn_filter = (LinearLayout) findViewById(R.id.btn_filter);
        btn_galary = (LinearLayout) findViewById(R.id.btn_galary);
        btn_save = (LinearLayout) findViewById(R.id.btn_save);
        btn_frame = (LinearLayout) findViewById(R.id.btn_frame);
        btn_sticker = (LinearLayout) findViewById(R.id.btn_sticker);
        btn_text = (LinearLayout) findViewById(R.id.btn_text);
        right_btn = (ImageView) findViewById(R.id.right_btn);
        right_layout = (RelativeLayout) findViewById(R.id.right_layout);
        download_btn = (ImageView)findViewById(R.id.downloadbtn);
        download_layout = (RelativeLayout)findViewById(R.id.download_layout);

        //img views of the bottom buttons
        img_frame = (ImageView)findViewById(R.id.img_frame);
        img_galary = (ImageView)findViewById(R.id.img_galary);
        img_filter = (ImageView)findViewById(R.id.img_filter);
        img_sticker = (ImageView)findViewById(R.id.img_sticker);
        img_text = (ImageView)findViewById(R.id.img_text);


        btn_back.setOnClickListener(this);
        btn_filter.setOnClickListener(this);
        btn_galary.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_frame.setOnClickListener(this);
        btn_sticker.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        right_layout.setOnClickListener(this);
        btn_text.setOnClickListener(this);
        download_btn.setOnClickListener(this);
        download_layout.setOnClickListener(this);

        //init method()
        init();
        // The user photo is decoded from path, and the zoom view receives the frame, user and
        // bottom layouts before its bitmap is set.
        ImageUtils imageUtils = ImageUtils.getInstance();
        //local image invoke here in drawable layout
        userbt = imageUtils.getCompressedBitmap(path);
        touchImageView.setimg(rel_frame);
        touchImageView.setrel(rel_user);
        touchImageView.leftrightrel(bottom_layout);
        touchImageView.setImageBitmap(userbt);

        //filter layout time staring
        stickerrecycleview = (RecyclerView) findViewById(R.id.filter_recycleview);
        // One layout manager is shared by the filter, frame and sticker adapters; the filter tap
        // handler reads its visible range to decide on scrolling.
        horizontalLayoutManager = new MyCustomLayoutManager(getApplicationContext());
        stickerrecycleview.setLayoutManager(horizontalLayoutManager);
        // gpuImage is given a filter by applyEffect and then asked for a filtered copy of userbt.
        gpuImage = new GPUImage(getApplicationContext());
        filteradapter = new RecyclerViewDataAdapter();
        //for framelayout

        rel_frame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                clearStickerSelection();
                if(bottom_layout.getVisibility() == View.VISIBLE ){
                    bottom_layout.startAnimation(down);
                    bottom_layout.setVisibility(View.INVISIBLE);
                }
                if(seekbarlayout.getVisibility() == View.VISIBLE){

                    seekbarlayout.startAnimation(down);
                    seekbarlayout.setVisibility(View.INVISIBLE);
                }
                return  false;
            }
        });


        // Text layer; also the view whose drawing cache becomes the saved image.
        drawabletext = (StickerView) findViewById(R.id.str);
        textDrawArrayList = new ArrayList<TextDraw>();

        //add the animtion
        up = AnimationUtils.loadAnimation(this, R.anim.scal_up);
        //add the animtion
        down = AnimationUtils.loadAnimation(this, R.anim.scal_down);

        // Receivers are registered once here and removed only in onDestroy. So they stay live
        // while TextEdit or StickerActivity is in front, which is when their broadcasts are sent.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sendfont");
        registerReceiver(textReceiver, intentFilter);
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("sticker");
        registerReceiver(stickerReceiver, intentFilter1);
    }
    /**
     * Takes the current image sticker out of edit mode, then calls removeAllline on the text layer
     * and redraws it; runs before tools switch, before saving and before other screens open.
     */
    public void clearStickerSelection() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }

        drawabletext.removeAllline();
        drawabletext.invalidate();
    }

    //-------sticker
    String[] stickerlist;

    /**
     * Decodes an asset path such as "stick/" plus a file name into a bitmap. An IOException from
     * open is printed and null is returned, and decodeStream also gives null for data it cannot
     * decode, so callers can receive null.
     */
    public static Bitmap getbitmapfromsticker(Context ctx, String path) {
        AssetManager assetManager = ctx.getAssets();
        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(path);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //-----horizontal sticker
    public static mivevo.myapplication.sticker.library.StickerView mCurrentView;

    /**
     * Adds an asset sticker as a StickerView filling rel_frame, records it in mViews and
     * stickerarray, fades it in and makes it the sticker in edit mode. Its listener keeps
     * seekbarlayout in step: delete hides the panel, edit moves edit state to the tapped sticker,
     * and onTop fills the panel with one opacity slider.
     */
    public void addSticker(final Bitmap bt, final RelativeLayout layout) {

        final mivevo.myapplication.sticker.library.StickerView stickerView = new mivevo.myapplication.sticker.library.StickerView(MainActivity.this);
        stickerView.rel(layout);
        stickerView.setBitmap(bt);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        stickerView.setOperationListener(new mivevo.myapplication.sticker.library.StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // The panel is hidden because its slider targets the sticker that was just
                // removed.
                mViews.remove(mCurrentView);
                rel_frame.removeView(stickerView);
                rel_frame.invalidate();
                if (seekbarlayout.getVisibility() == View.VISIBLE) {
                    seekbarlayout.startAnimation(down);
                    seekbarlayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onEdit(mivevo.myapplication.sticker.library.StickerView stickerView) {
                // The sticker that was current is raised and leaves edit mode before the tapped
                // one takes over, and any text selection lines are cleared.
                MainActivity.mCurrentView.bringToFront();
                MainActivity.mCurrentView.setInEdit(false);
                MainActivity.mCurrentView = stickerView;
                MainActivity.mCurrentView.setInEdit(true);
                drawabletext.removeAllline();
                if (bottom_layout.getVisibility() == View.VISIBLE) {
                    bottom_layout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onDoubletap(mivevo.myapplication.sticker.library.StickerView stickerView) {

            }

            @Override
            public void onTop(final mivevo.myapplication.sticker.library.StickerView view) {

                // The panel is rebuilt on each call; removeAllViews drops the previous sticker's
                // slider, whose listener would otherwise keep writing to that sticker.
                if (seekbarlayout.getVisibility() == View.INVISIBLE) {
                    seekbarlayout.startAnimation(up);
                    seekbarlayout.setVisibility(View.VISIBLE);
                }
                seekbarlayout.removeAllViews();
                seekbarlayout.invalidate();

                // A transparent Button filling the panel is added first, so it lies beneath the
                // slider row; being clickable, it takes touches on empty parts of the panel
                // instead of letting them pass to the views behind.
                Button button = new Button(getApplicationContext());
                button.setBackgroundColor(Color.TRANSPARENT);
                RelativeLayout relativeLayout = new RelativeLayout(getApplicationContext());
                RelativeLayout.LayoutParams params_button = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                button.setLayoutParams(params_button);
                relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(button);
                seekbarlayout.addView(relativeLayout);

                //linear layout time starting

                LinearLayout linearLayout = new LinearLayout(getApplicationContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams params_layout = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                linearLayout.setLayoutParams(params_layout);
                linearLayout.setGravity(Gravity.CENTER);

                //img view linear layout
                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                LinearLayout.LayoutParams params_icon = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params_icon);
                imageView.setImageResource(R.drawable.opacity);
                // rightMargin is changed after setLayoutParams, but params_icon is the same object
                // the view holds, so the 20 dp gap still applies when the row is laid out.
                params_icon.rightMargin = Const.dpToPx(20);
                linearLayout.addView(imageView);

                //seek bar linear layout
                SeekBar seekBar_opacity = new SeekBar(getApplicationContext());
                LinearLayout.LayoutParams params_opacity = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                seekBar_opacity.setLayoutParams(params_opacity);
                // The custom track drawable is applied only from API 23 up; older versions keep
                // the default track, while the thumb below is set on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    seekBar_opacity.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progress_seekbar));
                }
                seekBar_opacity.setThumb(ContextCompat.getDrawable(getApplicationContext(), R.drawable.thumb_drawable));
                // Range 0 to 255, the span of an 8-bit alpha value. The current value is set
                // before the listener is attached, so opening the panel does not echo it back
                // through onProgressChanged.
                seekBar_opacity.setMax(255);
                //taken setalpha value with paint object
                seekBar_opacity.setProgress(view.getalpha());

                seekBar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                        // Each slider step goes to the view passed to onTop, not to mCurrentView.
                        view.setalphabt(progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                linearLayout.addView(seekBar_opacity);
                seekbarlayout.addView(linearLayout);
            }


            @Override
            public void onmove(mivevo.myapplication.sticker.library.StickerView stickerView) {

            }
        });
        stickerView.setLayoutParams(params);

        // The view joins rel_frame before setCurrentEdit, so it is already on screen when it
        // enters edit mode.
        rel_frame.addView(stickerView);


        mViews.add(stickerView);

        setFadeAnimation(stickerView);
        stickerarray.add(stickerView);
        stickerView.invalidate();
        rel_frame.invalidate();
        // Makes the new sticker current; the previous one, if any, leaves edit mode.
        setCurrentEdit(stickerView);
    }

    //-------sticker from a gallery image, with opacity and shadow controls
    public void addStickerBitmap(final Bitmap bt, final RelativeLayout layout) {
        // Same structure as addSticker, but for a picture picked from the gallery, and onTop
        // builds two rows, opacity and shadow, instead of one.
        final mivevo.myapplication.sticker.library.StickerView stickerView = new mivevo.myapplication.sticker.library.StickerView(MainActivity.this);
        stickerView.rel(layout);
        stickerView.setBitmap(bt);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        stickerView.setOperationListener(new mivevo.myapplication.sticker.library.StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(mCurrentView);
                rel_frame.removeView(stickerView);
                rel_frame.invalidate();
                if (seekbarlayout.getVisibility() == View.VISIBLE) {
                    seekbarlayout.startAnimation(down);
                    seekbarlayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onEdit(mivevo.myapplication.sticker.library.StickerView stickerView) {
                MainActivity.mCurrentView.bringToFront();
                MainActivity.mCurrentView.setInEdit(false);
                MainActivity.mCurrentView = stickerView;
                MainActivity.mCurrentView.setInEdit(true);
                drawabletext.removeAllline();
                if (bottom_layout.getVisibility() == View.VISIBLE) {
                    bottom_layout.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onDoubletap(mivevo.myapplication.sticker.library.StickerView stickerView) {

            }

            @Override
            public void onTop(final mivevo.myapplication.sticker.library.StickerView view) {

                if (seekbarlayout.getVisibility() == View.INVISIBLE) {
                    seekbarlayout.startAnimation(up);
                    seekbarlayout.setVisibility(View.VISIBLE);
                }
                seekbarlayout.removeAllViews();
                seekbarlayout.invalidate();

                Button button = new Button(getApplicationContext());
                button.setBackgroundColor(Color.TRANSPARENT);
                RelativeLayout relativeLayout = new RelativeLayout(getApplicationContext());
                RelativeLayout.LayoutParams params_button = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                button.setLayoutParams(params_button);
                relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(button);
                seekbarlayout.addView(relativeLayout);

                LinearLayout linearLayout = new LinearLayout(getApplicationContext());
                // Weight 1 on each of two rows, against a weight sum of 2, shares the panel's
                // spare height equally between the opacity and shadow rows.
                linearLayout.setWeightSum(2);
                LinearLayout.LayoutParams params_layout = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                linearLayout.setLayoutParams(params_layout);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout linearLayout_opacity = new LinearLayout(getApplicationContext());
                linearLayout_opacity.setGravity(Gravity.CENTER);
                linearLayout_opacity.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout linearLayout_shadow = new LinearLayout(getApplicationContext());
                linearLayout_shadow.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout_shadow.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params_row = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_row.weight = 1;

                linearLayout_opacity.setLayoutParams(params_row);
                // Both rows hold a reference to the same params object, so any later change to
                // params_row would affect both.
                linearLayout_shadow.setLayoutParams(params_row);

                ImageView opacity = new ImageView(getApplicationContext());
                opacity.setImageResource(R.drawable.opacity);
                opacity.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                LinearLayout.LayoutParams params_opacityicon = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_opacityicon.rightMargin = Const.dpToPx(20);
                opacity.setLayoutParams(params_opacityicon);
                linearLayout_opacity.addView(opacity);

                SeekBar seekBar_opacity = new SeekBar(getApplicationContext());
                LinearLayout.LayoutParams params_opacity = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_opacity.gravity = Gravity.CENTER;
                seekBar_opacity.setLayoutParams(params_opacity);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    seekBar_opacity.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progress_seekbar));
                }
                seekBar_opacity.setThumb(ContextCompat.getDrawable(getApplicationContext(), R.drawable.thumb_drawable));
                seekBar_opacity.setMax(255);
                seekBar_opacity.setProgress(view.getalpha());

                seekBar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                        view.setalphabt(progress);

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                linearLayout_opacity.addView(seekBar_opacity);

                //linear layout shadow

                ImageView shadow = new ImageView(getApplicationContext());
                shadow.setImageResource(R.drawable.shadow);
                shadow.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                LinearLayout.LayoutParams params_shadowicon = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_shadowicon.rightMargin = Const.dpToPx(20);
                shadow.setLayoutParams(params_shadowicon);
                linearLayout_shadow.addView(shadow);

                // A stored shadow value other than 0 or 1 is applied again when the panel opens,
                // before the slider is built.
                if (view.getprogress() != 1 && view.getprogress() != 0) {
                    view.setshadow(view.getprogress());
                }
                final SeekBar seekBar_shadow = new SeekBar(getApplicationContext());
                LinearLayout.LayoutParams params_shadow = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_shadow.gravity = Gravity.CENTER;
                seekBar_shadow.setLayoutParams(params_shadow);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    seekBar_shadow.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progress_seekbar));
                }
                seekBar_shadow.setThumb(ContextCompat.getDrawable(getApplicationContext(), R.drawable.thumb_drawable));
                // Shadow range is 0 to 50; as with opacity, the start value is set before the
                // listener is attached, so building the panel does not trigger onProgressChanged.
                seekBar_shadow.setMax(50);
                seekBar_shadow.setProgress(view.getprogress());

                seekBar_shadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                        // Zero calls resetshadow and leaves the stored progress unchanged; any
                        // other value applies the shadow and stores it through setprogress.
                        if ( progress == 0) {
                            view.resetshadow();
                        } else {

                            view.setshadow(progress);
                            view.setprogress(progress);
                        }

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                linearLayout_shadow.addView(seekBar_shadow);

                linearLayout.addView(linearLayout_opacity);
                linearLayout.addView(linearLayout_shadow);

                seekbarlayout.addView(linearLayout);
            }

            @Override
            public void onmove(mivevo.myapplication.sticker.library.StickerView stickerView) {

            }
        });
        stickerView.setLayoutParams(params);

        rel_frame.addView(stickerView);


        mViews.add(stickerView);

        setFadeAnimation(stickerView);
        stickerarray.add(stickerView);
        stickerView.invalidate();
        rel_frame.invalidate();
        setCurrentEdit(stickerView);
    }

    //for sticker adapter
    class Stickercategoryadaper extends RecyclerView.Adapter<Stickercategoryadaper.MyViewHolder> {

        /**
         * Adapter over stickerlist for the bottom strip. Each item decodes its asset on the main
         * thread while binding, and a tap decodes it again, so every added sticker gets a new
         * Bitmap object separate from the thumbnail's.
         */
        @Override
        public Stickercategoryadaper.MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stickercategory_item, parent, false);


            return new MyViewHolder(view);

        }

        @Override
        public void onBindViewHolder(Stickercategoryadaper.MyViewHolder myViewHolder, final int position) {
            Bitmap bitmap = getbitmapfromsticker(getApplicationContext(), "stick/" + stickerlist[position]);
            myViewHolder.imageView.setImageBitmap(bitmap);
            myViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bitmap bt = getbitmapfromsticker(getApplicationContext(), "stick/" + stickerlist[position]);
                    addSticker(bt, rel_frame);
                }
            });

        }

        @Override
        public int getItemCount() {

            // Count equals the number of files listed under the stick asset folder.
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

    //----------------

    //orders sticker names by the number in them; StickerActivity sorts the same way, since the
    //position it sends back indexes stickerlist
    public static final Comparator<String> stickerorder = new Comparator<String>() {
        // For example "s2.png" gives 2 and "s10.png" gives 10, so s2 sorts first where plain
        // string order would put s10 first. All digits in a name are joined, so "a1b2" counts as
        // 12, and a name without digits makes parseInt throw NumberFormatException.
        @Override
        public int compare(String o1, String o2) {
            int number1 = Integer.parseInt(o1.replaceAll("\\D", ""));
            int number2 = Integer.parseInt(o2.replaceAll("\\D", ""));
            return number1 - number2;

        }
    };

    //loads the sticker asset names sorted by their number
    private class StickerOperation extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on the main thread once the names are sorted, and only then is the sticker adapter
         * created.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            stickercategoryadaper = new Stickercategoryadaper();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Listing and sorting run off the main thread; any exception, including a
            // NumberFormatException from stickerorder, is caught and ignored.
            try {
                stickerlist = getAssets().list("stick");
                Arrays.sort(stickerlist, stickerorder);
            } catch (Exception e) {

            }
            return null;

        }
    }


    //for screen width
    public int getScreenWidth() {
        // Reads the system Resources' display metrics rather than this activity's resources.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    //for screen height
    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    //for frame size master
    public void setNewMaster() {
        // Integer math scales the frame size by a percentage and truncates: masterPercent 50 with
        // a 1500 px high, 1000 px wide frame gives 750 and 500.
        newHeight = masterPercent * frameHeight / 100;
        newWidth = masterPercent * frameWidth / 100;
    }
    /**
     * Scaled as one view by adjustFrameSize.
     */
    CardView cardView;

    //for frame layout adjust
    public void adjustResultSize() {

        // Scale is reset to 1 before the fit is computed from framebt's native size.
        cardView.setScaleX(1);
        cardView.setScaleY(1);

        frameWidth = framebt.getWidth();
        frameHeight = framebt.getHeight();
        // space in dp kept free below the frame, larger while the banner ad is shown
        int scaledBottomRLHeight = adVisible ? 190 : 140;
        int availableHeight = (int) (getScreenHeight() - scaledBottomRLHeight * screenDensity);
        // Example: a 1080 by 1920 px screen at density 3, a 1000 by 1500 px frame, ad shown.
        // availableHeight = 1920 - 570 = 1350; width fit = (int)(1080 - 60) / 1000 = 1.02; height
        // fit = 1350 / 1500 = 0.9. The smaller, 0.9, wins, so the whole frame stays visible. The
        // int cast covers only the width difference, before the division.
        scaleFactor = Math.min((int) (getScreenWidth() - 20 * screenDensity) / (float) frameWidth, availableHeight / (float) frameHeight);
        // Arguments go height first, then width, matching adjustFrameSize's parameter order.
        adjustFrameSize(frameHeight, frameWidth);

    }

    //for frame adjust
    public void adjustFrameSize(int newHeight, int originalWidth) {
        // rel_save is laid out at the frame's native pixel size and the CardView is then scaled,
        // so the on-screen size is native size times scaleFactor. The parameter newHeight hides
        // the field of the same name, and the field is not touched.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(originalWidth, newHeight);
        rel_save.setLayoutParams(params);
        cardView.setScaleX(MainActivity.scaleFactor);
        cardView.setScaleY(MainActivity.scaleFactor);

    }

    //for screen setting
    public void init() {

        // Sizes the frame first, then pins both bottom panels to the parent's bottom edge:
        // bottom_layout at full width and 90 dp tall, seekbarlayout at the screen width and 90 dp
        // tall with 25 dp side padding, so both occupy the same strip.
        adjustResultSize();
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Const.dpToPx(90));
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottom_layout.setLayoutParams(relativeLayout);
        bottom_layout.invalidate();
        bottom_layout.postInvalidate();
        rel_user.invalidate();



        relativeLayout = new RelativeLayout.LayoutParams(
                getScreenWidth(), Const.dpToPx(90));
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        seekbarlayout.setLayoutParams(relativeLayout);
        seekbarlayout.setPadding(Const.dpToPx(25), 0, Const.dpToPx(25), 0);
    }


    //------------------controller---------------

    private void setCurrentEdit(mivevo.myapplication.sticker.library.StickerView stickerView) {
        // mCurrentView is static, so it is shared by every MainActivity instance in the process.
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    private void setFadeAnimation(View view) {
        // Fades from fully transparent to opaque over 400 ms; used for new stickers and frame
        // swaps.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(400);
        view.startAnimation(anim);
    }


    @Override
    public void onBackPressed() {
        // Back closes one thing at a time: the tool strip first, then the slider panel, and only
        // when both are hidden does it ask whether to discard the edit.
        if (bottom_layout.getVisibility() == View.VISIBLE) {
            bottom_layout.startAnimation(down);
            bottom_layout.setVisibility(View.INVISIBLE);
        } else if (seekbarlayout.getVisibility() == View.VISIBLE) {
            seekbarlayout.startAnimation(down);
            seekbarlayout.setVisibility(View.INVISIBLE);
        } else {
            exitAct();
        }

    }

    public void exitAct() {

        // The discard button finishes the activity; Cancel has an empty handler, so the dialog
        // simply closes and editing continues.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setMessage(getString(R.string.discard_msg)).setPositiveButton(getResources().getString(R.string.discard_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialog.create().show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                exitAct();
                break;
            }
            // With stickerboolean true, the download button opens StickerActivity instead of
            // FramePicker; the right-side gallery button is shown only on this tab.
            case R.id.btn_sticker: {
                clearStickerSelection();
                stickerboolean = true;
                download_layout.setVisibility(View.VISIBLE);
                bottom_layout.startAnimation(up);
                bottom_layout.setVisibility(View.VISIBLE);
                right_layout.setVisibility(View.VISIBLE);
                right_btn.setVisibility(View.VISIBLE);
                stickerrecycleview.setAdapter(stickercategoryadaper);
                break;
            }
            // Opens GalleryView with fromsticker 1 under request code 2; onActivityResult turns a
            // path returned with result code 2 into a sticker through addStickerBitmap.
            case R.id.right_btn:
            case R.id.right_layout:
                 {
                    Intent i = new Intent(
                            getApplicationContext(),
                            GalleryView.class);
                    i.putExtra("fromsticker", 1);

                    startActivityForResult(i, 2);
                    if (bottom_layout.getVisibility() == View.VISIBLE) {
                        bottom_layout.startAnimation(down);
                        bottom_layout.setVisibility(View.INVISIBLE);
                    }

                break;
            }
            case R.id.btn_text: {
                clearStickerSelection();
                // Selection is cleared before TextEdit opens; the new text comes back through the
                // "sendfont" broadcast, not through an activity result.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                startActivity(new Intent(getApplicationContext(), TextEdit.class));
                break;
            }
            case R.id.downloadbtn:
            case R.id.download_layout: {
                // With stickerboolean false, including before any tab has been opened, this opens
                // FramePicker in mode 2 under request code 12.
                Log.d("SSSSS",""+stickerboolean);
                if (stickerboolean) {
                    if (bottom_layout.getVisibility() == View.VISIBLE) {
                        bottom_layout.startAnimation(down);
                        bottom_layout.setVisibility(View.INVISIBLE);
                    }
                    // StickerActivity reports its choice through the "sticker" broadcast with a
                    // "pos" extra, which stickerReceiver handles.
                    startActivity(new Intent(getApplicationContext(), StickerActivity.class));
                } else {
                    Intent i = new Intent(
                            getApplicationContext(),
                            FramePicker.class);
                    i.putExtra("mode", 2);
                    startActivityForResult(i, 12);

                }
                break;
            }
            // A gallery result with code 1 replaces the user photo and resets the filter
            // highlight.
            case R.id.btn_galary: {
                clearStickerSelection();
                Intent i = new Intent(
                        getApplicationContext(),
                        GalleryView.class);
                i.putExtra("fromsticker",2);
                startActivityForResult(i, 1);
                break;

            }
            case R.id.btn_frame: {
                clearStickerSelection();
                // The loop amounts to scrollToPosition(Const.frameselect) when that index lies
                // within framethumbpath; outside that range nothing scrolls.
                for (int i = 0; i < Const.framethumbpath.length; i++) {

                    if (Const.frameselect == i) {
                        stickerrecycleview.scrollToPosition(i);
                    }
                }
                download_layout.setVisibility(View.VISIBLE);
                bottom_layout.startAnimation(up);
                bottom_layout.setVisibility(View.VISIBLE);
                right_btn.setVisibility(View.GONE);
                right_layout.setVisibility(View.GONE);
                // A new frame adapter is built each time the tab opens and is given frameimgview,
                // the layout manager and the strip itself; stickerboolean false routes the
                // download button to FramePicker.
                frameadapter = new Frameadapter_horizontal(MainActivity.this, 1, Const.framethumbpath, "", frameimgview, horizontalLayoutManager, stickerrecycleview);
                stickerrecycleview.setAdapter(frameadapter);
                stickerboolean = false;
                break;
            }
            case R.id.btn_filter: {
                clearStickerSelection();
                // Same pattern for filters: scrolls to Const.selection when it is a valid filter
                // index. The download button is hidden on this tab.
                for (int i = 0; i < filterName.length; i++) {
                    if (Const.selection == i) {
                        stickerrecycleview.scrollToPosition(i);
                    }
                }
                download_layout.setVisibility(View.GONE);
                bottom_layout.startAnimation(up);
                bottom_layout.setVisibility(View.VISIBLE);
                right_btn.setVisibility(View.GONE);
                right_layout.setVisibility(View.GONE);
                stickerrecycleview.setAdapter(filteradapter);
                break;
            }
            // Edit state and both panels are cleared before the capture below.
            case R.id.btn_save: {
                clearStickerSelection();

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (bottom_layout.getVisibility() == View.VISIBLE) {
                    bottom_layout.startAnimation(down);
                    bottom_layout.setVisibility(View.INVISIBLE);
                }
                if (seekbarlayout.getVisibility() == View.VISIBLE) {
                    seekbarlayout.startAnimation(down);
                    seekbarlayout.setVisibility(View.INVISIBLE);
                }
                drawabletext.invalidate();
                drawabletext.postInvalidate();
                // Enabling and building the drawing cache gives a bitmap of drawabletext at its
                // laid-out size; the cache stays enabled after this.
                drawabletext.setDrawingCacheEnabled(true);
                drawabletext.buildDrawingCache();
                // get bitmap from view
                //call method to save to phone memory
                File savedFile = createDirectoryAndSaveFile(drawabletext.getDrawingCache());
                // A null file means the PNG was not written, so neither the media scan nor the ad
                // is triggered.
                if (savedFile == null) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
                    break;
                }
                // Registers the new PNG with the media scanner so gallery apps can list it; the
                // null callback means no completion is awaited.
                MediaScannerConnection.scanFile(MainActivity.this, new String[]{savedFile.getAbsolutePath()}, new String[]{"image/png"}, null);

                // With the ad ready, Saveimageview opens from onAdClosed once the ad is dismissed;
                // otherwise it opens at once. The listener is set after show(), but closing
                // arrives in a later callback, so it is in place by then.
                if (iad.isLoaded()) {
                    iad.show();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_msg), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MainActivity.this, Saveimageview.class));
                }
                iad.setAdListener(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdClosed() {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_msg), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(MainActivity.this, Saveimageview.class));
                    }
                });
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            }


        }
    }


    //for frame select
    @Override
    public void setframe(int position) {
        // Called by the frame strip with a position into frameoriginal; the new frame fades in and
        // the CardView is rescaled to its size.
        framebt = getbitmapfromsticker(getApplicationContext(), "frame_original/" + frameoriginal[position]);
        setFadeAnimation(frameimgview);
        frameimgview.setImageBitmap(framebt);
        adjustResultSize();
    }

    /**
     * One constant for each filterName entry after Original, in the same order.
     */
    enum FilterType {
        CONTRAST, GAMMA, GAUSSIAN_BLUR,
        GRAYSCALE, EXPOSURE, HUE, CROSSHATCH, COLORSPACE, MATRIX, VIGNETTE, DILATION, SEPIA, RED, GREEN, BLUE
    }

    GPUImage gpuImage;
    /**
     * Base strength most tunable filters derive from: contrast and gamma 2.0, exposure 0.5, hue
     * 20, matrix intensity 1.0 with diagonal 1, 2, 2, 1, vignette center (0.5, 0.5).
     */
    float eff = 2.0f;

    /**
     * Builds a new filter object on each call; the default branch returns null, though every
     * constant has its own case.
     */
    GPUImageFilter createFilterForType(final FilterType type) {
        switch (type) {
            case CONTRAST:
                return new GPUImageContrastFilter(eff);
            case GAMMA:
                return new GPUImageGammaFilter(eff);
            case GAUSSIAN_BLUR:
                return new GPUImageGaussianBlurFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case EXPOSURE:
                return new GPUImageExposureFilter(eff / 4);
            case HUE:
                return new GPUImageHueFilter(eff * 10);
            case CROSSHATCH:
                return new GPUImageCrosshatchFilter();
            case COLORSPACE:
                return new GPUImageCGAColorspaceFilter();
            case MATRIX:
                return new GPUImageColorMatrixFilter(eff / 2f, new float[]{
                        eff / 2, 0.0f, 0.0f, 0.0f,
                        0.0f, eff, 0.0f, 0.0f,
                        0.0f, 0.0f, eff, 0.0f,
                        0.0f, 0.0f, 0.0f, eff / 2

                });
            case VIGNETTE:
                return new GPUImageVignetteFilter(new PointF(eff / 4, eff / 4),
                        new float[]{0.3f, 0.0f, 0.0f}, 0.1f, 0.7f);
            case DILATION:
                return new GPUImageDilationFilter(1);
            case SEPIA:
                return new GPUImageSepiaFilter();
            case RED:
                return new GPUImageRGBFilter(1.2f, 1.0f, 1.0f);
            case GREEN:
                return new GPUImageRGBFilter(1.0f, 1.2f, 1.0f);
            case BLUE:
                return new GPUImageRGBFilter(1.0f, 1.0f, 1.2f);
            default:
                return null;
        }
    }

    //------for gpu image
    private void applyEffect(int i) {

        // Case numbers are filterName indexes, from 1 Contrast through 15 Blue. Case 0 leaves the
        // previous filter on gpuImage, because an Original tap shows userbt directly without using
        // gpuImage.
        switch (i) {
            case 0:
                break;
            case 1:
                gpuImage.setFilter(createFilterForType(FilterType.CONTRAST));
                break;

            case 2:
                gpuImage.setFilter(createFilterForType(FilterType.GAMMA));
                break;

            case 3:
                gpuImage.setFilter(createFilterForType(FilterType.GAUSSIAN_BLUR));
                break;
            case 4:
                gpuImage.setFilter(createFilterForType(FilterType.GRAYSCALE));
                break;

            case 5:
                gpuImage.setFilter(createFilterForType(FilterType.EXPOSURE));
                break;

            case 6:
                gpuImage.setFilter(createFilterForType(FilterType.HUE));
                break;
            case 7:
                gpuImage.setFilter(createFilterForType(FilterType.CROSSHATCH));
                break;
            case 8:
                gpuImage.setFilter(createFilterForType(FilterType.COLORSPACE));
                break;
            case 9:
                gpuImage.setFilter(createFilterForType(FilterType.MATRIX));
                break;
            case 10:
                gpuImage.setFilter(createFilterForType(FilterType.VIGNETTE));
                break;
            case 11:
                gpuImage.setFilter(createFilterForType(FilterType.DILATION));
                break;
            case 12:
                gpuImage.setFilter(createFilterForType(FilterType.SEPIA));
                break;
            case 13:
                gpuImage.setFilter(createFilterForType(FilterType.RED));
                break;
            case 14:
                gpuImage.setFilter(createFilterForType(FilterType.GREEN));
                break;
            case 15:
                gpuImage.setFilter(createFilterForType(FilterType.BLUE));
                break;
        }

    }

    // result of activity

    Bitmap framebt;
    /**
     * Asset names under frame_original in the order list() returned them, not sorted like
     * stickerlist; both pathposition and setframe's position index it.
     */
    String[] frameoriginal;
    MyCustomLayoutManager horizontalLayoutManager;
    RecyclerViewDataAdapter filteradapter;
    ImageView img_frame, img_galary, img_filter, img_sticker, img_text, right_btn;
    /**
     * Assigned by StickerOperation.onPostExecute and null until the asset listing has finished.
     */
    Stickercategoryadaper stickercategoryadaper;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery requests need a result code equal to their own request code (2 and 1), while
        // the frame picker uses RESULT_OK; data is read only inside a matching branch.
        if (requestCode == 2 && resultCode == 2) {
            String str = data.getStringExtra("path");
            if (str != null) {

                ImageUtils imageUtils = ImageUtils.getInstance();
                // The picked picture becomes a new image sticker with opacity and shadow controls,
                // separate from the user photo.
                Bitmap bitmap = imageUtils.getCompressedBitmap(str);
                addStickerBitmap(bitmap, rel_frame);

            }

        } else if (requestCode == 1 && resultCode == 1) {
            String str = data.getStringExtra("path");
            if (str != null) {
                ImageUtils imageUtils = ImageUtils.getInstance();
                // Replacing userbt drops any filter: the new photo is shown unfiltered and the
                // selection returns to Original.
                userbt = imageUtils.getCompressedBitmap(str);
                touchImageView.setImageBitmap(userbt);
                Const.selection = 0;

            }

        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            // Scrolls using Const.frameselect as it stands, before the new pathposition is read
            // below.
            for (int i = 0; i < Const.framethumbpath.length; i++) {

                if (Const.frameselect == i) {
                    stickerrecycleview.scrollToPosition(i);
                }
            }
            // Default 0 picks the first frame when the extra is missing.
            pathposition = data.getIntExtra("pathposition", 0);

            framebt = getbitmapfromsticker(getApplicationContext(), "frame_original/" + frameoriginal[pathposition]);
            frameimgview.setImageBitmap(framebt);
            frameadapter.notifyDataSetChanged();
            adjustResultSize();
        }
    }



    //for img options
    public int[] imgFilter = {R.drawable.originalfilter, R.drawable.contrasfilter, R.drawable.gammafilter, R.drawable.blurfilter, R.drawable.greyfilter, R.drawable.exposurefilter, R.drawable.huefilter, R.drawable.crosshatchfilter, R.drawable.colorspacefilter,
            R.drawable.matrixfilter, R.drawable.vignettefilter, R.drawable.dilationfilter, R.drawable.sepiafilter, R.drawable.redfilter, R.drawable.greenfilter, R.drawable.bluefilter};
    /**
     * Parallel to imgFilter and to applyEffect's cases: index i shows imgFilter[i] and
     * filterName[i] and applies case i, so all three must keep 16 entries in the same order.
     */
    public String[] filterName = {"Original", "Contrast", "Gamma", "Blur", "Gray", "Exposure", "Hue", "CrossHatch", "ColorSpace", "Matrix", "Vignette", "Dilation", "Sepia", "Red", "Green", "Blue"};



    /**
     * Filter strip adapter; the highlighted card is the one at Const.selection, and a tap renders
     * userbt again through gpuImage.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
        int paddingPixel = 0;

        public RecyclerViewDataAdapter() {
            // 3 dp in pixels, for example 9 px at density 3; used as padding that lets the accent
            // background show around the chosen thumbnail.
            paddingPixel = (int) (3 * getResources().getDisplayMetrics().density);
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_effect_img, viewGroup, false);
            return new ItemRowHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemRowHolder holder, final int position) {

            // Views are recycled, so every bind first resets to no background and no padding;
            // otherwise a card highlighted once would keep its accent when rebound to another
            // filter.
            holder.rel.setCardBackgroundColor(Color.TRANSPARENT);
            holder.rel.setContentPadding(0, 0, 0, 0);
            if (position == Const.selection) {

                holder.rel.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.colorAccent));
                holder.rel.setContentPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);

            }

            holder.img.setImageResource(imgFilter[position]);
            holder.txt.setText(filterName[position]);

            holder.img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    int first = horizontalLayoutManager.findFirstVisibleItemPosition();
                    int last = horizontalLayoutManager.findLastVisibleItemPosition();
                    // The ++first and --last change first and last inside the test. A tap on the
                    // first two visible rows scrolls one left, and a tap on the last two scrolls one
                    // right. For example, with rows 3..7 visible, tapping 4 scrolls to 3 and tapping
                    // 6 scrolls to 7. Row 0 is never scrolled left of.
                    if (position == first || position == ++first) {
                        if (position != 0) {
                            stickerrecycleview.smoothScrollToPosition(position - 1);
                        }
                    } else if (position == last || position == --last) {
                        stickerrecycleview.smoothScrollToPosition(position + 1);
                    }


                    // The selection is stored before rendering, and the whole list is refreshed
                    // afterwards, which moves the highlight to this card.
                    Const.selection = position;

                    applyEffect(position);
                    if (position == 0) {
                        if (userbt != null) {
                            touchImageView.setImageBitmap(userbt);
                        }
                    } else if (userbt != null) {
                        // Always filters userbt, the original, so choosing Blur after Sepia gives
                        // blur only. With userbt null the picture does not change, though the
                        // selection and highlight still move.
                        touchImageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied(userbt));

                    }
                    filteradapter.notifyDataSetChanged();

                }
            });

        }

        @Override
        public int getItemCount() {
            return filterName.length;
        }

        class ItemRowHolder extends RecyclerView.ViewHolder {
            ImageView img;
            TextView txt;
            CardView rel;

            ItemRowHolder(View view) {
                super(view);
                this.img = (ImageView) view.findViewById(R.id.recycleImage);
                this.txt = (TextView) view.findViewById(R.id.txt_effect);
                this.rel = (CardView) view.findViewById(R.id.filter_rel);
            }
        }
    }

    /**
     * Layout manager for the bottom strip whose smooth scrolls run at a fixed speed per inch.
     */
    public class MyCustomLayoutManager extends LinearLayoutManager {

        private static final float MILLISECONDS_PER_INCH = 350f;
        private Context mContext;

        public MyCustomLayoutManager(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public void setOrientation(int orientation) {

            // Any requested orientation is replaced with HORIZONTAL.
            super.setOrientation(HORIZONTAL);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView,
                                           RecyclerView.State state, int position) {

            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(
                    mContext) {

                @Override
                public PointF computeScrollVectorForPosition(
                        int targetPosition) {
                    return MyCustomLayoutManager.this
                            .computeScrollVectorForPosition(targetPosition);
                }

                @Override
                protected float calculateSpeedPerPixel(
                        DisplayMetrics displayMetrics) {
                    // Milliseconds per pixel: 350 ms per inch divided by the screen's dots per
                    // inch, for example 350 / 480 ≈ 0.73 ms per pixel, so a scroll takes about the
                    // same time per inch at any density.
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }
            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }


    /**
     * Handles the "sendfont" broadcast from the text editor; it acts only when Const.fromtext is
     * set and takes the text from Const.textstring, not from the intent.
     */
    BroadcastReceiver textReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Const.fromtext) {
                drawabletext.removeCurrentSticker();

                final TextDraw textDraw = new TextDraw();
                textDraw.setText(Const.textstring);
                // The id given is the list size before the add, so the first text gets 0 and the
                // second 1, and sticker.getid() later matches its index in textDrawArrayList.
                drawabletext.setDrawable(textDraw, Const.textstring, textDrawArrayList.size());
                textDrawArrayList.add(textDraw);

                // These callbacks drive the same slider panel as the image stickers, but alpha is
                // stored on the TextDraw objects and applied when the layer redraws.
                drawabletext.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
                    @Override
                    public void onStickerDeleted(Sticker sticker) {
                        if (seekbarlayout.getVisibility() == View.VISIBLE) {
                            seekbarlayout.startAnimation(down);
                            seekbarlayout.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onStickerClicked(Sticker sticker) {

                    }

                    @Override
                    public void onStickerDoubleTapped(Sticker sticker) {

                    }

                    @Override
                    public void onStickerDragFinished(Sticker sticker) {

                    }

                    @Override
                    public void onStickerZoomFinished(Sticker sticker) {

                    }

                    @Override
                    public void onStickerFlipped(Sticker sticker) {

                    }

                    @Override
                    public void removeline() {
                        if(mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }
                    }

                    @Override
                    public void Ontap(final Sticker sticker) {
                        if (bottom_layout.getVisibility() == View.VISIBLE) {
                            bottom_layout.startAnimation(down);
                            bottom_layout.setVisibility(View.INVISIBLE);
                        }
                        if (seekbarlayout.getVisibility() == View.INVISIBLE) {
                            seekbarlayout.startAnimation(up);
                            seekbarlayout.setVisibility(View.VISIBLE);
                        }
                        seekbarlayout.removeAllViews();
                        seekbarlayout.invalidate();

                        Button button = new Button(getApplicationContext());
                        button.setBackgroundColor(Color.TRANSPARENT);
                        RelativeLayout relativeLayout = new RelativeLayout(getApplicationContext());
                        RelativeLayout.LayoutParams params_button = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        button.setLayoutParams(params_button);
                        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                        relativeLayout.addView(button);
                        seekbarlayout.addView(relativeLayout);

                        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams params_layout = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        linearLayout.setLayoutParams(params_layout);
                        linearLayout.setGravity(Gravity.CENTER);
                        ImageView imageView = new ImageView(getApplicationContext());
                        imageView.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                        LinearLayout.LayoutParams params_icon = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(params_icon);
                        imageView.setImageResource(R.drawable.opacity);
                        params_icon.rightMargin = Const.dpToPx(20);
                        linearLayout.addView(imageView);
                        SeekBar seekBar_opacity = new SeekBar(getApplicationContext());
                        LinearLayout.LayoutParams params_opacity = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params_layout.gravity = Gravity.CENTER;
                        seekBar_opacity.setLayoutParams(params_opacity);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            seekBar_opacity.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.progress_seekbar));
                        }
                        seekBar_opacity.setThumb(ContextCompat.getDrawable(getApplicationContext(), R.drawable.thumb_drawable));
                        seekBar_opacity.setMax(255);
                        // Finds the TextDraw whose index equals the tapped sticker's id; for id 2
                        // it reads textDrawArrayList.get(2). An id outside the list leaves the
                        // slider at its initial 0.
                        for (int i = 0; i < textDrawArrayList.size(); i++) {
                            if (i == sticker.getid()) {
                                seekBar_opacity.setProgress(textDrawArrayList.get(i).getAlpha());
                            }
                        }
                        seekBar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {


                                for (int i = 0; i < textDrawArrayList.size(); i++) {
                                    if (i == sticker.getid()) {
                                        textDrawArrayList.get(i).setAlpha(progress);
                                    }
                                }
                                // Alpha lives on the TextDraw, so the whole text layer is redrawn
                                // to show the change.
                                drawabletext.invalidate();

                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });

                        linearLayout.addView(seekBar_opacity);
                        seekbarlayout.addView(linearLayout);
                    }

                    @Override
                    public void onDoubletap(Sticker sticker) {
                        // Only stickers that carry text open the editor again, seeded through
                        // Const.booleantext and Const.textstring.
                        if (sticker.gettext() != null) {
                            Const.booleantext = true;
                            Const.textstring = sticker.gettext();
                            startActivity(new Intent(getApplicationContext(), TextEdit.class));
                        }

                    }
                });
                // Style flags are reset after each added text, so the next editor session starts
                // without bold, italic, underline or shadow.
                Const.bold = false;
                Const.italic = false;
                Const.underline = false;
                Const.shadow = false;
            }
        }
    };
    BroadcastReceiver stickerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // pos indexes the sorted stickerlist; default 0 picks the first sticker.
            int stickerposition = intent.getIntExtra("pos", 0);

            addSticker(getbitmapfromsticker(getApplicationContext(), "stick/" + stickerlist[stickerposition]), rel_frame);
        }
    };
    @Override
    protected void onDestroy() {
        // Each receiver is unregistered once and then set to null, so a second pass skips it
        // instead of unregistering it again, which would throw IllegalArgumentException.
        super.onDestroy();
        if (textReceiver != null) {
            unregisterReceiver(textReceiver);
            textReceiver = null;
        }
        if (stickerReceiver != null) {
            unregisterReceiver(stickerReceiver);
            stickerReceiver = null;
        }

    }

    private InterstitialAd iad;

    //create the app folder and save the bitmap in it under a random name
    private File createDirectoryAndSaveFile(Bitmap imageToSave) {

        // Saves into a folder named after the app_name string at the external storage root; if the
        // folder cannot be created, FileOutputStream throws and the catch below returns null.
        File direct = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));


        if (!direct.exists()) {
            direct.mkdirs();
        }
        // A random int names the file and can be negative, for example "Img-123.png". The number
        // is kept in Const.savednumber.
        int number = new Random().nextInt();
        File file = new File(direct, "Img" + number + ".png");
        Const.savednumber = number;

        // A repeated random number overwrites the earlier image that had the same name.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect; a false result still
            // flushes and closes the stream before null is returned.
            boolean written = imageToSave.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            if (!written) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // null tells the caller that nothing was saved
            return null;
        }
        return file;
    }


}
