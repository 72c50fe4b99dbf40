/*
 * Writes the plot data held by a PlotVOApplet to an output stream as a VOTable document. It can
 * write all rows or a caller-chosen list of row indices, optionally capped at a row count. The
 * constructors capture the applet's VOTable, resource, the table from returnClone and its
 * PlotData. Each public writer wraps the stream in a VOTableStreamWriter and calls writeMetaData,
 * which opens elements, has constructFields declare fields, has writeData emit rows, and closes
 * elements in reverse order. Fields and row cells follow the same order (plot columns, display
 * columns, filters), which keeps each cell under its field, and a truncation comment follows the
 * document when rows were cut.
 */
package com.tormeren.votable;

import com.tormeren.applets.PlotVOApplet;
import com.tormeren.utils.JVTUtil;
import com.tormeren.utils.RA_DEC_Converter;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Vector;

import voi.vowrite.VOTable;
import voi.vowrite.VOTableField;
import voi.vowrite.VOTableResource;
import voi.vowrite.VOTableStreamWriter;
import voi.vowrite.VOTableTable;

public class VOTableWriter
{
    /**
     * writeMetaData checks each of these four for null before writing the part that depends on it.
     */
    private VOTable _votable;
    private VOTableResource _votableResource;
    private VOTableTable _votableTable;
    private PlotData _plotData;
    /**
     * Set by getDataInVOTableFormat or getSelectedDataInVOTableFormat just before writeMetaData
     * runs; writeMetaData and writeData write through it, so one of those calls must have set it
     * first.
     */
    VOTableStreamWriter  _vos;
    private PlotVOApplet  _pva;
    /**
     * Row cap: -1 means write every row, and any other value limits how many rows writeData emits.
     */
    private int _noOfRows=-1;
    /**
     * Set to 1 by writeData when the cap cut rows, and read by the public writers after
     * writeMetaData to append the truncation comment; nothing in this class sets it back to 0.
     */
    int _truncateFlag;

    /**
     * Uses no row cap, so every row, or every selected row, is written.
     */
    public VOTableWriter(PlotVOApplet pva)
    {
       _votable = pva.getVOTable();
        _votableResource = pva.getResource();
        if (pva.getTable() != null) {
          // constructFields later adds its fields to the object returnClone gave back here.
          _votableTable = (VOTableTable)pva.getTable().returnClone();
        }
        _plotData = pva.getPlotData();
        _pva = pva;
        _noOfRows=-1;
    }

    /**
     * noOfRows caps how many rows are written, with -1 meaning all. A null table skips the TABLE
     * element, its fields and its rows.
     */
    public VOTableWriter(PlotVOApplet pva , int noOfRows)
    {
       _votable = pva.getVOTable();
        _votableResource = pva.getResource();
        if (pva.getTable() != null) {
          _votableTable = (VOTableTable)pva.getTable().returnClone();
        }
        _plotData = pva.getPlotData();
        _pva = pva;
        _noOfRows = noOfRows;
    }


    /**
     * Writes every row of the plot data, subject to the cap, and prints the truncation comment
     * after the closing elements.
     */
    public void getDataInVOTableFormat(OutputStream out)
    {
        PrintWriter printWriter = new PrintWriter(out);
        _vos = new VOTableStreamWriter(printWriter);
        writeMetaData(null);
        // writeData sets the flag during writeMetaData, so this check has to follow it; for
        // example, cap 100 with 250 rows prints "<!--Result truncated to 100 rows -->".
        if (_truncateFlag ==1){
        printWriter.print(new String("<!--Result truncated to "+_noOfRows+" rows -->"));
        }
        // PrintWriter buffers its output, so without this flush the document may never reach out.
        printWriter.flush();
    }

    /**
     * selectedRows holds Integer row indices into the plot data, written in the vector's order and
     * limited to _noOfRows entries when a cap is set.
     */
    public void getSelectedDataInVOTableFormat( OutputStream out, Vector selectedRows)
    {
        PrintWriter printWriter = new PrintWriter(out);
        _vos = new VOTableStreamWriter(printWriter);
        writeMetaData(selectedRows);
         if (_truncateFlag ==1){
        printWriter.print(new String("<!--Result truncated to "+_noOfRows+" rows -->"));
        }
        printWriter.flush();
   }

