/*
 * Tests AladinToolBase against a fresh Aladin. The first test checks which constructor adds a
 * plane to the plane stack, and which planes become the reference plane, active and filtered. The
 * second captures System.out through HostTest.printed and checks the lines that updateView and
 * refreshLayers print.
 */
package cds.aladin;

import static org.junit.Assert.*;

import org.junit.Test;

public class AladinToolBaseTest extends HostTest {

    @Test
    public void registrationAndFiltersOfTheLabelledConstructor() {
        Aladin aladin = new Aladin();
        // The one-argument constructor adds no plane but leaves the plane selectable, viewable and
        // ready.
        AladinToolBase plain = new AladinToolBase(aladin);
        assertTrue(aladin.planeStack.planes.isEmpty());
        assertTrue(plain.selectable && plain.viewable && plain.ready);

        // The first labelled plane becomes the reference plane and is active with filters; the
        // next one, checked below, is neither.
        AladinToolBase first = new AladinToolBase(aladin, "tool");
        assertSame(first, aladin.planeStack.getReferencePlane());
        assertEquals("tool", first.label);
        assertTrue(first.active);
        assertNotNull(first.filters);

        AladinToolBase second = new AladinToolBase(aladin, "second");
        assertEquals(2, aladin.planeStack.planes.size());
        assertFalse(second.active);
        assertNull(second.filters);
    }

    @Test
    public void updateViewAndRefreshLayers() {
        final Aladin aladin = new Aladin();
        final AladinToolBase tool = new AladinToolBase(aladin, "tool");
        final AladinToolBase other = new AladinToolBase(aladin, "other");
        String out = printed(new Runnable() {
            public void run() {
                tool.updateView();
                tool.type = 0;
                // The second updateView, after type is set to 0, prints the plural "views" line.
                tool.updateView();
                other.refreshLayers();
            }
        });
        // The refresh line names tool's id even though it was other that was refreshed. The \r
        // characters are stripped so the expected text matches on any line separator.
        assertEquals("Host: update the view of plane " + tool.id + "\n"
                + "Host: update the views of plane " + tool.id + "\n"
                + "Host: refresh layer of plane " + tool.id + "\n", out.replace("\r", ""));
    }
}
