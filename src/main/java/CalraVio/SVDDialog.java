/*
 * Modal dialog that asks for how many eigen components SVDImpute should use, taking the number
 * from an editable combo box preset to 5, 8, 10, 15 and 20. run() builds the dialog, centres it on
 * the adaptee frame and shows it. Because the dialog is modal, run() returns only after
 * actionPerformed disposes it. The caller then reads isOK and, if it is true, no_eigen.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

class SVDDialog implements ActionListener {
	CalraVio_2 adaptee;
	JDialog dialog = null;
	JButton jB_OK;
	JButton jB_Cancel;
	JComboBox jCB_SVD_par;
	int no_eigen;
	JCheckBox jChB_autoDetect;
	/**
	 * Only the OK path sets this to true, so Cancel or closing the window leaves it false and
	 * no_eigen unset.
	 */
	boolean isOK = false;

	SVDDialog(CalraVio_2 adaptee) {
		this.adaptee = adaptee;
	}

	public void run() {
		JPanel jP_Dialog = new JPanel();
		jP_Dialog.setBorder(BorderFactory.createEtchedBorder());
		jP_Dialog.setLayout(new GridLayout(2, 1, 6, 6));

		Vector<String> v_num_total = new Vector();
		v_num_total.addElement("5");
		v_num_total.addElement("8");
		v_num_total.addElement("10");
		v_num_total.addElement("15");
		v_num_total.addElement("20");
		jCB_SVD_par = new JComboBox(v_num_total);

		// Select index 1, make the box editable, then go back to index 0 and push "5" into the
		// editor, so both the selection and the edit field start at the first preset.
		jCB_SVD_par.setSelectedIndex(1);
		jCB_SVD_par.setEditable(true);
		ComboBoxEditor editor = jCB_SVD_par.getEditor();
		jCB_SVD_par.setSelectedIndex(0);
		jCB_SVD_par.configureEditor(editor, (String) jCB_SVD_par.getSelectedItem());

		jCB_SVD_par.setBorder(BorderFactory.createTitledBorder("Number of Eigen to Use"));

		jP_Dialog.add(jCB_SVD_par);

		jChB_autoDetect = new JCheckBox("Auto Detect");
		jP_Dialog.add(jChB_autoDetect);

		jB_OK = new JButton("   Ok    ");
		jB_Cancel = new JButton("  Cancel ");
		jB_OK.addActionListener(this);
		jB_Cancel.addActionListener(this);

		JPanel jP_Decision = new JPanel();
		jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jP_Decision.add(jB_OK);
		jP_Decision.add(jB_Cancel);

		dialog = new JDialog(adaptee, "SVDImpute", true);
		dialog.getContentPane().add(jP_Dialog, BorderLayout.CENTER);
		dialog.getContentPane().add(jP_Decision, BorderLayout.SOUTH);
		Dimension jDSize = dialog.getPreferredSize();
		Dimension frmSize = adaptee.getSize();
		Point loc = adaptee.getLocation();
		// Centres the dialog on the parent using the preferred size before pack(); e.g. frame
		// width 800 at x=100 with dialog width 200 gives x = (800-200)/2+100 = 400.
		dialog.setLocation((frmSize.width - jDSize.width) / 2 + loc.x, (frmSize.height - jDSize.height) / 2 + loc.y);
		dialog.setResizable(false);
		dialog.pack();
		// The dialog is modal, so this call blocks until actionPerformed disposes it.
		dialog.setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jB_OK) {
			// The item may be text the user typed; a non-integer makes parseInt throw before isOK
			// is set or the dialog is disposed.
			no_eigen = Integer.parseInt((String) jCB_SVD_par.getSelectedItem());
			isOK = true;
			dialog.dispose();
		}
		if (e.getSource() == jB_Cancel) {
			dialog.dispose();
		}

	}
}
