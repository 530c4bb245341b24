/*
 * Implements a continuation frame that hands its result to the completion it was built with.
 * resumeWith drives a whole chain of these frames in one loop and turns any thrown exception into
 * a failure result. Subclasses supply invokeSuspend and may override releaseIntercepted to free
 * per-frame resources.
 */
package continuations;

import java.io.Serializable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Continuation frame that runs {@link #invokeSuspend(Object)} and resumes its chain of
 * completions iteratively instead of recursively.
 */
public abstract class BaseContinuation implements Continuation<Object>, CoroutineFrame, Serializable {
    private final Continuation<Object> completion;

    public BaseContinuation(Continuation<Object> completion) {
        this.completion = completion;
    }

    /**
     * Checks its completion for null, then always throws unless a subclass overrides it.
     */
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public final Continuation<Object> getCompletion() {
        return this.completion;
    }

    @Override
    public CoroutineFrame getCallerFrame() {
        Continuation<Object> completion = this.completion;
        return completion instanceof CoroutineFrame ? (CoroutineFrame) completion : null;
    }

    @Override
    public StackTraceElement getStackTraceElement() {
        return DebugMetadataKt.getStackTraceElement(this);
    }

    @Override
    public final void resumeWith(Object value) {
        Continuation completion = this;

        // Each pass runs one frame. The suspended marker means that frame will be resumed later,
        // so the loop stops; an exception becomes a failure value for the next frame.
        do {
            ContinuationHelper.probeCoroutineResumed(completion);
            BaseContinuation currentFrame = (BaseContinuation)completion;
            Continuation nextCompletion = currentFrame.completion;
            // Every frame reached here needs a non-null completion, or this check throws.
            Intrinsics.checkNotNull(nextCompletion);

            Object outcome;
            try {
                outcome = currentFrame.invokeSuspend(value);
                if(outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED())
                    return;
            } catch (Throwable e) {
                outcome = ResultKt.createFailure(e);
            }

            value = outcome;
            currentFrame.releaseIntercepted();

            // For a chain A to B to C where only C is not a BaseContinuation, A's result feeds B's
            // invokeSuspend, and B's result goes to C.resumeWith, which ends the loop.
            if (!(nextCompletion instanceof BaseContinuation)) {
                nextCompletion.resumeWith(value);
                return;
            }

            completion = nextCompletion;
        } while(true);
    }

    protected void releaseIntercepted() {
    }


    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("Continuation at ");
        Object frame = this.getStackTraceElement();
        if (frame == null) {
            frame = this.getClass().getName();
        }
        return builder.append(frame).toString();
    }

    protected abstract Object invokeSuspend(Object result);
}
