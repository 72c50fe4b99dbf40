/*
 * Stand-in for the PARAM element class of the voi.vowrite VOTable writing library, which no
 * package registry serves: a field's attributes plus a value.
 */
package voi.vowrite;

public class VOTableParam extends VOTableField {
    String value;

    public void setValue(String value) { this.value = value; }
}
