// Stand-in for the host sky atlas program's main class, which is not part of this project: it
// holds the host's parts (plane stack, view, command interpreter, panels) as plain objects that
// report what they are asked to do on standard output. main() is a short example doing the host's
// part for the hosted panels: a main window with a PositionPanel over a small sky view, two tool
// planes, and an InfoFrame showing a sample image description; a click on the sky view answers the
// InfoFrame's Grab.
package cds.aladin;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Locale;

public class Aladin {
    static final Color BACKGROUND = Color.lightGray;
    static final Dimension SCREEN_SIZE = Toolkit.getDefaultToolkit().getScreenSize();
    static final Font FONT_PLAIN = new Font("SansSerif", Font.PLAIN, 12);
    static final Font FONT_BOLD = new Font("SansSerif", Font.BOLD, 12);
    static final Font FONT_ITALIC = new Font("SansSerif", Font.ITALIC, 12);
    static final Font FONT_TITLE = new Font("SansSerif", Font.BOLD, 14);
    static Aladin instance;

    PlaneStack planeStack = new PlaneStack();
    View view = new View();
    Command command = new Command();
    Panel layerPanel = new Panel();
    ViewPanel viewPanel = new ViewPanel();
    private Frame _mainFrame = new Frame("Sky atlas host");

    Aladin() {
        instance = this;
    }

    Frame getMainFrame(Aladin aladin) {
        return aladin._mainFrame;
    }

    /** Where a new window of the host goes: the right half of the screen, near the top. */
    static Point computeLocation(Frame frame) {
        return new Point(SCREEN_SIZE.width / 2, 40);
    }

    public static void main(String[] args) {
        Aladin aladin = new Aladin();
        final PositionPanel position = new PositionPanel(aladin);
        PlaneData data = new PlaneData();
        data.projection = new Projection(266.40499, -28.93617, 100, 100, 0.01);
        final PlaneView pv = new PlaneView(data);
        Checkbox control = new Checkbox("FoV shown");
        control.setEnabled(false);
        pv.control = control;
        aladin.view.current = pv;
        aladin.viewPanel.views = new PlaneView[] { pv };

        Canvas sky = new Canvas();
        sky.setSize(200, 200);
        sky.setBackground(Color.black);
        sky.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                position.showPointAt(pv, e.getX(), e.getY());
            }
        });
        sky.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                grab(pv, e.getX(), e.getY());
            }
        });
        Frame main = aladin._mainFrame;
        main.add(position, BorderLayout.NORTH);
        main.add(sky, BorderLayout.CENTER);
        main.add(control, BorderLayout.SOUTH);
        main.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        main.pack();
        main.setVisible(true);

        new AladinToolBase(aladin, "Tool 1");
        AladinToolBase tool = new AladinToolBase(aladin, "Tool 2");
        tool.updateView();
        tool.refreshLayers();

        InfoFrame info = InfoFrame.getInstance();
        info.showInfo(sampleImage(), new InfoHandler());
        info.setVisible(true);
    }

    /**
     * The host's part of Grab: the position under a click on the view goes into the field that a
     * shown InfoFrame asks for, which then applies it; a click when nothing is asked does nothing.
     */
    static void grab(PlaneView pv, int x, int y) {
        Point2 p = pv.getPoint(x, y);
        Coord c = new Coord();
        c.x = p.x;
        c.y = p.y;
        if (pv.plane.projection.getCoord(c) == null)
            return;
        String position = String.format(Locale.ROOT, "%.5f %.5f", c.lon, c.lat);
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (!(frames[i] instanceof InfoFrame) || !frames[i].isShowing())
                continue;
            InfoFrame info = (InfoFrame) frames[i];
            if (info.isGrabCutoutRequested()) {
                info.setCutoutText(position);
                info.applyCutout(position);
            } else if (info.isGrabTargetRequested()) {
                info.setTargetText(position);
                info.applyTarget(position);
            }
        }
    }

    /** A loadable survey image with parameters, a reference, filters, modes and 12 subimages. */
    static ImageInfo sampleImage() {
        ImageInfo plate = new ImageInfo();
        plate.name = "Plate SERC-J 722";
        plate.kind = 1;
        plate.paramNames = new String[] { "Emulsion", "Exposure" };
        plate.paramValues = new String[] { "IIIa-J", "60 min" };

        ImageInfo im = new ImageInfo();
        im.name = "Galactic centre, survey R band";
        im.kind = 1;
        im.loadable = true;
        im.cutoutAllowed = true;
        im.source = new Sources(266.40499, -28.93617, new double[] { 100 }, new double[] { 100 });
        im.paramNames = new String[] { "Survey", "Plate", "Epoch", "Note" };
        im.paramValues = new String[] { "Survey R", "SERC-J 722", "1990.5", "" };
        im.references = new Hashtable();
        im.references.put("Plate", plate);
        im.description = "Photographic survey plate, scanned.\\nCalibrated in R.";
        im.filterNames = new String[] { "Band", "Wavelength" };
        im.filterValues = new String[] { "R", "6700 A" };
        im.cutoutLabel = "Cutout size";
        im.cutoutValue = "14 x 14 arcmin";
        im.getInOptions = new String[] { "Stack", "MRCOMP", "FITS file" };
        im.getIn = "Stack";
        im.modes = new String[] { "Full", "Cutout", "Target" };
        im.mode = "Full";
        im.subimageCount = "12";
        im.subimage = "1";
        im.velocityStart = -100;
        im.velocityStep = 20;
        return im;
    }
}
