package com.tormeren.votable;

import cds.savot.model.LinkSet;
import cds.savot.model.SavotData;
import cds.savot.model.SavotField;
import cds.savot.model.SavotResource;
import cds.savot.model.SavotSet;
import cds.savot.model.SavotTD;
import cds.savot.model.SavotTable;
import cds.savot.model.SavotTableData;
import cds.savot.model.SavotVOTable;
import cds.savot.model.TRSet;
import cds.savot.pull.SavotPullEngine;
import cds.savot.pull.SavotPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import voi.vowrite.VOTable;
import voi.vowrite.VOTableField;
import voi.vowrite.VOTableResource;
import voi.vowrite.VOTableTable;

/**
 * Reads the first TABLE of the first RESOURCE of a VOTable into a PlotData. Numeric fields, and
 * RA/DEC fields converted to degrees, become plot columns; other typed fields become data display
 * columns holding text. Metadata is extracted separately by VOTableMetaDataExtractor.
 */
public class SAVOTParser
{

	/**
	 * Pairs a field's position in the source table with the TYPE_ code that decides how its cells
	 * are converted. The list of these, in field order, is what getTableData walks for every row.
	 */
	class FieldIndexType
	{
		private int _index;
		private int _type;
		public FieldIndexType(int index, int type)
		{
			_index = index;
			_type = type;
		}

		public int getIndex()
		{
			return _index;
		}

		public int getType()
		{
			return _type;
		}
	}

	/**
	 * Indexed by _errorNum; 0 is the default and means no problem was recorded.
	 */
	private static final String[] _errorMsg =
	{
		"",
		"Error: No resource in VOTable.",
		"Error: No columns in VOTable.",
		"Error: No data in VOTable.",
		"Error: No table data in VOTable.",
		"Error: No rows in VOTable.",
		"Error: No table in VOTable."
	};

	/**
	 * Set to 1 to 6 when a structural problem is found, and later checks may overwrite it. Only
	 * getData reads it back.
	 */
	private int _errorNum;

	VOTableMetaDataExtractor vom;

	/**
	 * FULL mode, so that getVOTable returns a model that includes the table rows read later by
	 * getTableData.
	 */
	private static final int _parseMode = SavotPullEngine.FULL;
	private PlotData _plotdata;

	/**
	 * Compared exactly, case-sensitively, with each field's ucd; only fields carrying one of these
	 * two values get sexagesimal parsing.
	 */
	public final static String UCD_RA = "POS_EQ_RA_MAIN";
	public final static String UCD_DEC = "POS_EQ_DEC_MAIN";
	private final String XML_ENCODING = "UTF8";
	/**
	 * Separates hours or degrees, minutes and seconds in character RA/DEC values.
	 */
	private static final char SEP_RA_DEC = ' ';

	private VOTable _votable;
	private VOTableResource _votableResource;
	private VOTableTable _votableTable;

	/** Column type codes used in FieldIndexType. **/
	public static final int TYPE_NUMERIC = 0;
	public static final int TYPE_RA = 1;
	public static final int TYPE_DEC = 2;
	public static final int TYPE_NONNUMERIC = 3;

	/**
	 * Any exception during fetch or parse is printed and swallowed, so a failure before getData
	 * leaves getPlotData returning null instead of throwing. Only the first RESOURCE is read.
	 */
	public SAVOTParser(String url)
	{
		try
		{
			URL source = new URL(url);
			SavotPullParser sp = new SavotPullParser(source, _parseMode, XML_ENCODING);
			SavotVOTable votable = sp.getVOTable();

			/**read the VOTable metadata and respective objects**/
			readMetaData (votable);

			// Metadata was extracted first, so getVOTableMetaData is populated even when _errorNum
			// becomes 1 here.
			SavotSet resources = votable.getResources();
			if (resources.getItemCount() <= 0)
				_errorNum = 1;
			else
			{
				SavotResource resource = (SavotResource) resources.getItemAt(0);
				getData(resource);
			}
		}
		catch (Exception except)
		{
			System.out.println("Error in parsing VOTable at '" + url + "'. " + except.toString());
		}

	}

