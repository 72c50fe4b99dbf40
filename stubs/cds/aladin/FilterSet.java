// Stand-in for the host sky atlas program's FilterSet: a plane's set of filters.
package cds.aladin;

public class FilterSet {
    /** A filter set, or a projection, is valid here when there is one. */
    static boolean isValid(Object o) {
        return o != null;
    }
}
