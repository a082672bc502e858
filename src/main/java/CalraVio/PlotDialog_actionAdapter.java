/*
 * Opens the plot dialog from a menu action and draws the chosen plot. When no file is loaded it
 * shows only a warning; otherwise it centres a modal PlotDialog over the main frame and waits
 * until it closes. If OK was pressed, it builds one colour per row from the chosen colour column
 * and spectrum, fetches the chosen columns and hands them to Plots.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class PlotDialog_actionAdapter
    implements  ActionListener {
  CalraVio_2 adaptee;
  Color CL[];
  int no_row, no_col;

  PlotDialog_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    if (adaptee.total_file == 0) {
      int type = JOptionPane.WARNING_MESSAGE;
      String message = new String("No input data found!");
      JOptionPane.showMessageDialog(null,
          message,
          "Warning Message",
          type);
    }
    else {
      plotDactionPerformed(e);
    }
  }

  public void plotDactionPerformed(ActionEvent e) {

    PlotDialog plotD = new PlotDialog(adaptee);
    Dimension plotDSize = plotD.getPreferredSize();
    Dimension frmSize = adaptee.getSize();
    Point loc = adaptee.getLocation();
    // Centres the dialog on the frame. Example: frame 800 wide at x 100 and dialog 300 wide give x
    // = (800 - 300) / 2 + 100 = 350.
    plotD.setLocation( (frmSize.width - plotDSize.width) / 2 + loc.x,
                      (frmSize.height - plotDSize.height) / 2 + loc.y);
    plotD.setModal(true);
    plotD.pack();
    plotD.setVisible(true); // blocks user input to other top-level windows when shown

    // With the dialog modal, setVisible returns only after it is disposed, so the dialog fields
    // read below already hold the OK choices.
    no_row = adaptee.myfile[adaptee.atfile].no_row;
    no_col = adaptee.myfile[adaptee.atfile].no_col;
    if (plotD.is_jB_OK) {
      CL = new Color[no_row];
      myColor myC = new myColor();
      double OneColumnData[] = new double[no_row];
      // Colour unchecked: an all-zero column and spectrum id -1 are passed to getColor.
      if (plotD.color_variable < 0) {
        for (int i = 0; i < no_row; i++) {
          OneColumnData[i] = 0;
        }
        CL = myC.getColor(OneColumnData, no_row, -1);
      }
      else {
        OneColumnData = adaptee.myfile[adaptee.atfile].
            getColumnData(plotD.color_variable);
        myC.isDiscrete = adaptee.myfile[adaptee.atfile].getColumnData_isDiscrete;
        // CL_id picks the entry of adaptee.color_id in the same order as the spectrum icons listed
        // in PlotDialog.
        CL = myC.getColor(OneColumnData, no_row,
                          adaptee.color_id[plotD.CL_id]);

      }
      //Data Processing
      double TwoColumnData[][] = new double[no_row][2];
      double ThreeColumnData[][] = new double[no_row][3];
      // Both the two-column and three-column arrays are fetched for every plot kind; z_axis keeps
      // its default 0 unless a 3D plot set it.
      TwoColumnData = adaptee.myfile[adaptee.atfile].getTwoColumn(
          plotD.x_axis, plotD.y_axis);
      ThreeColumnData = adaptee.myfile[adaptee.atfile].getThreeColumn(
          plotD.x_axis, plotD.y_axis, plotD.z_axis);

      Plots pObj = new Plots(adaptee);
      switch (plotD.Plot_id) {
        case 0: //2D
          pObj.ScatterPlot(TwoColumnData, "2D ScatterPlot", CL, no_row);
          pObj.set2DLabel(plotD.x_variable, plotD.y_variable);
          break;
        case 1: //3D
          pObj.ScatterPlot3D(ThreeColumnData, "3D ScatterPlot", CL, no_row);
          pObj.set3DLabel(plotD.x_variable, plotD.y_variable, plotD.z_variable);
          break;
        case 2: //PairLines
          pObj.XYPairLinesPlot(TwoColumnData, "XY Pair Lines", CL, no_row);
          pObj.set2DLabel(plotD.x_variable, plotD.y_variable);
          break;
      } //end  switch
    }
  }
}
