/*
 * Lets a frame report its caller frame and its stack position.
 */
package continuations;

public interface CoroutineFrame {
    public CoroutineFrame getCallerFrame();
    public StackTraceElement getStackTraceElement();
}