    /**
     * Writes in nesting order: VOTable, resource, then fields and table start, then rows, then the
     * end tags in reverse. A java.lang.Error thrown in between stops writing with only a printed
     * message, so the output can end without its closing tags.
     */
    public void writeMetaData(Vector selectedRows)
    {
      try{
        if(_votable !=null){
        _vos.writeVOTable(_votable);
        }
        if(_votableResource !=null){
        _vos.writeResource(_votableResource);
        }
         // constructFields runs before writeTable, so the fields it adds are already on the table
         // object that writeTable receives.
         if((_votableTable !=null) && (_plotData !=null)){
          constructFields();
          _vos.writeTable(_votableTable);
        }
        if((_votableTable !=null) && (_plotData !=null)){
        writeData(selectedRows);
        }
        if(_votableTable !=null){
            _vos.endTable();
        }
        if(_votableResource !=null){
            _vos.endResource();
        }
        if(_votable !=null){
        _vos.endVOTable();
        }
      }catch(java.lang.Error e){
        System.out.println("out of memory error");
      }
    }

    /**
     * Adds one field per non-null column in the order writeData fills a row: plot columns, then
     * display columns, then filters. User-created plot columns and all filters get a new field
     * built from the column's datatype, name, unit and UCD; other plot columns and display columns
     * reuse their own getVOField.
     */
    public void constructFields()
    {
        Column column=null;
        int noOfCol = _plotData.getNumOfPlotColumns();

        for(int i=0; i< noOfCol; i++)
        {
            column = _plotData.getPlotColumn(i);
            if(column != null) {
              if (column.isUserCreated()) {
                    VOTableField vof =  new VOTableField();
                    vof.setDataType(column.getDatatype());
                    vof.setName(column.getName());
                    vof.setUnit(column.getUnit());
                    vof.setUcd(column.getUCD());
                    _votableTable.addField(vof);
               } else {
                    _votableTable.addField(column.getVOField());
                    // RA/DEC columns not in degrees are written as sexagesimal strings, so mark them as character data.
                    if (((SAVOTParser.UCD_RA.equals(column.getUCD())) && !(Column.UNIT_DEGREES.equals(column.getUnit())))
                      || (SAVOTParser.UCD_DEC.equals(column.getUCD())) && !(Column.UNIT_DEGREES.equals(column.getUnit()))) {
                      _votableTable.getField(_votableTable.getNumOfField()-1).setDataType("char");
                    }
              }
            }

        }

        noOfCol = _plotData.getNumOfDataDisplayColumns();
        for(int i=0; i< noOfCol; i++)
        {
           Column dataCol = _plotData.getDataDisplayColumn(i);
           if(dataCol != null){
             _votableTable.addField(dataCol.getVOField());
           }
        }

        // writeData writes each filter cell as "1" or "0" under the field made here.
        noOfCol = _plotData.getNumOfFilters();
        for(int i=0; i< noOfCol; i++)
        {
           VOTableField vof =  new VOTableField();
           Column filterCol = _plotData.getPlotFilter(i);
           if(filterCol != null){
             vof.setDataType(filterCol.getDatatype());
             vof.setName(filterCol.getName());
             vof.setUnit(filterCol.getUnit());
             vof.setUcd(filterCol.getUCD());
             _votableTable.addField(vof);
           }
        }

    }

