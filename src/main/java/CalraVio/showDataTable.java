/*
 * Opens the current data file, the one at index atfile, as a read-only internal frame on the
 * desktop. run() copies the file's values into a data table and builds a companion table of row
 * names plus the Yd and Yc columns. Both tables sit in a horizontal split pane and share one
 * vertical scroll model, so scrolling the data also moves the names.
 */
package CalraVio;

import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;

class showDataTable {
  String nodeName = null;
  int rowLocation = 0;
  CalraVio_2 adaptee;

  showDataTable(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void run() {

    // The file's tree node text becomes the frame title and is also stored on the adaptee.
    nodeName = adaptee.infile[adaptee.atfile].toString();
    adaptee.nodeName = nodeName;

    int c_row = adaptee.myfile[adaptee.atfile].no_input_row;
    int c_col = adaptee.myfile[adaptee.atfile].no_input_col;
    int n_row = adaptee.myfile[adaptee.atfile].no_row;
    int n_col = adaptee.myfile[adaptee.atfile].no_col;

    int Yd_no_col = adaptee.myfile[adaptee.atfile].Yd_no_col;
    int Yc_no_col = adaptee.myfile[adaptee.atfile].Yc_no_col;
    int y = Yd_no_col + Yc_no_col;
    int i, j;

    String[][] out_data = new String[n_row][n_col];
    String[] ColName = new String[n_col];

    for (i = 0; i < n_row; i++) {
      for (j = 0; j < n_col; j++) {
        out_data[i][j] = String.valueOf(adaptee.myfile[adaptee.atfile].data[i][j]);
      }
    }

    for (j = 0; j < n_col; j++) {
      ColName[j] = adaptee.myfile[adaptee.atfile].col_name[j];
    }

    // Column 0 holds the row name, then Yd_no_col Yd columns, then Yc_no_col Yc columns; e.g. 2 Yd
    // and 1 Yc columns give 4 columns, with the Yc value at index 3.
    String[][] name_data = new String[n_row][y + 1];
    String[] RowName = new String[y + 1];
    for (i = 0; i < n_row; i++) {
      name_data[i][0] = String.valueOf(adaptee.myfile[adaptee.atfile].row_name[i]);
      for (j = 0; j < Yd_no_col; j++) {
        // Yd values are truncated to int before display, so 2.9 shows as 2, while Yc values are
        // shown as they are.
        name_data[i][j + 1] = String.valueOf((int) (adaptee.myfile[adaptee.atfile].Yd_data[i][j]));
      }
      for (j = 0; j < Yc_no_col; j++) {
        name_data[i][j + Yd_no_col + 1] = String.valueOf((adaptee.myfile[adaptee.atfile].Yc_data[i][j]));
      }
    }

    RowName[0] = "RowName";
    for (j = 0; j < Yd_no_col; j++) {
      RowName[j + 1] = adaptee.myfile[adaptee.atfile].Yd_name[j];
    }
    for (j = 0; j < Yc_no_col; j++) {
      RowName[j + Yd_no_col + 1] = adaptee.myfile[adaptee.atfile].Yc_name[j];
    }

    // Overriding isCellEditable makes every cell read-only.
    JTable jT_data = new JTable(out_data, ColName) {
      public boolean isCellEditable(int rowIndex, int vColIndex) {
        return false;
      }
    };

    // Columns keep their own widths, so a wide file scrolls horizontally rather than being
    // squeezed into the pane.
    jT_data.setAutoResizeMode(jT_data.AUTO_RESIZE_OFF);

    JScrollPane jScP_Data = new JScrollPane(jT_data);

    jScP_Data.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

    JTable jT_dataName = new JTable(name_data, RowName) {
      public boolean isCellEditable(int rowIndex, int vColIndex) {
        return false;
      }
    };
    jT_dataName.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    JScrollPane jScP_DataName = new JScrollPane(jT_dataName);

    // Both panes always show a horizontal bar, which keeps their viewports the same height so the
    // shared vertical model lines the rows up.
    jScP_DataName.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    jScP_DataName.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    // the name table scrolls vertically together with the data table
    jScP_DataName.getVerticalScrollBar().setModel(jScP_Data.getVerticalScrollBar().getModel());

    JToolBar Datatoolbar = new JToolBar();
    Datatoolbar.setFloatable(true);
    Datatoolbar.setMargin(new Insets(1, 4, 1, 4));

    JButton jB_temp = new JButton("Link to...");

    Datatoolbar.add(jB_temp);

    JInternalFrame jIF_data = new JInternalFrame(nodeName, true, //resizable
        true, //closable
        true, //maximizable
        true);//iconifiable
    JSplitPane jSplitP = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    // The name pane starts 50 pixels wide, with a thin 2-pixel divider.
    jSplitP.setDividerLocation(50);
    jSplitP.setDividerSize(2);
    jSplitP.setOneTouchExpandable(false);

    jSplitP.setLeftComponent(jScP_DataName);
    jSplitP.setRightComponent(jScP_Data);
    jIF_data.getContentPane().add(jSplitP);

    jIF_data.setSize(300, 200);
    adaptee.desk.add(jIF_data, new Integer(2));

    jIF_data.setVisible(true);

  }

}
