/*
 * Reads the system wall clock in milliseconds since the epoch.
 */
package im.dart.boot.common.utils;

/**
 * Date and time helpers.
 */
public class DateUtil {

  /**
   * The current time in milliseconds.
   */
  public static long currentTimeMillis() {
    return System.currentTimeMillis();
  }
}
