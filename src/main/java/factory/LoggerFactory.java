package factory;

import logging.Logger;

/**
 * Hands out the one process-wide default logger.
 */
public final class LoggerFactory {
    /**
     * Created once, when the class loads; every caller gets this same instance.
     */
    private static final Logger DEFAULT = new Logger();

    private LoggerFactory() {
    }

    public static Logger getDefault() {
        return DEFAULT;
    }
}
