/*
 * Runnable that the helper's notifyReady posts with a 500 ms delay to call the listener's finish.
 */
package org.galrano.leyes.free.database;

class DelayedFinish implements Runnable
{
    private final LoadListener callback;
    final LawDatabaseHelper database;

    DelayedFinish(LawDatabaseHelper database, LoadListener callback)
    {
        this.database = database;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.finish();
    }
}
