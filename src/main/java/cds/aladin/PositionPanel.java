package cds.aladin;

import java.awt.Choice;
import java.awt.Event;
import java.awt.TextField;

/**
 * Panel displaying positions in the selected coordinate system, with keyboard
 * event handling for the input text field.
 */
public final class PositionPanel extends BasePanel {

	/** Labels de tous les systèmes de coordonnées possibles */
	static final String systemNames[] = { "x,y", "J2000", "J2000d", "B1950",
			"B1950d", "ICRS", "ICRSd", "Gal", "SGal" };

	cds.astro.c aladinc = new cds.astro.c();
	
	// Target frame used by toCurrentFrame() and toSelectedFrame()
	cds.astro.c aladinc2 = null;
	
	// Shared coordinate used by showPointAtMode()
	private static Coord sharedCoord = new Coord();
	
	private int oldSys = -1;
	
	private Coord coordCache = new Coord();
	
	protected PositionPanel(Aladin aladin) {
		super(aladin, "Position");
	}

	/**
	 * Convert the [longitude, latitude] coordinate to the system currently
	 * selected in the Choice component of the superclass (BasePanel).
	 * 
	 * @param coord Two doubles, one with the longitude, the other with the latitude,
	 *              that will be converted in the selected reference frame (by
	 *              modifying <I>coord</I> directly).
	 * @return the coord argument
	 */
	protected Coord toCurrentFrame(Coord coord) {
		int sys = getSystem();
		
		// no transformation for J2000 and J2000d
		if (sys == 1 || sys == 2) {
			return coord;			
		}

		aladinc.a(coord.lon, coord.lat);

		// Index to frame code, e.g. 3 (B1950) gives 1 and 7 (Gal) gives 2.
		int saladin = mapSystemCode(sys);

		// a new target frame is built whenever the frame code differs from oldSys
		if (oldSys != saladin) {
			aladinc2 = new cds.astro.c(saladin);
		}
		
		aladinc.a(aladinc2);

		coord.lon = aladinc2.c();
		coord.lat = aladinc2.a();

		return coord;

	}
	
	
	/**
	 * Reuses coordCache, so its contents are overwritten on every call; only the returned string
	 * is stable.
	 */
	protected String formatCoords(double x, double y) {
		coordCache.lon = x;
		coordCache.lat = y;
		coordCache = toCurrentFrame(coordCache);
		return formatPosition(coordCache.lon, coordCache.lat);
	}

	/**
	 * Every action is reported as consumed; only a Choice change refreshes the view.
	 */
	public boolean action(Event e, Object arg) {
		if (e.target instanceof Choice)
			super.aladin.view.update();

		return true;
	}

	protected Choice createSystemChoice() {
		Choice res = new Choice();
		res.setFont(BasePanel.labelFont);
		for (int i = 0; i < systemNames.length; i++) {
			res.addItem(systemNames[i]);
		}
		// Index 1 (J2000) is the default, and it needs no frame change.
		res.select(1);
		return res;
	}

	/**
	 * Convert the [longitude, latitude] coordinate from the system currently
	 * selected in the Choice component of the superclass (BasePanel).
	 *
	 * @param coord Two doubles, one with the longitude, the other with the latitude
	 *              in the selected reference frame, that will be converted (by
	 *              modifying <I>coord</I> directly).
	 * @return the coord argument
	 * @see #toCurrentFrame(Coord)
	 */
	protected Coord toSelectedFrame(Coord coord) {
		int sys = getSystem();
		
		// no transformation for J2000 and J2000d
		if (sys == 1 || sys == 2) {
			return coord;			
		}
		
		int saladin = mapSystemCode(sys);

		// a new source frame is built whenever the frame code differs from oldSys
		if (oldSys != saladin) {
			aladinc2 = new cds.astro.c(saladin);
			aladinc2.a(coord.lon, coord.lat);
		}
		
		aladinc2.a(aladinc);

		coord.lon = aladinc.c();
		coord.lat = aladinc.a();

		return coord;

	}

