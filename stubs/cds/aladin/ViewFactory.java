// Stand-in for the host sky atlas program's ViewFactory: a view model is the list of the planes
// of the stack.
package cds.aladin;

import java.util.Vector;

public class ViewFactory {
    static Vector create(PlaneStack stack) {
        return (Vector) stack.planes.clone();
    }
}
