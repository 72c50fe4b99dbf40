// Stand-in for the host sky atlas program's LayerTree: its nodes are its own plane, then one
// refreshable layer for each plane of the view model, which reports its refresh.
package cds.aladin;

import java.util.Vector;

public class LayerTree {
    Object[] nodes;

    LayerTree(Plane plane, Vector model, PlaneStack stack, View view, Aladin aladin) {
        nodes = new Object[model.size() + 1];
        nodes[0] = plane;
        for (int i = 0; i < model.size(); i++) {
            final Plane layer = (Plane) model.elementAt(i);
            nodes[i + 1] = new Refreshable() {
                public void refresh() {
                    System.out.println("Host: refresh layer of plane " + layer.id);
                }
            };
        }
    }
}
