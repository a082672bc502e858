/*
 * Fires when DRDialog's data combo box changes and refills the dialog's variable lists from that
 * file's record in CalraVio_2. It also resets the color, symbol and text selectors. The chosen
 * index is stored in adaptee.atfile, which the later beta loops and the tree selection read.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

class jCB_Data_actionAdapterDR implements ActionListener {
  CalraVio_2 adaptee;
  DRDialog dr;
  int i;
  int j;

  jCB_Data_actionAdapterDR(CalraVio_2 adaptee,DRDialog dr) {
    this.adaptee = adaptee;
    this.dr = dr;
  }
  public void actionPerformed(ActionEvent evt)  {
    if (evt.getSource() == dr.jCB_Data) {update();}
  }
  // To update the information of the Y and X variables for the selected data file.
  public void update(){
    // Each index is compared with the selection, and only the matching one refills anything. A
    // selection of -1 or one of total_file or more refills nothing, but the tree is still set from
    // the old atfile.
    for (i = 0 ; i < adaptee.total_file ; i++){
      if (dr.jCB_Data.getSelectedIndex() == i){
        adaptee.atfile = i;
        if (dr.v_YXvariables != null) dr.v_YXvariables.clear();
        // Y factor names come first and column names follow, so two factors and three columns give
        // five entries.
        for (j = 0;j < adaptee.myfile[i].Y_no_factor ;j++ ) {
          dr.v_YXvariables.addElement(adaptee.myfile[i].Y_factor_name[j]);
        }
        for (j = 0;j < adaptee.myfile[i].no_col ;j++ ) {
          dr.v_YXvariables.addElement(adaptee.myfile[i].col_name[j]);
        }
        if (dr.v_Xvariables != null) dr.v_Xvariables.clear();
        for (j = 0;j < adaptee.myfile[i].no_col ;j++ ) {
          dr.v_Xvariables.addElement(adaptee.myfile[i].col_name[j]);
        }
        if (dr.v_YBetas != null) dr.v_YBetas.clear();
        for (int j = 0;j < adaptee.myfile[adaptee.atfile].Y_no_factor ;j++ ) {
          dr.v_YBetas.addElement(adaptee.myfile[adaptee.atfile].Y_factor_name[j]);
        }
        for (int j = 0;j < adaptee.myfile[adaptee.atfile].no_col ;j++ ) {
          // Labels are numbered from 1, so column 0 becomes "beta(1)' X".
          dr.v_YBetas.addElement("beta("+(j+1)+")' X");
        }
        int no_factor = dr.no_factor;
        // JComboBox throws IllegalArgumentException for an index past its list, so these boxes
        // need at least three entries.
        dr.jCB_ColorVariables.setSelectedIndex(0);
        dr.jCB_SymbolVariables.setSelectedIndex(1);
        dr.jCB_TextVariables.setSelectedIndex(2);
        if (dr.jCB_Methods.getSelectedIndex()==2) dr.jCB_SIR_y.setSelectedIndex(0);
      }
    }
    // This runs after the loop whether or not any index matched.
    TreePath TP = new TreePath(adaptee.infile[adaptee.atfile].getPath());
    adaptee.jtree.setSelectionPath(TP);
  }
}
