/*
 * Stand-in for the RESOURCE element class of the voi.vowrite VOTable writing library, which no
 * package registry serves: attributes plus INFO, COOSYS, PARAM and LINK children.
 */
package voi.vowrite;

import java.util.Vector;

public class VOTableResource extends VOTableElement {
    String type;
    Vector infos = new Vector();
    Vector coosys = new Vector();
    Vector params = new Vector();

    public void setType(String type) { this.type = type; }
    public void addAllInfo(Vector infos) { this.infos.addAll(infos); }
    public VOTableInfo getInfo(int index) { return (VOTableInfo) infos.elementAt(index); }
    public void addAllCOOSYS(Vector coosys) { this.coosys.addAll(coosys); }
    public VOTableCoosys getCOOSYS(int index) { return (VOTableCoosys) coosys.elementAt(index); }
    public void addAllParam(Vector params) { this.params.addAll(params); }
}
