/*
 * Handles the remove menu item by deleting the selected tree node and dropping the current file
 * from the file arrays.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

class remove_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;
  int no_row, no_col;
  
  remove_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent evt) {
    if (evt.getSource() == adaptee.item_remove) {
      try{
        TreeNode root = (TreeNode) adaptee.jtree.getModel().getRoot();
        DefaultMutableTreeNode selectionNode =
            (DefaultMutableTreeNode)adaptee.jtree.getLastSelectedPathComponent();
        DefaultTreeModel model = (DefaultTreeModel)adaptee.jtree.getModel();
        // With nothing selected this throws a NullPointerException, and the catch below then skips
        // all array changes and the message.
        model.removeNodeFromParent(selectionNode);
        // When the current file is not the last, later entries move down one index in myfile and
        // infile; otherwise only the myfile slot is cleared.
        if(adaptee.atfile!=adaptee.total_file-1){
          for(int i=adaptee.atfile;i<adaptee.total_file;i++){
            adaptee.myfile[i] = adaptee.myfile[i+1];
            adaptee.infile[i] = adaptee.infile[i+1];
          }
        }
        else
          adaptee.myfile[adaptee.atfile] = null;
        adaptee.total_file--;
        adaptee.jTextPane_setText("\n" + adaptee.nodeName + " is removed !", 3);
      }
      catch(NullPointerException e){}
    }
  }
}
