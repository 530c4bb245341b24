/*
 * Forces the empty coroutine context: getContext always reports it, and the constructor rejects
 * any completion that carries another context.
 */
package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Continuation whose completion must run in the empty coroutine context.
 */

public abstract class AbstractRestrictedContinuation extends BaseContinuation {

    public AbstractRestrictedContinuation(Continuation<Object> completion) {
        super(completion);
        // A null completion skips the check, and the comparison is by identity with the single
        // empty-context instance.
        if (completion != null) {
            if (completion.getContext() != EmptyCoroutineContext.INSTANCE) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
            }
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
