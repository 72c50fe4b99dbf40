/*
 * Stand-in for the FIELD element class of the voi.vowrite VOTable writing library, which no
 * package registry serves: it holds the attributes it is given.
 */
package voi.vowrite;

public class VOTableField extends VOTableElement {
    String ucd, unit, dataType, precision, width, ref, arraySize, type;

    public void setUcd(String ucd) { this.ucd = ucd; }
    public void setUnit(String unit) { this.unit = unit; }
    public void setDataType(String dataType) { this.dataType = dataType; }
    public void setPrecision(String precision) { this.precision = precision; }
    public void setWidth(String width) { this.width = width; }
    public void setRef(String ref) { this.ref = ref; }
    public void setArraySize(String arraySize) { this.arraySize = arraySize; }
    public void setType(String type) { this.type = type; }
}
