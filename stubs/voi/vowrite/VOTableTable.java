/*
 * Stand-in for the TABLE element class of the voi.vowrite VOTable writing library, which no
 * package registry serves: attributes, LINK children and the FIELDs.
 */
package voi.vowrite;

import java.util.Vector;

public class VOTableTable extends VOTableElement {
    String ref;
    Vector fields = new Vector();

    public void setRef(String ref) { this.ref = ref; }
    public void addField(VOTableField field) { fields.addElement(field); }
    public VOTableField getField(int index) { return (VOTableField) fields.elementAt(index); }
    public int getNumOfField() { return fields.size(); }

    /** A copy with its own field and link lists, so fields added to it leave this table as it is. */
    public Object returnClone() {
        VOTableTable copy = new VOTableTable();
        copy.id = id;
        copy.name = name;
        copy.description = description;
        copy.ref = ref;
        copy.links.addAll(links);
        copy.fields.addAll(fields);
        return copy;
    }
}
