package im.dart.boot.common.data;

/**
 * The root of data classes; {@link im.dart.boot.common.utils.ReflectUtil#fetchFields} stops at it.
 */
public class Base {}
