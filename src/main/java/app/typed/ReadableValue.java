package app.typed;

/**
 * Supertype of TypedValue2; declares no members.
 */
public interface ReadableValue<V> {}
