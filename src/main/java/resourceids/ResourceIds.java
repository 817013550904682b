/*
 * Holds a public, single-element int array of one fixed constant.
 */
package resourceids;

public final class ResourceIds {
    public static final int [] attrIds = {
            2130969461,
    };

}
