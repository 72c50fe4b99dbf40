// Stand-in for the host sky atlas program's InfoHandler: reports each image load it is asked for.
package cds.aladin;

public class InfoHandler {
    void load(ImageInfo im, Object target, InfoFrame frame) {
        System.out.println("Host: load image \"" + im.name + "\" cutout=" + im.getCutout()
                + " getIn=" + im.getIn + " mode=" + im.mode + " target=" + im.getTarget()
                + " subimage=" + im.subimage);
    }

    /** The field of view of an image, as text. */
    Object getFov(ImageInfo im, boolean full) {
        return "FoV of " + im.name + " around " + im.getCutout();
    }

    /** s with the first n occurrences of from replaced by to; n = -1 replaces every one. */
    static String replace(String s, String from, String to, int n) {
        StringBuffer b = new StringBuffer();
        int start = 0;
        for (int i = s.indexOf(from); i >= 0 && n != 0; i = s.indexOf(from, start), n--) {
            b.append(s.substring(start, i)).append(to);
            start = i + from.length();
        }
        return b.append(s.substring(start)).toString();
    }
}
