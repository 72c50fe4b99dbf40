/*
 * Stand-in for the COOSYS element class of the voi.vowrite VOTable writing library, which no
 * package registry serves: it holds the attributes it is given.
 */
package voi.vowrite;

import java.io.Serializable;

public class VOTableCoosys implements Serializable {
    String id, equinox, epoch, system;

    public void setID(String id) { this.id = id; }
    public void setEquinox(String equinox) { this.equinox = equinox; }
    public String getEquinox() { return equinox; }
    public void setEpoch(String epoch) { this.epoch = epoch; }
    public void setSystem(String system) { this.system = system; }
}
