// Stand-in for the host sky atlas program's panel of views.
package cds.aladin;

public class ViewPanel {
    PlaneView[] views;
    int currentIndex;
}
