/*
 * Schedules callbacks by key and fires them from one daemon thread once their delay passes. run()
 * records the latest consumer in queues, counts outstanding delays in pendings and enqueues a
 * timed DelayQueueKey, all under the queues lock. The worker takes each expired key, decrements
 * its count, drops the consumer at zero, then calls whatever consumer is registered.
 */
package im.dart.boot.common.queue;

import im.dart.boot.common.constant.DartCode;
import im.dart.boot.common.utils.Checker;
import im.dart.boot.common.utils.DateUtil;
import im.dart.boot.common.utils.Runner;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

public class DelayQueueExecutor {

  static Logger logger = Logger.getLogger(DelayQueueExecutor.class.getName());

  private static ConcurrentHashMap<Serializable, Consumer<Serializable>> queues =
      new ConcurrentHashMap<>();

  private static ConcurrentHashMap<Serializable, Integer> pendings = new ConcurrentHashMap<>();

  private static DelayQueue<DelayQueueKey> delayQueueKeys = new DelayQueue<>();

  static {
    // Starts the worker at class load; Java runs the field initializers above first in textual
    // order, so the collections already exist.
    DelayQueueExecutor.run();
  }

  public static void run(Serializable key, Consumer<Serializable> consumer, long millis) {
    if (Checker.isEmpty(key) || Checker.isEmpty(consumer)) {
      throw DartCode.PARAMETER_IS_EMPTY.exception();
    }
    if (millis <= 0) {
      throw DartCode.PARAMETER_VALUE_RANGE_ERROR.exception();
    }
    // Locked together so the worker's count-and-remove step cannot fall between put and merge and
    // discard the consumer just stored.
    synchronized (queues) {
      queues.put(key, consumer);
      // Example: run(k, a, 1000) then run(k, b, 500) leaves k mapped to b with count 2, so b runs
      // at 500 ms and again at 1000 ms, and a never runs.
      pendings.merge(key, 1, Integer::sum);
      delayQueueKeys.add(new DelayQueueKey(key, millis));
    }
  }

  public static void cancel(Serializable key) {
    // Only the consumer is removed; queued delays for the key still expire and count down, and a
    // run() for the same key before then hands them the new consumer.
    queues.remove(key);
    logger.log(Level.INFO, "Cancel Delay Task : {0}", key);
  }

  /**
   * Blocks on take() until the earliest key expires, then looks up whatever consumer is registered
   * for it at that moment, and drops it when no other entry for the key is pending.
   */
  private static void run() {
    Thread t =
        new Thread(
            () -> {
              while (true) {
                Runner.safeRun(
                    () -> {
                      DelayQueueKey delayQueueKey = delayQueueKeys.take();
                      if (Checker.isNotEmpty(delayQueueKey)) {
                        Serializable key = delayQueueKey.getKey();
                        Consumer<Serializable> consumer = queues.get(key);
                        synchronized (queues) {
                          if (pendings.computeIfPresent(key, (k, n) -> n > 1 ? n - 1 : null)
                              == null) {
                            queues.remove(key);
                          }
                        }
                        if (Checker.isNotEmpty(consumer)) {
                          logger.log(Level.INFO, "Start Run Delay Task : {0}", key);
                          Runner.safeRun(consumer, key);
                        }
                      } else {
                        Thread.sleep(100);
                      }
                    });
              }
            });
    // Daemon, so the JVM can exit with delays still pending; those never run.
    t.setDaemon(true);
    t.setName("DelayQueueExecutor-Thread");
    t.start();
  }

  private static class DelayQueueKey implements Delayed {
    private final Serializable key;
    private final long start;
    private final long millis;

    DelayQueueKey(Serializable key, long millis) {
      this.key = key;
      this.start = DateUtil.currentTimeMillis();
      this.millis = millis;
    }

    @Override
    public long getDelay(@NotNull TimeUnit unit) {
      // Remaining time: start 1000, millis 500, now 1200 gives 300 ms; zero or less lets take()
      // return the entry.
      return unit.convert(
          this.start + this.millis - DateUtil.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public int compareTo(@NotNull Delayed delayed) {
      // Orders by remaining delay so the queue head is the soonest expiry.
      return Long.compare(
          this.getDelay(TimeUnit.MILLISECONDS), delayed.getDelay(TimeUnit.MILLISECONDS));
    }

    public Serializable getKey() {
      return key;
    }
  }
}
