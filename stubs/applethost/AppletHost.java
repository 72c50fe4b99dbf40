/*
 * Stand-in for a web browser's applet host, which no registry serves for this JDK: a Frame that
 * creates PlotVOApplet, serves it the parameters given as name=value arguments (URLs relative to
 * the working directory as document base), sizes it (width, height), calls init() and start(), and
 * exits when closed.
 */
package applethost;

import com.tormeren.applets.PlotVOApplet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

public class AppletHost extends Frame implements AppletStub {
    private Hashtable _parameters = new Hashtable();
    private Applet _applet;
    private URL _base;

    public AppletHost(Applet applet, String[] args) throws MalformedURLException {
        super("Applet host");
        for (int i = 0; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            if (eq > 0)
                _parameters.put(args[i].substring(0, eq).toLowerCase(), args[i].substring(eq + 1));
        }
        _base = new File(".").getAbsoluteFile().toURI().toURL();
        _applet = applet;
        applet.setStub(this);
        add(applet);
        setSize(Integer.parseInt(getParameter("width", "900")), Integer.parseInt(getParameter("height", "600")));
    }

    /** init() and start(), then shows the frame. */
    public void start() {
        _applet.init();
        _applet.start();
        setVisible(true);
        validate();
    }

    public static void main(String[] args) throws Exception {
        AppletHost host = new AppletHost(new PlotVOApplet(), args);
        host.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        host.start();
    }

    private String getParameter(String name, String otherwise) {
        String value = getParameter(name);
        return value == null ? otherwise : value;
    }

    public String getParameter(String name) { return (String) _parameters.get(name.toLowerCase()); }
    public boolean isActive() { return isVisible(); }
    public URL getDocumentBase() { return _base; }
    public URL getCodeBase() { return _base; }
    public AppletContext getAppletContext() { return null; }
    public void appletResize(int width, int height) { setSize(width, height); }
}
