/*
 * Holds one process-wide flag that setEnabled switches on or off.
 */
package log;

public class LogSettings {
    private static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
