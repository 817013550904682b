/*
 * Holds one fixed array of attribute identifiers as a public static constant for lookup elsewhere.
 */
package attrs;

public final class Styleable {
    public static final int[] ATTRS = {
            16842948,
            16842987,
            16842993,
            2130968969,
            2130968970,
            2130968971,
            2130968972,
            2130968973,
            2130969100,
            2130969361,
            2130969420,
            2130969431,

    };
}
