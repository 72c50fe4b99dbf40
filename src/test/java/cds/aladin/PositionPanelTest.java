/*
 * Checks PositionPanel on an Aladin instance: formatting a J2000 position in each frame,
 * converting a position in a frame to J2000, running typed commands on Enter, and showing the
 * coordinates under the mouse. The frame is set by selecting an item of the panel's first Choice,
 * so results depend on the Choice state left by the last select. The fixture finds its widgets by
 * their order in the component tree.
 */
package cds.aladin;

import static org.junit.Assert.*;

import java.awt.Choice;
import java.awt.Event;
import java.awt.TextField;

import org.junit.Before;
import org.junit.Test;

public class PositionPanelTest extends HostTest {
    PositionPanel panel;
    Choice system;
    TextField input, second;

    @Before
    public void create() {
        panel = new PositionPanel(new Aladin());
        // The first Choice is the frame selector, and the third TextField, index 2, is the one the
        // point under the mouse is written to, as the tests read it.
        system = (Choice) find(panel, Choice.class, new java.util.Vector()).elementAt(0);
        java.util.Vector fields = find(panel, TextField.class, new java.util.Vector());
        input = (TextField) fields.elementAt(0);
        second = (TextField) fields.elementAt(2);
    }

    /**
     * The frame is selected before formatting, so formatCoords takes the frame from the Choice
     * rather than from an argument.
     */
    String in(String frame, double lon, double lat) {
        system.select(frame);
        return panel.formatCoords(lon, lat);
    }

    @Test
    public void conversionsToEachFrame() {
        assertEquals("17:45:37.20 -28:56:10.2", in("J2000", 266.40499, -28.93617));
        assertEquals("266.40499 -28.93617", in("J2000d", 266.40499, -28.93617));
        assertEquals("266.40499 -28.93617", in("ICRSd", 266.40499, -28.93617));
        assertEquals("17:42:26.60 -28:55:00.4", in("B1950", 266.40499, -28.93617));
        assertEquals("359.94425 -0.04617", in("Gal", 266.41684, -29.00781));
        assertEquals("185.78610 +42.31029", in("SGal", 266.40499, -28.93617));
        // 359.99999 degrees is 23h59m59.9998s, which rounds at two decimals of a second to
        // 24:00:00 and wraps to 00:00:00.00.
        assertEquals("00:00:00.00 +00:00:00.0", in("J2000", 359.99999, 0));
        // 359.999999 likewise rounds to 360.00000 at five decimals and wraps to 0, and a zero
        // latitude still gets an explicit plus sign.
        assertEquals("0.00000 +0.00000", in("J2000d", 359.999999, 0));
    }

    @Test
    public void conversionsFromEachFrame() {
        Coord c = new Coord();
        system.select("Gal");
        c.lon = 0;
        c.lat = 90;
        // toSelectedFrame reads c as coordinates in the selected frame and rewrites them as J2000
        // degrees: the galactic north pole lands at RA 192.859, Dec 27.128.
        panel.toSelectedFrame(c);
        assertEquals(192.85948, c.lon, 1e-4);
        assertEquals(27.12825, c.lat, 1e-4);
        system.select("B1950");
        c.lon = 265.6108;
        c.lat = -28.9167;
        panel.toSelectedFrame(c);
        assertEquals(266.405, c.lon, 1e-3);
        assertEquals(-28.936, c.lat, 1e-3);
        system.select("SGal");
        c.lon = 185.78610;
        c.lat = 42.31029;
        panel.toSelectedFrame(c);
        assertEquals(266.40499, c.lon, 1e-4);
    }

    @Test
    public void enterExecutesTheTypedCommand() {
        input.setText("m31");
        String out = printed(new Runnable() {
            public void run() {
                // Key code 10 on the input field runs its text as a command and empties the field,
                // and keyDown returns true for a consumed key.
                assertTrue(panel.keyDown(new Event(input, Event.KEY_PRESS, null), 10));
            }
        });
        assertEquals("Host: execute command \"m31\"\n", out.replace("\r", ""));
        assertEquals("", input.getText());
        out = printed(new Runnable() {
            public void run() {
                // 13 is accepted as well, but the field is now empty, so nothing is printed; a
                // plain key, or Enter on another component, returns false.
                assertTrue(panel.keyDown(new Event(input, Event.KEY_PRESS, null), 13));
                assertFalse(panel.keyDown(new Event(input, Event.KEY_PRESS, null), 'a'));
                assertFalse(panel.keyDown(new Event(system, Event.KEY_PRESS, null), 10));
            }
        });
        assertEquals("", out);
    }

    @Test
    public void pointUnderTheMouse() {
        PlaneData data = new PlaneData();
        data.projection = new Projection(266.40499, -28.93617, 100, 100, 0.01);
        PlaneView pv = new PlaneView(data);
        // With the projection's position at pixel 100,100, moving up to y 90 adds 0.1 degree of
        // declination: -28:56:10.2 becomes -28:50:10.2.
        panel.showPointAt(pv, 100, 90);
        assertEquals("17:45:37.20 -28:50:10.2", second.getText());
        system.select("Gal");
        panel.showPointAt(pv, 100, 100);
        assertEquals("0.00000 +0.00001", second.getText());

        // A plane without a projection gives a fixed message instead of coordinates.
        panel.showPointAt(new PlaneView(new PlaneData()), 1, 2);
        assertEquals("No astrometrical reduction", second.getText());

        system.select("x,y");
        // In x,y mode a TableLayer of 100 reports y flipped, 100 - 30 = 70, while x stays 20; an
        // image plane gives empty text.
        panel.showPointAt(new PlaneView(new TableLayer(100)), 20, 30);
        assertEquals("20.0  70.0", second.getText());
        panel.showPointAt(pv, 20, 30);
        assertEquals("", second.getText());
    }
}
