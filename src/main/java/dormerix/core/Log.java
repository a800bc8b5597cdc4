/*
 * Writes each log message as one line on standard output.
 */
package dormerix.core;

public final class Log {

    public static void print(int level, String message) {
        System.out.println(message);
    }
}
