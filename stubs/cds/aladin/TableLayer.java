// Stand-in for the host sky atlas program's TableLayer: a plane of plain pixels of a given height.
package cds.aladin;

public class TableLayer extends PlaneData {
    int height;

    TableLayer(int height) {
        this.height = height;
    }
}
