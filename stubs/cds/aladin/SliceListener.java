// Stand-in for the host sky atlas program's SliceListener: told which slice a SliceSelector chose.
package cds.aladin;

public interface SliceListener {
    void setSlice(int slice);

    void setSubimage(String subimage);
}
