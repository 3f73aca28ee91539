/*
 * Application subclass that initialises the base app with its tag and holds a single process-wide
 * LawDatabaseHelper. The helper is created in onCreate, closed and set to null in onTerminate, and
 * handed to activities through getDatabase.
 */
package org.galrano.leyes.free;

import org.galrano.leyes.free.database.LawDatabaseHelper;

public class App extends libs.faustoiocchi.activitys.App {

    private static LawDatabaseHelper DB;

    @Override
    public void onCreate() {
        super.init("LEYES", false);
        DB = new LawDatabaseHelper(this);
    }

    @Override
    public void onTerminate() {
        DB.close();
        DB = null;
        super.onTerminate();
    }

    public static LawDatabaseHelper getDatabase() {
        return DB;
    }
}
