/*
 * Abstract base for one table column, holding its name, source expression, datatype string and
 * numeric datatype code, unit, UCD, an attached VOTableField, a user-created flag and error-bar
 * settings. Row values live in a shared Vector, and each subclass fixes their element type through
 * its own addData and getData. The numeric code changes only through setDatatype, so assigning
 * _datatype directly leaves the code unchanged.
 */
package com.tormeren.votable;

import java.io.Serializable;
import java.util.Vector;

import voi.vowrite.VOTableField;

public abstract class Column implements Serializable{

  protected String   _name;
  protected String		_expr;
  protected String		_datatype;
  protected int		    _idatatype;

  protected String		_unit;
  protected String		_ucd;
  protected VOTableField _voField;
  protected boolean _isUserCreated = false;
  /**
   * The subclasses' getters cast every element, so only the subclass's own element type may be
   * stored here.
   */
  protected Vector  _data;

  //variables added for error bar handling
  protected boolean _showErrorBar = false;
  /**
   * Both indexes stay at -1 until a caller sets them.
   */
  protected int _upperYErrorBarColumnIndex = -1;
  protected int _lowerYErrorBarColumnIndex = -1;

  public void setShowErrorBar(boolean showErrorBar) {
    _showErrorBar = showErrorBar;
  }

  public boolean getShowErrorBar() {
    return _showErrorBar;
  }

  /**
   * An out-of-range index is ignored rather than thrown, so PlotData.deletePointAt can call this
   * on every column even when their lengths differ.
   */
  public void remove(int index) {
    if(index<0||index >= _data.size())
      return;
    _data.removeElementAt(index);
  }

  public void setUpperYErrorBarColumnIndex(int upperYErrorBarColumnIndex) {
    _upperYErrorBarColumnIndex = upperYErrorBarColumnIndex;
  }

  public int getUpperYErrorBarColumnIndex() {
    return _upperYErrorBarColumnIndex;
  }

  public void setLowerYErrorBarColumnIndex(int lowerYErrorBarColumnIndex) {
    _lowerYErrorBarColumnIndex = lowerYErrorBarColumnIndex;
  }

  public int getLowerYErrorBarColumnIndex() {
    return _lowerYErrorBarColumnIndex;
  }

  public static final String DATATYPE_DOUBLE = "double";
  public static final String DATATYPE_BOOLEAN = "boolean";
  public static final String DATATYPE_CHAR = "char";

  public static final String UNIT_DEGREES="deg";
  /**
   * The value holds the literal &quot; entities, not quote characters.
   */
  public static final String UNIT_HMS="&quot;h:m:s&quot;";
  public static final String UNIT_DMS="&quot;d:m:s&quot;";

  public Column() {
    // Starts with an empty name and no rows; the datatype, unit and UCD stay null until they are
    // set.
    _name = new String();
    _data = new Vector();
  }

	public void setName(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}
	
	public void setVOField(VOTableField vofield) {
		_voField = vofield;
	}

	public VOTableField getVOField() {
		return _voField;
	}

	public void setDatatype(String datatype) {
		_datatype = datatype;
		// Keeps the numeric code in step with the string: "int" gives 4, "char" gives 1, and null
		// or "" gives 0.
		setDatatypeIntegerFormat(_datatype);
	}

	public String getDatatype() {
		return _datatype;
	}

	public int getDatatypeIntegerFormat() {
		return _idatatype;
	}

	//0 no datatype, 1 any other datatype (string), 2 unsignedByte,
	//3 short, 4 int, 5 long, 6 float, 7 double
	private void setDatatypeIntegerFormat(String datatype) {
		if (datatype == null ||datatype.length()<=0){
			_idatatype=0;
			return;
		}

		// Matching is exact and case-sensitive, so "Double" falls through to code 1.
		if (datatype.equals("unsignedByte"))
			_idatatype=2;
		else if (datatype.equals("short"))
			_idatatype=3;
		else if (datatype.equals("int"))
			_idatatype=4;
		else if (datatype.equals("long"))
			_idatatype=5;
		else if (datatype.equals("float"))
			_idatatype=6;
		else if (datatype.equals("double"))
			_idatatype=7;
		else
			_idatatype=1;
	}

	public int getNumOfRows() {
		return _data.size();
	}

	/**
	 * Expression that serves as the source for the column
	 */
	public void setExpression(String expression) {
		_expr = expression;
	}

	public String getExpression() {
		return _expr;
	}

	public void setUnit(String unit) {
		_unit = unit;
	}

	public String getUnit() {
		return _unit;
	}

	public void setUCD(String ucd) {
		_ucd = ucd;
	}

	public String getUCD() {
		return _ucd;
	}

	public void setUserCreated(boolean isUserCreated) {
		_isUserCreated = isUserCreated;
	}

	public boolean isUserCreated() {
		return _isUserCreated;
	}
}
