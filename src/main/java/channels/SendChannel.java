/*
 * Sending side of a channel: try-send an element, close with a cause, react to closing.
 */
package channels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SendChannel<E> {
    void invokeOnClose(Function1<? super Throwable, Unit> handler);

    boolean close(Throwable cause);

    Object trySend(E element);
}
