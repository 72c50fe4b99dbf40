/*
 * Holds a snapshot of a plot's display settings, together with the per-dataset plot info, data
 * points and filter masks collected for it, so that the whole set can be serialized and read back.
 * setPlotBoxProperties copies the settings from a PlotBox and the applet and keeps references to
 * them for later adds. addPlotInfo, addPlotData and addFilterData then fill three Vectors, which
 * the getters search. The references are not part of the hand-written stream, so after readObject
 * they are null and setPlotBoxProperties must be called again before addPlotInfo.
 */
package ptolemy.plot;

import com.tormeren.applets.PlotButtons;
import com.tormeren.applets.PlotVOApplet;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

public class PlotBoxProperties implements Serializable {

	
	private PlotBox pb;
	private PlotVOApplet pva;
	private PlotButtons buttons;
	
	//Erzeugt aktuelle Eigentschaften des PlotBox
	//Es sind nur serilzierbare Varibalen initialisiert
	private String Title;
	private String XLabel;
	private String YLabel=new String();
	/**
	 * NoCols and NoFils count the entries in _plotPoints and _plotFilterData and bound their
	 * search loops; noPlotsAsYet bounds the search in _plotInfo; NoPlots is only copied and
	 * serialized.
	 */
	private int NoPlots, NoCols, noPlotsAsYet, NoFils;
	private String Marks=new String ("dots");
	/**
	 * These initial values hold only until setPlotBoxProperties or readObject overwrites them.
	 */
	private boolean Grid, Colors=true, Overlay, Histogram=false, Impulses, Connected=false;
	private int Height, Width;
	private double XRange[], YRange[]={-1.0,1.0};
	private Vector XTicks[], YTicks[];
	private Color Background, Foreground;
	/**
	 * A value of -1.0 stands for no bin width; it changes only when pb is a Histogram.
	 */
	private double BinWidth=-1.0;
	/**
	 * Set by addPlotData; it decides whether _plotPoints goes into the stream at all.
	 */
	private boolean dataGiven;
	private Vector _plotInfo = new Vector();
	private Vector _plotPoints = new Vector();
	private Vector _plotFilterData = new Vector();
	
	public int getPlotInfoSize()
	{
		return _plotInfo.size();
	}


	public PlotBoxProperties()
	{
	
	}


	/**
	 * Overwrites the copied settings and keeps the three references that addPlotInfo needs. Marks,
	 * Impulses and Connected are refreshed only when pb is a Plot, and BinWidth only when it is a
	 * Histogram, so otherwise they keep their earlier values. Points are cleared and dataGiven is
	 * reset, but _plotInfo and the filter data remain.
	 */
	public void setPlotBoxProperties(PlotVOApplet pva, PlotBox pb, PlotButtons buttons)
	{
		this.pb=pb;
		this.pva=pva;
		this.buttons=buttons;
		this.Title=this.pb.getTitle();
		this.XLabel=this.pb.getXLabel();
		this.YLabel=this.pb.getYLabel();
		this.NoPlots=this.pva.getNumPlots();	
		this.Grid=this.pb.getGrid();
		this.Colors=this.pb.getColor();
		this.Overlay=this.pva.toOverlay();
		this.Histogram=this.pva.isHistogram();
		this.Height=this.pva.getAppletHeight();
		this.Width=this.pva.getAppletWidth();
		this.XRange=this.pb.getXRange();
		this.YRange=this.pb.getYRange();
		this.XTicks=this.pb.getXTicks();
		this.YTicks=this.pb.getYTicks();
		this.Background=this.pva.getBackColor();
		this.Foreground=this.pva.getForeColor();
		if(this.pb instanceof Histogram)
			this.BinWidth=((Histogram)(this.pb)).getBinWidth();
		if(this.pb instanceof Plot)
		{
			Plot p=(Plot)this.pb;
			this.Marks=p.getMarksStyle();
			this.Impulses=p.getImpulses();
			this.Connected=p.getConnected();
		}
		this.dataGiven=false;
		clearData();
	}


