/*
 * Records the wall clock at start() and stop() and returns the gap in milliseconds, so stop() must
 * follow start().
 */
package libs.faustoiocchi.timing;

/**
 * Measures the milliseconds between start() and stop().
 */
public class Stopwatch {

  private long startTime;
  private long stopTime;

  public void start() {
    startTime = System.currentTimeMillis();
  }

  public void stop() {
    stopTime = System.currentTimeMillis();
  }

  public long getElapsed() {
    return stopTime - startTime;
  }
}
