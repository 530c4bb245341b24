/*
 * Checks this package's continuation classes with small hand-made doubles. Completion records what
 * reaches the end of a chain; Frame tags, throws or suspends depending on the value it gets;
 * Interceptor counts interceptions and releases. Each test builds a chain of frames on a
 * completion, resumes the innermost frame and checks what every link received.
 */
package continuations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class ContinuationsTest {

    /** A plain completion that records what it is resumed with. */
    static class Completion implements Continuation<Object> {
        /**
         * Returned as given, so a test chooses the context a frame sees: either empty or one
         * holding an Interceptor.
         */
        final CoroutineContext context;
        final List<Object> results = new ArrayList<>();

        Completion(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object result) {
            // Stores the raw result object, which is either the plain value or a Result.Failure.
            results.add(result);
        }
    }

    /** A frame that appends its tag to a string value, throws on "boom" or suspends on "wait". */
    static class Frame extends ContextContinuation {
        final String tag;
        final List<Object> seen = new ArrayList<>();

        Frame(String tag, Continuation<Object> completion) {
            super(completion);
            this.tag = tag;
        }

        @Override
        protected Object invokeSuspend(Object result) {
            seen.add(result);
            if ("boom".equals(result)) throw new IllegalStateException("boom");
            // Returning the suspension marker stops the walk, so nothing is passed outward.
            if ("wait".equals(result)) return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // String values gain the tag, so "start" through inner and then outer becomes
            // "start-inner-outer"; a non-string such as a failure passes through unchanged.
            return result instanceof String ? result + tag : result;
        }
    }

    static class Interceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
        int intercepts;
        final List<Continuation<?>> released = new ArrayList<>();

        Interceptor() {
            // Registering under the interceptor key lets a context holding this element be found
            // as its interceptor.
            super(ContinuationInterceptor.Key);
        }

        @Override
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
            intercepts++;
            // Returns a fresh Completion instead of wrapping the argument; tests only compare it
            // by identity and count the calls.
            return (Continuation<T>) new Completion(this);
        }

        @Override
        public void releaseInterceptedContinuation(Continuation<?> continuation) {
            released.add(continuation);
        }
    }

    @Test
    public void resumingRunsEveryFrameOnceAndHandsTheOuterResultToTheCompletion() {
        Completion completion = new Completion(EmptyCoroutineContext.INSTANCE);
        Frame outer = new Frame("-outer", completion);
        Frame inner = new Frame("-inner", outer);

        // Resuming the innermost frame drives the whole chain, with each frame's return value
        // becoming the next frame's input.
        inner.resumeWith("start");
        assertEquals(List.of("start"), inner.seen);
        assertEquals(List.of("start-inner"), outer.seen);
        assertEquals(List.of("start-inner-outer"), completion.results);
    }

    @Test
    public void aThrowBecomesAFailurePassedUpAndASuspensionStopsTheWalk() {
        Completion completion = new Completion(EmptyCoroutineContext.INSTANCE);
        Frame outer = new Frame("-outer", completion);
        // The inner frame throws, and the outer frame must receive that exception wrapped as a
        // Result.Failure instead of having it escape resumeWith.
        new Frame("-inner", outer).resumeWith("boom");
        Object failure = outer.seen.get(0);
        assertTrue(failure instanceof Result.Failure);
        assertEquals("boom", ((Result.Failure) failure).exception.getMessage());
        // The completion must receive the very same failure object.
        assertSame(failure, completion.results.get(0));

        Completion untouched = new Completion(EmptyCoroutineContext.INSTANCE);
        Frame waitingOuter = new Frame("-outer", untouched);
        // The inner frame suspends, so neither the outer frame nor the completion may run.
        new Frame("-inner", waitingOuter).resumeWith("wait");
        assertTrue(waitingOuter.seen.isEmpty());
        assertTrue(untouched.results.isEmpty());
    }

    @Test
    public void theInterceptorIsAskedOnceAndReleasedWhenTheFrameEnds() {
        Interceptor interceptor = new Interceptor();
        Frame frame = new Frame("-x", new Completion(interceptor));

        // The first call asks the interceptor; the second must return the cached object without a
        // new interception.
        Continuation<Object> intercepted = frame.intercepted();
        assertSame(intercepted, frame.intercepted());
        assertEquals(1, interceptor.intercepts);

        // Ending the frame must release its intercepted continuation exactly once and leave the
        // completed marker in its place; asking again must not intercept anew.
        frame.resumeWith("go");
        assertEquals(List.of(intercepted), interceptor.released);
        assertSame(CompletedContinuation.INSTANCE, frame.intercepted());
        assertEquals(1, interceptor.intercepts);
    }

    @Test
    public void restrictedFramesRefuseACompletionWithAContext() {
        try {
            // A restricted frame must get a completion with an empty context, and holding the
            // Interceptor makes this one non-empty.
            new AbstractRestrictedContinuation(new Completion(new Interceptor())) {
                @Override
                protected Object invokeSuspend(Object result) {
                    return result;
                }
            };
            // Reached only if the constructor accepted the non-empty context.
            fail("a non-empty context was accepted");
        } catch (IllegalArgumentException expected) {
        }
        Completion completion = new Completion(EmptyCoroutineContext.INSTANCE);
        // With an empty context the frame is accepted and passes its input straight through to the
        // completion.
        new AbstractRestrictedContinuation(completion) {
            @Override
            protected Object invokeSuspend(Object result) {
                return result;
            }
        }.resumeWith("ok");
        assertEquals(List.of("ok"), completion.results);
    }

    @Test
    public void lambdasReportTheirArityAndRenderAsFrames() {
        // The first argument is the arity that getArity must report.
        LambdaContinuation lambda = new LambdaContinuation(2, new Completion(EmptyCoroutineContext.INSTANCE)) {
            @Override
            protected Object invokeSuspend(Object result) {
                return result;
            }
        };
        assertEquals(2, lambda.getArity());
        // The anonymous subclass is named ContinuationsTest$ followed by a number, so only the
        // prefix is checked.
        assertTrue(lambda.toString().startsWith("Continuation at continuations.ContinuationsTest$"));
    }
}