	public void addPlotInfo(int dataset)
	{
		//PlotInfo created
		
		PlotInfo p_inf = new PlotInfo();
		p_inf.setDataset(dataset);
		p_inf.addSelectedXColName(buttons.getSelectedXColumn());
		p_inf.addSelectedYColName(buttons.getSelectedYColumn());
		p_inf.addSelectedFilterName(buttons.getSelectedFilter());
		p_inf.addCatalogueIndex(pva.getCurrentPlotDataIndex());
		
		// Legends are stored only from dataset 1 on; when dataset 1 arrives, the legend of dataset
		// 0 is also attached to the first stored entry, so an entry for dataset 0 must already
		// exist.
		if(dataset==1)
			((PlotInfo) _plotInfo.elementAt(0)).addLegend(pb.getLegend(0));
		if(dataset>=1)
			p_inf.addLegend(pb.getLegend(dataset));
		p_inf.addXLog(buttons.isLogX());
		p_inf.addYLog(buttons.isLogY());
		p_inf.addUnits(pva.getXUnit(), pva.getYUnit());
		p_inf.addSelectedXColIndex(pva.getColumnIndex(buttons.getSelectedXColumn()));
		p_inf.addSelectedYColIndex(pva.getColumnIndex(buttons.getSelectedYColumn()));
		p_inf.setCooSysIndex(buttons.getSelectedCooSysIndex());
		
		//Search after values with dataset==dataset belonging to plotInfo 
		for(int i=0;i<noPlotsAsYet;++i)
		{
			if(((PlotInfo) _plotInfo.elementAt(i)).getDataset()==dataset)
			{
				_plotInfo.setElementAt(p_inf, i);
				return;
			}
		}
		
		//no values belonging to dataset
		noPlotsAsYet=dataset+1;
		_plotInfo.addElement(p_inf);

	}
	
	
	public PlotInfo getPlotInfo(int index)
	{
		return (PlotInfo)_plotInfo.elementAt(index);
	}
	

	public void addPlotData(int dataset, Double[] xcols)
	{
		// The first data given for a dataset wins; a later call with the same index returns early
		// and is neither merged nor stored.
		for(int j=0; j<NoCols; ++j) //sucht after dataset entries and checks is new datasets's value in
		{
			if(((PlotPoints) _plotPoints.elementAt(j)).getIndex()==dataset)
				return;
		}
		
		//Erzeugt new PlotPoints object
		PlotPoints p_points = new PlotPoints();
		
		//No values belonging to dataset
		p_points.addData(dataset, xcols);
		this._plotPoints.addElement(p_points);
		NoCols++;
		dataGiven=true;
	}
	
	
	public PlotPoints getPlotData(int index)
	{
		// Matches on the stored dataset index rather than the position in the Vector, and returns
		// null when no entry has that index.
		for(int j=0; j<NoCols; ++j) {
			if(((PlotPoints) _plotPoints.elementAt(j)).getIndex()==index)
				return (PlotPoints)_plotPoints.elementAt(j);
		}
		return null;
	}

	
	public void addFilterData(String fitlerName, boolean[] filterData)
	{
		//  filterData is {true, true, false, true, ...}
		for(int j=0; j<NoFils; ++j) //sucht after data of fitler and checks if there are new filter inside
		{
			if(((PlotFilterData) _plotFilterData.elementAt(j)).getFilterName().equals(fitlerName))
				return;
		}
		
		//Erzeugt new PlotFilterData object
		PlotFilterData p_fildata = new PlotFilterData();
		
		//New filters detected: can be added
		p_fildata.addFilterData(fitlerName, filterData);
		_plotFilterData.addElement(p_fildata);
		NoFils++;
		
	}
	
	public PlotFilterData getFilterData(String filterName)
	{
		// Returns null when no stored filter has this name.
		for(int j=0;j<NoFils;++j) {
			if(((PlotFilterData) _plotFilterData.elementAt(j)).getFilterName().equals(filterName))
				return (PlotFilterData) _plotFilterData.elementAt(j);
		}
		return null;
	}
	
	
	
	/**
	 * Filter data and NoFils are left untouched, so stored masks survive both clear methods.
	 */
	public void clearAll()
	{
		_plotInfo.removeAllElements();
		_plotPoints.removeAllElements();
		noPlotsAsYet=0;
		NoCols=0;
	}
	
	
	/**
	 * Only points are dropped; _plotInfo, the filters and dataGiven stay as they are.
	 */
	public void clearData()
	{
		_plotPoints.removeAllElements();
		NoCols=0;
	}
	

	
	public String getTitle()
	{
		return this.Title;
	}

	public String getXLabel()
	{
		return this.XLabel;
	}
	
	
	public String getYLabel()
	{
		return this.YLabel;
	}
	
	public boolean isGrid()
	{
		return this.Grid;
	}
	
	public boolean getColor()
	{
		return this.Colors;
	}
	
	public boolean toOverlay()
	{
		return this.Overlay;
	}
	
	public boolean isHistogram()
	{
		return this.Histogram;
	}
	
	public int getHeight()
	{
		return this.Height;
	}
	
	
	public int getWidth()
	{
		return this.Width;
	}
	
	public double[] getXRange()
	{
		return this.XRange;
	}
	
	public double[] getYRange()
	{
		return this.YRange;
	}
	
	public double getBinWidth()
	{
		return this.BinWidth;
	}
	
