package mivevo.myapplication;

import android.content.res.Resources;
import android.graphics.Typeface;

public class Const {
    //selected filter row, 0 is Original
    public static int selection = 0;
    //selected frame, an index into frame_original
    public static int frameselect = 0;
    //one thumbnail per frame, in the order of the frame_original assets
    public static String[] framethumbpath = {"frame_original/frame1.png", "frame_original/frame2.png", "frame_original/frame3.png", "frame_original/frame4.png"};

    //text style handed from TextEdit to MainActivity
    public static String textstring = "";
    public static boolean fromtext, booleantext, bold, italic, underline, shadow, bolditalic;
    public static Typeface textfont;
    public static int textcolor;
    public static float fontopacity = 1;

    //number in the name of the last saved image
    public static int savednumber;

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
