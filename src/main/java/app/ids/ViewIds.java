/*
 * Holds two integer view identifiers, assigned once when the class initializes.
 */
package app.ids;

public final class ViewIds {

    public static final int viewA, viewB;

    static {
        viewA = 2131165356;
        viewB = 2131165357;
    }
}
