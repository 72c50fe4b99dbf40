/*
 * Stand-in for the CDS coordinate class cds.astro.c, which no registry serves: a position in a
 * frame (1 FK4 B1950, 2 Galactic, 3 Supergalactic, 5 FK5 J2000, 6 ICRS), converted between frames
 * through J2000 with the published rotation matrices (FK4 to FK5 without the E-terms; ICRS taken
 * as J2000), and formatted in decimal degrees or sexagesimally.
 */
package cds.astro;

import java.util.Locale;

public class c {
    /** J2000 to Galactic: rows towards l = 0, l = 90 and the pole, from their J2000 positions. */
    private static final double[][] GAL = frame(266.40499, -28.93617, 192.85948, 27.12825);
    /** Galactic to Supergalactic, from the galactic positions of SGL = 0 and of the pole. */
    private static final double[][] SGAL = frame(137.37, 0, 47.37, 6.32);
    /** FK4 B1950 to FK5 J2000, without the E-terms. */
    private static final double[][] FK4 = {
        { 0.9999256782, -0.0111820611, -0.0048579477 },
        { 0.0111820610, 0.9999374784, -0.0000271765 },
        { 0.0048579479, -0.0000271474, 0.9999881997 } };

    private int _frame;
    private double _lon, _lat;

    /** The FK5 J2000 frame. */
    public c() {
        this(5);
    }

    public c(int frame) {
        _frame = frame;
    }

    /** Sets the position, in degrees. */
    public void a(double lon, double lat) {
        _lon = lon;
        _lat = lat;
    }

    /** Converts this position into the target's frame and stores it there. */
    public void a(c target) {
        double[] v = toJ2000(_frame, vector(_lon, _lat));
        v = fromJ2000(target._frame, v);
        target._lat = Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, v[2]))));
        target._lon = (Math.toDegrees(Math.atan2(v[1], v[0])) + 360) % 360;
    }

    /** The longitude, in degrees. */
    public double c() {
        return _lon;
    }

    /** The latitude, in degrees. */
    public double a() {
        return _lat;
    }

    /** "d": decimal degrees; ":": sexagesimal, the longitude as a right ascension in hours. */
    public String b(String format) {
        if (format.indexOf(':') < 0)
            return String.format(Locale.ROOT, "%.5f %+.5f", Math.round(_lon * 1e5) / 1e5 % 360, _lat);
        return sexagesimal(_lon / 15, 2, false) + " " + sexagesimal(_lat, 1, true);
    }

    private static String sexagesimal(double value, int decimals, boolean sign) {
        double scale = Math.pow(10, decimals);
        long units = Math.round(Math.abs(value) * 3600 * scale);
        // A right ascension that rounds up to 24h is shown as 0h.
        if (!sign)
            units %= 24 * 3600 * (long) scale;
        long seconds = units / (long) scale;
        String s = String.format(Locale.ROOT, "%02d:%02d:%02d.%0" + decimals + "d", seconds / 3600,
                seconds / 60 % 60, seconds % 60, units % (long) scale);
        return (sign ? (value < 0 ? "-" : "+") : "") + s;
    }

    /** The rotation whose rows are the directions of (lon0, lat0), of the pole and of their cross product. */
    private static double[][] frame(double lon0, double lat0, double poleLon, double poleLat) {
        double[] x = vector(lon0, lat0), z = vector(poleLon, poleLat);
        double[] y = { z[1] * x[2] - z[2] * x[1], z[2] * x[0] - z[0] * x[2], z[0] * x[1] - z[1] * x[0] };
        return new double[][] { x, y, z };
    }

    private static double[] vector(double lon, double lat) {
        double l = Math.toRadians(lon), b = Math.toRadians(lat);
        return new double[] { Math.cos(b) * Math.cos(l), Math.cos(b) * Math.sin(l), Math.sin(b) };
    }

    private static double[] multiply(double[][] m, double[] v, boolean transpose) {
        double[] r = new double[3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++)
                r[i] += (transpose ? m[j][i] : m[i][j]) * v[j];
        }
        return r;
    }

    private static double[] fromJ2000(int frame, double[] v) {
        if (frame == 1)
            return multiply(FK4, v, true);
        if (frame == 2 || frame == 3)
            v = multiply(GAL, v, false);
        return frame == 3 ? multiply(SGAL, v, false) : v;
    }

    private static double[] toJ2000(int frame, double[] v) {
        if (frame == 1)
            return multiply(FK4, v, false);
        if (frame == 3)
            v = multiply(SGAL, v, true);
        return frame == 2 || frame == 3 ? multiply(GAL, v, true) : v;
    }
}
