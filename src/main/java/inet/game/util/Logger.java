/*
 * Formats each message as a local timestamp, the logger's name in brackets and the text, then
 * prints it. log lines go to System.out, error lines to System.err.
 */
package inet.game.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes timed lines under a name: log lines to standard output, errors to standard error.
 */
public class Logger {

    private final String name;

    public Logger(String name) {
        this.name = name;
    }

    public void log(String message) {
        System.out.println(line(message));
    }

    public void error(String message) {
        System.err.println(line(message));
    }

    public void error(Exception e) {
        // The exception's toString becomes the logged line, and printStackTrace then writes the
        // trace to standard error.
        error(String.valueOf(e));
        e.printStackTrace();
    }

    /**
     * A new SimpleDateFormat is built for each line because that class holds mutable state and
     * must not be shared across threads.
     */
    private String line(String message) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " [" + name + "] "
            + message;
    }
}
