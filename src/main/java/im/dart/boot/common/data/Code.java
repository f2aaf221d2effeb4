/*
 * Holds a result code as immutable public fields and turns it into an unchecked exception whose
 * message is the number, a space and the English message, for example "404 Not Found".
 */
package im.dart.boot.common.data;

/**
 * A result code: a number, a flag, an English message and a Chinese description.
 */
public class Code {

  public final int code;
  public final int flag;
  public final String message;
  public final String desc;

  public Code(int code, int flag, String message, String desc) {
    this.code = code;
    this.flag = flag;
    this.message = message;
    this.desc = desc;
  }

  /**
   * An unchecked exception whose message tells this code's number and English message.
   */
  public RuntimeException exception() {
    return new RuntimeException(code + " " + message);
  }
}
