/*
 * Static wrapper over a single java.util.logging logger named com.mu, offering severe, info and
 * elapsed-time messages.
 */
package com.mu.util.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

    private static final Logger logger = Logger.getLogger("com.mu");

    public static void error(Object o) {
        // A Throwable is passed as the thrown argument so its stack trace is recorded; anything
        // else, null included, is logged as its string form.
        if (o instanceof Throwable) logger.log(Level.SEVERE, o.toString(), (Throwable) o);
        else logger.severe(String.valueOf(o));
    }

    public static void info(String msg) {
        logger.info(msg);
    }

    /**
     * start must be an earlier System.currentTimeMillis reading.
     */
    public static void interval(String msg, long start) {
        logger.info(msg + ", " + (System.currentTimeMillis() - start) + " ms");
    }
}
