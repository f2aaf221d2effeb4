/*
 * Drives the static DelayQueueExecutor, whose schedule every test shares, so each test uses its
 * own keys and awaits its own latch. The tests cover order by delay, key replacement and cancel,
 * release of consumers, isolation from failing tasks and long delays, and argument checks.
 */
package im.dart.boot.common.queue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import im.dart.boot.common.constant.DartCode;
import im.dart.boot.common.data.EmptyBase;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class DelayQueueExecutorTest {

  /**
   * Written by the executor's thread while the test thread reads it; JUnit's default per-method
   * instance gives each test a fresh list.
   */
  private final List<Serializable> ran = new CopyOnWriteArrayList<>();

  private Consumer<Serializable> record(CountDownLatch latch) {
    // Adds before counting down, so once await returns every recorded key is in the list.
    return key -> {
      ran.add(key);
      latch.countDown();
    };
  }

  @Test
  void runsEachKeyOnceSoonestFirst() throws InterruptedException {
    CountDownLatch latch = new CountDownLatch(3);
    DelayQueueExecutor.run("order-3", record(latch), 300);
    DelayQueueExecutor.run("order-1", record(latch), 100);
    DelayQueueExecutor.run("order-2", record(latch), 200);
    assertTrue(latch.await(10, TimeUnit.SECONDS));
    assertEquals(List.of("order-1", "order-2", "order-3"), ran);
  }

  @Test
  void reusedKeyRunsLatestConsumerAndCancelledKeyRunsNothing() throws InterruptedException {
    CountDownLatch latch = new CountDownLatch(3);
    // This consumer never counts down and its text never appears: the second call replaces it, and
    // both entries for "reused" run the latest consumer.
    DelayQueueExecutor.run("reused", key -> ran.add("first consumer"), 50);
    DelayQueueExecutor.run("reused", record(latch), 100);
    DelayQueueExecutor.run("cancelled", record(latch), 50);
    DelayQueueExecutor.cancel("cancelled");
    // Due after cancelled's 50 ms, so a cancel that failed would put "cancelled" into the list
    // before "sentinel".
    DelayQueueExecutor.run("sentinel", record(latch), 300);
    assertTrue(latch.await(10, TimeUnit.SECONDS));
    assertEquals(List.of("reused", "reused", "sentinel"), ran);
  }

  @Test
  void consumerIsReleasedAfterItsLastPendingEntryRuns() throws InterruptedException {
    CountDownLatch latch = new CountDownLatch(3);
    Consumer<Serializable> done = record(latch);
    WeakReference<Consumer<Serializable>> released = new WeakReference<>(done);
    DelayQueueExecutor.run("released", done, 50);
    DelayQueueExecutor.run("released", done, 100);
    // Drops the test's only strong reference; after both entries run, nothing in the executor
    // should keep the consumer reachable.
    done = null;
    DelayQueueExecutor.run("released-sentinel", record(latch), 300);
    assertTrue(latch.await(10, TimeUnit.SECONDS));
    assertEquals(List.of("released", "released", "released-sentinel"), ran);
    // System.gc is only a request, so it is retried up to 50 times.
    for (int i = 0; i < 50 && released.get() != null; i++) {
      System.gc();
    }
    assertNull(released.get());
  }

  @Test
  void failingTaskOrLongDelayDoesNotHoldBackOthers() throws InterruptedException {
    CountDownLatch latch = new CountDownLatch(1);
    // 3,000,000,000 ms is past Integer.MAX_VALUE and about 35 days, so this entry stays pending
    // and must not hold back later ones.
    DelayQueueExecutor.run("far", record(latch), 3_000_000_000L);
    DelayQueueExecutor.run("fails", key -> {
      throw new IllegalStateException("task failed");
    }, 10);
    DelayQueueExecutor.run("after", record(latch), 100);
    assertTrue(latch.await(10, TimeUnit.SECONDS));
    // Only "after" is recorded: the failing task adds nothing and "far" never comes due.
    assertEquals(List.of("after"), ran);
  }

  @Test
  void rejectsEmptyArgumentsAndNonPositiveDelay() {
    String empty = DartCode.PARAMETER_IS_EMPTY.exception().getMessage();
    Consumer<Serializable> noop = key -> {};
    EmptyKey emptyKey = new EmptyKey();
    assertEquals(empty, assertThrows(RuntimeException.class,
        () -> DelayQueueExecutor.run("", noop, 10)).getMessage());
    assertEquals(empty, assertThrows(RuntimeException.class,
        () -> DelayQueueExecutor.run("key", null, 10)).getMessage());
    // A key whose isEmpty answers true is rejected just like an empty string.
    assertEquals(empty, assertThrows(RuntimeException.class,
        () -> DelayQueueExecutor.run(emptyKey, noop, 10)).getMessage());
    // A zero delay fails with the range error rather than the empty-parameter one.
    assertEquals(DartCode.PARAMETER_VALUE_RANGE_ERROR.exception().getMessage(),
        assertThrows(RuntimeException.class,
            () -> DelayQueueExecutor.run("key", noop, 0)).getMessage());
  }

  static class EmptyKey implements EmptyBase, Serializable {
    @Override
    public boolean isEmpty() {
      return true;
    }
  }
}
