package com.tormeren.votable;

import java.io.Serializable;
import java.util.Vector;

import voi.vowrite.VOTableField;

/**
 * Holds three lists of columns whose rows line up by index; deleting a point removes that row from
 * every list.
 */
public class PlotData implements Serializable{

  /**
   * Name of the generated object-ID column; lookups compare this name exactly.
   */
  public static final String OBJECT_ID = "_OID";

  public static final String OBJECT_UCD = "ID_NUMBER";

  //UCD patterns of votable elements considered unnecessary
  public static final String[] UCD_MATCH = {"ERROR","NOTE","NUMBER","RECORD","REMARKS","UNITS","WEIGHT"};
  public static final String[] UCD_STARTS_WITH = {"CODE_","DYN_","ID_","REFER_"};
  public static final String[] UCD_ENDS_WITH = {"_CODE","_ID"};

  //object id column
  private int _objectIDColIndex;

  public PlotData(){
    // -1 means not yet found. A found index is cached and not checked against the name again.
    _objectIDColIndex=-1;
  }

  //list to hold PlotColumn objects
  private Vector	_plotColumnList	= new Vector();
  //meant to hold PlotFilter objects
  private Vector	_plotFilterList	= new Vector();
  //meant to hold DataDisplayColumn objects used only to display the data
  private Vector  _generalDataList = new Vector();

  private int		_numOfRows;
  private String	_catalogueName;

  private VOTableMetaData _votableMetaData;

  /**
   * 	Adds a PlotColumn instance to store data
   * 	to plot
   * 	@param	pc	PlotColumn object to be added
   */
  public void addPlotColumn(PlotColumn pc) {
    if (pc != null)
      _plotColumnList.addElement(pc);
  }

  /**
   * A failed search leaves the index at -1, so the next call searches again. A cached index beyond
   * the list size gives null.
   */
  public DataDisplayColumn getObjectIDColumn(){
    //the index of the object id column is searched for
    //only once and then kept in _objectIDColIndex
    if(_objectIDColIndex==-1) {
      DataDisplayColumn ddc;
      for (int i=0; i<_generalDataList.size(); i++){
      ddc=(DataDisplayColumn)_generalDataList.elementAt(i);
      if(OBJECT_ID.equals(ddc.getName())){
        _objectIDColIndex=i;
        return ddc;
        }
      }
      return null;
    }else if (_objectIDColIndex>=0 && _objectIDColIndex<_generalDataList.size()){
      return (DataDisplayColumn)_generalDataList.elementAt(_objectIDColIndex);
    }
    return null;
  }

  public void addDataDisplayColumn(DataDisplayColumn ddc) {
    if (ddc != null)
      _generalDataList.addElement(ddc);
  }

  /**
   * 	Adds a PlotFilter instance to store data
   * 	to plot
   * 	@param	pf	PlotFilter object to be added
   */
  public void addPlotFilter(PlotFilter pf) {
    if (pf != null)
      _plotFilterList.addElement(pf);
  }

  /**
   * 	Returns the number of PlotColumn objects
   * 	@return	number of PlotColumn objects
   */
  public int getNumOfPlotColumns() {
    return _plotColumnList.size();
  }


  public int getNumOfDataDisplayColumns() {
    return _generalDataList.size();
  }

  /**
   * 	Returns the number of PlotFilter objects
   * 	available to be used as filter
   * 	@return	number of PlotFilter objects
   */
  public int getNumOfFilters() {
    return _plotFilterList.size();
  }

  /**
   * 	Returns the number of rows in the current dataset
   * 	@return	number of rows in current dataset
   */
  public int getNumOfRows() {
    //without any PlotColumn the last known number of rows is returned
    if (getNumOfPlotColumns() > 0)
      _numOfRows = getPlotColumn(0).getNumOfRows();
    return _numOfRows;
  }

  /**
   * 	Returns the PlotFilter object indicated
   * 	by @param index
   * 	@return	PlotFilter object indicated by
   * 	@param index
   */
  public PlotFilter getPlotFilter(int index) {
    if (index >= 0 && index < _plotFilterList.size())
      return (PlotFilter) _plotFilterList.elementAt(index);
    else
      return null;
  }

