/*
 * Runs caller code and logs any Exception at SEVERE on one shared logger instead of throwing it;
 * Errors still propagate. The Callable form returns null on failure, so a null result cannot be
 * told apart from a failure.
 */
package im.dart.boot.common.utils;

import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs a block and logs, instead of throwing, whatever it throws.
 */
public class Runner {
  static Logger logger = Logger.getLogger(Runner.class.getName());

  /**
   * A block that returns nothing and may throw.
   */
  public interface Block {
    void run() throws Exception;
  }

  public static void safeRun(Block block) {
    try {
      block.run();
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
    }
  }

  /**
   * @return the block's value, or null when it threw
   */
  public static <T> T safeRun(Callable<T> callable) {
    try {
      return callable.call();
    } catch (Exception e) {
      logger.log(Level.SEVERE, e.getMessage(), e);
      return null;
    }
  }

  public static <T> void safeRun(Consumer<T> consumer, T t) {
    // The lambda is void, so it binds to the Block overload.
    safeRun(() -> consumer.accept(t));
  }
}
