package logging;

/**
 * A logger handed to TraceLogger; LoggerFactory gives the default one.
 */
public class Logger {
}
