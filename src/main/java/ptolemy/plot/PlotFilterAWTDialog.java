/*
 * Runs a modal AWT dialog in which the user defines a named subset of the applet's plot data by a
 * condition over its columns. The constructor calls init, which reads the applet's PlotData to
 * build two read-only tables: the plot columns, numbered $1, $2, and so on, and the subsets that
 * already exist. On OK, applyChanges checks the name, parses the condition with ColumnExprParser
 * into a PlotFilter, adds it to the PlotData and hands that data back to the applet. The dialog
 * stays open when this fails. Cancel and the window close box dispose the dialog without adding a
 * subset, and Help shows the operator list.
 */
package ptolemy.plot;

import com.tormeren.applets.PlotVOApplet;
import com.tormeren.utils.JVTUtil;
import com.tormeren.votable.Column;
import com.tormeren.votable.PlotData;
import com.tormeren.votable.PlotFilter;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import ptolemy.gui.AWTTable;

public class PlotFilterAWTDialog extends Dialog {
	
		Button _buttonOK;
		Button _buttonCancel;
		Button _buttonHelp;
		Panel _mainPanel;
		TextField _filterNameField;
		TextField _filterExprField;
		/**
		 * Both are set in init; _pd is the applet's own PlotData, which applyChanges changes and
		 * then passes back through _pva.
		 */
		private PlotVOApplet _pva;
		private PlotData _pd;
		
		
		private static final int DIALOGBOX_HEIGHT = 400;
		private static final int DIALOGBOX_WIDTH = 600;
		/**
		 * Row threshold for the tables; it is compared with the size of each row vector, and that
		 * size includes the header row.
		 */
		private static final int TABLE_MIN_REQUIRED_ROWS = 5;

		/**
		 * Shown by the Help button; the $n column references it mentions are the Column Id values
		 * built by getColumnMetaData.
		 */
		private static final String availableFunctions = 
			"Operators available for use in the Create new data subsets Dialog Box\n" + 
			" \n" + 
			"\t' + ' ,  ' - ',  ' * ',  ' / ' , ' < ', ' <= ', ' > ', ' >= ', ' == '(EQUAL TO),\n" +
			"\t' != ' (NOT EQUAL TO), ' && ' (AND), ' || ' (OR), ' ! ' (NOT)\n" +
			" \n" +
			"Functions available for use in the Data Subset Creation dialog Box    \n" +
			"\tlog(a)\t\tln(a)\t\tsqrt(a)\n"  + 
			"\tdexp(a)\t\texp(a)\t\tpow(a,b)\n"  + 
			"\tcos(a)\t\tacos(a)\t\ttan(a)\n"  + 
			"\tsin(a)\t\tasin(a)\t\tatan(a)\n" + 
			" \n" + 
			"For example, use expression '$1 > 30 && ($2 < 100 || $3 >= 90)' \n" + 
			"to create a new data subset. \n" ;
		
		//  error codes
		private static final String[] errorMessages = {
		    "",
			"No filter name. Please enter a filter name.",
			"Filter name already exists. Please enter another name.",
			"No expression entered. Please enter an expression.",
			"Invalid column number. Please enter a correct expression.",
			"Exception while parsing expression. " 
		    + "Please check that the expression is correct.",
		    "Please enter another filter name."		
		};
		
	   public static Frame frame;		

		/**
		 * Constructor.
		 * 
		 * @param frame The parent frame.
		 * @param pva The applet whose plot data gets the new data subset.
		 */
		public PlotFilterAWTDialog(Frame frame, PlotVOApplet pva) {
			// The true argument makes the dialog modal, which blocks input to the parent frame
			// while it is open.
			super(frame, "Create new data subsets ", true);		

			setSize(DIALOGBOX_WIDTH, DIALOGBOX_HEIGHT);
			setModal(true);
			init(pva);

			// Without this mask, processWindowEvent would not receive the close event that
			// disposes the dialog.
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			_filterNameField.requestFocus();
			// Because the dialog is modal, show() blocks until the dialog is disposed, so the
			// constructor returns only after the user has finished.
			show();
			_filterNameField.requestFocus();
		}

