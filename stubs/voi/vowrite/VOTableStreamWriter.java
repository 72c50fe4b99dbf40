/*
 * Stand-in for the streaming writer of the voi.vowrite VOTable writing library, which no package
 * registry serves. It writes VOTable 1.1 XML to a PrintWriter: the VOTABLE, RESOURCE and TABLE
 * headers with their children, one TR per addRow, then the closing elements.
 */
package voi.vowrite;

import java.io.PrintWriter;
import java.util.Vector;

public class VOTableStreamWriter {
    private PrintWriter out;

    public VOTableStreamWriter(PrintWriter out) {
        this.out = out;
    }

    public void writeVOTable(VOTable votable) {
        out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        out.println("<VOTABLE version=\"1.1\">");
        writeDescription(votable.description);
        if (votable.definitions != null) {
            out.println("<DEFINITIONS>");
            writeCoosys(votable.definitions.coosys);
            writeParams(votable.definitions.params);
            out.println("</DEFINITIONS>");
        }
        writeInfos(votable.infos);
    }

    public void writeResource(VOTableResource resource) {
        out.println("<RESOURCE" + attr("ID", resource.id) + attr("name", resource.name)
                + attr("type", resource.type) + ">");
        writeDescription(resource.description);
        writeInfos(resource.infos);
        writeCoosys(resource.coosys);
        writeParams(resource.params);
        writeLinks(resource.links);
    }

    public void writeTable(VOTableTable table) {
        out.println("<TABLE" + attr("ID", table.id) + attr("name", table.name)
                + attr("ref", table.ref) + ">");
        writeDescription(table.description);
        for (int i = 0; i < table.fields.size(); i++)
            writeField("FIELD", (VOTableField) table.fields.elementAt(i), "");
        writeLinks(table.links);
        out.println("<DATA>");
        out.println("<TABLEDATA>");
    }

    /** One TR of the first n cells; a null cell is an empty TD. */
    public void addRow(String[] data, int n) {
        StringBuffer row = new StringBuffer("<TR>");
        for (int i = 0; i < n; i++)
            row.append(data[i] == null ? "<TD/>" : "<TD>" + escape(data[i]) + "</TD>");
        out.println(row.append("</TR>"));
    }

    public void endTable() {
        out.println("</TABLEDATA>");
        out.println("</DATA>");
        out.println("</TABLE>");
    }

    public void endResource() {
        out.println("</RESOURCE>");
    }

    public void endVOTable() {
        out.println("</VOTABLE>");
        out.flush();
    }

    private void writeDescription(String description) {
        if (description != null && description.length() > 0)
            out.println("<DESCRIPTION>" + escape(description) + "</DESCRIPTION>");
    }

    private void writeInfos(Vector infos) {
        for (int i = 0; i < infos.size(); i++) {
            VOTableInfo info = (VOTableInfo) infos.elementAt(i);
            out.println("<INFO" + attr("ID", info.id) + attr("name", info.name)
                    + attr("value", info.value) + "/>");
        }
    }

    private void writeCoosys(Vector coosys) {
        for (int i = 0; i < coosys.size(); i++) {
            VOTableCoosys c = (VOTableCoosys) coosys.elementAt(i);
            out.println("<COOSYS" + attr("ID", c.id) + attr("equinox", c.equinox)
                    + attr("epoch", c.epoch) + attr("system", c.system) + "/>");
        }
    }

    private void writeParams(Vector params) {
        for (int i = 0; i < params.size(); i++) {
            VOTableParam param = (VOTableParam) params.elementAt(i);
            writeField("PARAM", param, attr("value", param.value));
        }
    }

    /** A FIELD or PARAM with all its attributes, then its DESCRIPTION and LINKs. */
    private void writeField(String element, VOTableField f, String extra) {
        out.println("<" + element + attr("ID", f.id) + attr("name", f.name) + attr("ucd", f.ucd)
                + attr("unit", f.unit) + attr("datatype", f.dataType)
                + attr("precision", f.precision) + attr("width", f.width) + attr("ref", f.ref)
                + attr("arraysize", f.arraySize) + attr("type", f.type) + extra + ">");
        writeDescription(f.description);
        writeLinks(f.links);
        out.println("</" + element + ">");
    }

    private void writeLinks(Vector links) {
        for (int i = 0; i < links.size(); i++) {
            VOTableLink l = (VOTableLink) links.elementAt(i);
            out.println("<LINK" + attr("ID", l.id) + attr("content-role", l.contentRole)
                    + attr("content-type", l.contentType) + attr("title", l.title)
                    + attr("value", l.value) + attr("href", l.href) + attr("gref", l.gref)
                    + attr("action", l.action) + "/>");
        }
    }

    private static String attr(String name, String value) {
        return (value == null || value.length() == 0) ? "" : " " + name + "=\"" + escape(value) + "\"";
    }

    private static String escape(String text) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&') b.append("&amp;");
            else if (c == '<') b.append("&lt;");
            else if (c == '>') b.append("&gt;");
            else if (c == '"') b.append("&quot;");
            else b.append(c);
        }
        return b.toString();
    }
}
