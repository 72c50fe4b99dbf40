/*
 * Shows the details of one ImageInfo in an AWT window: a title, a scrolling grid of parameter,
 * cutout, description and filter rows, and bottom controls for cutout, get-in option, mode and
 * target, slice choice, and Stick, FoV, LOAD and Close buttons. getInstance hands out one shared
 * frame until it is stuck, after which a new frame takes over. showInfo must run before any event
 * handling, because it sets the ImageInfo and InfoHandler that action, keyUp and onLoad use, and
 * it rebuilds the content on every call. The Grab buttons only raise flags; other code polls
 * isGrabCutoutRequested or isGrabTargetRequested and answers through applyCutout or applyTarget,
 * which clear them. LOAD copies the cutout and subimage into the ImageInfo and passes it to the
 * handler.
 */
package cds.aladin;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class InfoFrame extends Frame implements WindowListener, SliceListener {

  /**
   * Raised by the cutout Grab button, cleared by applyCutout and at the start of every showInfo.
   */
  private boolean grabCutoutRequested = false;
  /**
   * Raised by the target Grab button and cleared only by applyTarget, so it survives a new
   * showInfo.
   */
  private boolean grabTargetRequested = false;

  private SliceSelector slices;
  private Panel buttons, title, sp, scrollh, frame, cutoutPanel, stackP,
          modeP, slicePanel, subimagePanel;
  private Button loadbutton, cutoutGetButton, targetGetButton, stickB, closeB;
  private ToggleButton stackFoV;
  private ScrollPane scrollpane;
  /**
   * cutout_box and target_box are read-only and filled from the ImageInfo or through setCutoutText
   * and setTargetText; target_box exists only once showInfo has built the mode panel.
   */
  TextField cutout_box, target_box, subimage_box;
  private CheckboxGroup getInGroup, modeGroup;
  /**
   * Shared by all frames and filled by the first defaultLocation call, which the first showInfo
   * always makes before the off-screen check reads it.
   */
  private static Dimension screenSize;
  private ImageInfo im;
  private InfoHandler handler;
  /**
   * The frame getInstance returns; it is replaced once it has been stuck.
   */
  private static InfoFrame info_frame = null;
  /**
   * Set only by the Stick button; a stuck frame keeps its content and getInstance stops reusing
   * it.
   */
  private boolean sticked = false;
  /**
   * True until the first showInfo finishes; it gates default placement and the initial scroll
   * size.
   */
  private boolean first = true;
  /**
   * Last accepted subimage text, restored by keyUp when a printable non-digit is typed.
   */
  private String subimage_num;

  private InfoFrame() {
    super("Info Frame");
    // Must run first: the cutout, get-in and mode panels built below use the components it
    // creates.
    createButtons();
    setBackground(Aladin.BACKGROUND);
    setLayout(new BorderLayout(5, 5));
    // The title panel
    title = new Panel();
    title.setLayout(new FlowLayout(FlowLayout.CENTER));
    add(title, "North");

    // The scrolling panel
    scrollh = new Panel();
    scrollpane = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
    scrollpane.add(scrollh);

    sp = new Panel();
    sp.setLayout(new BorderLayout());
    sp.add(scrollpane, BorderLayout.CENTER);
    add(sp, BorderLayout.CENTER);

    // The bottom panel
    frame = new Panel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints g = new GridBagConstraints();
    // Each bottom panel takes a whole row at its natural size.
    g.gridwidth = GridBagConstraints.REMAINDER;
    g.fill = GridBagConstraints.NONE;
    frame.setLayout(gridbag);

    slicePanel = new Panel();
    slicePanel.setLayout(new GridLayout(0, 1));
    slicePanel.add(new Label("Choose slice by velocity (km/s)"));
    slices = new SliceSelector();
    slicePanel.add(slices);

    subimagePanel = new Panel();
    subimagePanel.setLayout(new FlowLayout());
    subimagePanel.add(new Label("or by subimage number :"));
    subimage_box = new TextField(3);
    subimagePanel.add(subimage_box);
    slicePanel.add(subimagePanel);

    cutoutPanel = new Panel();
    cutoutPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 5));
    cutoutPanel.add(new Label("Cutout Target"));
    cutout_box = new TextField(15);
    // Filled only from the ImageInfo or by Grab, never typed into.
    cutout_box.setEditable(false);
    cutoutPanel.add(cutout_box);
    cutoutPanel.add(cutoutGetButton);
    gridbag.setConstraints(cutoutPanel, g);
    frame.add(cutoutPanel);

    gridbag.setConstraints(stackP, g);
    frame.add(stackP);

    gridbag.setConstraints(modeP, g);
    frame.add(modeP);

    gridbag.setConstraints(slicePanel, g);
    frame.add(slicePanel);

    buttons = new Panel();
    buttons.setLayout(new FlowLayout());
    gridbag.setConstraints(buttons, g);
    frame.add(buttons);

    add(frame, "South");
    add(new Label(" "), "East");
    add(new Label(" "), "West");

    scrollpane.setSize(270, 240);
    addWindowListener(this);
  }

  private Point defaultLocation() {
    // Screen size is cached once for all frames.
    if (screenSize == null) {
      screenSize = Aladin.SCREEN_SIZE;
    }
    return Aladin.computeLocation(this);
  }

  /**
   * Buttons are matched first, then the FoV toggle by its label, then LOAD and the checkboxes; any
   * other event uses arg as a key into im.references. Returns true for every event.
   */
  public boolean action(Event evt, Object arg) {
    Aladin aladin = Aladin.instance;
      if (evt.target.equals(cutoutGetButton)) {
        grabCutoutRequested = true;
        // The main frame is raised and the flag stays set until applyCutout clears it.
        aladin.getMainFrame(aladin).toFront();
      } else if (evt.target.equals(targetGetButton)) {
        grabTargetRequested = true;
        aladin.getMainFrame(aladin).toFront();
      } else if (evt.target.equals(stickB)) {
        sticked = true;
        stickB.setEnabled(false);
      } else if (evt.target.equals(closeB)) {
        // Only hidden, so getInstance can show the same frame again.
        hide();
      } else if (arg.equals("FoV in stack")) {
        // Adds a plane named after the image holding the field of view the handler builds for it.
        aladin.planeStack.createPlane("FoV for " + im.name, handler.getFov(im, false));
        aladin.layerPanel.repaint();
        if (aladin.viewPanel.views[aladin.viewPanel.currentIndex].control != null) {
          aladin.viewPanel.views[aladin.viewPanel.currentIndex].control.enable(true);
        }
      } else if (evt.target.equals(loadbutton)) {
        im.setCutout(cutout_box.getText(),false);
        // Only multi-image entries (subimageCount other than "1") take the typed subimage, stored
        // both here and in the ImageInfo.
        if (!im.subimageCount.equals("1")) {
          subimage_num = im.subimage = subimage_box.getText();
        }
        handler.load(im, null, this);
      } else if (evt.target instanceof Checkbox) {
        Checkbox nb;
        nb = (Checkbox) evt.target;
        // Only the checkbox now selected in its group counts; getInGroup is tested before
        // modeGroup.
        if ((getInGroup != null) &&
                (nb.equals(getInGroup.getSelectedCheckbox()))) {
          im.getIn = nb.getLabel();
        } else if ((modeGroup != null) &&
                (nb.equals(modeGroup.getSelectedCheckbox()))) {
          im.mode = nb.getLabel();
        }
      } else {
        // Reference values appear as ObjectButtons keyed by parameter name, so a match here opens
        // a second frame on the referenced entry.
        ImageInfo ref = (ImageInfo) im.references.get(arg);
        if (ref != null) {
          InfoFrame dup = new InfoFrame();
          dup.showInfo(ref, handler);
          Point loc = getLocation();
          // The new frame sits 40 pixels right of and below this one.
          dup.move(loc.x + 40, loc.y + 40);
          dup.show();
        }
      }
    return true;
  }

  private void createButtons() {
    stackP = new Panel();
    stackP.setLayout(new FlowLayout(FlowLayout.LEFT));
    stackP.setFont(Aladin.FONT_PLAIN);
    modeP = new Panel();
    modeP.setLayout(new FlowLayout(FlowLayout.LEFT));
    modeP.setFont(Aladin.FONT_PLAIN);
    cutoutGetButton = new Button("Grab");
    cutoutGetButton.setFont(Aladin.FONT_BOLD);
    stackFoV = new FovToggle(this, Aladin.instance, "FoV in stack", false, false);

    stackFoV.labelFont = Aladin.FONT_PLAIN;
    stickB = new Button("Stick");
    closeB = new Button("Close");
    loadbutton = new Button("LOAD");
    loadbutton.setFont(Aladin.FONT_TITLE);
  }

  /**
   * Adds one label and value row per parameter whose value is not empty, the name in the RELATIVE
   * column and the value in the REMAINDER column with all extra width. paramValues must be at
   * least as long as paramNames.
   */
  private void addParamRows(ImageInfo im, GridBagLayout gridbag,
                            GridBagConstraints g) {
    if (!((im.paramNames == null) || (im.paramValues == null))) {
      for (int z = 0; z < im.paramNames.length; z++) {
        if (im.paramValues[z].length() != 0) {
          Component p, v;
          p = new TextLabel(im.paramNames[z]);
          p.setFont(Aladin.FONT_ITALIC);
          // Detection du Ref
          if (im.references != null &&
                  (im.references.get(im.paramNames[z])) != null) {
            // A name that is a key of im.references gets a button instead of a label, carrying the
            // name as its key for action to look up.
            v = new ObjectButton(Aladin.instance, im.paramValues[z]);
            v.setFont(Aladin.FONT_BOLD);
            ((ObjectButton)v).key =  im.paramNames[z];
          } else {
            v = new TextLabel(im.paramValues[z]);
            v.setFont(Aladin.FONT_BOLD);
          }

          g.gridwidth = GridBagConstraints.RELATIVE;
          g.weightx = 0;
          gridbag.setConstraints(p, g);
          scrollh.add(p);
          g.gridwidth = GridBagConstraints.REMAINDER;
          g.weightx = 1.0;
          gridbag.setConstraints(v, g);
          scrollh.add(v);
        }
      }

    }
  }

  public void setSlice(int slice) {
  }

  /**
   * Both guards allow calls before showInfo or before the box exists.
   */
  public void setSubimage(String subimage) {
    if (im != null) {
      subimage_num = im.subimage = subimage;
    }
    if (subimage_box != null) {
      subimage_box.setText(subimage);
    }
  }

  /**
   * A new frame is created on the first call and after each Stick; otherwise the current frame is
   * reused and its content replaced by the next showInfo.
   */
  public static InfoFrame getInstance() {
    if (info_frame == null || info_frame.sticked) {
      info_frame = new InfoFrame();
    }
    return info_frame;
  }

  ImageInfo getInfo() {
    return im;
  }

  boolean isGrabCutoutRequested() {
    return grabCutoutRequested;
  }

  boolean isGrabTargetRequested() {
    return grabTargetRequested;
  }

  public boolean keyUp(Event evt, int ch) {
    if (evt.target.equals(subimage_box)) {
      // Only in subimage_box: a printable key (codes 32 to 126) that is not a digit (48 to 57)
      // puts back the last text and steps the caret back one, so typing "a" after "12" with the
      // caret at 3 leaves "12" with the caret at 2.
      if (!((ch >= 48) && (ch <= 57))) {
        if ((ch < 127) && (ch > 31)) {
          int cpos = subimage_box.getCaretPosition();
          subimage_box.setText(subimage_num);
          subimage_box.setCaretPosition((cpos == 0) ? 0 : (cpos - 1));
        }
      }
    }
    // Runs for every key release in the frame, so im must already be set by showInfo.
    subimage_num = im.subimage = subimage_box.getText();
    try {
      if (slices != null) {
        // Subimage numbers start at 1 and selector indexes at 0, so "3" selects index 2;
        // non-numeric text leaves the selector unchanged.
        slices.select(Integer.parseInt(subimage_num) - 1, false);
        slices.repaint();
      }
    } catch (NumberFormatException NOP) {
    }
    return super.keyUp(evt, ch);
  }

  /**
   * Same as LOAD, but without copying the subimage box.
   */
  protected void onLoad() {
    im.setCutout(cutout_box.getText(),false);
    handler.load(im, null, this);
  }

  /**
   * Answer to the cutout Grab: sets the cutout, raises this frame and drops the request.
   */
  void applyCutout( String cutout ) {
    this.im.applyCutout( cutout );
    toFront();
    grabCutoutRequested = false;
  }

  void setTargetText( String s ) {
    target_box.setText( s);
  }

  void applyTarget( String target ) {
    this.im.applyTarget( target );
    toFront();
    grabTargetRequested = false;
  }

  void setCutoutText( String s ) {
    cutout_box.setText( s);
  }

  /**
   * Rebuilds every content area from im, then sizes the scroll pane to the content and keeps the
   * window on screen.
   */
  public void showInfo(ImageInfo im, InfoHandler handler) {
    grabCutoutRequested = false;
    this.im = im;
    this.handler = handler;
    // Baseline that keyUp restores on a rejected key.
    subimage_num = im.subimage;
    // Only the first call places the window; later calls keep its current location.
    if (first) {
      Point loc = defaultLocation();
      move(loc.x, loc.y);
    }
    scrollh.removeAll();
    GridBagLayout sh = new GridBagLayout();
    GridBagConstraints shf = new GridBagConstraints();
    scrollh.setLayout(sh);
    String cutoutText = "";

    // A cutout is filled for loadable entries that allow cutouts or are of kind 2; without one,
    // the source position is used.
    if( im.loadable && ( im.cutoutAllowed || im.kind == 2) ) {
	if( im.getCutout() == null && im.source != null )
	    im.setCutout(im.source.getPosition(false),false);
	if( (cutoutText = im.getCutout()) != null )
	    cutout_box.setText(cutoutText);
    }

    title.removeAll();
    TextLabel name_title = new TextLabel(im.name);
    name_title.setFont(Aladin.FONT_TITLE);
    title.add(name_title);

    buttons.removeAll();
    buttons.add(stickB);
    // The FoV toggle appears only for kind 1.
    if (im.kind == 1) buttons.add(stackFoV);
    if (im.loadable) {
      buttons.add(loadbutton);
    }
    buttons.add(closeB);

    // Unlike the fill above, kind 2 alone does not show the panel: cutoutAllowed is required.
    if( (im.loadable) && (im.cutoutAllowed) ) {
      // im info box cutoutpanel
      cutoutPanel.setVisible(true);
    } else {
      cutoutPanel.setVisible(false);
    }

    if (!im.subimageCount.equals("1")) {
      // im info box subimage panel
      slicePanel.setVisible(true);
      // Both counts turn 1-based text into 0-based values: subimageCount "10" and subimage "4"
      // give slc 9 and img 3. Non-numeric text throws NumberFormatException.
      int slc = Integer.parseInt(im.subimageCount) - 1;
      int img = new Integer(im.subimage).intValue()-1;
      slices.setListener(this);
      slices.setCurrent(img);
      slices.setVelocities(im.velocityStart, slc, im.velocityStep);
      slices.repaint();
      // A zero velocity step hides the velocity selector and blanks its heading at index 0;
      // otherwise the heading is put back.
      if (im.velocityStep == 0.0) {
        slices.setVisible(false);
        slicePanel.remove(0);
        slicePanel.add(new Label(""), 0);
      } else {
	slices.setVisible(true);
        slicePanel.remove(0);
        slicePanel.add(new Label("Choose slice by velocity (km/s)"), 0);
      }
    } else {
      slicePanel.setVisible(false);
    }
    // Set even when the slice panel is hidden, so keyUp and LOAD read the current subimage.
    subimage_box.setText(im.subimage);
    subimagePanel.remove(0);
    // The subimage prompt reads as the only choice when there is no velocity selector, and as an
    // alternative when there is.
    if (im.velocityStep == 0.0) {
      subimagePanel.add(new Label("Choose slice by subimage number (from 1 to "
                                  + im.subimageCount + "):"), 0);
    } else {
      subimagePanel.add(new Label(
              "or by subimage number (from 1 to " + im.subimageCount + "):"), 0);
    }

    // Get-in choices are shown only for loadable entries with more than one option; MRCOMP is
    // never offered, and the box matching im.getIn starts checked.
    if (!(im.loadable)) {
      stackP.setVisible(false);
    } else if ((im.getInOptions == null) ||
               (im.getInOptions.length <= 1)
        ) {
      stackP.setVisible(false);
    } else {
      stackP.removeAll();
      getInGroup = new CheckboxGroup();
      boolean state;
      stackP.add(new Label("Get in:"));
      for (int z = 0; z < im.getInOptions.length; z++) {
        if (!im.getInOptions[z].equals("MRCOMP")) {
          if (im.getInOptions[z].equals(im.getIn)) {
            state = true;
          } else {
            state = false;
          }
          stackP.add(new Checkbox(im.getInOptions[z], state, getInGroup));
        }
      }
      stackP.setVisible(true);
    }

    if (!(im.loadable)) {
      modeP.setVisible(false);
    } else if ((im.modes == null) ||
               (im.modes.length <= 1)) {
      modeP.setVisible(false);
    } else {
      modeP.removeAll();
      // A new group each call, which action compares against.
      modeGroup = new CheckboxGroup();
      boolean state;
      modeP.add(new Label("Mode:"));
      for (int z = 0; z < im.modes.length; z++) {
        if (im.modes[z].equals(im.mode)) {
          state = true;
        } else {
          state = false;
        }
        modeP.add(new Checkbox(im.modes[z], state, modeGroup));
      }
      // Il faut ajouter un TextField
      modeP.add(new Label("Target"));
      target_box = new TextField(15);
      target_box.setEditable(false);
      if( im.getTarget() == null && im.source != null )
	  im.setTarget( im.source.getPosition(false),false );
      if( (cutoutText = im.getTarget()) != null ) target_box.setText(cutoutText);
      modeP.add(target_box);
      // A new Grab button each call; action matches the latest one.
      targetGetButton = new Button("Grab");
      targetGetButton.setFont(Aladin.FONT_BOLD);
      modeP.add(targetGetButton);
      modeP.setVisible(true);
    }
    shf.fill = GridBagConstraints.BOTH;
    // Only kinds 1, 2 and 3 fill the scrolling grid; other kinds show just the title and controls.
    if (
        (im.kind == 1) ||
            (im.kind == 3) ||
            (im.kind == 2)
        ) {
      // The cutout row is followed by a blank line that separates it from the parameters.
      if (!((im.cutoutLabel == null) || (im.cutoutValue == null))) {
        // Cutout
        Component p = new TextLabel(im.cutoutLabel);
        p.setFont(Aladin.FONT_ITALIC);
        Component v;
        v = new TextLabel(im.cutoutValue);
        v.setFont(Aladin.FONT_BOLD);
        shf.gridwidth = GridBagConstraints.RELATIVE;
        shf.weightx = 0;
        sh.setConstraints(p, shf);
        scrollh.add(p);
        shf.gridwidth = GridBagConstraints.REMAINDER;
        shf.weightx = 1.0;
        sh.setConstraints(v, shf);
        scrollh.add(v);
        // Blank Line
        Component blank = new Label(" ");
        shf.gridwidth = GridBagConstraints.REMAINDER;
        shf.weightx = 1.0;
        sh.setConstraints(blank, shf);
        scrollh.add(blank);
      }
      addParamRows(im, sh, shf);

      if (im.description != null && im.description.length() > 0) {
        // Turn the escaped "\n" sequences into real line breaks
        String desc = InfoHandler.replace(im.description, "\\n", "\n", -1);
        TextBlock docs = new TextBlock(desc,
                                     0);
        shf.gridwidth = GridBagConstraints.REMAINDER;
        shf.weightx = 1.0;
        sh.setConstraints(docs, shf);
        scrollh.add(docs);
      }
      if ((im.filterNames != null) && (im.filterValues != null)) {
        Component blank = new Label(" ");
        shf.gridwidth = GridBagConstraints.REMAINDER;
        shf.weightx = 1.0;
        sh.setConstraints(blank, shf);
        scrollh.add(blank);
        Component p = new Label("Filter characteristics");
        p.setFont(Aladin.FONT_TITLE);
        shf.gridwidth = GridBagConstraints.REMAINDER;
        shf.weightx = 1.0;
        sh.setConstraints(p, shf);
        scrollh.add(p);
        for (int z = 0; z < im.filterNames.length; z++) {
          // Empty filter values are skipped; filterValues must be as long as filterNames.
          if (im.filterValues[z].length() != 0) {
            p = new TextLabel(im.filterNames[z]);
            p.setFont(Aladin.FONT_ITALIC);

            Component v;
            v = new TextLabel(im.filterValues[z]);
            v.setFont(Aladin.FONT_BOLD);
            shf.gridwidth = GridBagConstraints.RELATIVE;
            shf.weightx = 0;
            sh.setConstraints(p, shf);
            scrollh.add(p);
            shf.gridwidth = GridBagConstraints.REMAINDER;
            shf.weightx = 1.0;
            sh.setConstraints(v, shf);
            scrollh.add(v);
          }
        }
      }
    }

    sh.setConstraints(new Spacer(), shf);

    // The first call starts at 270 by 240; later calls shrink to zero so layout gives the
    // content's own height.
    if (first) {
      scrollpane.setSize(270, 240);
    }
    else {
    	scrollpane.setSize(0,0);
    }
    scrollpane.doLayout();
    Dimension size = scrollh.getSize();
    // Short content gets its height plus 50 and taller content stops at 240, so a 150-pixel grid
    // gives a 200-pixel pane.
    if (size.height < 240) {
    	scrollpane.setSize(270, size.height + 50);
    }
    else
	scrollpane.setSize(270, 240);
    
    if (first) {
      first = false;
    }
    scrollh.invalidate();
    scrollh.validate();
    // Shrinking before pack lets the window fit the new content rather than keep an old, larger
    // size.
    scrollh.setSize(0,0);
    pack();
    
    // Avoid the window to be out of the screen
    Point p = getLocation();
    Dimension d = getSize();
    int nx = p.x;
    int ny = p.y;
    boolean moved = false;

    int dx = screenSize.width - (p.x + d.width);
    int dy = screenSize.height - (p.y + d.height);

    // A window past the right edge moves left until its right edge meets the screen edge.
    if (dx < 0) {
      nx = nx + dx;
      moved = true;
    }
    // Both branches give ny + dy - 25, leaving the bottom 25 pixels above the screen edge: on an
    // 800-pixel screen, y 600 and height 250 give dy -50 and ny 525.
    if (dy < 25) {
      ny = (dy < 0) ? (ny + dy - 25) : (ny + (-(25 - dy)));
      moved = true;
    }
    if (moved) {
      setLocation(nx, ny);
    }

  }

  public void windowActivated(WindowEvent e) {
  }

  /**
   * Closing only hides, so the frame stays available for getInstance.
   */
  public void windowClosed(WindowEvent e) {
    hide();
  }

  public void windowClosing(WindowEvent e) {
    hide();
  }

  public void windowDeactivated(WindowEvent e) {
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowIconified(WindowEvent e) {
  }

  public void windowOpened(WindowEvent e) {
  }

}