    /**
     * Builds one String array per row in the field order set by constructFields and passes it to
     * addRow. A null selectedRows walks rows 0 to getNumOfRows()-1; otherwise the listed indices
     * are walked. Null plot and display values become empty strings.
     */
    public void writeData(Vector selectedRows)
    {
        int numOfRows = _plotData.getNumOfRows();
        int numOfPlotColumn = _plotData.getNumOfPlotColumns();
        int numOfDisplayColumn = _plotData.getNumOfDataDisplayColumns();
        int numOfFilterColumn = _plotData.getNumOfFilters();

        int numOfColumns = numOfPlotColumn+numOfDisplayColumn + numOfFilterColumn;
        if(selectedRows == null) {
             // Example: cap 100 with 250 rows writes rows 0 to 99 and sets the flag; a cap of 300
             // or -1 writes all 250 and leaves the flag as it was.
             if(_noOfRows !=-1 && _noOfRows < numOfRows){
              numOfRows= _noOfRows;
              _truncateFlag = 1;
            }
            for(int rowCount=0; rowCount< numOfRows; rowCount++)
            {
                int colCount=0;
                String data[] = new String[numOfColumns];
                for(int i=0; i<numOfPlotColumn; i++)
                {
                    PlotColumn column = _plotData.getPlotColumn(i);
                    if(column != null){
                      if(column.getData(rowCount)== null) {
                      data[colCount++]="";
                      }
                      else {
                        int dataTypeInt = column.getDatatypeIntegerFormat();
                        Double dobj = column.getData(rowCount);
                        // RA and DEC values whose unit is not degrees go through RA_DEC_Converter,
                        // true for RA and false for DEC, to suit the char datatype constructFields
                        // gave those fields; other values are formatted by getInOriginalFormat
                        // with the column's integer type code.
                        if (   (SAVOTParser.UCD_RA.equals(column.getUCD()))
                            && !(Column.UNIT_DEGREES.equals(column.getUnit()))  )  {
                          data[colCount++] = RA_DEC_Converter.convert(dobj,true);
                        }
                        else if (  (SAVOTParser.UCD_DEC.equals(column.getUCD()))
                                && !(Column.UNIT_DEGREES.equals(column.getUnit()))) {
                          data[colCount++] = RA_DEC_Converter.convert(dobj,false);
                        }
                        else {
                          data[colCount++] = JVTUtil.getInOriginalFormat(dobj, dataTypeInt);
                        }
                      }
                    }
                }

                 for(int i=0; i<numOfDisplayColumn; i++)
                {
                    DataDisplayColumn column = _plotData.getDataDisplayColumn(i);
                    if(column != null){
                     if(column.getData(rowCount)== null) {
                      data[colCount++]="";
                     }
                    else {
                       data[colCount++] = column.getData(rowCount);
                      }
                     }
                   }


              for(int i=0; i<numOfFilterColumn; i++)
                {
                    PlotFilter column = _plotData.getPlotFilter(i);
                    if(column != null){
                       // The filter's boolean for this row becomes "1" when true and "0" when
                       // false.
                       if(column.getData(rowCount))
                      data[colCount++] = "1";
                    else
                      data[colCount++] = "0";
                    }
                }

             _vos.addRow(data, numOfColumns);      

            }
        }

       else {
            int numofselectedrows = selectedRows.size();
            // The cap counts selected entries, not index values: cap 2 with selection [7, 3, 9]
            // writes rows 7 and 3.
            if(_noOfRows !=-1 && _noOfRows < numofselectedrows){
              numofselectedrows= _noOfRows;
              _truncateFlag = 1;
            }
            for(int rowCount=0; rowCount< numofselectedrows; rowCount++)
            {
                int colCount=0;
                // Each element has to be an Integer, or the cast throws; its value indexes every
                // column directly.
                Integer selRow = (Integer)selectedRows.elementAt(rowCount);
                int selectedRow = selRow.intValue();
                String data[] = new String[numOfColumns];
                for(int i=0; i<numOfPlotColumn; i++)
                {
                    PlotColumn column = _plotData.getPlotColumn(i);
                    if(column != null){
                      if(column.getData(selectedRow)== null) {
                         data[colCount++]="";
                      }
                      else {
                        int dataTypeInt = column.getDatatypeIntegerFormat();
                        Double dobj = column.getData(selectedRow);
                        if ((SAVOTParser.UCD_RA.equals(column.getUCD()))
                            && !(Column.UNIT_DEGREES.equals(column.getUnit()))) {
                          data[colCount++] = RA_DEC_Converter.convert(dobj,true);
                        }
                        else if ((SAVOTParser.UCD_DEC.equals(column.getUCD()))
                                && !(Column.UNIT_DEGREES.equals(column.getUnit()))) {
                          data[colCount++] = RA_DEC_Converter.convert(dobj,false);
                        }
                        else {
                          data[colCount++] = JVTUtil.getInOriginalFormat(dobj, dataTypeInt);
                        }
                      }
                    }
                }

                for(int i=0; i<numOfDisplayColumn; i++)
                {
                    DataDisplayColumn column = _plotData.getDataDisplayColumn(i);
                    if(column != null){
                     if(column.getData(selectedRow)== null){
                       data[colCount++]="";
                     }
                     else {
                       data[colCount++] = column.getData(selectedRow);
                      }
                    }
                }

              for(int i=0; i<numOfFilterColumn; i++)
                {
                    PlotFilter column = _plotData.getPlotFilter(i);
                    if(column != null){
                      if(column.getData(selectedRow))
                      data[colCount++] = "1";
                    else
                      data[colCount++] = "0";
                     }
                }
              _vos.addRow(data, numOfColumns);      
           }
       }

     }
   
  public static void main(String []args)
  {

  }
}
