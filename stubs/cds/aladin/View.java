// Stand-in for the host sky atlas program's view: reports each update it is asked for.
package cds.aladin;

public class View {
    PlaneView current;

    void update() {
        System.out.println("Host: update the view");
    }

    void update(int planeId) {
        System.out.println("Host: update the view of plane " + planeId);
    }
}
