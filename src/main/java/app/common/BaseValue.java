package app.common;

/**
 * Supertype of TypedValue2; declares no members.
 */
public interface BaseValue<V> {}
