/*
 * Stand-in for the LINK element class of the voi.vowrite VOTable writing library, which no
 * package registry serves: it holds the attributes it is given.
 */
package voi.vowrite;

import java.io.Serializable;

public class VOTableLink implements Serializable {
    String action, contentRole, contentType, gref, href, id, title, value;

    public void setAction(String action) { this.action = action; }
    public void setContentRole(String contentRole) { this.contentRole = contentRole; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    public void setGref(String gref) { this.gref = gref; }
    public void setHref(String href) { this.href = href; }
    public void setId(String id) { this.id = id; }
    public void setTitle(String title) { this.title = title; }
    public void setValue(String value) { this.value = value; }
}
