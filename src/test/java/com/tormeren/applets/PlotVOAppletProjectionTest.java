/*
 * Checks PlotVOApplet.project, which maps a longitude and latitude in degrees to an x, y pair for
 * projection kinds 0 to 4, at points with known images.
 */
package com.tormeren.applets;

import static org.junit.Assert.*;

import org.junit.Test;

public class PlotVOAppletProjectionTest {

    @Test
    public void knownPointsInEachProjection() {
        assertEquals(Math.toDegrees(Math.sqrt(2)), PlotVOApplet.project(0, 90, 0)[1], 1e-9);
        assertEquals(90, PlotVOApplet.project(0, 90, 1)[1], 1e-9);
        assertEquals(50.498, PlotVOApplet.project(0, 45, 2)[1], 1e-3);
        assertEquals(45, PlotVOApplet.project(90, 60, 3)[0], 1e-9);
        assertArrayEquals(new double[] {-10, 30}, PlotVOApplet.project(350, 30, 4), 1e-9);
    }
}
