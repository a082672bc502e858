/*
 * Handles an action that starts proximity modelling with object code 'c'. With no file loaded it
 * only shows a warning. Otherwise it shows ProximityModellingDialog modally. If the dialog is
 * accepted, it builds a ProximityModellingFrame, registers it in the main window's graph tree and
 * title maps, enables the result-dependent menu items, runs the modelling, and adds the frame to
 * the desktop.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

class ProximityModellingDialog_actionAdapter implements ActionListener {
	CalraVio_2 adaptee;
	int atfile;

	public ProximityModellingDialog_actionAdapter(CalraVio_2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		if (adaptee.total_file == 0) {
			int type = JOptionPane.WARNING_MESSAGE;
			String message = new String("No input data found!");
			JOptionPane.showMessageDialog(null, message, "Warning Message",
					type);
		} else {
			ProximityModellingactionPerformed(e);
		}
	}
	
	/**
	 * setModal(true) makes setVisible block until the dialog is disposed, so is_jB_OK and the
	 * selections are read only after the user has finished.
	 */
	public void ProximityModellingactionPerformed(ActionEvent e) {
		String Tree_title, PM_title;
		atfile = adaptee.atfile;
		ProximityModellingDialog pmDialog = new ProximityModellingDialog(
				adaptee);
		Dimension pmDialogSize = pmDialog.getPreferredSize();
		Dimension frmSize = adaptee.getSize();
		Point loc = adaptee.getLocation();

		// Centres the dialog over the main window using its preferred size. For example, an
		// 800x600 window at (100,50) and a 300x200 dialog give (350,250).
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

			// The label is "PM_", the running counter, and the file name minus its last four
			// characters, so data.txt with counter 3 gives "PM_3: data". The counter is
			// incremented right after, so labels differ.
			Tree_title = "PM_"
					+ adaptee.fcount_bw + ": "
					+ adaptee.file.getName().substring(0,
							adaptee.file.getName().length() - 4);
			adaptee.fcount_bw++;

			adaptee.dTM.insertNodeInto(new DefaultMutableTreeNode(Tree_title),
					adaptee.jtGraph, adaptee.jtGraph.getChildCount());

			adaptee.expandAll(adaptee.jtree, true);
			// Both maps are filled, so a tree label finds its frame title and a title finds its
			// label.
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

			// The frame is filled by PM_Performed before it is sized, added to the desktop and
			// shown.
			pmIF.PM_Performed(data_id, proximity_id, disparity_id, modelling_id, 'c');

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
