/*
 * Drives ProgressWheelView inside a Robolectric activity. The first test checks that setValue
 * schedules a redraw rather than performing it, what one draw paints, and that the value, maximum
 * and spinning flag survive a save, parcel and restore. The second test checks that the rim fits
 * the laid-out size and that a handler step moves the value. Drawing goes to Canvas subclasses
 * that record arcs and text instead of painting them.
 */
package libs.faustoiocchi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressWheelViewTest {

    @Test
    public void drawsTheRoundedPercentageAndKeepsItsStateAcrossRecreation() {
        Activity screen = Robolectric.setupActivity(Activity.class);
        ProgressWheelView wheel = new ProgressWheelView(screen, null);
        // saveHierarchyState keys saved state by view id, so both wheels need the same id 7 for
        // the restore to find it.
        wheel.setId(7);
        screen.setContentView(wheel, new ViewGroup.LayoutParams(200, 200));
        wheel.setMaxValue(3);
        shadowOf(wheel).clearWasInvalidated();
        wheel.setValue(2);
        // There is no invalidation yet: the redraw is posted to the main looper and happens only
        // once the looper is idled.
        assertFalse(shadowOf(wheel).wasInvalidated());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(wheel).wasInvalidated());

        final List<String> drawn = new ArrayList<String>();
        final Typeface[] font = new Typeface[1];
        wheel.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
                drawn.add(start + "/" + sweep);
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
                font[0] = paint.getTypeface();
            }
        });
        // fill, rim, then the arc from twelve o'clock: 2 of 3 is 240 degrees and 67%
        assertEquals("[360.0/360.0, 360.0/360.0, -90.0/240.0, 67%]", drawn.toString());
        // The percentage's paint must have a typeface set.
        assertNotNull(font[0]);

        wheel.isSpinning = true;
        SparseArray<Parcelable> saved = new SparseArray<Parcelable>();
        wheel.saveHierarchyState(saved);
        Parcel parcel = Parcel.obtain();
        // Writing the state to a Parcel and reading it back through CREATOR repeats the round trip
        // the system makes when an activity is recreated.
        saved.get(7).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        saved.put(7, ProgressWheelView.SavedState.CREATOR.createFromParcel(parcel));

        ProgressWheelView again = new ProgressWheelView(screen, Robolectric.buildAttributeSet().build());
        again.setId(7);
        again.restoreHierarchyState(saved);
        assertTrue(again.isSpinning);
        assertEquals(3, again.getMaxValue());
        assertEquals(2, again.getValue());
    }

    /**
     * A wheel as big as its parent draws its rim inside its laid-out size; a spin steps by the
     * increment.
     */
    @Test
    public void fitsItsLaidOutSizeAndSpinsByTheIncrement() {
        Activity screen = Robolectric.setupActivity(Activity.class);
        ProgressWheelView wheel = new ProgressWheelView(screen, null);
        screen.setContentView(wheel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();
        final List<RectF> ovals = new ArrayList<RectF>();
        // The canvas is only 10 by 10 pixels, yet the rim is checked against the view's own width
        // and height, so its bounds come from layout, not from the canvas.
        wheel.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
                ovals.add(new RectF(oval));
            }
        });
        // Arc 1 is the rim, drawn after the fill at index 0, as in the first test's order.
        RectF rim = ovals.get(1);
        assertTrue(wheel.getWidth() > 0 && wheel.getHeight() > 0);
        // Equal margins left and right, and top and bottom, mean the rim is centred in the view.
        assertEquals(new RectF(rim.left, rim.top, wheel.getWidth() - rim.left, wheel.getHeight() - rim.top), rim);

        wheel.setValue(10);
        wheel.isSpinning = true;
        // With spinning on, one message moves the value from 10 to 12, a step of 2.
        new ProgressWheelHandler(wheel).handleMessage(new Message());
        assertEquals(12, wheel.getValue());
    }
}
