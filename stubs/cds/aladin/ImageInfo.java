// Stand-in for the host sky atlas program's ImageInfo: the description of an image that can be
// loaded, holding what it is given.
package cds.aladin;

import java.util.Hashtable;

public class ImageInfo {
    String name, description, subimage = "1", subimageCount = "1", getIn, mode;
    String cutoutLabel, cutoutValue;
    String[] paramNames, paramValues, filterNames, filterValues, getInOptions, modes;
    Hashtable references;
    boolean loadable, cutoutAllowed;
    int kind;
    double velocityStart, velocityStep;
    Sources source;
    private String _cutout, _target;

    void setCutout(String cutout, boolean apply) { _cutout = cutout; }
    String getCutout() { return _cutout; }
    void applyCutout(String cutout) { _cutout = cutout; }
    void setTarget(String target, boolean apply) { _target = target; }
    String getTarget() { return _target; }
    void applyTarget(String target) { _target = target; }
}
