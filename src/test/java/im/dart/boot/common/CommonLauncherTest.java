/*
 * Captures System.out to check the launcher banner, restoring the real stream in finally even when
 * main throws. It also checks that a DartCode's exception is unchecked and carries its number and
 * message.
 */
package im.dart.boot.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import im.dart.boot.common.constant.DartCode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class CommonLauncherTest {

  @Test
  void mainPrintsBanner() {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Autoflush pushes each println into the buffer before the buffer is read.
    System.setOut(new PrintStream(buffer, true));
    try {
      CommonLauncher.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    assertEquals("Dart Boot Common Jar", buffer.toString().trim());
  }

  @Test
  void codedExceptionIsUncheckedAndTellsItsCode() {
    RuntimeException e =
        assertThrows(RuntimeException.class, () -> {
          throw DartCode.NOT_FOUND.exception();
        });
    assertEquals("404 Not Found", e.getMessage());
  }
}
