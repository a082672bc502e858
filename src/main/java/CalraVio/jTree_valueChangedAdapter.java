/*
 * Responds to clicks in the navigation tree by raising the matching internal frame on the desk and
 * syncing main-window controls to it. For a leaf under "Graph", the node name is mapped through
 * adaptee.tree_graph to a title that must match exactly. Under "Array Tool", the title need only
 * start with the mapped string. All other frames are sent back and deselected. For a GAP frame,
 * the shared condition combo and three zoom sliders are loaded from that frame's saved state, with
 * the adaptee's flags raised around the setter calls and lowered afterwards.
 */
package CalraVio;

import javax.swing.JInternalFrame;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

class jTree_valueChangedAdapter implements TreeSelectionListener {
 
    CalraVio_2 adaptee;
    int [] color_id=new int []{1,6,12,11,14,21,22,18,23,24,25,26,27,28,29,30,0};
 
    jTree_valueChangedAdapter(CalraVio_2 adaptee) {
        this.adaptee = adaptee;
    }

        public void valueChanged(TreeSelectionEvent evt) 
        {
            int i=0;

            JTree tree=(JTree) evt.getSource();
            // This is null when the selection is cleared, and then nothing else happens.
            DefaultMutableTreeNode selectionNode=(DefaultMutableTreeNode) tree.getLastSelectedPathComponent();

            if(selectionNode!=null) 
            {
                String nodeName=selectionNode.toString();
                // The name is stored on the adaptee before the parent is checked, so it is updated
                // for every selected node, not only for leaves.
                adaptee.nodeName=nodeName;

                TreeNode parentNode=(TreeNode) selectionNode.getParent();
                String parentName=parentNode.toString();

                int index=0;
                
                boolean isLeaf =selectionNode.isLeaf();
               
                int compare=parentName.compareTo("Data");
                // The non-short-circuit & evaluates both boolean operands, which gives the same
                // result as && here.
                if((isLeaf==true) & parentName.compareTo("Graph")==0)
                {
                    String title;
                    JInternalFrame [] jIF=adaptee.desk.getAllFrames();

                   for( i=0; i<jIF.length; i++)
                   {
                        title=jIF[i].getTitle();
                        // The tree_graph lookup turns the node name into a frame title, which must
                        // match this frame's title exactly.
                        if(title.compareTo(adaptee.tree_graph.get(nodeName))==0)
                        {
                                index=i;
                                try {
                                    jIF[index].toFront();
                                    jIF[index].setVisible(true);
                                    // Selection must come first, because Graph_GAPFrame and
                                    // Graph_BWFrame read the frame back through
                                    // desk.getSelectedFrame().
                                    jIF[index].setSelected(true);

                                    if(title.startsWith("Generalized"))
                                        Graph_GAPFrame();
                                    // This is a separate chain from the Generalized check above,
                                    // and Image, ROI, Array and Visual titles get no extra
                                    // syncing.
                                    if(title.startsWith("Decomposition"))
                                        Graph_BWFrame();
                                    else if(title.startsWith("Proximity"))
                                        Graph_ProximityModellingFrame();
                                    else if(title.startsWith("Image") || title.startsWith("ROI") ||title.startsWith("Array"))
                                           ;
                                    else if(title.startsWith("Visual"))
                                           ;
                                    
                                    // The GAP control toggle is enabled only while the matched
                                    // frame is a Generalized one, and it is disabled for every
                                    // other matched title.
                                    if(title.startsWith("Generalized"))
                                        adaptee.JToggle_Show_gapcontrol.setEnabled(true);
                                    else
                                        adaptee.JToggle_Show_gapcontrol.setEnabled(false);                                    

                                }
                                catch(Exception e){}
                        }
                        else
                        {
                                try
                                {
                                    // Every non-matching frame is lowered and deselected, so after
                                    // the loop only the matched frame stays selected.
                                    jIF[i].toBack();
                                    jIF[i].setSelected(false);

                                }
                                catch(Exception e){}
                        }
                   }

                }

                 isLeaf =selectionNode.isLeaf();

                 // This check runs independently of the Graph check, on the same parent name.
                 compare=parentName.compareTo("Array Tool");
                 if((isLeaf==true) & compare==0)
                {
                 String title;
                 JInternalFrame [] jIF=adaptee.desk.getAllFrames();

                   for( i=0; i<jIF.length; i++)
                   {
                        title=jIF[i].getTitle();
                        // A prefix match, so a title with extra text after the mapped string still
                        // counts as the match.
                        if(title.startsWith(adaptee.tree_graph.get(nodeName)))
                        {
                                index=i;
                                try {
                                    jIF[index].toFront();
                                    jIF[index].setVisible(true);
                                    jIF[index].setSelected(true);

                                    MAFrame selectedFrame =(MAFrame)adaptee.desk.getSelectedFrame();
                                    

                                }
                                catch(Exception e){}
                        }
                        else
                        {
                                try
                                {
                                    jIF[i].toBack();
                                    jIF[i].setSelected(false);

                                }
                                catch(Exception e){}
                        }
                   }

                 }

          }

    }
    
    private void Graph_GAPFrame()
    {
         // The cast assumes the caller has just selected a frame whose title starts with
         // "Generalized".
         GAPFrame gapIF=(GAPFrame)adaptee.desk.getSelectedFrame();

          adaptee.doNothing=true;
          // The GAP path passes 1 here, and Graph_BWFrame passes 2.
          adaptee.changeDataMapsList(1);

          adaptee.jCB_Condition_actionBySelect=true;
          adaptee.jCB_Condition.setSelectedIndex(gapIF.gapDisplayConditionIndex);
          adaptee.ms_actionBySelect=true;
          adaptee.jS_actionBySelect=true;
          // jS_doNothing is raised again before each of the three setValue calls, so every call
          // sees it set whatever the previous call left it as.
          adaptee.jS_doNothing=true;
          adaptee.jS_x.setValue(gapIF.gapZoomIndex[0]);
          adaptee.jS_doNothing=true;
          adaptee.jS_y.setValue(gapIF.gapZoomIndex[1]);
          adaptee.jS_doNothing=true;
          adaptee.jS_xy.setValue(gapIF.gapZoomIndex[2]);
          // The label shows the stored zoom index doubled as a percentage, so an index of 50
          // displays as "  100%".
          adaptee.jL_SliderX.setText("  "+gapIF.gapZoomIndex[0]*2+"%");
          adaptee.jL_SliderY.setText("  "+gapIF.gapZoomIndex[1]*2+"%");
          adaptee.jL_SliderXY.setText("  "+gapIF.gapZoomIndex[2]*2+"%");
          // The flags are lowered only after the combo, all three sliders and their labels have
          // been set.
          adaptee.jS_actionBySelect=false;
          adaptee.jCB_Condition_actionBySelect=false;
          adaptee.ms_actionBySelect=false;
    }

    private void Graph_BWFrame()
    {

        BWFrame bwIF=(BWFrame)adaptee.desk.getSelectedFrame();

        // Only the data maps list is switched for a decomposition frame, and the zoom controls are
        // left as they were.
        adaptee.doNothing=true;
        adaptee.changeDataMapsList(2);

    }

    private void Graph_ProximityModellingFrame()
    {

    }

}
