/*
 * Gives a context-carrying frame a fixed arity so it can also act as a function object.
 */
package continuations;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Context-carrying continuation for a lambda that reports its arity.
 */
public abstract class LambdaContinuation extends ContextContinuation implements FunctionBase<Object> {

    private final int arity;

    public LambdaContinuation(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String text;
        // Without a completion, the frame renders as a lambda through Kotlin reflection; with one,
        // it uses the base "Continuation at" text.
        if(this.getCompletion() == null) {
            text = Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(text, "renderLambdaToString(this)");
        }
        else {
            text = super.toString();
        }
        return text;
    }
}
