// Stand-in for the host sky atlas program's Refreshable: a layer node that can redraw itself.
package cds.aladin;

public interface Refreshable {
    void refresh();
}
