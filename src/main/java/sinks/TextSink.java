package sinks;

/**
 * A sink that collects trace output as text, starting from the given text.
 */
public class TextSink implements Sink {
    /**
     * StringBuilder is not synchronized, so only one thread at a time may write.
     */
    private final StringBuilder text;

    public TextSink(String text) {
        // The starting text is copied into the builder; a null text throws.
        this.text = new StringBuilder(text);
    }
}
