/*
 * A circular progress view that draws, in order, a filled disc, a full rim ring, a progress arc
 * and a centred percentage. When not spinning, the arc grows clockwise from the top in proportion
 * to value/maxValue. When spinning, a fixed-length arc is drawn instead, and its start angle
 * follows the value. Setting a value clears the spin flag and posts a message to
 * ProgressWheelHandler, which invalidates the view on the main looper. The rects and paints that
 * onDraw uses are built on attach, and the rects are rebuilt on each size change. The spin flag
 * and the value range survive recreation through SavedState.
 */
package libs.faustoiocchi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class ProgressWheelView extends View {

    private Context context;

    private int barWidth;
    private int rimWidth;

    private int progressColor;
    private int rimColor;
    private int textColor;
    private int fillColor;
    private int textSize;
    private Paint progressPaint;
    private Paint rimPaint;
    private Paint textPaint;
    private Paint fillPaint;

    private RectF arcBounds;
    private RectF fillBounds;

    /**
     * Package-private because ProgressWheelHandler reads it to decide whether to advance the value
     * and schedule another frame.
     */
    boolean isSpinning;
    /**
     * Arc length in degrees that is drawn while spinning.
     */
    private int spinSweep;
    /**
     * Milliseconds between handler frames while spinning.
     */
    int frameDelay;
    /**
     * Percent of maxValue added per spinning frame.
     */
    int increment;
    private Paint.FontMetrics fontMetrics;

    /**
     * Divisor in the percent and degree math. With zero, getProgress gets Infinity for a positive
     * value, which the int cast turns into Integer.MAX_VALUE, and NaN for a zero value, which it
     * turns into 0.
     */
    int maxValue;
    int value;

    private ProgressWheelHandler handler;

    /**
     * Sets up a 20dp bar and rim with 20sp text, a value out of 100 and the redraw handler. attrs
     * may be null; none of them are read.
     */
    public ProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        barWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        rimWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, metrics);

        progressColor = 0xFF33B5E5;
        rimColor = 0xFFDDDDDD;
        textColor = 0xFF333333;
        fillColor = 0xFFFFFFFF;

        progressPaint = new Paint();
        rimPaint = new Paint();
        textPaint = new Paint();
        fillPaint = new Paint();
        fontMetrics = new Paint.FontMetrics();

        spinSweep = 90;
        frameDelay = 20;
        increment = 2;
        maxValue = 100;

        // The handler is bound to the main looper, so values set from any thread are redrawn on
        // the UI thread.
        handler = new ProgressWheelHandler(this);
    }

    /**
     * Rects and paints are set up once the view is attached, then a redraw is requested.
     */
    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initRects();
        initPaints();
        invalidate();
    }

    /** Bounds come from the laid-out size and padding, so they follow each new size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initRects();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Maps the value to degrees, e.g. value 25 of 100 gives 90. The percent is rounded, so 1
        // of 3 shows 33%.
        int degrees = getProgress();
        int percent = (int) Math.round(this.value * 100.0 / this.maxValue);
        String percentText = percent + "%";

        // Draw the fill color
        canvas.drawArc(fillBounds, 360, 360, false, fillPaint);

        // Draw the rim
        canvas.drawArc(arcBounds, 360, 360, false, rimPaint);

        if (isSpinning) { // Draw the spinning bar
            // Canvas angles run clockwise from 3 o'clock, so subtracting 90 makes value 0 start
            // the arc at 12 o'clock.
            canvas.drawArc(arcBounds, degrees - 90, spinSweep, false, progressPaint);
        } else { // Draw the progress bar
            // Value 50 of 100 gives a 180-degree sweep, a half ring from the top down the right
            // side.
            canvas.drawArc(arcBounds, -90, degrees, false, progressPaint);
        }

        // Draw the text in the center

        textPaint.getFontMetrics(fontMetrics);
        // The ascent is negative and the descent positive, so subtracting half their sum moves the
        // baseline to centre the glyphs. For example, height 200, ascent -30 and descent 10 give
        // 100 + 10 = 110.
        float textHeight = getHeight() / 2 - (fontMetrics.descent + fontMetrics.ascent) / 2;
        // Despite its name, this holds half the text width, so the x position below centres the
        // text horizontally.
        float textWidth = textPaint.measureText(percentText) / 2;
        canvas.drawText(percentText, getWidth() / 2 - textWidth, textHeight, textPaint);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not ours is handed to the superclass untouched.
        if(!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState ss = (SavedState) state;
            // The superclass must get back its own saved part before our fields are restored.
            super.onRestoreInstanceState(ss.getSuperState());

            isSpinning = ss.isSpinning;
            maxValue = ss.maxValue;
            value = ss.value;
        }
    }

    @Override protected Parcelable onSaveInstanceState () {
        // Only the spin flag, maxValue and value are saved. Colours, widths and timing come from
        // the constructor again.
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.isSpinning = isSpinning;
        ss.maxValue = maxValue;
        ss.value = value;

        return ss;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Returns degrees: 0..360 while 0 <= value <= maxValue, and larger when the value exceeds
     * maxValue.
     */
    final int getProgress() {
        return (int) (this.value * 360.0 / this.maxValue);
    }

    public int getValue() {
        return value;
    }

    //----------------------------------
    //Setting up stuff
    //----------------------------------

    private void setValueAndRedraw(int value) {
        // Clearing the spin flag means the handler's message only invalidates and does not start
        // another frame. The value is not clamped to maxValue.
        this.isSpinning = false;
        this.value = value;
        handler.sendEmptyMessage(0);
    }

    public void setMaxValue(int maxValue) {
        // Triggers no redraw, so the new range appears only at the next draw, for example after a
        // setValue call.
        this.maxValue = maxValue;
    }

    public void setProgress(int value) {
        setValueAndRedraw(value);
    }

    public void setValue(int value) {
        // Same effect as setProgress.
        setProgress(value);
    }

    private void initRects() {
        // A stroke is drawn half on each side of its path, so insetting by half the bar width
        // keeps the stroke inside the view. For example, barWidth 60 on a 300-px view with no
        // padding gives an arc from 30 to 270.
        int delta = barWidth / 2;

        arcBounds = new RectF(
                delta + getPaddingLeft(),
                delta + getPaddingTop(),
                getWidth() - delta - getPaddingRight(),
                getHeight() - delta - getPaddingBottom()
        );

        fillBounds = new RectF(arcBounds);
        // Insets by another half bar width, so the disc stops at the inner edge of the stroke; the
        // example above gives 60 to 240. Rim and bar are both 20dp here.
        fillBounds.inset(delta, delta);
    }

    @SuppressWarnings("ConstantConditions")
    private void initPaints() {
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(barWidth);

        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);

        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        if (!this.isInEditMode()) { //Typefaces can't be loaded in the visual editor
            try {
                // An asset that cannot be loaded throws, and the catch below leaves the default
                // typeface in place.
                Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
                textPaint.setTypeface(tf);
            } catch (Exception ex) {
                // keep the default typeface
            }
        }
    }

    /**
     * The spin flag and value range kept across recreation.
     */
    public static class SavedState extends BaseSavedState {
        boolean isSpinning;
        int maxValue;
        int value;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the superclass part first, then the fields in exactly the order writeToParcel
         * writes them.
         */
        private SavedState(Parcel in) {
            super(in);
            isSpinning = in.readInt() != 0;
            maxValue = in.readInt();
            value = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The boolean is stored as an int and read back as "non-zero means true".
            out.writeInt(isSpinning ? 1 : 0);
            out.writeInt(maxValue);
            out.writeInt(value);
        }

        /**
         * Parcelable requires this static creator to rebuild SavedState instances and arrays of
         * them from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