		/** Process window events.  Dispose automatically on window close event.
		 *  @param e The event.
		 */
		protected void processWindowEvent(WindowEvent e) {
			// Disposing here makes the close box behave like Cancel: no subset is created.
			if (e.getID() == WindowEvent.WINDOW_CLOSING) {
				dispose();
			}

			super.processWindowEvent(e);
		}
	
		private void init(PlotVOApplet pva) {
			
			_pva = pva;
			_pd = pva.getPlotData();
			
			_mainPanel = new Panel(new BorderLayout());
			
			Label lbl1 = new Label(" Create new data subsets: ");
			_mainPanel.add(lbl1, BorderLayout.NORTH);
			
			// information about metadata 
			// information about filters
			Panel ctnr = new Panel(new GridLayout(2,1));
			ctnr.setSize(DIALOGBOX_WIDTH - 100, (DIALOGBOX_HEIGHT/2)-50);
			
			// metadata information display
			Container ctnr1 = new Panel(new BorderLayout());
			// The shortfall below TABLE_MIN_REQUIRED_ROWS counts the header row. For example,
			// three plot columns give four rows, so cnt is 5 - 4 = 1.
			Vector<Vector<String>> vColMetaData = getColumnMetaData(_pd);
			int cnt = 0;
			if (vColMetaData.size() < TABLE_MIN_REQUIRED_ROWS)
				cnt = TABLE_MIN_REQUIRED_ROWS - vColMetaData.size();
			
			// Four columns are shown, and the row count excludes the header row that is passed in
			// with the data.
			AWTTable tableMetaData = 
				new AWTTable (4, vColMetaData.size() - 1, 
						vColMetaData, DIALOGBOX_WIDTH - 250, 50, cnt);
			ctnr1.add(new Label(" VOTable meta data"), BorderLayout.NORTH);
			ctnr1.add(tableMetaData.getTable(), BorderLayout.CENTER);
			ctnr1.add(new Label(" "), BorderLayout.WEST);
			ctnr1.add(new Label(" "), BorderLayout.EAST);
			ctnr.add(ctnr1);
			
			// existing filters information display
			Container ctnr2 = new Panel(new BorderLayout());
			Vector<Vector<String>> vFilters = getFilterData(_pd);		
			cnt = 0;
			if (vFilters.size() < TABLE_MIN_REQUIRED_ROWS)
				cnt = TABLE_MIN_REQUIRED_ROWS - vColMetaData.size();
			AWTTable tableFilters = 
				new AWTTable (2, vFilters.size() - 1, 
						vFilters, DIALOGBOX_WIDTH - 250, 50, 2);
			ctnr2.add(new Label(" Data subsets "), BorderLayout.NORTH);
			ctnr2.add(tableFilters.getTable(), BorderLayout.CENTER);
			ctnr2.add(new Label(" "), BorderLayout.WEST);
			ctnr2.add(new Label(" "), BorderLayout.EAST);
			ctnr.add(ctnr2);
			_mainPanel.add(ctnr, BorderLayout.CENTER);
			
			// textfields and buttons 
			Container ctnr3 = new Panel(new GridLayout(2,1));
			Container ctnr4 = new Panel(new GridLayout(2,1));
			Container ctnr5 = new Panel(new BorderLayout());
			Label lblName = new Label(" Enter name of data subset :       ");
			_filterNameField = new TextField();
			ctnr5.add(lblName, BorderLayout.WEST);
			ctnr5.add(_filterNameField, BorderLayout.CENTER);
			ctnr5.add(new Label(" "), BorderLayout.EAST);
			
			Container ctnr6 = new Panel(new BorderLayout());
			Label lblFilter = new Label(" Enter condition for data subset :");
			_filterExprField = new TextField();
			ctnr6.add(lblFilter, BorderLayout.WEST);
			ctnr6.add(_filterExprField, BorderLayout.CENTER);
			ctnr6.add(new Label(" "), BorderLayout.EAST);
			
			ctnr4.add(ctnr5);
			ctnr4.add(ctnr6);
			ctnr3.add(ctnr4);
			
			Container ctnr7 = new Panel(new FlowLayout());
			_buttonOK =  new Button("  OK  ");
			// Each button gets its own listener instance, and the listener works out which button
			// fired by comparing the event source.
			_buttonOK.addActionListener(new ButtonListener());
			_buttonCancel = new Button("Cancel");
			_buttonCancel.addActionListener(new ButtonListener());
			_buttonHelp = new Button(" Help ");
			_buttonHelp.addActionListener(new ButtonListener());
			ctnr7.add(_buttonOK);
			ctnr7.add(_buttonCancel);
			ctnr7.add(_buttonHelp);
			ctnr3.add(ctnr7);
			_mainPanel.add(ctnr3, BorderLayout.SOUTH);
			
			add(_mainPanel);
		}
		
