/*
 * Provides a shared Failed marker and a static isFailure check, so any result object can be tested
 * for failure by type.
 */
package channels;

public final class ChannelResult<T> {

    private static final Failed FAILURE = new Failed();
    public static final Companion Companion = new Companion();

    // True only for the Failed marker.
    public static final boolean isFailure(Object obj) {
        return obj instanceof Failed;
    }

    public static class Failed {
        @Override
        public String toString() {
            return "Failed";
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
