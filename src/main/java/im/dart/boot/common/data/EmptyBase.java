/*
 * Declares a single isEmpty check that implementing types must provide.
 */
package im.dart.boot.common.data;

public interface EmptyBase {

  boolean isEmpty();
}
