/*
 * Wraps a Logger supplied at construction, starts inactive, and records the id of the creating
 * thread; a class-wide LoggerFactory logger and a shared text Sink are created on class load.
 */
package log;

import factory.LoggerFactory;

import logging.Logger;

import sinks.Sink;
import sinks.TextSink;

public class TraceLogger {
    private static final Logger LOGGER = LoggerFactory.getDefault();
    private static final String TAG = TraceLogger.class.getName();
    private static Sink sink = new TextSink("");
    private volatile boolean active;
    private final Logger logger;
    private long ownerThreadId;

    public TraceLogger(Logger logger) {
        this.logger = logger;
        this.active = false;
        this.ownerThreadId = Thread.currentThread().getId();
    }
}
