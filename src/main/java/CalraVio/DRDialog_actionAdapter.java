/*
 * Runs a dimension-reduction step on the currently selected data file when its action fires, and
 * plots the result. actionPerformed warns and stops if no file is loaded; otherwise
 * DRactionPerformed opens a modal DRDialog, then reads the user's choices from it once it closes.
 * On OK it builds one color per row, runs the method chosen in the dialog's combo box on
 * adaptee.myfile[adaptee.atfile], and draws 2D or 3D scatter plots. It can also register the
 * projected matrix as new input data. get2dOR3dPlotData fills plot columns from response columns
 * or projected columns.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class DRDialog_actionAdapter implements ActionListener {
  /**
   * no_row and no_col are copied from the current file after the dialog closes; CL holds one color
   * per row; DRDia is the open dialog and is reset to null after each run.
   */
  CalraVio_2 adaptee;
  int no_row, no_col;
  int method_id;
  Color[] CL;
  DRDialog DRDia;

  /**
   * The stored method_id only seeds the dialog; the switch in DRactionPerformed reads the method
   * from the dialog's combo box instead.
   */
  DRDialog_actionAdapter(CalraVio_2 adaptee, int method_id) {
    this.adaptee = adaptee;
    this.method_id=method_id;
  }
  public void actionPerformed(ActionEvent e) {
    // A total_file of zero means nothing is loaded, so the myfile lookups in DRactionPerformed are
    // never reached in that case.
    if (adaptee.total_file==0) {
      int type=JOptionPane.WARNING_MESSAGE;
      String message=new String("No input data found!");
      JOptionPane.showMessageDialog(adaptee,message,"Warning Message",type);
    }
    else{
      DRactionPerformed(e);
      DRDia = null;
    }
  }
  
  public void DRactionPerformed(ActionEvent e) {
    DRDia = new DRDialog(adaptee,method_id);
    
    //Get the screen and window size information
    Dimension DRDialogSize = DRDia.getPreferredSize();
    Dimension frmSize  = adaptee.getSize();
    Point loc = adaptee.getLocation();
    // Centers the dialog over the frame, e.g. an 800x600 frame at (100,50) and a 400x300 dialog
    // gives (300,200); the size is the preferred size taken before pack.
    DRDia.setLocation((frmSize.width - DRDialogSize.width) /2 + loc.x, (frmSize.height - DRDialogSize.height) /2 + loc.y);
    // Being modal, setVisible blocks until the dialog closes, so every DRDia field read below
    // already holds the user's final choices.
    DRDia.setModal(true);
    DRDia.pack();
    DRDia.setVisible(true);

    no_row=adaptee.myfile[adaptee.atfile].no_row;
    no_col=adaptee.myfile[adaptee.atfile].no_col;
    Plots pObj = new Plots(adaptee);   //instance of Plots
    if(DRDia.is_jB_OK) {
      CL=new Color[no_row];
      myColor myC = new myColor();
      double[] OneColumnData=new double[no_row];
      // A negative color_variable means no coloring variable was chosen; an all-zero column with
      // color id -1 is passed instead.
      if (DRDia.color_variable<0) {
        for (int i=0; i<no_row; i++)
          OneColumnData[i]=0;
        CL=myC.getColor(OneColumnData,no_row,-1);
      } else {
        OneColumnData=adaptee.myfile[adaptee.atfile].getColumnData(DRDia.color_variable);
        // The discreteness flag is copied into myC before getColor so the mapping for the chosen
        // column can use it.
        myC.isDiscrete = adaptee.myfile[adaptee.atfile].getColumnData_isDiscrete;
        CL=myC.getColor(OneColumnData,no_row,adaptee.color_id[DRDia.CL_id]);
      }

      // Combo index 1 runs PCA, 2 SIR, 5 MDS and 6 ISOMAP; any other index builds colors but draws
      // nothing.
      int method_id=DRDia.jCB_Methods.getSelectedIndex();
      SIR sirObj=null;
      switch (method_id) {
        case 1 : //PCA
          sirObj=new SIR(adaptee,false);
          double[][] PCA_Data = new double[no_row][no_col];
          PCA_Data = sirObj.PCA(adaptee.myfile[adaptee.atfile].data, no_row, no_col, no_col);
          if (DRDia.is_2d) { // draw 2D plot
            //assign x-axis and y-axis in 2D plot
            int x_index=DRDia.jCB_x.getSelectedIndex();
            int y_index=DRDia.jCB_y.getSelectedIndex();
            double[][] PlotData=new double[no_row][2];
            // Each call fills one column of PlotData; the x choice goes to column 0 and the y
            // choice to column 1.
            get2dOR3dPlotData(x_index,0, PCA_Data, no_row, PlotData);
            get2dOR3dPlotData(y_index,1, PCA_Data, no_row, PlotData);
            pObj.ScatterPlot(PlotData, "PCA: 2D ScatterPlot", CL, no_row);
            pObj.set2DLabel((String)DRDia.jCB_x.getSelectedItem(), (String)DRDia.jCB_y.getSelectedItem());
          }
          if (DRDia.is_3d) {
            //assign x- , y-, z-axis in 3D plot
            int x_index=DRDia.jCB_x.getSelectedIndex();
            int y_index=DRDia.jCB_y.getSelectedIndex();
            int z_index=DRDia.jCB_z.getSelectedIndex();
            double[][] PlotData=new double[no_row][3];
            get2dOR3dPlotData(x_index,0, PCA_Data, no_row, PlotData);
            get2dOR3dPlotData(y_index,1, PCA_Data, no_row, PlotData);
            get2dOR3dPlotData(z_index,2, PCA_Data, no_row, PlotData);
            pObj.ScatterPlot3D(PlotData, "PCA: 3D ScatterPlot", CL, no_row);
            pObj.set3DLabel((String)DRDia.jCB_x.getSelectedItem(), (String)DRDia.jCB_y.getSelectedItem(), (String)DRDia.jCB_z.getSelectedItem());
          }

          boolean is_screePlot=DRDia.is_screePlot;
          boolean is_loadingsPlot=DRDia.is_loadingsPlot;
          boolean isPCA_cov=DRDia.isPCA_cov;
          boolean isPCA_corr=DRDia.isPCA_corr;

          // Saving as input data names the new matrix from the text field, adds default columns,
          // then uses makeRow when the source file has response columns and makeDefaultRow when it
          // has none.
          if((DRDia.jChkB_asData).isSelected()) { //asInputData
           int InputDataID=adaptee.atfile;
           makeInputData makeD=new makeInputData(adaptee);
           makeD.makeMatrix(DRDia.jTF_asData.getText(), PCA_Data,no_row,no_col);
           makeD.makeDefaultCol_DR(InputDataID);
           int y=adaptee.myfile[InputDataID].Yc_no_col+adaptee.myfile[InputDataID].Yd_no_col;
           if (y!=0)
             makeD.makeRow(InputDataID);
           else
             makeD.makeDefaultRow(InputDataID);
           adaptee.jTextPane_setText("\n The Projected Data: "+DRDia.jTF_asData.getText(),5);
         } //end showAsInputData

         break;
       case 2 : //SIR
          // Response choices list discrete columns first, then continuous ones, then data columns.
          // With Yd_no_col=2 and Yc_no_col=1, index 1 reads Yd column 1, index 2 reads Yc column 0
          // and index 4 reads data column 1.
          String yName=(String)DRDia.jCB_SIR_y.getSelectedItem();
         int index = DRDia.jCB_SIR_y.getSelectedIndex();
         //get column data of the selected response variable
         double[] Y_data = new double[no_row];
         int yd = adaptee.myfile[adaptee.atfile].Yd_no_col;
         int ydc = yd + adaptee.myfile[adaptee.atfile].Yc_no_col;
         if(index<yd){
           for(int i=0;i<no_row;i++)
             Y_data[i]= adaptee.myfile[adaptee.atfile].Yd_data[i][index];
           // The SIR object gets false for a discrete response and true for continuous or
           // data-column responses.
           sirObj=new SIR(adaptee,false);
         }
         if(index>=yd && index<ydc){
           for(int i=0;i<no_row;i++)
            Y_data[i]= adaptee.myfile[adaptee.atfile].Yc_data[i][index-yd];
           sirObj=new SIR(adaptee,true);
         }
         if(index>=ydc){
           for(int i=0;i<no_row;i++)
             Y_data[i]= adaptee.myfile[adaptee.atfile].data[i][index-ydc];
           sirObj=new SIR(adaptee,true);
         }
         new StatMath();

         double[][] SIR_Data = new double[no_row][no_col];
         // The slice count and the radio button's state come from the dialog; the result is then
         // indexed per axis like the PCA result.
         SIR_Data = sirObj.getSIR_Data(adaptee.myfile[adaptee.atfile].data, no_row, no_col,
         Y_data, DRDia.SIR_no_slices, DRDia.jRadio_Mat.isSelected());
         if (DRDia.is_2d) { // draw 2D plot
           //assign x-axis and y-axis in 2D plot
           int x_index=DRDia.jCB_x.getSelectedIndex();
           int y_index=DRDia.jCB_y.getSelectedIndex();
           double[][] PlotData=new double[no_row][2];
           get2dOR3dPlotData(x_index,0, SIR_Data, no_row, PlotData);
           get2dOR3dPlotData(y_index,1, SIR_Data, no_row, PlotData);
           pObj.ScatterPlot(PlotData, "SIR: 2D ScatterPlot", CL, no_row);
           pObj.set2DLabel((String)DRDia.jCB_x.getSelectedItem(), (String)DRDia.jCB_y.getSelectedItem());
         }
         if (DRDia.is_3d) {
           System.out.println("x: " + DRDia.jCB_x.getSelectedIndex());
           System.out.println("y: " + DRDia.jCB_y.getSelectedIndex());
           System.out.println("z: " + DRDia.jCB_z.getSelectedIndex());
           //assign x- , y-, z-axis in 3D plot
           int x_index=DRDia.jCB_x.getSelectedIndex();
           int y_index=DRDia.jCB_y.getSelectedIndex();
           int z_index=DRDia.jCB_z.getSelectedIndex();
           double[][] PlotData=new double[no_row][3];
           get2dOR3dPlotData(x_index,0, SIR_Data, no_row, PlotData);
           get2dOR3dPlotData(y_index,1, SIR_Data, no_row, PlotData);
           get2dOR3dPlotData(z_index,2, SIR_Data, no_row, PlotData);
           pObj.ScatterPlot3D(PlotData, "SIR: 3D ScatterPlot", CL, no_row);
           pObj.set3DLabel((String)DRDia.jCB_x.getSelectedItem(), (String)DRDia.jCB_y.getSelectedItem(), (String)DRDia.jCB_z.getSelectedItem());

         }

         boolean is_screePlot1=DRDia.is_screePlot;
         boolean is_loadingsPlot1=DRDia.is_loadingsPlot;

         
         // Writes the SIR summary, labelled with the response name and the dialog's list of X
         // variables.
         sirObj.summary(true,true,true,yName,DRDia.v_Xvariables);


         if((DRDia.jChkB_asData).isSelected()) { //asInputData
           int InputDataID=adaptee.atfile;
           makeInputData makeD=new makeInputData(adaptee);
           makeD.makeMatrix(DRDia.jTF_asData.getText(), SIR_Data,no_row,no_col);
           makeD.makeDefaultCol_DR(InputDataID);
           int y=adaptee.myfile[InputDataID].Yc_no_col+adaptee.myfile[InputDataID].Yd_no_col;
           if (y!=0)
             makeD.makeRow(InputDataID);
           else
             makeD.makeDefaultRow(InputDataID);
           adaptee.jTextPane_setText("\n The Projected Data: "+DRDia.jTF_asData.getText(),5);
         } //end showAsInputData

                     break;
        case  5: // "MDS";
          // MDS draws only when 3D is selected. It embeds the pairwise L2 distances, computed with
          // the file's missing-value flags, into three coordinates.
          boolean isMDS_trad=DRDia.isMDS_trad;
          if (DRDia.is_3d) {
            StatMath SM=new StatMath();
            isomap MDSObj=new isomap();  //instance of isomap
            double[][] PlotData=new double[no_row][3];
            PlotData=MDSObj.runMDS(SM.L2_distance(adaptee.myfile[adaptee.atfile].data,no_row,no_col,adaptee.myfile[adaptee.atfile].isOriginalNA),no_row,3);
            pObj.ScatterPlot3D(PlotData, "3D ScatterPlot", CL, no_row);
            pObj.set3DLabel("MDS-1", "MDS-2", "MDS-3");
          }
          break;
        case 6 : // "ISOMAP";
          StatMath SM=new StatMath();
          isomap ISOMAPObj=new isomap(adaptee);  //instance of isomap
          if (DRDia.is_3d) {
            // ISOMAP runs on one distance matrix, smatrix, passed in order to the neighborhood
            // graph, the edge plot, the shortest-path step and runMDS.
            double[][] smatrix=new double[no_row][no_row];
            smatrix=SM.L2_distance(adaptee.myfile[adaptee.atfile].data,no_row,no_col,adaptee.myfile[adaptee.atfile].isOriginalNA);
            ISOMAPObj.NeighborhoodGraph(smatrix,no_row,DRDia.isomap_function, DRDia.isomap_value);
            if (DRDia.isisomap_edge) { // draw edge plot
              double[][] ThreeColumnData=new double [no_row][3];  //always drawn edge in XYZ=123
              // The edge plot always uses columns 1, 2 and 3 with the first three column names,
              // whatever axes were chosen in the dialog.
              ThreeColumnData=adaptee.myfile[adaptee.atfile].getThreeColumn(1,2,3); //XYZ=123
              pObj.ScatterPlot3DwithEdges(ThreeColumnData, "Edge Plot", CL, no_row,smatrix);
              pObj.set3DLabel(adaptee.myfile[adaptee.atfile].col_name[0],adaptee.myfile[adaptee.atfile].col_name[1],adaptee.myfile[adaptee.atfile].col_name[2]);
            }

            if (DRDia.is_d_isomap) {
              ISOMAPObj.ShortestPaths_double(smatrix,no_row);
              // The second edge plot is drawn only when edges are requested and no_lo exceeds one;
              // its locations are handed to Plots before drawing.
              if (DRDia.isisomap_edge &&ISOMAPObj.no_lo>1 ) { // draw edge plot
                double[][] ThreeColumnData=new double [no_row][3];
                ThreeColumnData=adaptee.myfile[adaptee.atfile].getThreeColumn(1,2,3);
                pObj.givenLocation( ISOMAPObj.location,ISOMAPObj.no_lo);
                pObj.ScatterPlot3DwithEdges_double(ThreeColumnData, "Edge Plot", CL, no_row, ISOMAPObj.Esmatrix);
                pObj.set3DLabel(adaptee.myfile[adaptee.atfile].col_name[0],adaptee.myfile[adaptee.atfile].col_name[1],adaptee.myfile[adaptee.atfile].col_name[2]);
              }
            }
            else
              ISOMAPObj.ShortestPaths(smatrix,no_row);
            // isDisconnect is read after the shortest-path step; when it is set, no embedding is
            // drawn.
            if (!ISOMAPObj.isDisconnect) {
              double[][] PlotData=new double[no_row][3];
              PlotData=ISOMAPObj.runMDS(smatrix,no_row,3);
              pObj.ScatterPlot3D(PlotData, "3D ScatterPlot", CL, no_row);
              pObj.set3DLabel("ISOMAP-1", "ISOMAP-2", "ISOMAP-3");
            }
          }//end if
          break;
        }
      }
     DRDia=null;
  }

  /**
   * Fills column at of PlotData for a combined axis index: below Yd_no_col it reads Yd_data, then
   * Yc_data, then fromData shifted by both counts. With yd=2 and three continuous columns, index 6
   * reads fromData column 1. The ranges do not overlap, so at most one loop runs.
   */
  void get2dOR3dPlotData(int index, int at, double[][] fromData, int no_row, double[][] PlotData) {
    int yd = adaptee.myfile[adaptee.atfile].Yd_no_col;
    int ydc = yd + adaptee.myfile[adaptee.atfile].Yc_no_col;
    if(index<yd) for(int i=0;i<no_row;i++) PlotData[i][at]= adaptee.myfile[adaptee.atfile].Yd_data[i][index];
    if(index>=yd && index<ydc) for(int i=0;i<no_row;i++) PlotData[i][at]= adaptee.myfile[adaptee.atfile].Yc_data[i][index-yd];
    if(index>=ydc) for(int i=0;i<no_row;i++) PlotData[i][at]= fromData[i][index-ydc];
  }
}
