/*
 * Reports whether the host is Windows or Linux by substring tests on os.name, which is read and
 * lower-cased once at class load.
 */
package inet.common.util;

/**
 * Tells the operating system this program runs on, from the os.name property.
 */
public class OSUtil {

    private static final String OS = System.getProperty("os.name", "").toLowerCase();

    public static boolean isWindows() {
        return OS.contains("win");
    }

    public static boolean isLinux() {
        return OS.contains("linux");
    }
}
