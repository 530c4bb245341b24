/*
 * Holds a single integer string identifier, assigned in a static initializer.
 */
package app.ids.strings;

public final class StringIds {

    public static final int stringA;

    static {
        stringA = 2131755118;
    }
}
