/*
 * Makes the file chosen in a dialog's data combo box the current file. It then refills the
 * dialog's variable list with that file's Y factor names followed by its column names, and selects
 * the file's node in the main tree.
 */
package CalraVio;

import javax.swing.tree.TreePath;

class upDateListD {
  CalraVio_2 adaptee;
  DRDialog g;
  int i; int j;
  upDateListD( CalraVio_2 adaptee , DRDialog g) {
       this.adaptee = adaptee;
       this.g       = g;
  }
  public void update(){
    for(i = 0; i < adaptee.total_file; i++) {

            if (g.jCB_Data.getSelectedIndex() == i) {
               adaptee.atfile = i;
               if (g.v_YXvariables != null) g.v_YXvariables.clear();

               for(j = 0;j < adaptee.myfile[i].Y_no_factor;j++) {
                 g.v_YXvariables.addElement (adaptee.myfile[i].Y_factor_name[j]);
               }
               for(j = 0;j < adaptee.myfile[i].no_col;j++) {
                 g.v_YXvariables.addElement (adaptee.myfile[i].col_name[j]);
               }

               int no_factor = g.no_factor;
               int method = g.jCB_Methods.getSelectedIndex();

            }

          }
          // If the combo index matches no file, atfile keeps its previous value and that file's
          // node is selected again.
          TreePath TP = new TreePath(adaptee.infile[adaptee.atfile].getPath());
          adaptee.jtree.setSelectionPath(TP);

  }
}
