/*
 * Column of per-row Boolean flags that the getters unbox to primitive booleans, so a null element
 * would throw there.
 */
package com.tormeren.votable;

public class PlotFilter extends Column {

	public PlotFilter() {
		_datatype = DATATYPE_BOOLEAN;
	}

	public void addData(Boolean b) {
		_data.addElement(b);
	}

	public boolean[] getData() {
		boolean[] b = new boolean[_data.size()];
		for (int i = 0; i < _data.size(); i++) 
			b[i] = ((Boolean) _data.elementAt(i)).booleanValue();
		return b;
	}

	public boolean getData(int index) {
		return ((Boolean) _data.elementAt(index)).booleanValue();
	}
}
