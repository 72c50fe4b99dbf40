/*
 * Stand-in for the INFO element class of the voi.vowrite VOTable writing library, which no
 * package registry serves: it holds the attributes it is given.
 */
package voi.vowrite;

import java.io.Serializable;

public class VOTableInfo implements Serializable {
    String id, name, value;

    public void setID(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public String getName() { return name; }
    public void setValue(String value) { this.value = value; }
}
