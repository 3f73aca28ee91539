// Stand-in for the Google Mobile Ads SDK's AdSize: the standard banner sizes, in dp.
package com.google.android.gms.ads;

/** A banner size in dp; SMART_BANNER is full width (-1) by automatic height (-2). */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    /**
     * Private here; the SDK's AdSize constructor is public, for custom sizes.
     */
    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
