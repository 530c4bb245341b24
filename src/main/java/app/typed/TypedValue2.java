/*
 * Joins the ReadableValue and BaseValue contracts for one shared type V, adding no members.
 */
package app.typed;

import app.common.BaseValue;

public interface TypedValue2<V> extends ReadableValue<V>, BaseValue<V> {}
