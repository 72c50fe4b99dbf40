/*
 * Column whose rows are Double objects, which may be null; getData copies them into a new array.
 */
package com.tormeren.votable;

public class PlotColumn extends Column{

	public PlotColumn() {}

	public void addData(Double d) {
		_data.addElement(d);
	}

	public Double[] getData() {
		Double[] d = new Double[_data.size()];
		for (int i = 0; i < _data.size(); i++) 
			d[i] = (Double) _data.elementAt(i);
		return d;
	}
	
	public Double getData(int index) {
		return (Double) _data.elementAt(index);
	}
}
