/*
 * Keeps the main tree in step with internal frames. When a frame is activated, the tree node whose
 * text equals the name mapped to the frame title in graph_tree is selected. When a frame closes,
 * that node is removed and the title's entries leave both lookup maps. Both walks visit every node
 * depth first, children before the node itself.
 */
package CalraVio;

import java.util.Enumeration;

import javax.swing.JInternalFrame;
import javax.swing.JTree;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

class myInternalFrameEvent extends InternalFrameAdapter implements InternalFrameListener {
    CalraVio_2 adaptee;
    JInternalFrame jIF;
    DefaultMutableTreeNode selectionNode;
    public myInternalFrameEvent(CalraVio_2 adaptee, JInternalFrame jIF) {
        this.adaptee=adaptee;
        this.jIF=jIF;
    }

    /**
     * A NullPointerException, for example from a title with no entry in graph_tree, ends the
     * search with no effect.
     */
    public void NodeActivated(JTree tree, String title) {
        try {
            TreeNode root = (TreeNode) tree.getModel().getRoot();
            activated(tree, new TreePath(root), title);
        }catch(NullPointerException exc){
      }

  }
    //---------------------------------------------------------------------------
    public void NodeRemove(JTree tree, String title) {
        try {

            TreeNode root = (TreeNode) tree.getModel().getRoot();
            remove(tree, new TreePath(root), title);

            //從 graph_tree 與 tree_graph 對照表移除
            String value = adaptee.graph_tree.get(title).toString();
            // The mapped tree name was read first because it is also the key to drop from
            // tree_graph.
            adaptee.graph_tree.remove(title);
            adaptee.tree_graph.remove(value);

        }catch(NullPointerException exc){
      }

    }

  private void activated(JTree tree, TreePath parent, String title) {
      TreeNode node = (TreeNode) parent.getLastPathComponent();
      // getChildCount is never negative, so the children of every node are walked.
      if (node.getChildCount() >= 0) {

          for (Enumeration e = node.children(); e.hasMoreElements(); ) {
              TreeNode n = (TreeNode) e.nextElement();
              TreePath path = parent.pathByAddingChild(n);
              activated(tree, path, title);
          }
      }
      String nodeName = node.toString();

      // The text must match exactly; if several nodes match, each is selected in turn and the last
      // one visited stays selected.
      if (nodeName.compareTo(adaptee.graph_tree.get(title)) == 0) {
          //表示選中了
          tree.setSelectionPath(parent);
      }
      }
  private void remove(JTree tree, TreePath parent, String title) {
      TreeNode node = (TreeNode) parent.getLastPathComponent();
      if (node.getChildCount() >= 0) {

          for (Enumeration e = node.children(); e.hasMoreElements(); ) {
              TreeNode n = (TreeNode) e.nextElement();
              TreePath path = parent.pathByAddingChild(n);
              remove(tree, path, title);
          }
      }
      String nodeName = node.toString();
      DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
      // A matching node is removed through the model so the view is notified; the node's children
      // were already checked.
      if(nodeName.compareTo(adaptee.graph_tree.get(title)) == 0){
          model.removeNodeFromParent( (DefaultMutableTreeNode) node);
      }
    }




  @Override
  public void internalFrameActivated(InternalFrameEvent evt){
      String title=evt.getInternalFrame().getTitle();
      NodeActivated(adaptee.jtree, title);
  }

  @Override
  public void internalFrameClosed(InternalFrameEvent evt){
        String title=evt.getInternalFrame().getTitle();
        NodeRemove(adaptee.jtree, title);
    // Frames whose title starts with "Array" are cast to MAFrame; after they close, the menu bar
    // is revalidated and the main window repainted.
    if(title.startsWith("Array")){
      MAFrame maIF=(MAFrame)evt.getInternalFrame();
      maIF=null;
        adaptee.jMBar_main.revalidate();
        adaptee.repaint();
    }
      // Requests garbage collection, then logs the memory value stored at start beside the current
      // free memory.
      System.gc();
      System.out.println("start memory:"+adaptee.totalMemory);
      System.out.println("now memory:"+Runtime.getRuntime().freeMemory());

  }
}