	/**
	 * Format the [longitude, latitude] position according to the system currently
	 * selected in the Choice component of the superclass (BasePanel).
	 *
	 * @param longitude Longitude
	 * @param latitude  Latitude
	 * @return A formated, printable string containing the position, or an empty
	 *         string on error.
	 */
	protected String formatPosition(double longitude, double latitude) {
		int sys = getSystem();
		aladinc.a(longitude, latitude);
		try {
			// decimal format for the degree variants and the galactic systems
			if (sys == 2 || sys == 4 || sys == 6 || sys == 7 || sys == 8)
				return aladinc.b("d");
			else
				return aladinc.b(":");
		} catch (Exception e) {
			// Formatting errors go to stderr and yield an empty string, never an exception.
			System.err.println(e);
			return "";
		}
	}

	/**
	 * Convert the index of the selected system into the frame code used by
	 * cds.astro.c.
	 * 
	 * @param code index in systemNames
	 * @return frame code
	 */
	protected int mapSystemCode(int code) {
		int saladin;

		// Index 0 (x,y) and any unknown index fall through to code 5, the same as J2000.
		if (code == 1 || code == 2)
			saladin = 5;
		else if (code == 3 || code == 4)
			saladin = 1;
		else if (code == 5 || code == 6)
			saladin = 6;
		else if (code == 7)
			saladin = 2;
		else if (code == 8)
			saladin = 3;
		else
			saladin = 5;
		
		return saladin;
	}

	/**
	 * @return Index of the currently selected coordinate system
	 */
	protected int getSystem() {
		return getChoiceIndex();
	}

	/**
	 * Event handling in input text field for coordinates
	 *
	 * @return true iff the event was consumed
	 */
	public boolean keyDown(Event e, int key) {
		if (e.target instanceof TextField) {
			// Keys 10 and 13 are line feed and carriage return. The field is cleared before the
			// command runs, and empty input runs nothing.
			if (key == 10 || key == 13) {
				String s = getText();
				clearText();
				if (s.length() > 0)
					super.aladin.command.execute(s);
			} else
				return false;
			return true;
		}
		return false;
	}

	/**
	 * Display the position of an item.
	 *
	 * @param o Item to describe
	 */
	protected void showItem(Item o) {
		showItemAt(o, 0);
	}

	protected void showItemAt(Item o, int showOnFirst) {
		String s;
		switch (getSystem()) {
		case 0:
			// Pixel mode needs a current index; -1 leaves the panel unchanged.
			int no = super.aladin.view.current.getIndex();
			if (no == -1)
				return;
			// The item must be a Sources, or the cast throws.
			s = ((Sources) o).x[no] + "  " + ((Sources) o).y[no];
			break;
		default:
			s = formatCoords(((Sources) o).lon, ((Sources) o).lat);
		}
		// A value of 0 writes the second field; any other value writes the first.
		if (showOnFirst == 0) {
			setSecondText(s);
			setActiveField(1);
		} else {
			setFirstText(s);
			setActiveField(0);
		}
	}

	protected void showPointAt(PlaneView pv, int x, int y) {
		showPointAtMode(pv, x, y, 0);
	}

	protected void showPointAtMode(PlaneView pv, int x, int y, int mode) {
		int system = getSystem();
		PlaneData planeData = pv.plane;
		if (planeData == null)
			return;
		Point2 p = pv.getPoint(x, y);
		String str = null;
		// Sky coordinates are shown unless system 0 is selected or the projection mode is 0.
		if (system != 0 && (planeData.projection == null || planeData.projection.mode != 0)) {
			if (!FilterSet.isValid(planeData.projection))
				str = "No astrometrical reduction";
			else {
				// sharedCoord is static, so every panel writes into the same object.
				sharedCoord.x = p.x;
				sharedCoord.y = p.y;
				// A null result from getCoord shows an empty string.
				if (planeData.projection.getCoord(sharedCoord) == null) {
					str = "";
				} else {
					str = formatCoords(sharedCoord.lon, sharedCoord.lat);
				}
			}
		} else {
			if (planeData.isPixelPlane()) {
				// y is flipped against the plane height: height 100, p.y 30 shows 70.
				str = p.x + "  " + (((TableLayer) planeData).height - p.y);
			} else
				str = "";
		}
		if (mode == 1) {
			setFirstText(str);
			setActiveField(0);
		} else {
			setSecondText(str);
			setActiveField(1);
		}
	}
}
