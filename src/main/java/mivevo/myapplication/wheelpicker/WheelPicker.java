/*
 * Draws a vertical list of strings that can wrap around, and turns it by touch. During a drag,
 * each move changes scrollY through scrollTo, which clamps a wheel that does not wrap and reports
 * the new offset. On release, a Scroller animates to the nearest multiple of itemHeight. run() is
 * posted on the view and reposts itself each animation frame to step that scroll; when it ends, it
 * reports idle and then the selected index. onDraw reads scrollY to place the rows and to pick the
 * middle one for the selected colour. When the items are font asset paths, typefaces must be
 * rebuilt whenever data changes, which setData and setFontItems both do.
 */
package mivevo.myapplication.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings. The selected item sits in the middle row with HALF rows above and
 * below. scrollY is how far the wheel has turned in pixels: scrollY / itemHeight is the item in
 * the middle.
 */
public class WheelPicker extends View implements Runnable {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;
    /**
     * Rows shown on each side of the middle one, so onMeasure asks for 2*2+1 = 5 rows of height.
     */
    static final int HALF = 2;

    List<String> data = new ArrayList<String>();
    List<Typeface> typefaces = new ArrayList<Typeface>();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Scroller scroller;
    OnWheelChangeListener onWheelChangeListener;
    /**
     * lastY is the y of the previous touch event, so each ACTION_MOVE turns the wheel by the
     * finger's change since then.
     */
    int itemHeight, scrollY, lastY;
    int textColor = Color.GRAY, selectedItemTextColor = Color.BLACK, indicatorColor = Color.BLACK;
    boolean cyclic, indicator, isfont;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        // Rows are twice the text size: 20sp at a scaled density of 2 gives 40px text and 80px
        // rows.
        itemHeight = (int) (paint.getTextSize() * 2);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelScrollStateChanged(int state);

        void onWheelSelected(int position);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    public void setData(List<String> data) {
        this.data = data;
        // The turn is reset so a shorter list does not start past its end.
        scrollY = 0;
        makeTypefaces();
        invalidate();
    }

    //the data are font asset paths: each item is drawn in its own typeface
    public void setFontItems(boolean isfont) {
        this.isfont = isfont;
        makeTypefaces();
        invalidate();
    }

    /**
     * typefaces lines up with data by index, and onDraw reads typefaces.get(i) for item i whenever
     * isfont is set, so this must run after either one changes.
     */
    void makeTypefaces() {
        typefaces.clear();
        if (isfont) {
            for (String path : data) {
                typefaces.add(Typeface.createFromAsset(getContext().getAssets(), path));
            }
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * (2 * HALF + 1), heightMeasureSpec));
    }

    //index into data of a row, wrapped on a cyclic wheel
    int index(int row) {
        int n = data.size();
        // The second modulo keeps negative rows in range: with 5 items, row -1 gives ((-1 % 5) +
        // 5) % 5 = 4. An empty list would divide by zero; onDraw and onTouchEvent return early on
        // empty data.
        return ((row % n) + n) % n;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) return;
        int centerY = getHeight() / 2;
        // middle rounds, so the selected colour moves to the next row once the wheel has turned
        // past half a row. first floors, and the loop draws one extra row on each side so rows cut
        // off at the edges still appear.
        int middle = Math.round(scrollY / (float) itemHeight);
        int first = (int) Math.floor(scrollY / (float) itemHeight);
        for (int row = first - HALF - 1; row <= first + HALF + 1; row++) {
            if (!cyclic && (row < 0 || row >= data.size())) continue;
            int i = index(row);
            paint.setTypeface(isfont ? typefaces.get(i) : null);
            paint.setColor(row == middle ? selectedItemTextColor : textColor);
            // A row is centred on centerY when row*itemHeight equals scrollY. Taking off half of
            // ascent+descent (ascent is negative) centres the text on that line. For example, with
            // itemHeight 80 and scrollY 120, row 1 sits 40px above the centre and row 2 sits 40px
            // below it.
            float y = centerY + row * itemHeight - scrollY - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(data.get(i), getWidth() / 2, y, paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            // Two 2px lines mark the top and bottom edges of the middle row.
            canvas.drawRect(0, centerY - itemHeight / 2 - 2, getWidth(), centerY - itemHeight / 2, paint);
            canvas.drawRect(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2 + 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // Stops any settle that is running, along with its posted run, so the finger takes
                // over from the current scrollY.
                scroller.forceFinished(true);
                removeCallbacks(this);
                lastY = y;
                stateChanged(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up (smaller y) raises scrollY, which brings later items toward
                // the middle.
                scrollTo(scrollY + lastY - y);
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //settle on the nearest item
                int target = Math.round(scrollY / (float) itemHeight) * itemHeight;
                // For example, with scrollY 130 and itemHeight 80, round(1.625) = 2 gives a target
                // of 160, so the scroller moves +30 over 200 ms.
                scroller.startScroll(0, scrollY, 0, target - scrollY, 200);
                stateChanged(SCROLL_STATE_SCROLLING);
                post(this);
                break;
        }
        return true;
    }

    void scrollTo(int newY) {
        scrollY = newY;
        if (!cyclic) {
            // Limits the turn to the first through last item: with 10 items of 80px, that is 0 to
            // 720.
            scrollY = Math.max(0, Math.min(scrollY, (data.size() - 1) * itemHeight));
        }
        if (onWheelChangeListener != null) onWheelChangeListener.onWheelScrolled(scrollY);
        invalidate();
    }

    //steps the settling scroll, then reports the selected item
    @Override
    public void run() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            // Reposts for the next frame until the scroller reports that it is done.
            postOnAnimation(this);
            return;
        }
        scrollTo(scroller.getFinalY());
        stateChanged(SCROLL_STATE_IDLE);
        if (onWheelChangeListener != null) {
            // scrollY is the scroller's final value, a multiple of itemHeight, so this division is
            // exact; index wraps a turn that is negative or past the end on a wheel that wraps.
            onWheelChangeListener.onWheelSelected(index(scrollY / itemHeight));
        }
    }

    void stateChanged(int state) {
        if (onWheelChangeListener != null) onWheelChangeListener.onWheelScrollStateChanged(state);
    }
}
