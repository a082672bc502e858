/*
 * Runs the GAP setup dialog modally over the main window and, when it is confirmed with OK, builds
 * a visual-analysis frame for the current file. It numbers the frame with a per-method counter,
 * links its tree entry and window title in two maps, then runs the analysis while timing it and
 * sampling heap sizes. Afterwards it adds the frame to the desktop and sets the zoom sliders,
 * colour bar and menu items to match it. The dialog reference is dropped either way.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

class runGAP implements Runnable {
  CalraVio_2 adaptee;
  
  runGAP(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }
  
  public void run(){
    GAPDialog gapD = new GAPDialog(adaptee);
    Dimension gapDSize = gapD.getPreferredSize();
    Dimension frmSize = adaptee.getSize();
    Point loc = adaptee.getLocation();
    // Centres the dialog on the main window using its preferred size, as pack has not run yet.
    gapD.setLocation((frmSize.width - gapDSize.width) / 2 + loc.x,
        (frmSize.height - gapDSize.height) / 2 + loc.y);
    gapD.setModal(true);
    gapD.pack();
    gapD.setVisible(true);
    // setVisible blocks until the modal dialog closes, so this flag already holds the user's
    // choice.
    if (gapD.is_jB_OK) {
      GAPFrame gapIF = new VisualAnalysisFrame(adaptee);
      adaptee.item_ordering.setEnabled(true);
      adaptee.item_data.setEnabled(true);
      adaptee.item_saveImages.setEnabled(true);
      
      String GAP_title = new String(), Tree_title = new String();
      String name, sDataType = null;
      name = adaptee.myfile[adaptee.atfile].ShortFileName;
      // A DataType_id outside 0 to 5 leaves sDataType null, which then appears as null in the
      // title.
      switch(gapD.DataType_id) {
      case 0:
        sDataType = "continuous";
        break;
      case 1:
        sDataType = "binary";
        break;
      case 2:
        sDataType = "nominal";
        break;
      case 3:
        sDataType = "ordinal";
        break;
      case 4:
        sDataType = "similarity";
        break;
      case 5:
        sDataType = "dissimilarity";
        break;
      }
      switch(gapD.gapMethod_id) {
      case 0:
        // GAP
        String row_str, col_str;
        // A side that is not clustered shows as x in the title's measure pair.
        if (gapD.is_jChB_Row) {
          row_str = (String) gapD.jCB_RowMeasure.getSelectedItem();
        }
        else {
          row_str = "x";
        }
        if (gapD.is_jChB_Col) {
          col_str = (String) gapD.jCB_ColMeasure.getSelectedItem();
        }
        else {
          col_str = "x";
        }
        // Every title drops the last four characters of the short file name.
        GAP_title = "Generalized Assocation Plots " + adaptee.fcount_gap + ": " + name.substring(0, name.length() - 4) +
        " [" + adaptee.myfile[adaptee.atfile].no_row + "x" + adaptee.myfile[adaptee.atfile].no_col +
        "]: " + sDataType + ", [" + row_str + ", " + col_str + "]";
        Tree_title = "GAP " + adaptee.fcount_gap + ": " + name.substring(0, name.length() - 4);
        // Each method has its own counter, so GAP and pGAP numbering run independently.
        adaptee.fcount_gap++;
        break;
      case 1:
        // pGAP
        GAP_title = "Generalized Assocation Plots (Partial) " + adaptee.fcount_pgap + ": " + name.substring(0, name.length() - 4);
        Tree_title = "pGAP " + adaptee.fcount_pgap + ": " + name.substring(0, name.length() - 4);
        adaptee.fcount_pgap++;
        break;
      case 2:
        // sGAP
        GAP_title = "Generalized Assocation Plots (Group-Means Model)" + adaptee.fcount_sirgap + ": " + name.substring(0, name.length() - 4);
        Tree_title = "sGAP " + adaptee.fcount_sirgap + ": " + name.substring(0, name.length() - 4);
        adaptee.fcount_sirgap++;
        break;
      case 3:
        // eGAP
        GAP_title = "Generalized Assocation Plots (ISOMAP) " + adaptee.fcount_egap + ": " + name.substring(0, name.length() - 4);
        Tree_title = "eGAP " + adaptee.fcount_egap + ": " + name.substring(0, name.length() - 4);
        adaptee.fcount_egap++;
        break;
      case 4:
        // kGAP
        GAP_title = "Generalized Assocation Plots (Kernel)" + adaptee.fcount_kgap + ": " + name.substring(0, name.length() - 4);
        Tree_title = "kGAP " + adaptee.fcount_kgap + ": " + name.substring(0, name.length() - 4);
        adaptee.fcount_kgap++;
        break;
      }
      gapIF.setTitle(GAP_title);
      adaptee.dTM.insertNodeInto(new DefaultMutableTreeNode(Tree_title),
          adaptee.jtGraph, adaptee.jtGraph.getChildCount());
      adaptee.expandAll(adaptee.jtree, true);
      // Both directions are stored so a tree title can find its frame title and the reverse.
      adaptee.tree_graph.put(Tree_title, GAP_title);
      adaptee.graph_tree.put(GAP_title, Tree_title);
      adaptee.no_current++;
      
      // Heap figures come from totalMemory and freeMemory before and after the analysis and are
      // shown in whole MB by dividing by 1048576, so 268435456 bytes prints as 256MB.
      long startTime = 0, startMemT = 0, startMem = 0;
      long endTime = 0, endMemT = 0, endMem = 0;
      startTime = System.currentTimeMillis();
      startMemT = Runtime.getRuntime().totalMemory();
      startMem = Runtime.getRuntime().freeMemory();
      
      gapIF.is_d_isomap = gapD.is_d_isomap;
      
      long startTime1, endTime1;
      startTime1 = System.currentTimeMillis();
      
      // Both sides start in original order for the first run.
      String RowSeriation_ids = new String("Original Order");
      String ColSeriation_ids = new String("Original Order");
      
      gapIF.GAP_Performed(gapD.gapMethod_id, gapD.is_jChB_Row, gapD.is_jChB_Col,
          gapD.RowMeasure_ids, RowSeriation_ids, gapD.ColMeasure_ids, 
          ColSeriation_ids, gapD.Data_id, gapD.variable_id, gapD.Nonlinear_id,
          gapD.isomap_id, gapD.isomap_k, gapD.isomap_e, gapD.DataType_id);
      
      endTime1 = System.currentTimeMillis();
      System.out.println("gapIF.GAP_Performed: " + ((endTime1 - startTime1) / 1000f) + " seconds.");
      
      endMemT = Runtime.getRuntime().totalMemory();
      endMem = Runtime.getRuntime().freeMemory();
      endTime = System.currentTimeMillis();
      
      adaptee.jTextPane_setText("\n************ Memory and Time Information ************\n", 1);
      adaptee.jTextPane_setText("*  Total Memory: " + (startMemT/1048576) + "MB - " + (endMemT/1048576) + "MB = " + ((endMemT - startMemT)/1048576) + "MB\n", 1);
      adaptee.jTextPane_setText("*   Free Memory: " + (startMem/1048576) + "MB - " + (endMem/1048576) + "MB = " + ((endMem - startMem)/1048576) + "MB\n", 1);
      adaptee.jTextPane_setText("*        Use Time: " + ((endTime - startTime) / 1000f) + " seconds.", 1);
      adaptee.jTextPane_setText("\n**********************************************************\n", 1);
      
      URL im_gaplogo = CalraVio_2.class.getResource("images/gaplogo.gif"); 
      gapIF.setFrameIcon(new ImageIcon(im_gaplogo));
      
      gapIF.setSize(adaptee.desk.getWidth(), adaptee.desk.getHeight());
      adaptee.desk.add(gapIF);
      gapIF.setVisible(true);

      // Above an init_ratio of 2 all three sliders go to 100; otherwise x and y sit at 50 and the
      // combined slider at init_ratio*50, so a ratio of 1.5 gives 75.
      if(gapIF.init_ratio*50>100){
        adaptee.jS_x.setValue(100);
        adaptee.jS_y.setValue(100);
        adaptee.jS_xy.setValue(100);
      }
      else{
        adaptee.jS_x.setValue(50);
        adaptee.jS_y.setValue(50);
        adaptee.jS_xy.setValue((int)(gapIF.init_ratio*50));
      }      
      
      // The new frame takes the main colour spectrum currently picked in the colour-bar combo box.
      gapIF.ColorSpectrum_M = adaptee.jCB_Gbar1.getSelectedIndex();
      adaptee.jL_Color1.setIcon(adaptee.Gcolor[gapIF.ColorSpectrum_M]);
      adaptee.colorbar.setBar_id(gapIF.ColorSpectrum_M);
      adaptee.jTP_Gbar.repaint();
      adaptee.changeDataMapsList(1);  
      
      gapIF.gapZoomIndex[0] = 50;
      gapIF.gapZoomIndex[1] = 50;
      gapIF.gapZoomIndex[2] = (int)(gapIF.init_ratio*50);
      // Labels show twice the stored index as a percentage, so 50 reads 100%.
      adaptee.jL_SliderX.setText("  " + gapIF.gapZoomIndex[0]*2 + "%");
      adaptee.jL_SliderY.setText("  " + gapIF.gapZoomIndex[1]*2 + "%");
      adaptee.jL_SliderXY.setText("  " + gapIF.gapZoomIndex[2]*2 + "%");
      
      // A vetoed selection is ignored and the frame stays unselected.
      try {
        gapIF.setSelected(true);
      }
      catch(PropertyVetoException e) {
      }
    }
    
    gapD = null;
  }
}
