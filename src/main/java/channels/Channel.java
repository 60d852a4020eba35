package channels;

import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * Combines ReceiveChannel with the sending side defined in SendChannel.
 */
public interface Channel<E> extends ReceiveChannel<E>, SendChannel<E> {
}
