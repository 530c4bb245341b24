/*
 * Each probe throws for a null argument; probeCoroutineCreated otherwise returns its argument cast
 * to the requested type.
 */
package continuations;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Probe hooks for coroutine creation, suspension and resumption; they only check their argument.
 */
public final class ContinuationHelper {
    public static final <T> Continuation<T> probeCoroutineCreated(Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<T>) completion;
    }

    public static final void probeCoroutineSuspended(Continuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }

    /**
     * BaseContinuation.resumeWith calls this once for every frame it runs.
     */
    public static final void probeCoroutineResumed(Continuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }
}
