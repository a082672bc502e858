/*
 * The model chosen is compared with the one captured when the listener was built. On a change, a
 * new frame reuses every method setting of the source frame gIF but takes the new model. The frame
 * is titled from a per-method counter and the file name, and it is added to the graph tree and two
 * title maps. It is then computed, shown at full desk size and given reset zoom sliders. The combo
 * box is always put back to its first index afterwards.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

// Opens a new GAP window with the model chosen in the model combo box.
class jCB_Model_actionAdapter implements ActionListener  {
  CalraVio_2 adaptee;
  GAPFrame gIF;
  GAPFrame gapIF;
  int bindex;
  int model_id;

  jCB_Model_actionAdapter(CalraVio_2 adaptee,GAPFrame gIF) {
    this.adaptee = adaptee;
    this.gIF = gIF;
    // bindex is read once, so it stays the model that gIF itself shows.
    bindex = gIF.jCB_model.getSelectedIndex();
  }
  public void actionPerformed(ActionEvent evt) {
    int aindex = gIF.jCB_model.getSelectedIndex();
    // Picking the model that is already shown opens nothing, and only the reset at the end runs.
    if (aindex != bindex) {
      model_id = aindex;
      gapIF = new GAPFrame(adaptee);
      String GAP_title = new String();
      String Tree_title = new String();
      // gapMethod_id 0 to 4 chooses the title prefix and which counter is used and then
      // incremented. The substring drops the last four characters, so "iris.txt" gives "iris". A
      // name shorter than four characters throws StringIndexOutOfBoundsException. Any other id
      // leaves both titles empty.
      switch (gIF.gapMethod_id) {
        case 0: GAP_title = new String("Generalized Assocation Plots " + adaptee.fcount_gap+": "+adaptee.file.getName().substring(0,adaptee.file.getName().length()-4)); Tree_title = new String("GAP "+adaptee.fcount_gap+": "+adaptee.file.getName().substring(0,adaptee.file.getName().length()-4));
                adaptee.fcount_gap++; break;
        case 1: GAP_title = new String("Generalized Assocation Plots (Partial) " + adaptee.fcount_pgap+": "+adaptee.file.getName().substring(0,adaptee.file.getName().length()-4)); Tree_title = new String("pGAP "+adaptee.fcount_pgap+": "+adaptee.file.getName().substring(0,adaptee.file.getName().length()-4));
                adaptee.fcount_pgap++; break;
        case 2: GAP_title = new String("Generalized Assocation Plots (Group-Means Model) " + adaptee.fcount_sirgap+": "+adaptee.file.getName().substring(0,adaptee.file.getName().length()-4)); Tree_title = new String("sGAP "+adaptee.fcount_sirgap+": "+adaptee.file.getName().substring(0,adaptee.file.getName().length()-4));
                adaptee.fcount_sirgap++; break;
        case 3: GAP_title = new String("Generalized Assocation Plots (ISOMAP) " + adaptee.fcount_egap+": "+adaptee.file.getName().substring(0,adaptee.file.getName().length()-4)); Tree_title = new String("eGAP "+adaptee.fcount_egap+": "+adaptee.file.getName().substring(0,adaptee.file.getName().length()-4));
                adaptee.fcount_egap++; break;
        case 4: GAP_title = new String("Generalized Assocation Plots (Kernel) " + adaptee.fcount_kgap+": "+adaptee.file.getName().substring(0,adaptee.file.getName().length()-4)); Tree_title = new String("kGAP "+adaptee.fcount_kgap+": "+adaptee.file.getName().substring(0,adaptee.file.getName().length()-4));
                adaptee.fcount_kgap++; break;
      }
      gapIF.setTitle(GAP_title); // the title of GAP.
      // put the tree here
      adaptee.dTM.insertNodeInto(new DefaultMutableTreeNode(Tree_title),adaptee.jtGraph,adaptee.jtGraph.getChildCount());
      // The two maps link the tree label and the frame title in both directions.
      adaptee.tree_graph.put( Tree_title,GAP_title);
      adaptee.graph_tree.put( GAP_title,Tree_title);
      adaptee.no_current++; // the number of current window.
      // The model is set before GAP_Performed so that the computation uses it.
      gapIF.setModel(model_id); //GAP model.
      gapIF.GAP_Performed(gIF.gapMethod_id,gIF.is_Row,gIF.is_Col,gIF.RowMeasure_ids,gIF.RowSeriation_ids,gIF.ColMeasure_ids,gIF.ColSeriation_ids,gIF.Data_id,gIF.variable_id,gIF.Nonlinear_id,gIF.isomap_id,gIF.isomap_k,gIF.isomap_e,gIF.DataType_id); //  perform GAP.
      URL im_gaplogo = CalraVio_2.class.getResource("images/gaplogo.gif");
      gapIF.setFrameIcon( new ImageIcon(im_gaplogo ));
      gapIF.setSize(adaptee.desk.getWidth(), adaptee.desk.getHeight()); // set the size
      adaptee.desk.add(gapIF); // add the window
      gapIF.setVisible(true);
      // If the selection is vetoed, the exception is ignored and the frame stays unselected.
      try{gapIF.setSelected(true);} catch (PropertyVetoException  e){}
      // For example, init_ratio 1.5 gives 75, so x and y become 50 and xy becomes 75. A ratio of
      // 2.4 gives 120, which exceeds 100, so all three sliders are set to 100.
      if ((gapIF.init_ratio*50) > 100)
      {adaptee.jS_x.setValue(100);adaptee.jS_y.setValue(100);adaptee.jS_xy.setValue(100);}
      else
      {adaptee.jS_x.setValue(50);adaptee.jS_y.setValue(50);adaptee.jS_xy.setValue((int)(gapIF.init_ratio*50));}
      // The zoom index is set to 50, 50 and the truncated init_ratio*50 in both branches.
      gapIF.gapZoomIndex[0] = 50;
      gapIF.gapZoomIndex[1] = 50;
      gapIF.gapZoomIndex[2] = (int)(gapIF.init_ratio*50);
      // The labels show twice the index as a percentage, so 50 reads "  100%".
      adaptee.jL_SliderX.setText("  "+gapIF.gapZoomIndex[0]*2+"%");
      adaptee.jL_SliderY.setText("  "+gapIF.gapZoomIndex[1]*2+"%");
      adaptee.jL_SliderXY.setText("  "+gapIF.gapZoomIndex[2]*2+"%");
    }
    // Setting the index fires this listener again, but aindex then equals bindex, so no second
    // window opens.
    gIF.jCB_model.setSelectedIndex(bindex);
  }
}
