package sinks;

/**
 * Where trace output goes.
 */
public interface Sink {
}
