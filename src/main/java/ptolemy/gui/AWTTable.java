/*
 * Shows a Vector of String row Vectors as an AWT grid inside a scroll pane. Element 0 becomes a
 * header row of Labels, the following elements become rows of TextFields, and an optional row of
 * blank Labels is appended. The constructor builds everything at once, and getTable hands back the
 * scroll pane for placing in a container.
 */
package ptolemy.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.util.Vector;

public class AWTTable
{
    ScrollPane _scrollpane ;
    Panel _tablePanel ;

    public AWTTable(int numOfColumns, int numberOfRows, Vector table, int scrollablewidth, int scrollableheight, int footer)
    {
        // Non-positive sizes, a null table or an empty table end construction here and leave the
        // scroll pane null, so getTable then returns null.
        if(!(numOfColumns > 0 && numberOfRows> 0 && table != null && table.size() > 0))
        {
            return;
        }
        // One grid row per panel for the header, the data rows and the footer; for example, 2 data
        // rows with footer 1 gives 4 grid rows.
        _tablePanel = new Panel(new GridLayout(numberOfRows+1+footer, 1));
        Panel headerPanel = createHeaderPanel(numOfColumns, (Vector)table.elementAt(0));
        _tablePanel.add(headerPanel);

        // Stops at numberOfRows or when the table runs out, whichever comes first; the i+1 skips
        // the header element.
        for(int i=0; i< numberOfRows  && i+1< table.size(); i++)
        {
            Panel rowPanel = createRowPanel(numOfColumns, (Vector)table.elementAt(i+1));
            _tablePanel.add(rowPanel);
        }

        if(footer>0) {
          Panel footerPanel = createEmptyFooterPanel(numOfColumns);
          _tablePanel.add(footerPanel);
        }

        _scrollpane = new ScrollPane(ScrollPane.SCROLLBARS_ALWAYS);
        _scrollpane.setSize(scrollablewidth, scrollableheight);
        _scrollpane.add(_tablePanel);

    }

    public Component getTable()
    {
        return _scrollpane;
    }

    private Panel createHeaderPanel(int numOfColumns, Vector row)
    {
        Panel headerPanel = new Panel(new GridLayout(1, numOfColumns));

        // Entries beyond numOfColumns are dropped, a short row adds fewer cells, and a null entry
        // shows as a blank.
        for(int i=0; i< numOfColumns && i<row.size(); i++)
        {
            String col = (String)row.elementAt(i);
            if (col == null) col = " ";
            Label l = new Label(col);
            headerPanel.add(l);
        }
        return headerPanel;
    }

     private Panel createEmptyFooterPanel(int numOfColumns)
    {
        Panel emptyPanel = new Panel(new GridLayout(1, numOfColumns));

        for(int i=0; i< numOfColumns; i++)
        {

            Label l = new Label(" ");
            emptyPanel.add(l);
        }
        return emptyPanel;
    }

    private Panel createRowPanel(int numOfColumns, Vector row)
    {
        Panel rowPanel = new Panel(new GridLayout(1, numOfColumns));

        for(int i=0; i< numOfColumns && i<row.size(); i++)
        {
            String col = (String)row.elementAt(i);
            if (col == null) col = " ";
            TextField l = new TextField(col);
            rowPanel.add(l);
        }
        return rowPanel;
    }

    /**
     * Demo: a header plus two rows, shown as 2 columns by 2 rows with one footer row in a 500 by
     * 50 scroll pane.
     */
    public static void main(String [] args)
    {
        Frame f= new Frame("Test");
        f.setSize(600, 300);
        Vector table = new Vector();
        Vector header = new Vector();
        header.addElement("Col 1");
        header.addElement("Col 2");
        table.addElement(header);
        Vector row = new Vector();
        row.addElement("Row 11");
        row.addElement("Row 12");
        table.addElement(row);
        row = new Vector();
        row.addElement("Row 21");
        row.addElement("Row 22");
        table.addElement(row);
        Component comp = new AWTTable(2, 2, table, 500, 50, 1).getTable();
        f.add(comp, BorderLayout.CENTER);
        f.pack();
        f.setVisible(true);
    }
}
