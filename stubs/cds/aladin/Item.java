// Stand-in for the host sky atlas program's Item: something shown in a view.
package cds.aladin;

public class Item {
}
