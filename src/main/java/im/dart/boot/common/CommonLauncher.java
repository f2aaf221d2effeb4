/*
 * Prints a fixed banner line when the jar is run directly.
 */
package im.dart.boot.common;

public class CommonLauncher {

    public static void main(String[] args) {
        System.out.println("Dart Boot Common Jar");
    }

}
