/*
 * Drives the InfoFrame singleton through its widgets. Before each test, an Aladin view panel gets
 * one PlaneView and the frame shows the sample image; after each test, every frame is disposed so
 * the next test starts afresh. The press and box helpers find buttons and checkboxes by label
 * through HostTest.find. The tests check the initial fields, the printed LOAD request, the two
 * grab flags (set by mouse clicks on the example sky view) and the opening of a second frame
 * followed by Stick.
 */
package cds.aladin;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class InfoFrameTest extends HostTest {
    InfoFrame frame;
    ImageInfo im;

    @Before
    public void show() {
        // The new Aladin is not kept; only its view panel is given a single view before the frame
        // is shown.
        new Aladin().viewPanel.views = new PlaneView[] { new PlaneView(new PlaneData()) };
        frame = InfoFrame.getInstance();
        im = Aladin.sampleImage();
        frame.showInfo(im, new InfoHandler());
    }

    @After
    public void close() {
        // Disposing every frame also removes the InfoFrames and the main frame opened by the
        // tests.
        Frame[] all = Frame.getFrames();
        for (int i = 0; i < all.length; i++)
            all[i].dispose();
    }

    /**
     * which counts only buttons with this label, in the order find returns them, from 0; too few
     * matches throws. The ActionEvent is dispatched straight to the button, so no click is
     * simulated.
     */
    void press(String label, int which) {
        Vector found = new Vector();
        Vector buttons = find(frame, Button.class, new Vector());
        for (int i = 0; i < buttons.size(); i++) {
            if (((Button) buttons.elementAt(i)).getLabel().equals(label))
                found.addElement(buttons.elementAt(i));
        }
        Button b = (Button) found.elementAt(which);
        b.dispatchEvent(new java.awt.event.ActionEvent(b, java.awt.event.ActionEvent.ACTION_PERFORMED, label));
    }

    /**
     * Returns the first checkbox with this label, or null, which lets a test assert that a
     * checkbox is absent.
     */
    Checkbox box(String label) {
        Vector boxes = find(frame, Checkbox.class, new Vector());
        for (int i = 0; i < boxes.size(); i++) {
            if (((Checkbox) boxes.elementAt(i)).getLabel().equals(label))
                return (Checkbox) boxes.elementAt(i);
        }
        return null;
    }

    @Test
    public void showInfoOfALoadableMultiModeImage() {
        assertEquals("266.40499 -28.93617", frame.cutout_box.getText());
        assertEquals("266.40499 -28.93617", im.getTarget());
        assertTrue(box("Stack").getState());
        assertNull(box("MRCOMP"));
        assertTrue(box("Full").getState());
        assertEquals("1", frame.subimage_box.getText());
        assertEquals(1, find(frame, ObjectButton.class, new Vector()).size());
        assertTrue(((TextBlock) find(frame, TextBlock.class, new Vector()).elementAt(0)).getText().contains("scanned.\nCalibrated"));
    }

    @Test
    public void loadTakesCutoutModeAndSubimage() {
        im.getIn = "Plate";
        frame.showInfo(im, new InfoHandler());
        Checkbox cutout = box("Cutout");
        cutout.setState(true);
        // The frame is driven through the older Event/action interface, so the checkbox change is
        // sent as an ACTION_EVENT.
        frame.action(new Event(cutout, Event.ACTION_EVENT, Boolean.TRUE), Boolean.TRUE);
        SliceSelector slices = (SliceSelector) find(frame, SliceSelector.class, new Vector()).elementAt(0);
        // Selecting item index 3 shows "4" in the subimage box, so the box holds a one-based
        // number.
        slices.select(3);
        slices.dispatchEvent(new ItemEvent(slices, ItemEvent.ITEM_STATE_CHANGED, slices.getSelectedItem(),
                ItemEvent.SELECTED));
        assertEquals("4", frame.subimage_box.getText());
        frame.subimage_box.setText("4x");
        // After "4x" is typed, a key release of 'x' leaves only the digit.
        frame.keyUp(new Event(frame.subimage_box, Event.KEY_RELEASE, null), 'x');
        assertEquals("4", frame.subimage_box.getText());
        String out = printed(new Runnable() {
            public void run() {
                press("LOAD", 0);
            }
        });
        // Splitting on the marker and subtracting 1 counts its occurrences, so exactly one load
        // request must be printed.
        assertEquals(out, 1, out.split("Host: load image").length - 1);
        assertTrue(out, out.contains("mode=Cutout"));
        assertTrue(out, out.contains("cutout=266.40499 -28.93617"));
        assertTrue(out, out.contains("subimage=4"));
        assertTrue(out, out.contains("getIn=Plate"));
    }

    @Test
    public void grabFlagsAreClearedByTheirOwnApply() {
        // The first Grab button sets the cutout request and the second the target request; each is
        // cleared only by its own apply, not by the other.
        press("Grab", 0);
        assertTrue(frame.isGrabCutoutRequested());
        frame.applyTarget("10 20");
        assertTrue(frame.isGrabCutoutRequested());
        frame.applyCutout("10.5 20.5");
        assertFalse(frame.isGrabCutoutRequested());
        assertEquals("10.5 20.5", im.getCutout());

        press("Grab", 1);
        assertTrue(frame.isGrabTargetRequested());
        frame.applyCutout("1 2");
        assertTrue(frame.isGrabTargetRequested());
        frame.applyTarget("10 20");
        assertFalse(frame.isGrabTargetRequested());
    }

    @Test
    public void grabThenAClickOnTheExampleViewFillsAndAppliesTheField() {
        Aladin.main(new String[0]);
        Frame main = Aladin.instance.getMainFrame(Aladin.instance);
        Component sky = ((BorderLayout) main.getLayout()).getLayoutComponent(BorderLayout.CENTER);
        press("Grab", 0);
        // A click at (50, 150) gives the sample target shifted by +0.5 and -0.5: 266.40499 becomes
        // 266.90499 and -28.93617 becomes -29.43617.
        sky.dispatchEvent(new MouseEvent(sky, MouseEvent.MOUSE_CLICKED, 0, 0, 50, 150, 1, false));
        assertEquals("266.90499 -29.43617", frame.cutout_box.getText());
        assertEquals("266.90499 -29.43617", frame.getInfo().getCutout());
        assertFalse(frame.isGrabCutoutRequested());
        // With the grab already cleared by the first click, a click at (0, 0) leaves the cutout
        // unchanged.
        sky.dispatchEvent(new MouseEvent(sky, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false));
        assertEquals("266.90499 -29.43617", frame.cutout_box.getText());

        press("Grab", 1);
        // A click at (150, 50) shifts the target the other way: 265.90499 and -28.43617.
        sky.dispatchEvent(new MouseEvent(sky, MouseEvent.MOUSE_CLICKED, 0, 0, 150, 50, 1, false));
        assertEquals("265.90499 -28.43617", frame.target_box.getText());
        assertEquals("265.90499 -28.43617", frame.getInfo().getTarget());
    }

    @Test
    public void referenceOpensASecondFrameAndStickKeepsThisOne() {
        // The plate button opens a second visible InfoFrame; the loop keeps the last visible
        // InfoFrame it finds, and that frame must differ from the original.
        press("SERC-J 722", 0);
        InfoFrame dup = null;
        Frame[] all = Frame.getFrames();
        for (int i = 0; i < all.length; i++) {
            if (all[i].isVisible() && all[i] instanceof InfoFrame)
                dup = (InfoFrame) all[i];
        }
        assertEquals("Plate SERC-J 722", dup.getInfo().name);
        assertNotSame(frame, dup);
        // Where the new frame lands is not asserted: without a window manager the X server may
        // report the frame's first place after the move, so the location read back varies.

        String out = printed(new Runnable() {
            public void run() {
                press("FoV in stack", 0);
            }
        });
        assertTrue(out, out.contains("create plane \"FoV for Galactic centre, survey R band\""));

        // The original frame stays the instance until Stick is pressed, and after that getInstance
        // returns another frame.
        assertSame(frame, InfoFrame.getInstance());
        press("Stick", 0);
        assertNotSame(frame, InfoFrame.getInstance());
    }
}
