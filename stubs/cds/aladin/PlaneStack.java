// Stand-in for the host sky atlas program's stack of planes: holds the registered planes (the
// first is the reference plane) and reports each registration and plane creation.
package cds.aladin;

import java.util.Vector;

public class PlaneStack {
    Vector planes = new Vector();

    void register(Plane plane) {
        planes.addElement(plane);
        System.out.println("Host: register plane " + plane.id + " (" + plane.label + ")");
    }

    Plane getReferencePlane() {
        return planes.isEmpty() ? null : (Plane) planes.elementAt(0);
    }

    void createPlane(String label, Object content) {
        Plane plane = new Plane();
        plane.setLabel(label);
        System.out.println("Host: create plane \"" + label + "\" of " + content);
        register(plane);
    }
}
