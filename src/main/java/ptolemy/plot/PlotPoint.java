package ptolemy.plot;

/**
 * One point of a Plot dataset; a connected point is joined to the point before it.
 */
public class PlotPoint {
    public double x, y;
    public boolean connected;
}
