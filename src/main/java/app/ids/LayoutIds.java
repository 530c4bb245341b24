/*
 * Holds three integer layout identifiers, assigned once in a static initializer.
 */
package app.ids;

public final class LayoutIds {

    public static final int layoutA, layoutB, layoutC;

    static {
        layoutA = 2130968620;
        layoutB = 2130968978;
        layoutC = 2130969044;
    }
}