	/**
	 * Same steps as the URL constructor but reading from an already open stream; the exception
	 * text is not printed.
	 */
	public SAVOTParser(InputStream in)
	{
		try
		{
			SavotPullParser sp = new SavotPullParser(in, _parseMode, XML_ENCODING);
			SavotVOTable votable = sp.getVOTable();
			/**read the VOTable metadata and respective objects**/
			readMetaData (votable);

			SavotSet resources = votable.getResources();
			if (resources.getItemCount() <= 0)
				_errorNum = 1;
			else
			{
				SavotResource resource = (SavotResource) resources.getItemAt(0);
				getData(resource);
			}
		}
		catch (Exception except)
		{
			System.out.println("Error in parsing VOTable from given input.");
		}

	}

	/**
	 * Hands the url string to the parser without the UTF8 encoding argument the other two
	 * constructors pass.
	 */
	public SAVOTParser(String url, boolean streamFlag)
	{
		try
		{
			SavotPullParser sp = new SavotPullParser(url, _parseMode);
			SavotVOTable votable = sp.getVOTable();
			/**read the VOTable metadata and respective objects**/
			readMetaData (votable);

			SavotSet resources = votable.getResources();
			if (resources.getItemCount() <= 0)
				_errorNum = 1;
			else
			{
				SavotResource resource = (SavotResource) resources.getItemAt(0);
				getData(resource);
			}
		}
		catch (Exception except)
		{
			System.out.println("Error in parsing VOTable at '" + url + "'. " + except.toString());
		}
	}

	/**
	* Read the meta information if any
	* @param votable SavotVOTable
	*/
	public void readMetaData(SavotVOTable votable)
	{
		vom = new VOTableMetaDataExtractor(votable);
	}

	/**
	* returns the VOTable metadata object
	* may be null
	* @return VOTable object which has information about VOTable
	*/
	public VOTable getVOTableMetaData()
	{
		if (vom != null)
			return vom.getVOTable();
		else
			return null;
	}
	/**
	* returns the VOTable resource metadata object
	* may be null
	* @return VOTableResource object which has information about the VOTable resource
	*/
	public VOTableResource getVOTableResourceMetaData()
	{
		if (vom != null)
			return vom.getVOTableResource();
		else
			return null;
	}
	/**
	* returns the VOTable table metadata object
	* may be null
	* @return VOTableTable object which has information about the VOTable table
	*/
	public VOTableTable getVOTableTableMetaData()
	{
		if (vom != null)
			return vom.getVOTableTable();
		else
			return null;
	}

	/**
	 * Returns a PlotData object which represents
	 * a plot.
	 * @return PlotData Plot data represented as PlotData.
	 */
	public PlotData getPlotData()
	{
		return _plotdata;
	}