		/**
		 * Builds a header row plus one row per plot column. Column index i is shown as $(i+1), so
		 * index 0 reads $1, matching the numbering that conditions use. A null or blank expression
		 * is shown as Original.
		 */
		private Vector<Vector<String>> getColumnMetaData(PlotData pd) {
			Vector<Vector<String>> rows = new Vector<Vector<String>>();
			
			Vector<String> firstRow = new Vector<String>();
			firstRow.addElement("Column Id");
			firstRow.addElement("Column Name");
			firstRow.addElement("UCD");
			firstRow.addElement("Expression");
			rows.addElement(firstRow);
			
			for (int i = 0; i < _pd.getNumOfPlotColumns(); i++) {
				Vector<String> row = new Vector<String>();
				row.addElement(new StringBuffer("$").append(i+1).toString());
				Column col = _pd.getPlotColumn(i);
				row.addElement(col.getName());
				row.addElement(col.getUCD());
				String expr = col.getExpression();
				if ((expr == null) || ((expr != null) && (expr.trim().length() <= 0)))
				    expr = "Original";
				row.addElement(expr); 
				rows.addElement(row);
			}			
			return rows;
		}
		
		/**
		 * Builds a header row, then a fixed row for JVTUtil.NO_FILTER with an empty condition,
		 * then one row per existing filter. Two filters therefore give four rows, and the table is
		 * told there are three.
		 */
		private Vector<Vector<String>> getFilterData(PlotData pd) {
			Vector<Vector<String>> rows = new Vector<Vector<String>>();
			
			Vector<String> firstRow = new Vector<String>();
			firstRow.addElement("Data Subset Name");
			firstRow.addElement("Condition");	
			rows.addElement(firstRow);
			
			Vector<String> secondRow = new Vector<String>();
			secondRow.addElement(JVTUtil.NO_FILTER);
			secondRow.addElement("");
			rows.addElement(secondRow);
			
			for (int i = 0; i < _pd.getNumOfFilters(); i++) {
				Vector<String> row = new Vector<String>();
				Column col = _pd.getPlotFilter(i);
				row.addElement(col.getName());
				row.addElement(col.getExpression());
				rows.addElement(row);
			}			
			return rows;
		}
		

