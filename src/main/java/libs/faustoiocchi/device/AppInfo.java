/*
 * Caches the app's name, version code and version name in one lazily built instance, read through
 * the application context. The first call to getInstance builds it; later calls return it and
 * ignore their argument. If the package lookup fails, version code 1 and version name "1" are
 * used.
 */
package libs.faustoiocchi.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import libs.faustoiocchi.activitys.App;
import libs.faustoiocchi.utils.Strings;

public class AppInfo {
	
	private static AppInfo instance = null;
	public final int versionCode;
	public final String versionName;
	public final String appName;

    private AppInfo(String appName_, int versionCode_, String versionName_) {
        appName = appName_;
        versionCode = versionCode_;
        versionName = versionName_;
    }

    public static AppInfo getInstance(Context appContext) {

        if (instance == null) {

            // The application context is taken so the static instance does not keep an activity
            // alive.
            Context context = appContext.getApplicationContext();

            String appName = getAppName(context);

            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                instance = new AppInfo(appName, pInfo.versionCode, pInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                instance = new AppInfo(appName, 1, "1");
            }

		}

        return instance;

    }

    /**
     * getIdentifier returns 0 when no app_name string resource exists, and getText then throws,
     * which sends control to the catch; any other exception there takes the same path.
     */
    private static String getAppName(Context context) {
        Resources applicationResources = context.getResources();
        String name;
        try {
            name = applicationResources.getText(applicationResources.getIdentifier("app_name", "string", context.getPackageName())).toString();
        } catch (Exception e) {
            // Fall back to a name derived from the package name
            name = Strings.lastPart(context.getPackageName(), '.');
        }
        return name;
    }

    /**
     * Asks the package manager which package installed this app, reaching it through App's
     * instance rather than a context argument.
     */
    public static String getInstallerPackageName() {
        App app  = App.getInstance();
        return app.getPackageManager().getInstallerPackageName(app.getPackageName());
    }

}
