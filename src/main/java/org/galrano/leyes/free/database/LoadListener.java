/*
 * Receives the load's progress maximum, progress updates and the final finish call.
 */
package org.galrano.leyes.free.database;

public interface LoadListener
{
    public void finish();

    public void updateProgress(int progress);

    public void setMax(int total);
}
