/*
 * Handles mouse input on the data tree of a CalraVio_2 window, writing the chosen file index and
 * node name back into that window. A click, press or release on a child of the node named Data
 * selects that row and sets adaptee.atfile to the row minus one, so file k is expected at tree row
 * k+1. A double click on such a leaf opens an internal frame showing that file's values in a
 * table, and a popup trigger on press or release shows adaptee.jPop_DataTree. Nothing happens
 * while adaptee.total_file is zero.
 */
package CalraVio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

class jtreeMouseHandle extends MouseAdapter {
    /**
     * These fields hold the last clicked row and node; mouseReleased and mousePressed use locals
     * of the same names and update only nodeName.
     */
    JTree tree = null;
    DefaultMutableTreeNode selectionNode = null;
    int rowLocation=0;
    TreeNode parentNode = null;
    String parentName = null;
    String nodeName = null;

    CalraVio_2 adaptee;

    jtreeMouseHandle(CalraVio_2 adaptee) {
      this.adaptee = adaptee;
    }

    /**
     * Selection is forced to the row under the pointer first, so getLastSelectedPathComponent
     * returns the clicked node rather than an earlier selection.
     */
    public void mouseClicked(MouseEvent e){
      if(adaptee.total_file>0){
        tree = (JTree)e.getSource();

       rowLocation = tree.getRowForLocation(e.getX(), e.getY());
        tree.setSelectionRow(rowLocation);
        selectionNode = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
        if(selectionNode!=null){
          nodeName=selectionNode.toString();
          adaptee.nodeName=nodeName;

          parentNode = selectionNode.getParent();
          parentName=parentNode.toString();
          // A single click only updates atfile; the table is built on the second click of a double
          // click.
          if(e.getClickCount()==1 && parentName.compareTo("Data")==0)
            adaptee.atfile=rowLocation-1;

     if(e.getClickCount()==2){

      // double click on a data file: show its contents in a table
      if(selectionNode.isLeaf()&parentName.compareTo("Data")==0){
        adaptee.atfile=rowLocation-1;
        TreePath TP=new TreePath(selectionNode.getPath());
        tree.setSelectionPath(TP);
        JInternalFrame jIF_data = new JInternalFrame(nodeName, true, true, true, true);
        int c_row, c_col, n_row, n_col, y, Yd_no_col, Yc_no_col;
        // Table columns run as the Yd columns, then the Yc columns, then the data columns starting
        // at y, and the width comes from no_input_col; with Yd=1, Yc=2 and n_col=4 the width must
        // be 7, with data in columns 3 to 6.
        c_row=adaptee.myfile[adaptee.atfile].no_input_row;
        c_col=adaptee.myfile[adaptee.atfile].no_input_col;
        n_row=adaptee.myfile[adaptee.atfile].no_row;
        n_col=adaptee.myfile[adaptee.atfile].no_col;
        Yd_no_col=adaptee.myfile[adaptee.atfile].Yd_no_col;
        Yc_no_col=adaptee.myfile[adaptee.atfile].Yc_no_col;
        y=Yd_no_col+Yc_no_col;
        String [][] out_data=new String[n_row][c_col];
        String [] ColName=new String [c_col];
        for(int i=0; i<n_row; i++){
          for(int j=0; j<Yd_no_col; j++){
            // Yd values are cast to int before display, dropping any fraction.
            out_data[i][j]=String.valueOf((int)adaptee.myfile[adaptee.atfile].Yd_data[i][j]);
          }
          for(int j=0; j<Yc_no_col; j++){
            out_data[i][j+Yd_no_col]=String.valueOf(adaptee.myfile[adaptee.atfile].Yc_data[i][j]);
          }
          for(int j=0; j<n_col; j++){
            out_data[i][j+y]=String.valueOf(adaptee.myfile[adaptee.atfile].data[i][j]);
          }
        }
        for(int j=0; j<Yd_no_col; j++){
          ColName[j]=adaptee.myfile[adaptee.atfile].Yd_name[j];
        }
        for(int j=0; j<Yc_no_col; j++){
          ColName[j+Yd_no_col]=adaptee.myfile[adaptee.atfile].Yc_name[j];
        }
        for(int j=0; j<n_col; j++){
          ColName[j+y]=adaptee.myfile[adaptee.atfile].col_name[j];
        }
        JTable jT_data = new JTable(out_data, ColName);
        // Auto-resize is off so wide files keep their column widths and scroll horizontally.
        jT_data.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        JScrollPane jScP_Data = new JScrollPane(jT_data);
        jScP_Data.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        jIF_data.getContentPane().add(jScP_Data);
        jIF_data.setSize(300,200);
        jIF_data.getContentPane().add(jScP_Data, "Center");
	adaptee.desk.add(jIF_data, new Integer(2));
	jIF_data.setVisible(true);
        return;
      }
       }
      }
    }
   }

    public void mouseMoved(MouseEvent e){}

    /**
     * Popup menus trigger on release on some platforms, so this repeats the selection that
     * mousePressed does before showing the menu.
     */
    public void mouseReleased(MouseEvent e){
      if(adaptee.total_file>0){
        tree = (JTree)e.getSource();
        int rowLocation = tree.getRowForLocation(e.getX(), e.getY());
        tree.setSelectionRow(rowLocation);
        DefaultMutableTreeNode selectionNode = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
        if(selectionNode!=null){
          nodeName=selectionNode.toString();

          TreeNode parentNode = selectionNode.getParent();
          String parentName=parentNode.toString();
          if(parentName.compareTo("Data")==0){
            // atfile and the selection path are set before the popup shows, so its menu actions
            // apply to the row under the pointer.
            adaptee.atfile=rowLocation-1;
            TreePath TP=new TreePath(selectionNode.getPath());
            tree.setSelectionPath(TP);
	    if(e.isPopupTrigger()){
	      adaptee.jPop_DataTree.show(e.getComponent(),e.getX(),e.getY());
            }
          }
        }
      }
    }

    public void mousePressed(MouseEvent e){
      // on Mac and X11 the popup trigger comes with the press event
      if(e.isPopupTrigger()){
      if(adaptee.total_file>0){

        tree = (JTree)e.getSource();
        int rowLocation = tree.getRowForLocation(e.getX(), e.getY());
        tree.setSelectionRow(rowLocation);
        DefaultMutableTreeNode selectionNode = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();

        if(selectionNode!=null){
          nodeName=selectionNode.toString();

          TreeNode parentNode = selectionNode.getParent();
          String parentName=parentNode.toString();
          if(parentName.compareTo("Data")==0){
            adaptee.atfile=rowLocation-1;
            TreePath TP=new TreePath(selectionNode.getPath());
            tree.setSelectionPath(TP);
	    if(e.isPopupTrigger()){
	      adaptee.jPop_DataTree.show(e.getComponent(),e.getX(),e.getY());
            }
          }
        }
      }
     }
    }

}
