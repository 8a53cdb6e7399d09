/*
 * Reads one integer setting from a properties file on each call. The file is loaded fresh every
 * time and closed by try-with-resources.
 */
package inet.game.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the server's settings files.
 */
public class FileTool {

    /** The id of the game named key in a file of NAME=id lines; 0 when the file or key is missing. */
    public static int readGameIdFromConfig(String file, String key) {
        Properties games = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            games.load(in);
            // A missing key parses the default "0", and trim removes trailing spaces that
            // Properties keeps in values. A non-numeric value throws and lands in the catch.
            return Integer.parseInt(games.getProperty(key, "0").trim());
        } catch (IOException | NumberFormatException e) {
            // Every failure is printed and turned into 0, so callers see the same result for an
            // error and for an id written as 0.
            System.out.println("Game id of " + key + " not read from " + file + ": " + e);
            return 0;
        }
    }
}
