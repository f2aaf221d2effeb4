/*
 * Tests emptiness by type in a fixed order: text by length, collections and maps by isEmpty, and
 * EmptyBase by its own answer. Any other object, including arrays and numbers, is never empty.
 */
package im.dart.boot.common.utils;

import im.dart.boot.common.data.EmptyBase;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks.
 */
public class Checker {

  /**
   * True for null, an empty CharSequence, Collection or Map, and an {@link EmptyBase} that says it
   * is empty.
   */
  public static boolean isEmpty(Object obj) {
    if (obj == null) {
      return true;
    }
    if (obj instanceof CharSequence) {
      return ((CharSequence) obj).length() == 0;
    }
    if (obj instanceof Collection) {
      return ((Collection) obj).isEmpty();
    }
    if (obj instanceof Map) {
      return ((Map) obj).isEmpty();
    }
    if (obj instanceof EmptyBase) {
      return ((EmptyBase) obj).isEmpty();
    }
    return false;
  }

  public static boolean isNotEmpty(Object obj) {
    return !isEmpty(obj);
  }

  /**
   * True for null and for a value whose string form is empty.
   */
  public static boolean isEmptyString(Object obj) {
    // Goes by toString instead, so an empty ArrayList is not empty here, because its string form
    // is "[]".
    return obj == null || obj.toString().isEmpty();
  }
}