	private void getData(SavotResource resource)
	{
		try
		{
			if (resource == null)
			{
				_errorNum = 1;
				return;
			}
			// Created before the table checks, so a resource without tables still yields an empty
			// PlotData carrying the catalogue name.
			_plotdata = new PlotData();
			// Use the description of the resource as catalogue name.

			String catName = resource.getDescription();

			_plotdata.setCatalogueName(catName);
			SavotSet tables;

			tables = resource.getTables();
			if (tables.getItemCount() <= 0)
			{
				_errorNum = 6;
				return;
			}
			else
			{
				SavotTable table;

				table = (SavotTable) tables.getItemAt(0);
				// Order matters: getFieldData adds columns to _plotdata, so it must exist first,
				// and getTableData then fills those columns in the order they were added.
				Vector fieldIndexType = getFieldData(table);

				/**getTableData handles one Table only **/
				_plotdata = getTableData(table, fieldIndexType);

				if (_errorNum != 0)
					return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Partly read columns would not line up, so a failure leaves no plot data.
			_plotdata = null;
		}
	}

	/**
	 * The name falls back from NAME to ID to "Field n" with n one-based, e.g. the third field with
	 * neither becomes "Field 3". The same name goes to both the Column and its VOTableField so
	 * they stay matched.
	 */
	private void addFieldData(
		Column column,
		SavotField savotField,
		int index)
	{

		String ucd = savotField.getUcd();
		String unit = savotField.getUnit();
		String datatype = savotField.getDataType();

		String name = savotField.getName();
		if (name == null || name.trim().length() <= 0)
		{
			name = savotField.getId();
			if (name == null || name.trim().length() <= 0)
			{
				StringBuffer colname =
					new StringBuffer("Field");
				colname.append(" ");
				colname.append(index + 1);
				name = colname.toString();
			}
		}
		/**copy the field properties to column **/
		column.setName(name);
		column.setUnit(unit);
		column.setUCD(ucd);
		column.setDatatype(datatype);
		/**copy the field properties to VOTableField **/
		VOTableField voField = new VOTableField();
		voField.setName(name);
		voField.setUnit(unit);
		voField.setUcd(ucd);
		voField.setDataType(datatype);
		voField.setId(savotField.getId());
		voField.setPrecision(savotField.getPrecision());
		voField.setWidth(savotField.getWidth());
		voField.setRef(savotField.getRef());
		voField.setArraySize(savotField.getArraySize());
		voField.setType(savotField.getType());
		voField.setDescription(savotField.getDescription());

		// extractLink calls getItemCount on links, so this relies on getLinks returning a set
		// rather than null.
		LinkSet links = savotField.getLinks();
		voField.addAllLink(VOTableMetaDataExtractor.extractLink(links));

		/** Add the read voField to the Column object **/
		column.setVOField(voField);
	}

	/**
	 * Builds one FieldIndexType per accepted field and, in the same pass, one column in _plotdata.
	 * TYPE_NONNUMERIC entries line up one-to-one with data display columns and all others with
	 * plot columns, in field order; getTableData depends on this. A non-RA/DEC field whose
	 * datatype is null gets neither.
	 */
	private Vector getFieldData(SavotTable table)
	{

		SavotSet fields = table.getFields();

		// An empty field list is recorded but not fatal; the loop simply adds nothing.
		if (fields.getItemCount() <= 0)
			_errorNum = 2;
		Vector fieldIndexType = new Vector();
		for (int i = 0; i < fields.getItemCount(); i++)
		{
			SavotField field = (SavotField) fields.getItemAt(i);
			String type = field.getDataType();
			String ucd = field.getUcd();
			// Inside this branch ucd is non-null, because equals on a constant returned true.
			if (UCD_RA.equals(ucd) || UCD_DEC.equals(ucd))
			{
				if (ucd.equals(UCD_RA))
				{
					// ucd is RA numeric.
					if (isNumeric(type) == true)
					{
						fieldIndexType.addElement(
							new FieldIndexType(i, TYPE_NUMERIC));
					}
					else
					{
						// ucd is RA character, or of no or another datatype.
						fieldIndexType.addElement(
							new FieldIndexType(i, TYPE_RA));
					}
				}
				if (ucd.equals(UCD_DEC))
				{
					// ucd is DEC numeric.
					if (isNumeric(type) == true)
					{
						fieldIndexType.addElement(
							new FieldIndexType(i, TYPE_NUMERIC));
					}
					else
					{
						// ucd is DEC character, or of no or another datatype.
						fieldIndexType.addElement(
							new FieldIndexType(i, TYPE_DEC));
					}

				}

				PlotColumn plotColumn = new PlotColumn();
				addFieldData(plotColumn, field, i);
				// RA and DEC values are converted to double, whatever
				// the declared datatype of the field is.
				plotColumn.setDatatype("double");
				_plotdata.addPlotColumn(plotColumn);

			}
			else if (type != null)
			{
				if (isNumeric(type) == true)
				{
					// ucd is numeric.
					fieldIndexType.addElement(
						new FieldIndexType(i, TYPE_NUMERIC));
					PlotColumn plotColumn = new PlotColumn();

					addFieldData(plotColumn, field, i);
					_plotdata.addPlotColumn(plotColumn);

				}
				else
				{

					// non-numeric columns outside RA and DEC
					// are data display columns.

					fieldIndexType.addElement(
						new FieldIndexType(i, TYPE_NONNUMERIC));

					DataDisplayColumn ddColumn = new DataDisplayColumn();
					addFieldData(ddColumn, field, i);
					_plotdata.addDataDisplayColumn(ddColumn);
				}
			}
		}
		printFieldIndex(fieldIndexType);
		return fieldIndexType;
	}
	/**
	 * Case-sensitive match on VOTable datatype names; anything else, including "char",
	 * "boolean" and null, counts as non-numeric.
	 */
	private boolean isNumeric(String type)
	{
		boolean result = false;
		if (type == null)
			return result;
		if (type.equals("unsignedByte")
			|| type.equals("short")
			|| type.equals("int")
			|| type.equals("long")
			|| type.equals("float")
			|| type.equals("double"))
		{
			result = true;
		}
		return result;
	}
	/**
	 * Fills the columns created by getFieldData. When DATA, TABLEDATA or TR rows are missing, it
	 * returns _plotdata with _errorNum set to 3, 4 or 5.
	 */
	private PlotData getTableData(SavotTable table, Vector fieldIndexType)
	{
		SavotData data = table.getData();
		if (data == null)
		{
			_errorNum = 3;
			return _plotdata;
		}

		SavotTableData tableData = data.getTableData();
		if (tableData == null)
		{
			_errorNum = 4;
			return _plotdata;
		}

		TRSet trs = tableData.getTRs();
		if (trs == null || trs.getItemCount() <= 0)
		{
			_errorNum = 5;
			return _plotdata;
		}

		int noRows = trs.getItemCount();

		// use to increment the columns in the case 
		// of data display columns.
		int dColCnt = 0;
		// use to increment columns in the case
		// of plot columns.
		int plotColCnt = 0;

		for (int row = 0; row < noRows; row++)
		{

			SavotSet std = trs.getTDSet(row);

			// Both counters restart for each row, so every row appends exactly one value to each
			// column of its kind.
			plotColCnt = 0;
			dColCnt = 0;
			for (int i = 0; i < fieldIndexType.size(); i++)
			{
				String valueContent = "";
				FieldIndexType fit =
					(FieldIndexType) fieldIndexType.elementAt(i);
				// Cells are looked up by the field's original position, since skipped fields leave
				// gaps between positions and column counters.
				SavotTD td = (SavotTD) std.getItemAt(fit.getIndex());
				// A missing cell becomes an empty string, which a display column stores as is and
				// a plot column turns into null.
				if (td != null)
					valueContent = td.getContent();
				if (fit.getType() == TYPE_NONNUMERIC)
				{
					// the column is data display

					DataDisplayColumn dColumn =
						_plotdata.getDataDisplayColumn(dColCnt++);
					if (dColumn != null)
						dColumn.addData(valueContent);
				}
				else
				{
					// columns other those data display are
					// plot columns.

					Double d = extractColumnData(valueContent, fit.getType());
					PlotColumn plotColumn =
						_plotdata.getPlotColumn(plotColCnt++);
					if (plotColumn != null)
						plotColumn.addData(d);
				}
			}
		}

		return _plotdata;
	}

	/**
	 * Converts "h m s" or "h m" with single spaces to degrees, multiplying hours by 15. "12 30 00"
	 * gives (12 + 30/60 + 0/3600) × 15 = 187.5, and "12 30" gives the same. Text without a space,
	 * or with any unparseable part, returns null. Sums are done in float, so results carry float
	 * precision.
	 */
	public static Double extractRA(String rastr)
	{
		Double extracted_value = null;
		try
		{
			if (rastr == null || rastr.trim().length() == 0)
				return extracted_value;

			double val;
			rastr = rastr.trim();
			// Equal first and last separator positions mean exactly one space, so only two parts
			// are present.
			if (rastr.indexOf(SEP_RA_DEC)
				== rastr.lastIndexOf(SEP_RA_DEC))
			{
				// only hours and minutes are given
				float h =
					Float.valueOf(rastr.substring(0, rastr.indexOf(SEP_RA_DEC))).floatValue();
				float m =
					Float
						.valueOf(
							rastr.substring(rastr.indexOf(SEP_RA_DEC) + 1))
						.floatValue();
				val = (h + m / 60.0f) * 15.0f;
				return new Double(val);
			}

			float h =
				Float.valueOf(rastr.substring(0, rastr.indexOf(SEP_RA_DEC))).floatValue();
			float m =
				Float
					.valueOf(
						rastr.substring(
							rastr.indexOf(SEP_RA_DEC) + 1,
							rastr.lastIndexOf(SEP_RA_DEC)))
					.floatValue();
			float s =
				Float
					.valueOf(
						rastr.substring(rastr.lastIndexOf(SEP_RA_DEC) + 1))
					.floatValue();
			val = (h + m / 60.0f + s / 3600.0f) * 15.0f;
			return new Double(val);
		}
		catch (Exception e)
		{
			return extracted_value;
		}
	}

	/**
	 * Converts "d m s" or "d m" to decimal degrees. The sign is read from the first character and
	 * applied to the whole sum, so "-12 30 00" gives -(12 + 0.5) = -12.5 and "-00 30 00" gives
	 * -0.5, not +0.5. Invalid text returns null.
	 */
	public static Double extractDEC(String decstr)
	{
		Double extract_value = null;
		try
		{
			if (decstr == null || decstr.trim().length() == 0)
				return extract_value;

			int sign = 1;
			int deg_byte_index = 0;
			decstr = decstr.trim();

			// does this string contain any sign?
			if (decstr.charAt(0) == '-')
			{
				sign = -1;
				deg_byte_index = 1;
			}
			if (decstr.charAt(0) == '+')
			{
				sign = 1;
				deg_byte_index = 1;
			}

			if (decstr.indexOf(SEP_RA_DEC)
				== decstr.lastIndexOf(SEP_RA_DEC))
			{
				// only degrees and minutes are given

				float d =
					Float
						.valueOf(
							decstr.substring(
								deg_byte_index,
								decstr.indexOf(SEP_RA_DEC)))
						.floatValue();
				float m =
					Float
						.valueOf(
							decstr.substring(decstr.indexOf(SEP_RA_DEC) + 1))
						.floatValue();
				d = sign * (d + m / 60.0f);
				return new Double(d);

			}
			float d =
				Float
					.valueOf(
						decstr.substring(
							deg_byte_index,
							decstr.indexOf(SEP_RA_DEC)))
					.floatValue();
			float m =
				Float
					.valueOf(
						decstr.substring(
							decstr.indexOf(SEP_RA_DEC) + 1,
							decstr.lastIndexOf(SEP_RA_DEC)))
					.floatValue();
			float s =
				Float
					.valueOf(
						decstr.substring(decstr.lastIndexOf(SEP_RA_DEC) + 1))
					.floatValue();
			double val = sign * (d + m / 60.0f + s / 3600.0f);
			return new Double(val);
		}
		catch (Exception e)
		{
			return extract_value;
		}
	}

	/**
	 * Returns null for blank or unparseable text, so a plot column still gains one entry per row
	 * when values are missing. TYPE_NONNUMERIC also yields null.
	 */
	private Double extractColumnData(String string, int type)
	{
		Double d = null;
		if (string == null || string.trim().length() <= 0)
		{
			d = null;
		}
		else
		{
			try
			{
				if (type == TYPE_RA)
				{
					// extract ra data
					d = extractRA(string);
				}
				else if (type == TYPE_DEC)
				{
					// extract dec data
					d = extractDEC(string);
				}
				else if (type == TYPE_NUMERIC)
				{
					// if non numeric data is in place of numeric then
					// put null value.
					d = new Double(string);
				}
			}
			catch (NumberFormatException ne)
			{
				d = null;
			}
		}
		// returns a null if cannot extract the data.
		return d;
	}

	/**
	 * args[0] is used as a URL string, so a local file needs a file: URL.
	 */
	public static void main(String[] args) throws IOException
	{
		if (args.length == 0)
		{
			System.out.println("Usage: java SAVOTParser <source> ");
			return;
		}

		SAVOTParser parser = new SAVOTParser(args[0]);
		System.out.println("Getting data... ");
		PlotData data = parser.getPlotData();
		printVOTableData(data);
	}

	private static void printVOTableData(PlotData data)
	{
		System.out.println("Printing Plot Data.");
		if (data != null)
		{
			System.out.println(
				"Number of columns is "
					+ data.getNumOfPlotColumns());
			for (int i = 0; i < data.getNumOfPlotColumns(); i++)
			{
				PlotColumn column = data.getPlotColumn(i);
				System.out.println(column.getName());
				Double[] dbl = column.getData();
				for (int j = 0; j < dbl.length; j++)
				{
					System.out.println(dbl[j]);
				}
			}
		}
	}

	private static void printFieldIndex(Vector field)
	{
		for (int i = 0; i < field.size(); i++)
		{
			FieldIndexType fieldIndextype =
				(FieldIndexType) field.elementAt(i);
		}
	}

	private static void printPlotData(PlotData data)
	{
		if (data == null)
		{
			System.out.println("Plot data is null.");
			return;
		}
		System.out.println(
			"Number of plot columns is = " + data.getNumOfPlotColumns());
		System.out.println(
			"Number of data display columns is = "
				+ data.getNumOfDataDisplayColumns());
		for (int i = 0; i < data.getNumOfDataDisplayColumns(); i++)
		{
			DataDisplayColumn c = data.getDataDisplayColumn(i);
			System.out.println("Column name = " + c.getName());
			if (c != null)
			{
				for (int j = 0; j < c.getNumOfRows(); j++)
				{
					System.out.println(c.getData(j));
				}
			}
		}
	}

}
