package cds.aladin;

import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import ptolemy.plot.PlotFormatterDialogTest;

/** What the host-panel tests share: the components of a container, and what a run prints. */
abstract class HostTest {

    static Vector find(Container c, Class type, Vector found) {
        return PlotFormatterDialogTest.find(c, type, found);
    }

    static String printed(Runnable run) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            run.run();
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }
}
