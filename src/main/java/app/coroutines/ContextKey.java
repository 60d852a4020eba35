/*
 * Key for an element type that sits under a base key: it keeps a cast function and the root of the
 * key chain, so a lookup can match either this key or that root and then narrow the element.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public abstract class ContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    private final Function1<CoroutineContext.Element, E> safeCast;
    private final CoroutineContext.Key<?> topKey;

    public ContextKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
        // Taking a ContextKey base's own topKey collapses chains, so a key built on another key
        // still points at the first key that is not a ContextKey.
        this.topKey = baseKey instanceof ContextKey ? (CoroutineContext.Key<?>) ((ContextKey) baseKey).topKey : baseKey;
    }

    public final boolean isSubKey(CoroutineContext.Key<?> key) {
        return key == this || this.topKey == key;
    }

    public final E tryCast(CoroutineContext.Element element) {
        return this.safeCast.invoke(element);
    }
}
