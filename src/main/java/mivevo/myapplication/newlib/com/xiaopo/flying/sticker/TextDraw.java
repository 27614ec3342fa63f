/*
 * Measures and draws one line of text with a TextPaint styled from Const when the drawable is
 * built. Later changes to Const do not alter an existing drawable. Its width comes from the
 * measured text and its height from the font's ascent-to-descent span. Sticker reads both as soon
 * as it is built, so setText must come first.
 */
package mivevo.myapplication.newlib.com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import mivevo.myapplication.Const;

/**
 * A drawable of one text, in the style TextEdit left in Const when it was made.
 */
public class TextDraw extends Drawable {
    TextPaint paint;
    String text = "";

    public TextDraw() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(Const.dpToPx(36));
        paint.setColor(Const.textcolor);
        // Opacity runs from 0 to 1 and is scaled to 0–255: 0.5 gives 127 after truncation.
        paint.setAlpha((int) (Const.fontopacity * 255));
        int style = Typeface.NORMAL;
        // Only one style applies, checked in the order bold, italic, bold-italic. With bold and
        // italic both set, the text is only bold.
        if (Const.bold) {
            style = Typeface.BOLD;
        } else if (Const.italic) {
            style = Typeface.ITALIC;
        } else if (Const.bolditalic) {
            style = Typeface.BOLD_ITALIC;
        }
        paint.setTypeface(Typeface.create(Const.textfont, style));
        paint.setUnderlineText(Const.underline);
        // the same shadow TextEdit shows on its text
        if (Const.shadow) {
            paint.setShadowLayer(5, 4, 4, Color.BLUE);
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    public void draw(Canvas canvas) {
        // The baseline sits one ascent below the top of the bounds (ascent is negative), so the
        // text box starts at the bounds' top edge.
        canvas.drawText(text, getBounds().left, getBounds().top - paint.getFontMetrics().ascent, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
