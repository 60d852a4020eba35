package app.coroutines;

import app.core.Result;
import app.core.Unit;
import app.functions.Function2;
import app.intrinsics.CoroutineIntrinsics;

public final class CoroutineStartKt {
    /**
     * Builds the coroutine from block and receiver, then starts it by resuming once with Unit. The
     * result is delivered to completion.
     */
    public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        Continuation continuation = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutine(block, receiver, completion));
        Result.Companion companion = Result.Companion;
        continuation.resumeWith(Result.of(Unit.instance));
    }
}
