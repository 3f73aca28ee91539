// Stand-in for Google Play services' GooglePlayServicesUtil: asks the PackageManager if Play services is installed.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    /** SUCCESS when the Play services package is installed on the device, else SERVICE_MISSING. */
    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            // Only presence is checked, so an outdated or disabled package still gives SUCCESS
            // here, unlike Play services, which reports those states with their own codes.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
