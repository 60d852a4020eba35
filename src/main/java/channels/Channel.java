package channels;

import o6.i0_2;

/**
 * Combines i0_2 with the sending side defined in SendChannel.
 */
public interface Channel<E> extends i0_2, SendChannel<E> {
}
