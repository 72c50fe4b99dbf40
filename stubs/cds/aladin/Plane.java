// Stand-in for the host sky atlas program's Plane: one plane of the stack, holding what it is
// given; each gets a new id.
package cds.aladin;

import java.util.Vector;

public class Plane {
    private static int _nextId = 0;
    int id = _nextId++;
    Aladin aladin;
    int type;
    Vector viewModel;
    LayerTree tree;
    boolean selectable, viewable, active, ready;
    FilterSet filters;
    String label;

    void setReady(boolean ready) {
        this.ready = ready;
    }

    void setLabel(String label) {
        this.label = label;
    }

    protected void updateView() {
        System.out.println("Host: update the views of plane " + id);
    }
}
