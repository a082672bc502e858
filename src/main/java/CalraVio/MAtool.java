/*
 * Runs array-image setup on its own thread. A modal MADialog collects grid and spot counts, a
 * folder, GPR file names and a GAL file. Only if the dialog's OK flag is set does run build an
 * MAFrame, load those files into it and add it to the desktop. After that, the zoom sliders, their
 * labels and the frame's zoom indexes are set from its initial ratio, and a project-tree branch is
 * mapped both ways to the frame title.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.tree.DefaultMutableTreeNode;

public class MAtool implements ActionListener, Runnable{
    CalraVio_2 adaptee;
    Thread athread;
    Vector <String> v_gprfiles = new Vector <String>();
    JComboBox jCB_gprfiles;
    String path = new String() ;
    String galfile;
    String gprfiles[];
    int no_gpr=0;
    int ChipType_id;
    DefaultMutableTreeNode jtMA;


    MAtool(){}

    // Insert and Parameter Setting
    public MAtool(CalraVio_2 adaptee) {
        this.adaptee = adaptee;
	// The constructor returns at once; all dialog and frame work happens in run on this thread.
	athread = new Thread(this);
	athread.start();
    }

	public void run() {
// Parameter Setting
		        MADialog maD = new MADialog(adaptee, this);
				Dimension maDSize = maD.getPreferredSize();
				Dimension frmSize = adaptee.getSize();
				Point loc = adaptee.getLocation();
				maD.setLocation((frmSize.width - maDSize.width) / 2 + loc.x, (frmSize.height - maDSize.height) / 2 + loc.y);
				// Showing a modal dialog blocks this thread until the dialog closes, so the fields
				// read below hold the final choices.
				maD.setModal(true);
				maD.pack();
				maD.setVisible(true);
// invoke after parameter setting
			if (maD.is_jB_OK) {
				ChipType_id = maD.ChipType_id;
		        MAFrame maIF = new MAFrame(adaptee, this);
		    	// Each selected index picks a number string from the dialog's lists, parsed to
		    	// int; a non-numeric entry would throw and end this thread.
		    	String s_grid_row = maD.grid_number.get(maD.jCB_no_grid_row.getSelectedIndex());
		    	String s_grid_col = maD.grid_number.get(maD.jCB_no_grid_col.getSelectedIndex());
		    	String s_spot_row = maD.spot_number.get(maD.jCB_no_spot_row.getSelectedIndex());
		    	String s_spot_col = maD.spot_number.get(maD.jCB_no_spot_col.getSelectedIndex());
		        maIF.setParameters(Integer.parseInt(s_grid_row),Integer.parseInt(s_grid_col), Integer.parseInt(s_spot_row), Integer.parseInt(s_spot_col));
		
		        // image
				no_gpr = maD.no_gpr;
				path = new String(maD.path);
    			gprfiles = new String[no_gpr];
				for (int i=0; i<no_gpr; i++) {
		    		gprfiles[i] = new String(maD.gprfiles[i]);
		   		}
		   		galfile = new String(maD.galfile);
		      	jCB_gprfiles = maD.jCB_gprfiles;
		       	jCB_gprfiles.setBackground(Color.white);
		       	maIF.MA_Performed(path, gprfiles, galfile, jCB_gprfiles);
                URL im_MAlogo = CalraVio_2.class.getResource("images/MAlogo.gif");
		        maIF.setFrameIcon( new ImageIcon(im_MAlogo));
		        maIF.setSize(adaptee.desk.getWidth(), adaptee.desk.getHeight());
		        // If MA_Performed set isCancel, the frame is never added, and neither sliders nor
		        // tree change.
		        if (!maIF.isCancel) {
		        	adaptee.desk.add(maIF);
			        maIF.setVisible(true);
//			        set sliders' values
					if (maIF.init_ratio*50 > 100) {
			    		adaptee.jS_x.setValue(100);
			    		adaptee.jS_y.setValue(100);
			    		adaptee.jS_xy.setValue(100);
					}
					else {
			    		adaptee.jS_x.setValue(50);
			    		adaptee.jS_y.setValue(50);
			    		adaptee.jS_xy.setValue((int)(maIF.init_ratio*50));
			    	}
					maIF.gapZoomIndex[0] = 50;
					maIF.gapZoomIndex[1] = 50;
					maIF.gapZoomIndex[2] = (int)(maIF.init_ratio*50);

					// Labels show twice each index, so 50 reads "100%" and 75 reads "150%".
					adaptee.jL_SliderX.setText("  "+2*maIF.gapZoomIndex[0]+"%");
					adaptee.jL_SliderY.setText("  "+2*maIF.gapZoomIndex[1]+"%");
					adaptee.jL_SliderXY.setText("  "+2*maIF.gapZoomIndex[2]+"%");

			        jtMA = new DefaultMutableTreeNode("Array Tool", true);
				    adaptee.dTM.insertNodeInto(jtMA, adaptee.jtProject, adaptee.jtProject.getChildCount());
			        String Tree_title = new String("Array Images");
			        adaptee.dTM.insertNodeInto(new DefaultMutableTreeNode(Tree_title), jtMA, jtMA.getChildCount());
					adaptee.expandAll(adaptee.jtree, true);
					adaptee.tree_graph.put(Tree_title,maIF.ma_title);
					adaptee.graph_tree.put(maIF.ma_title,Tree_title);
					adaptee.no_current++;
		        }
				try {
		            // A vetoed selection is ignored, leaving the frame unselected.
		            if (!maIF.isCancel) maIF.setSelected(true);
		        } catch (PropertyVetoException e) {}
			}
	}

	public void actionPerformed(ActionEvent evt) {}

}
