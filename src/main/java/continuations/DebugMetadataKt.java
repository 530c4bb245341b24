package continuations;

import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Reads the stack trace element of a frame from the DebugMetadata annotation that the Kotlin
 * compiler puts on continuation classes.
 */
public final class DebugMetadataKt {

    /**
     * Class, method, file and first line number from the frame's annotation, or null when its
     * class carries none.
     */
    public static StackTraceElement getStackTraceElement(BaseContinuation frame) {
        DebugMetadata metadata = frame.getClass().getAnnotation(DebugMetadata.class);
        if (metadata == null)
            return null;
        int[] lines = metadata.l();
        return new StackTraceElement(metadata.c(), metadata.m(), metadata.f(),
                lines.length > 0 ? lines[0] : -1);
    }
}
