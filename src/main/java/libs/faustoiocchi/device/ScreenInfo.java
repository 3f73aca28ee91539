/*
 * Snapshot of the default display taken once in the constructor: density, dpi and pixel size from
 * the display metrics, the full pixel size from the best call the Android version offers, and
 * sizes in dp and inches derived from that full size. All fields are final, so a new instance is
 * needed after rotation or any other display change. Each step is logged.
 */
package libs.faustoiocchi.device;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;

import libs.faustoiocchi.ads2.Logger;

public class ScreenInfo {

	public final int heightPixels;
	public final int widthPixels;
	public final float density;
	public final int densityDpi;
	public final int realHeight;
	public final int realWidth;
	
	public final float xdpi;
	public final float ydpi;
	public final float heightInches;
	public final float widthInches;
	public final float diagonalInches;
	public final float heightDp;
	public final float widthDp;



	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public ScreenInfo(Context context) {
		
		Display display = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		Point p = new Point();
		display.getMetrics(displaymetrics);
		
		density = displaymetrics.density;
		densityDpi = displaymetrics.densityDpi;
		Logger.log("Densidad: " + density);
		Logger.log("Densidad DPI: " + densityDpi);

		xdpi = displaymetrics.xdpi;
		ydpi = displaymetrics.ydpi;
		Logger.log("Pixeles por pulgada: " + formatSizeFloat(xdpi, ydpi));

		// These metric sizes can leave out system decorations such as the navigation bar, while
		// the real size below includes them.
		heightPixels = displaymetrics.heightPixels;
		widthPixels = displaymetrics.widthPixels;
		Logger.log("Pixeles normales: " + formatSize(widthPixels, heightPixels));

		// On API 17 and up getRealSize is tried first; if the method is missing, the catch falls
		// back to getSize, or to the metric sizes below API 13.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				display.getRealSize(p);
				Logger.log("> getRealSize: " + p);
			} catch (NoSuchMethodError e) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
					display.getSize(p);
					Logger.log("> getSize (1): " + p);
				} else {
					p.x = widthPixels;
					p.y = heightPixels;
					Logger.log("> getSize (2): " + p);
				}
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			display.getSize(p);
			Logger.log("> getSize (3): " + p);
		} else {
			// Oldest path, using the display's own width and height getters.
			p.x = display.getWidth();
			p.y = display.getHeight();
			Logger.log("> getSize (4): " + p);
		}

		realHeight = p.y;
		realWidth = p.x;
		Logger.log("Pixeles reales: " + formatSize(realWidth, realHeight));

		// dp is pixels divided by density, e.g. 1920 px at density 3.0 gives 640 dp; AdSenseBanner
		// needs heightDp of at least 320.
		heightDp = (realHeight / displaymetrics.density);
		widthDp =  (realWidth / displaymetrics.density);
		Logger.log("DPI: " + formatSizeFloat(widthDp, heightDp));

		// Inches use the physical dpi of each axis, e.g. 1920 px at 480 ydpi gives 4.0 inches.
		heightInches = (realHeight / ydpi);
		widthInches = (realWidth / xdpi);
		Logger.log("Tamaño pantalla: " + formatSizeFloat(widthInches, heightInches));

		double d = Math.sqrt(heightInches * heightInches + widthInches * widthInches);
		// Only narrowed to float, so the value is the plain diagonal, e.g. 3 by 4 inches gives
		// 5.0.
		diagonalInches = (float) (d * 100.0 / 100.0);
		Logger.log("Tamaño pantalla: " + diagonalInches + "\"");

	}
	
	/**
	 * For 360 by 640 dp this returns "360.0x640.0".
	 */
	public String getDpSize() {
		return formatSizeFloat(widthDp, heightDp);
	}

    @SuppressLint("DefaultLocale")
	public static String formatSizeFloat(float width, float height) {
		// One decimal per side, with a dot whatever the locale.
		return String.format(Locale.US, "%.1fx%.1f", width, height);
	}

	/**
	 * Whole numbers without decimals, e.g. "1080x1920".
	 */
	public static String formatSize(int width, int height) {
		return width + "x" + height;
	}

}
