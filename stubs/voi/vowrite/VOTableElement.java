/*
 * Stand-in for part of the voi.vowrite VOTable writing library, which no package registry serves.
 * Holds what the ID, name, description and LINK children of a VOTable element are set to.
 */
package voi.vowrite;

import java.io.Serializable;
import java.util.Vector;

public abstract class VOTableElement implements Serializable {
    String id, name, description;
    Vector links = new Vector();

    public void setId(String id) { this.id = id; }
    public String getId() { return id; }
    public void setName(String name) { this.name = name; }
    public String getName() { return name; }
    public void setDescription(String description) { this.description = description; }
    public String getDescription() { return description; }
    public void addAllLink(Vector links) { this.links.addAll(links); }
}
