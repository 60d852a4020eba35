package channels;

import d6.l_2;

import s5.u_2;

/**
 * Sending side of a channel. trySend returns its outcome as an Object.
 */
public interface SendChannel<E> {
    void invokeOnClose(l_2<? super Throwable, u_2> handler);

    boolean close(Throwable cause);

    Object trySend(E element);
}