  /**
   * 	Returns the PlotColumn object indicated
   * 	by @param index
   * 	@return	PlotColumn object indicated by
   * 	@param index
   */
  public PlotColumn getPlotColumn(int index) {
    if (index >= 0 && index < _plotColumnList.size())
      return (PlotColumn) _plotColumnList.elementAt(index);
    else
      return null;
  }


  public DataDisplayColumn getDataDisplayColumn(int index) {
    if (index >= 0 && index < _generalDataList.size())
      return (DataDisplayColumn) _generalDataList.elementAt(index);
    else
      return null;
  }

  /**
   * 	Returns the name of the catalogue
   * 	@return	name of the catalogue
   */
  public String getCatalogueName() {
    return _catalogueName;
  }

  public void setCatalogueName(String c) {
    _catalogueName = c;
  }

  /**
   * Adds a hidden char column "_OID" holding "0".."n-1", where n is the row count of the first
   * plot column. Plot columns must be loaded first, or the column gets no rows. Calling this again
   * adds a second "_OID" column, but lookups return the first.
   */
  public boolean generateObjectIDColumn() {
    try {
      DataDisplayColumn ddc = new DataDisplayColumn();
      ddc.setName(OBJECT_ID);
      ddc.setUCD(OBJECT_UCD);
      // With 3 rows the values are "0", "1", "2".
      for (int i = 0; i < getNumOfRows(); i++)
        ddc.addData(String.valueOf(i));

      VOTableField vof = new VOTableField();
      vof.setName(OBJECT_ID);
      vof.setUcd(OBJECT_UCD);
      vof.setType("hidden");
      vof.setDataType("char");
      ddc.setVOField(vof);

      addDataDisplayColumn(ddc);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * Same search as getObjectIDColumn, but returns the index, or -1 if no "_OID" column exists.
   */
  public int getObjectIDColumnIndex() {
    if (_objectIDColIndex == -1){
      DataDisplayColumn c;
      for (int i = 0; i < _generalDataList.size(); i++){
        c = (DataDisplayColumn) _generalDataList.elementAt(i);
          if (OBJECT_ID.equals(c.getName())) {
            _objectIDColIndex = i;
            return _objectIDColIndex;
          }
      }
    }
    return _objectIDColIndex;
  }

  /**
   * Each column ignores an index outside its own range. Object IDs are not renumbered: deleting
   * row 1 of three leaves "0" and "2".
   */
  public void deletePointAt(int index){
    for (int i = 0; i < _plotColumnList.size(); i++)
      ((PlotColumn) _plotColumnList.elementAt(i)).remove(index);
    for (int i = 0; i < _plotFilterList.size(); i++)
      ((PlotFilter) _plotFilterList.elementAt(i)).remove(index);
    for (int i = 0; i < _generalDataList.size(); i++)
      ((DataDisplayColumn) _generalDataList.elementAt(i)).remove(index);
  }

  /**
   * Builds three rows with two plot columns and one filter, and no display columns, so there is no
   * object-ID column.
   */
  public static PlotData samplePlotData() {
    PlotData pd = new PlotData();
    PlotColumn pc = new PlotColumn();
    pc.setName("PC1");
    pc.setDatatype("float");
    pc.setUCD("PHOT_BOL_MAG");
    pc.addData(new Double(1));
    pc.addData(new Double(2));
    pc.addData(new Double(3));
    pd.addPlotColumn(pc);

    pc = new PlotColumn();
    pc.setName("PC2");
    pc.setDatatype("float");
    pc.setUCD("PHOT_BOL_FLUX");
    pc.addData(new Double(4));
    pc.addData(new Double(5));
    pc.addData(new Double(2));
    pd.addPlotColumn(pc);

    PlotFilter pf = new PlotFilter();
    pf.setName("PF1");
    pf.setDatatype("boolean");
    pf.setExpression("$1<5");
    pf.addData(new Boolean(true));
    pf.addData(new Boolean(false));
    pf.addData(new Boolean(true));
    pd.addPlotFilter(pf);

    return pd;
  }

  public VOTableMetaData getVOTableMetaData() {
    return _votableMetaData;
  }

  public void setVOTableMetaData(VOTableMetaData votableMetaData) {
    _votableMetaData = votableMetaData;
  }
}
