/*
 * Stand-in for the VOTABLE element class of the voi.vowrite VOTable writing library, which no
 * package registry serves: description, DEFINITIONS and INFO children.
 */
package voi.vowrite;

import java.io.Serializable;
import java.util.Vector;

public class VOTable implements Serializable {
    String description;
    VOTableDefinitions definitions;
    Vector infos = new Vector();

    public void setDescription(String description) { this.description = description; }
    public String getDescription() { return description; }
    public void setDefinitions(VOTableDefinitions definitions) { this.definitions = definitions; }
    public VOTableDefinitions getDefinitions() { return definitions; }
    public void addAllInfo(Vector infos) { this.infos.addAll(infos); }
    public VOTableInfo getInfo(int index) { return (VOTableInfo) infos.elementAt(index); }
}
