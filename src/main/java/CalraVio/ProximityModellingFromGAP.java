/*
 * Runs the same dialog-to-frame flow as ProximityModellingDialog_actionAdapter, but is called
 * directly instead of as a listener and runs the modelling with object code 'r'. checkDataExist
 * and ProximityModellingPerformed are separate calls. The first only warns when no file is loaded
 * and returns nothing, so the caller decides whether to go on. The second needs a loaded file,
 * because the dialog reads adaptee.myfile[adaptee.atfile].
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

class ProximityModellingFromGAP {
	CalraVio_2 adaptee;
	int atfile;
	char object;

	public ProximityModellingFromGAP(CalraVio_2 adaptee, char object) {
		this.adaptee = adaptee;
		this.object = object;
	}

	public void checkDataExist() {
		if (adaptee.total_file == 0) {
			int type = JOptionPane.WARNING_MESSAGE;
			String message = new String("No input data found!");
			JOptionPane.showMessageDialog(null, message, "Warning Message",
					type);
		}
	}
	
	/**
	 * Blocks on the modal dialog. Only after acceptance does it create the frame, tree node and
	 * map entries and increment fcount_bw and no_current, so a cancelled dialog leaves the main
	 * window unchanged.
	 */
	public void ProximityModellingPerformed() {
		String Tree_title, PM_title;
		atfile = adaptee.atfile;
		ProximityModellingDialog pmDialog = new ProximityModellingDialog(
				adaptee);
		Dimension pmDialogSize = pmDialog.getPreferredSize();
		Dimension frmSize = adaptee.getSize();
		Point loc = adaptee.getLocation();

		// Centres the dialog over the main window: half the size difference in each direction,
		// plus the window's origin.
		pmDialog.setLocation((frmSize.width - pmDialogSize.width) / 2 + loc.x,
				(frmSize.height - pmDialogSize.height) / 2 + loc.y);
		pmDialog.setModal(true);
		pmDialog.pack();
		pmDialog.setVisible(true);

		if (pmDialog.is_jB_OK) {
			ProximityModellingFrame pmIF = new ProximityModellingFrame(adaptee);

			PM_title = "Proximity Modelling: Data ["
					+ adaptee.myfile[adaptee.atfile].ShortFileName + "], "
					+ "Proximity ["
					+ (String) pmDialog.jCB_Proximity.getSelectedItem() + "], "
					+ "Disparity ["
					+ (String) pmDialog.jCB_Disparity.getSelectedItem() + "], "
					+ "Modelling ["
					+ (String) pmDialog.jCB_Modelling.getSelectedItem() + "]";
			pmIF.setTitle(PM_title);

			// Uses the same fcount_bw counter as the 'c' path, so PM_ numbers continue across both
			// kinds of run.
			Tree_title = "PM_"
					+ adaptee.fcount_bw + ": "
					+ adaptee.file.getName().substring(0,
							adaptee.file.getName().length() - 4);
			adaptee.fcount_bw++;

			adaptee.dTM.insertNodeInto(new DefaultMutableTreeNode(Tree_title),
					adaptee.jtGraph, adaptee.jtGraph.getChildCount());

			adaptee.expandAll(adaptee.jtree, true);
			adaptee.tree_graph.put(Tree_title, PM_title);
			adaptee.graph_tree.put(PM_title, Tree_title);
			adaptee.no_current++;
			adaptee.item_ordering.setEnabled(true);
			adaptee.item_data.setEnabled(true);
			adaptee.item_saveImages.setEnabled(true);

			int data_id = adaptee.atfile;
			String proximity_id = new String(
					(String) pmDialog.jCB_Proximity.getSelectedItem());
			String disparity_id = new String(
					(String) pmDialog.jCB_Disparity.getSelectedItem());
			String modelling_id = new String(
					(String) pmDialog.jCB_Modelling.getSelectedItem());

			// Passes 'r' where ProximityModellingDialog_actionAdapter passes 'c'; every other step
			// matches that path.
			pmIF.PM_Performed(data_id, proximity_id, disparity_id, modelling_id, 'r');

			URL im_gaplogo = CalraVio_2.class
					.getResource("images/gaplogo.gif");
			pmIF.setFrameIcon(new ImageIcon(im_gaplogo));
			pmIF.setSize(adaptee.desk.getWidth(), adaptee.desk.getHeight());
			adaptee.desk.add(pmIF);
			pmIF.setVisible(true);
		}
		pmDialog = null;
	}
}
