/*
 * Prepares the laws database off the main thread, copies the bundled asset over the database file
 * when the helper's create or upgrade callback fired, and reopens the connection the helper
 * shares. Opening through getWritableDatabase first is what runs onCreate or onUpgrade, which only
 * set the flags that createDatabaseIfNeeded reads and clears. Byte progress goes to the listener
 * during the copy. On both completion and cancellation the helper's notifyReady reports 100 and
 * schedules the listener's finish.
 */
package org.galrano.leyes.free.database;

import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import libs.faustoiocchi.ads2.Logger;
import libs.faustoiocchi.timing.Stopwatch;

class CopyDatabaseTask extends AsyncTask<Void, Integer, Void>
{
    final LawDatabaseHelper database;
    private LoadListener listener;

    public CopyDatabaseTask(LawDatabaseHelper database, LoadListener listener)
    {
        this.database = database;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return prepareDatabase(params);
    }

    @Override
    protected void onCancelled(Void result)
    {
        finishCancelled(result);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        finishPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values)
    {
        reportProgress(values);
    }

    protected Void prepareDatabase(Void... unused)
    {
        Stopwatch timer = new Stopwatch();
        timer.start();

        // Opening and closing at once lets SQLiteOpenHelper run onCreate or onUpgrade, and the
        // close releases the file before it is overwritten.
        database.getWritableDatabase().close();

        try
        {
            createDatabaseIfNeeded();
        }
        catch (Exception exception)
        {
            Logger.logException(exception);
            // A partial copy is not opened: the file is made again, empty and at version 0, so the
            // next open runs onCreate and copies once more.
            database.context.deleteDatabase(LawDatabaseHelper.DATABASE_NAME);
            database.getWritableDatabase().setVersion(0);
        }

        // Reopened after the copy so the connection sees the replaced file; after a failed copy
        // this is the empty file, still open.
        database.database = database.getWritableDatabase();

        timer.stop();
        Logger.log("Elapsed time: " + timer.getElapsed());

        // The count is only logged; countRows turns a failed query into 0, so 0 here can mean
        // either no rows or no usable table.
        int items = database.countRows("items");
        Logger.log("Items: " + items);

        return null;
    }

    protected void finishCancelled(Void result)
    {
        database.notifyReady(listener);
    }

    protected void finishPostExecute(Void result)
    {
        database.notifyReady(listener);
    }

    protected void reportProgress(Integer... progressArray)
    {
        if (listener != null)
        {
            // Only the first value passed in is forwarded to the listener.
            listener.updateProgress(progressArray[0]);
        }
    }

    private void copyDatabaseFile() throws IOException
    {
        Logger.log("Intentando copiar la base de datos...");
        InputStream inputStream = database.context.getAssets().open(LawDatabaseHelper.DATABASE_NAME);
        OutputStream outputStream = new FileOutputStream(LawDatabaseHelper.databasePath);

        byte[] fragment = new byte[1024];
        int bytesRead;
        int totalBytesRead = 0;
        // The asset's available() value is taken as its full size; it is the listener's maximum
        // and the divisor for the percentage.
        int totalBytes = inputStream.available();

        if (listener != null)
        {
            listener.setMax(totalBytes);
        }

        try
        {
            while ((bytesRead = inputStream.read(fragment)) > 0)
            {
                outputStream.write(fragment, 0, bytesRead);
                totalBytesRead += bytesRead;
                // Percentage of bytes copied, worked in double so the product cannot overflow int:
                // 512000 of 1024000 bytes gives 50.
                int progress = (int) (100.0 * totalBytesRead / totalBytes);

                if (listener != null)
                {
                    listener.updateProgress(progress);
                }
            }

            outputStream.flush();
        }
        finally
        {
            outputStream.close();
            inputStream.close();
        }
    }

    private boolean createDatabaseIfNeeded() throws IOException
    {
        boolean result = false;

        // The flags are cleared before copying; a copy that throws leaves the file at version 0,
        // so a later open through a helper sets them again.
        if (database.created || database.upgraded)
        {
            database.created = false;
            database.upgraded = false;
            copyDatabaseFile();
            Logger.log("createDatabase database created");
            result = true;
        }

        return result;
    }
}