		/**
		 * Returns true only when the subset has been added. Every return path first restores the
		 * default cursor that was replaced by the wait cursor. The name is checked before the
		 * expression, so a bad name is reported first.
		 */
		private boolean applyChanges() {
			JVTUtil.showWaitCursor(this);
			PlotFilter pf = new PlotFilter();
			String name = _filterNameField.getText();
			int code = checkFilterNameValid(name);
			if (code > 0) {
				JVTUtil.showDefaultCursor(this);
				InformationDialog.showMessageDialog("Error", 
						errorMessages[code]);
				return false;
			} else {
				pf.setName(name);
			}
			
			
			// Any exception from parsing, adding the filter or refreshing the applet is reported
			// with the generic parse message, errorMessages[5].
			try { // check expression 
				String expr = _filterExprField.getText();
				if (expr != null) {
				    if (expr.trim().length() <= 0) {
				        JVTUtil.showDefaultCursor(this);
				        InformationDialog.showMessageDialog("Error", errorMessages[3]);
				        return false;
				    }
				}
				expr = expr.trim();
				
				// The expression is stored before parsing because parseAndEvaluate receives the
				// same PlotFilter to fill in.
				pf.setExpression(expr);
				ColumnExprParser cep = new ColumnExprParser(_pd);
				// On failure, the parser's error code is used directly as an index into
				// errorMessages, so the parser's codes and this array must stay in step.
				if (!cep.parseAndEvaluate(expr, pf)) {
		            // OutOfRangeARef gets a message naming the offending column rather than the
		            // generic text.
		            if (cep.getErrorCode() == ColumnExprParser.OutOfRangeARef) {
		                String colNo = cep.getColumnNumber();
		                InformationDialog.showMessageDialog("Error", 
		                        new StringBuffer("Invalid column number : $").append(colNo).
		                        append(". Please check the expression.").toString());
		            } else {
		                InformationDialog.showMessageDialog("Error", 
		                        errorMessages[cep.getErrorCode()]);			        
		            }
		            JVTUtil.showDefaultCursor(this);
			        return false;
				} else {
					// mark the filter as user created and add to PlotData
				    pf.setUserCreated(true);

				    // The filter is added to the shared PlotData first, and then the same object
				    // is passed back to the applet with true.
				    _pd.addPlotFilter(pf);
				    
				    // set new plotdata to PlotVOApplet object
				    _pva.setPlotData(_pd, true);	
				    
				    InformationDialog.showMessageDialog("Success", 
				            new StringBuffer("Created data subset '").
				            append(pf.getName()).
				            append("' successfully.").toString());		
				    JVTUtil.showDefaultCursor(this);
				    return true;
				}
			} catch (Exception e) {
			    JVTUtil.showDefaultCursor(this);
				InformationDialog.showMessageDialog("Error", 
						errorMessages[5]);				
				e.printStackTrace();
				return false; 
			} 
		}		
		
		
		/**
		 * Returns 0 for an acceptable name, or an errorMessages index otherwise: 1 for null or
		 * blank, 2 when an existing filter has exactly this name, and 6 for the reserved
		 * JVTUtil.NO_FILTER name. Only the blank check trims, so " a" does not clash with "a".
		 * Duplicates are checked before the reserved name.
		 */
		private int checkFilterNameValid(String name) {
			if ((name == null) || ((name != null) && (name.trim().length() <= 0)))
				return 1;
			for (int i = 0; i < _pd.getNumOfFilters(); i++) {
				Column pf = _pd.getPlotFilter(i);
				if (name.equals(pf.getName())) {
					return 2;
				}
			}		
			if (JVTUtil.NO_FILTER.equals(name)) 
			    return 6;
			
			return 0;
		}
		
		
		/**
		 * OK disposes the dialog only when applyChanges succeeds, so after an error the text the
		 * user entered stays in place to be corrected. Help shows a message and leaves the dialog
		 * open.
		 */
		class ButtonListener implements ActionListener {
			public void actionPerformed(ActionEvent evt) {
				if (evt.getSource() == _buttonOK) {
					if (applyChanges()) {
						dispose();
					}
				} else if (evt.getSource() == _buttonCancel) {
					dispose();
				} else if (evt.getSource() == _buttonHelp) {
					InformationDialog.showMessageDialog("Operators for creation of filters",
							availableFunctions);
				}
			}
		}
	}
