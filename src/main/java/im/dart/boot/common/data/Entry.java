/*
 * Immutable key and value pair; neither part is checked for null.
 */
package im.dart.boot.common.data;

/**
 * A key and its value.
 */
public class Entry<K, V> {

  public final K key;
  public final V value;

  public Entry(K key, V value) {
    this.key = key;
    this.value = value;
  }
}