	/**
	 * Pairs element k of XTicks[1] with element k of XTicks[0], each pair followed by ", ": with
	 * XTicks[1]={"a","b"} and XTicks[0]={1.0,2.0} the result is "a 1.0, b 2.0, ", trailing
	 * separator included. Null ticks give an empty string, and XTicks[0] must be at least as long
	 * as XTicks[1].
	 */
	public String getXTicks()
	{
		String s = new String();
		if(this.XTicks!=null)
		{
			for(int k=0; k<XTicks[1].size(); ++k)
				s = s + XTicks[1].elementAt(k) + " " + XTicks[0].elementAt(k) + ", ";
			return s;
		}
		else
			return s;
	}
	
	/**
	 * Uses the same layout as getXTicks, built from the two YTicks vectors.
	 */
	public String getYTicks()
	{
		String s = new String();
		if(this.YTicks!=null) {
			for(int k=0; k<YTicks[1].size(); ++k)
				s = s + YTicks[1].elementAt(k) + " " + YTicks[0].elementAt(k) + ", ";
			return s;
		}
		else
			return s;
	}
	
	public Color getBackColor() {
		return this.Background;
	}
	
	public Color getForeColor() {
		return this.Foreground;
	}
	
	public String getMarks() {
		return this.Marks;
	}
	
	public boolean isConnected() {
		return this.Connected;
	}
	
	public boolean isImpulses() {
		return this.Impulses;
	}
	
	
	/**
	 * Writes the fields by hand in a fixed order that readObject reads back step by step, so any
	 * change here needs the same change there. noPlotsAsYet and the three object references are
	 * not written.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException 
	{
		
		
		out.writeObject(this.Title);
		out.writeObject(this.XLabel);
		out.writeObject(this.YLabel);
		
		out.writeInt(this.NoPlots);
		out.writeInt(this.NoCols);
		out.writeInt(this.NoFils);
		
		out.writeBoolean(this.Grid);
		out.writeBoolean(this.Colors);
		out.writeBoolean(this.Overlay);
		out.writeBoolean(this.Histogram);
		
		out.writeInt(this.Height);
		out.writeInt(this.Width);
		
		out.writeObject(this.XRange);
		out.writeObject(this.YRange);
		
		out.writeObject(this.XTicks);
		out.writeObject(this.YTicks);
		
		out.writeObject(this.Background);
		out.writeObject(this.Foreground);
		
		out.writeBoolean(this.dataGiven);
		
		out.writeObject(_plotInfo);
		out.writeObject(_plotFilterData);
		
		// The Histogram flag picks the tail of the stream: marks style, impulses and connected for
		// plots, or bin width for histograms.
		if(!this.Histogram){
			out.writeObject(this.Marks);
			out.writeBoolean(this.Impulses);
			out.writeBoolean(this.Connected);
			
		}
		else
			out.writeDouble(this.BinWidth);
		
		// The points are only in the stream when dataGiven is set; otherwise readObject starts
		// _plotPoints empty.
		if(dataGiven)
			out.writeObject(_plotPoints);
	}

	/**
	 * Reads in exactly the order writeObject wrote, without defaultReadObject, so pb, pva and
	 * buttons stay null.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException 
	{

		
		this.Title=(String)in.readObject();
		this.XLabel=(String)in.readObject();
		this.YLabel=(String)in.readObject();
		
		this.NoPlots=in.readInt();
		this.NoCols=in.readInt();
		this.NoFils=in.readInt();
		
		this.Grid=in.readBoolean();
		this.Colors=in.readBoolean();
		this.Overlay=in.readBoolean();
		this.Histogram=in.readBoolean();
		
		this.Height=in.readInt();
		this.Width=in.readInt();
		
		this.XRange=(double [])in.readObject();
		this.YRange=(double [])in.readObject();
		
		this.XTicks=(Vector[]) in.readObject();
		this.YTicks=(Vector[]) in.readObject();
		
		this.Background=(Color)in.readObject();
		this.Foreground=(Color)in.readObject();
		
		this.dataGiven=in.readBoolean();
		
		this._plotInfo=(Vector)in.readObject();
		// Rebuilt from the size of the list just read, which matches the count addPlotInfo keeps
		// when datasets were appended in order.
		this.noPlotsAsYet=this._plotInfo.size();
		this._plotFilterData=(Vector) in.readObject();
		
		// Field initializers do not run here, so the branch not in the stream gets its defaults.
		if(!this.Histogram){
			this.Marks=(String)in.readObject();
			this.Impulses=in.readBoolean();
			this.Connected=in.readBoolean();
			this.BinWidth=-1.0;
			
		} else{
			this.BinWidth = in.readDouble();
			this.Marks="dots";
		}
		
		if(dataGiven)
			_plotPoints=(Vector) in.readObject();
		else
			_plotPoints=new Vector();
		
	}
	
}
