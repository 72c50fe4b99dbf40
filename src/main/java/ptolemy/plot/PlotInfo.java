package ptolemy.plot;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable description of the columns and options selected for a plot.
 */

public class PlotInfo implements Serializable {

    // The name of the column selected for the x-axis.
    private String selectedColX;

    // The name of the column selected for the y-axis.
    private String selectedColY;

    //The point legend
	private String legend;

	//The filter selected
	private String filterName;

    // true means log scale, false linear.
    private boolean logX;
    private boolean logY;

    // The index of the selected x data.
    private int indexX;

	// The index of the selected y data.
    private int indexY;

	//Index of coordinate system of the points
	private int coosysIndex;
	
	//Index of the dataset
	private int dataset;
	
    //The column unit of the selected x column
	private String _xunit;
	
    //The column unit of the selected y column
	private String _yunit;
	
    // The index of the catalogue.
	private int catalogueIndex;

	//////////////////////////////////
	//             Setting Values   //
	//////////////////////////////////
    public void addSelectedXColName(String selectedColX) {
       // Each add method overwrites one stored value; nothing accumulates.
       this.selectedColX = selectedColX;
    }

    /* Set the name of the column for the y-axis.
     */
    public void addSelectedYColName(String selectedColY) {
        this.selectedColY = selectedColY;
    }
	
	 /* Set the Units of the columns
     */
	public void addUnits(String xunit, String yunit){
		// Units are stored per call and are not part of the serialized form.
		_xunit = xunit;
		_yunit = yunit;
	}

	public String getXUnit(){
		return _xunit;
	}
	
	public String getYUnit(){
		return _yunit;
	}
	
	/* Add the filter used
	*/      
    public void addSelectedFilterName(String filterName) {
       this.filterName = filterName;
    }

    
	/* Set the index of the column for the x-axis.
     */
    public void addSelectedXColIndex(int indexX) {
        this.indexX = indexX;
    }

	/* Set the index of the column for the y-axis.
     */
    public void addSelectedYColIndex(int indexY) {
        this.indexY = indexY;
    }

	public void addLegend(String legend) {
		this.legend = legend;
	}

	
	public void addXLog(boolean logX) {
		this.logX = logX;
	}

	 public void addCatalogueIndex(int catalogueIndex) {
		this.catalogueIndex = catalogueIndex;
	 }

	public void addYLog(boolean logY) {
		this.logY = logY;
	}

	public void setDataset(int dataset) {
		this.dataset = dataset;
	}

	public void setCooSysIndex(int coosysIndex) {
		this.coosysIndex = coosysIndex;
	}
	

	//////////////////////////////////
	//            Getting Values   //
	//////////////////////////////////

	//Index of coordinate system of the points
    public int getCooSysIndex() {
		return coosysIndex;
	}
	
	//Index of the dataset
	public int getDataset() {
		return dataset;
	}
	
	public String getSelectedXColName() {
       return selectedColX;
    }

    public String getSelectedYColName() {
        return selectedColY;
    }
      
    public String getSelectedFilterName() {
       return filterName;
    }

	public String getLegend() {
		return legend;
	}

	public boolean isLogX() {
		return this.logX;
	}

	public boolean isLogY() {
		return this.logY;
	}

	public int getSelectedXColIndex(){
        return indexX;
    }

	public int getSelectedYColIndex(){
        return indexY;
    }

	public int getCatalogueIndex(){
        return catalogueIndex;
    }

	
	/**
	 * Only column names, legend, filter, log flags, column indices and dataset are written. Units,
	 * coordinate system index and catalogue index read back as null or 0.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.selectedColX);
        out.writeObject(this.selectedColY);
        out.writeObject(this.legend);
        out.writeObject(this.filterName);
        
        out.writeBoolean(this.logX);
        out.writeBoolean(this.logY);

        out.writeInt(this.indexX);
        out.writeInt(this.indexY);
        out.writeInt(this.dataset);
    }

    /**
     * The reads must follow the exact order and types of writeObject, or the stream is misread.
     */
    private void readObject(ObjectInputStream in) 
        throws IOException, ClassNotFoundException {
        selectedColX = (String)in.readObject();
        selectedColY = (String)in.readObject();
        legend = (String)in.readObject();
        filterName = (String)in.readObject();

        logX = in.readBoolean();
        logY = in.readBoolean();

        indexX = in.readInt();
        indexY = in.readInt();
        dataset = in.readInt();
    }
   

}
