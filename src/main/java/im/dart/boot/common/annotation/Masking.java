/*
 * Declares a field-only annotation, kept at runtime so reflection can read it, with a show flag, a
 * replacement character and left and right lengths, all defaulting to false, empty or zero.
 */
package im.dart.boot.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Masking {

  /**
   * 显示,不做加密
   */
  boolean show() default false;

  /**
   * 加密字符
   */
  String character() default "";

  /**
   * 左边遮罩的长度
   */
  int left() default 0;

  /**
   * 右边遮罩的长度
   */
  int right() default 0;

}
