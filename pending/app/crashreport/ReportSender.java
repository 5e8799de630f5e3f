/*
 * Throttles crash report delivery. A SendTask hands its report to the transport, resets a shared
 * counter and then sleeps, and the single worker thread built in the constructor runs tasks one
 * after another, so those sleeps space out the sends. refillCapacity keeps a backoff level in
 * 0..100 that rises while the queue is full and falls otherwise, and that level is the exponent of
 * each wait.
 */
package app.crashreport;

import android.util.Log;

import app.listeners.NavigationItemListener;

import app.reports.CrashReport;

import app.sessions.SessionReport;

import app.counters.SendCounters;

import app.tasks.CompletionSource;

import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.SendConfig;

import app.transport.EventPriority;
import app.transport.EventTransport;
import app.transport.TransportEvent;

import app.transport.impl.DefaultTransport;

public final class ReportSender {
  private static final int MAX_BASE_WAIT_MILLIS = 60_000;

  /**
   * Delay will not exceed this value
   */
  private static final int MAX_SINGLE_DELAY_MILLIS = 3_600_000;      // 1 hour

  public final EventTransport<CrashReport> transport;
  public final SendCounters sendCounters;
  /**
   * Holds tasks waiting for the one worker; when it is full and the worker is busy, the executor's
   * default policy rejects new tasks with RejectedExecutionException.
   */
  public final ArrayBlockingQueue queue;
  public final ThreadPoolExecutor executor;

  public final double ratePerMinute;
  public final double backoffBase;
  public final long intervalMillis;

  public int availableCapacity;
  public long lastRefillTimeMillis;
  public final int queueCapacity;
  public final class SendTask implements Runnable {

    public final SessionReport report;
    public final CompletionSource<SessionReport> completion;

    SendTask(SessionReport report, CompletionSource<SessionReport> completion) {
      this.report = report;
      this.completion = completion;
    }

    @Override
    public void run() {
      // Sending comes before the wait, so the sleep holds back the next task, not this one.
      enqueue(report, completion);
      ((AtomicInteger) sendCounters.counter).set(0);

      // Wait grows exponentially with the current backoff level, capped at one hour
      double baseWait = (MAX_BASE_WAIT_MILLIS / ratePerMinute);
      // Example: rate 10 and base 2 give a 6000 ms base; level 3 waits 6000 * 8 = 48000 ms, and
      // from level 10 (6144000 ms) the one-hour cap applies.
      final double delay = Math.min(MAX_SINGLE_DELAY_MILLIS, baseWait * Math.pow(backoffBase, refillCapacity()));
      String msg = String.format(Locale.US, "%.2f", delay / 1000);
      report.getId();
      boolean debug = Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);

      try {
        // An interrupt just ends the wait early.
        Thread.sleep((long) delay);
      } catch (InterruptedException ignored) {
      }
    }
  }

  public final void enqueue(SessionReport report, CompletionSource<SessionReport> completion) {
    report.getId();
    boolean debug = Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    TransportEvent<CrashReport> event = new TransportEvent<>(report.getReport(), EventPriority.HIGHEST);
    // transport must be a DefaultTransport, or the cast on the next line throws
    // ClassCastException.
    NavigationItemListener onFinished = new NavigationItemListener(completion,report);
    ((DefaultTransport) transport).schedule(event, onFinished);
  }

  public ReportSender(EventTransport<CrashReport> transport, SendConfig config, SendCounters sendCounters) {
    ratePerMinute = config.ratePerMinute;
    backoffBase = config.backoffBase;
    intervalMillis = config.intervalSeconds * 1000L;
    this.transport = transport;
    this.sendCounters = sendCounters;

    // ratePerMinute must be at least 1, or the ArrayBlockingQueue constructor throws
    // IllegalArgumentException.
    queueCapacity = (int) ratePerMinute;
    queue = new ArrayBlockingQueue<>(queueCapacity);
    executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);

    availableCapacity = 0;
    lastRefillTimeMillis = 0;
  }

  public final int refillCapacity() {
    // The first call only starts the clock, so it sees zero elapsed intervals.
    if (lastRefillTimeMillis == 0) {
      lastRefillTimeMillis = System.currentTimeMillis();
    }

    // Number of whole intervals elapsed since the last change
    int capacity = (int) ((System.currentTimeMillis() - lastRefillTimeMillis) / intervalMillis);

    // A full queue adds the elapsed intervals up to 100, otherwise they are subtracted down to 0:
    // level 99 plus 2 gives 100, level 1 minus 2 gives 0.
    boolean isFull = queue.size() == queueCapacity;
    if (isFull) {
      capacity = Math.min(100, availableCapacity + capacity);
    } else {
      capacity = Math.max(0, availableCapacity - capacity);
    }

    // The timestamp moves only on a change, so intervals keep adding up while the level stays put.
    if (availableCapacity != capacity) {
      availableCapacity = capacity;
      lastRefillTimeMillis = System.currentTimeMillis();
    }

    return capacity;
  }

}
