// Stand-in for the AlphaForegroundColorSpan of the NotBoringActionBar sample: a text colour span
// whose colour is drawn with an alpha set later.
package com.flavienlaurent.notboringactionbar;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public class AlphaForegroundColorSpan extends ForegroundColorSpan {

    private float alpha = 1.0F;

    public AlphaForegroundColorSpan(int color) {
        super(color);
    }

    /** 0 draws the text invisible, 1 in its full colour. */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        int color = getForegroundColor();
        paint.setColor(Color.argb((int) (alpha * Color.alpha(color)), Color.red(color), Color.green(color), Color.blue(color)));
    }
}
