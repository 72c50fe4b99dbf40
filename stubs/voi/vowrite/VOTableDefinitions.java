/*
 * Stand-in for the DEFINITIONS element class of the voi.vowrite VOTable writing library, which no
 * package registry serves: it holds the COOSYS and PARAM children it is given.
 */
package voi.vowrite;

import java.io.Serializable;
import java.util.Vector;

public class VOTableDefinitions implements Serializable {
    Vector coosys = new Vector();
    Vector params = new Vector();

    public void addAllCOOSYS(Vector coosys) { this.coosys.addAll(coosys); }
    public VOTableCoosys getCOOSYS(int index) { return (VOTableCoosys) coosys.elementAt(index); }
    public void addAllParam(Vector params) { this.params.addAll(params); }
}
