/*
 * Adds a coroutine context to a frame and caches the continuation that the context's interceptor
 * wraps it in, handing that wrapper back to the interceptor when the frame finishes.
 */
package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * Continuation that carries its own coroutine context and caches the continuation
 * returned by the context's interceptor.
 */
public abstract class ContextContinuation extends BaseContinuation{
    private transient Continuation<Object> intercepted;

    private final CoroutineContext context;

    public ContextContinuation(Continuation<Object> completion) {
        // The context comes from the completion; with a null completion it is null, and getContext
        // then throws.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public ContextContinuation(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this.context;
        Intrinsics.checkNotNull(context);
        return context;
    }

    public final Continuation<Object> intercepted() {
        Continuation intercepted = this.intercepted;
        if (intercepted == null) {
            ContinuationInterceptor interceptor = this.getContext().get(ContinuationInterceptor.Key);
            // Without an interceptor, or when the interceptor returns null, the frame stands in
            // for itself.
            if (interceptor == null || (intercepted = interceptor.interceptContinuation(this)) == null) {
                intercepted = this;
            }

            this.intercepted = intercepted;
        }

        return intercepted;
    }

    @Override
    protected void releaseIntercepted() {
        Continuation intercepted = this.intercepted;
        // Only a wrapper the interceptor made is released, and releasing it needs the interceptor
        // still present in the context.
        if (intercepted != null && intercepted != this) {
            ContinuationInterceptor interceptor = this.getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(interceptor);
            interceptor.releaseInterceptedContinuation(intercepted);
        }

        // After release the completed marker stays cached, so a later intercepted() returns it
        // instead of intercepting again.
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
