/*
 * Column whose rows are strings kept for display; getData copies them into a new array on each
 * call.
 */
package com.tormeren.votable;

public class DataDisplayColumn extends Column{
	
	public DataDisplayColumn() {}
	
	public void addData(String d) {
		_data.addElement(d);
	}
	
	public String[] getData() {
		String[] d = new String[_data.size()];
		for (int i = 0; i < _data.size(); i++) 
			d[i] = (String) _data.elementAt(i);
		return d;
	}
	
	public String getData(int index) {
		return (String) _data.elementAt(index);
	}

}
