/*
 * Dialog for choosing how proximity modelling runs on the currently selected data file: a
 * proximity measure, a way to turn it into a disparity, and a linkage method. It keeps no result
 * of its own beyond is_jB_OK and the three combo boxes. Callers make it modal, wait for it to
 * close, then read the selected item text and pass those strings on. OK and Apply set is_jB_OK;
 * Cancel and closing the window only dispose.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

class ProximityModellingDialog extends JDialog implements
		ActionListener {
	private static final long serialVersionUID = 1L;
	CalraVio_2 adaptee;
	Container contentPane;
	int Data_id;
	int Method_id;
	String DataName;
	JButton jB_OK, jB_Cancel, jB_Apply;
	JComboBox jCB_Proximity, jCB_Disparity, jCB_Modelling;
	/**
	 * Becomes true on OK or Apply and is never reset, so Apply followed by Cancel still counts as
	 * accepted for the callers.
	 */
	boolean is_jB_OK;

	/**
	 * Build errors are printed, not rethrown, so the dialog can be returned with components
	 * missing.
	 */
	public ProximityModellingDialog(CalraVio_2 adaptee) {
		super(adaptee);
		this.adaptee = adaptee;
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void jbInit() throws Exception {
		this.setTitle("Proximity Modelling");
		contentPane = this.getContentPane();

		// North Panel: Specified File

		JPanel jP_Data = new JPanel();
		jP_Data.setBorder(BorderFactory.createTitledBorder("Data"));
		jP_Data.setLayout(new GridLayout(1, 2, 10, 0));

		// Indexes adaptee.myfile with adaptee.atfile, so a file must already be loaded at that
		// index when the dialog is built.
		JLabel jL_Data = new JLabel(
				adaptee.myfile[adaptee.atfile].ShortFileName);

		jP_Data.add(jL_Data);

		// Center Panel: Methods

		JPanel jP_Matrices = new JPanel();
		jP_Matrices.setBorder(BorderFactory.createTitledBorder("Methods"));
		jP_Matrices.setLayout(new GridLayout(3, 1, 6, 6));

		// The entries' text is exactly what callers pass to ProximityModellingFrame.PM_Performed,
		// so editing a label here changes the value that method receives.
		Vector<String> v_Proximity = new Vector<String>();
		Vector<String> v_Disparity = new Vector<String>();
		Vector<String> v_Modelling = new Vector<String>();

		v_Proximity.addElement("Euclidean Distance (L2)");
		v_Proximity.addElement("Kendall's tau");
		v_Proximity.addElement("Pearson's Correlation");
		v_Proximity.addElement("Spearman's Rank");
		v_Proximity.addElement("atan Correlation");
		v_Proximity.addElement("City-Block (L1)");
		v_Proximity.addElement("abs(Pearson's Correlation)");
		v_Proximity.addElement("Uncentered Correlation");
		v_Proximity.addElement("abs(Uncentered Correlation)");
		
		v_Disparity.addElement("1 minus");
		v_Disparity.addElement("sqrt(sii+sjj-2sij)");
		
		v_Modelling.addElement("Average-linkage");
		v_Modelling.addElement("Centroid-linkage");
		v_Modelling.addElement("Complete-linkage");
		v_Modelling.addElement("Single-linkage");

		jCB_Proximity = new JComboBox < String > (v_Proximity);
		jCB_Disparity = new JComboBox < String > (v_Disparity);
		jCB_Modelling = new JComboBox < String > (v_Modelling);
		
		jCB_Proximity.setBackground(Color.white);
		// Index 0 is preselected in each box, so OK without changes picks Euclidean Distance (L2),
		// 1 minus and Average-linkage.
		jCB_Proximity.setSelectedIndex(0);
		jCB_Disparity.setBackground(Color.white);
		jCB_Disparity.setSelectedIndex(0);
		jCB_Modelling.setBackground(Color.white);
		jCB_Modelling.setSelectedIndex(0);

		// One horizontal box per grid row keeps each label next to its combo box.
		Box b1 = Box.createHorizontalBox();
		Box b2 = Box.createHorizontalBox();
		Box b3 = Box.createHorizontalBox();

		b1.add(new JLabel("Proximity: "));
		b1.add(jCB_Proximity);

		b2.add(new JLabel("Disparity: "));
		b2.add(jCB_Disparity);

		b3.add(new JLabel("Modelling: "));
		b3.add(jCB_Modelling);

		jP_Matrices.add(b1);
		jP_Matrices.add(b2);
		jP_Matrices.add(b3);

		// South Panel: Decision Maker

		jB_OK = new JButton("   OK    ");
		jB_Cancel = new JButton("  Cancel ");
		jB_Apply = new JButton("  Apply  ");
		jB_OK.addActionListener(this);
		jB_Cancel.addActionListener(this);
		jB_Apply.addActionListener(this);

		JPanel jP_Decision = new JPanel();
		jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jP_Decision.add(jB_OK);
		jP_Decision.add(jB_Cancel);
		jP_Decision.add(jB_Apply);

		// Set Empty Border for Panels

		JPanel EmptyjP_Data = new JPanel();
		EmptyjP_Data.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		EmptyjP_Data.setLayout(new GridLayout(1, 1, 1, 1));
		EmptyjP_Data.add(jP_Data);

		JPanel EmptyjP_Matrices = new JPanel();
		EmptyjP_Matrices.setBorder(BorderFactory
				.createEmptyBorder(5, 10, 5, 10));
		EmptyjP_Matrices.setLayout(new GridLayout(1, 1, 1, 1));
		EmptyjP_Matrices.add(jP_Matrices);

		JPanel EmptyjP_Decision = new JPanel();
		EmptyjP_Decision
				.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		EmptyjP_Decision.setLayout(new GridLayout(1, 1, 1, 1));
		EmptyjP_Decision.add(jP_Decision);

		contentPane.add(EmptyjP_Data, BorderLayout.NORTH);
		contentPane.add(EmptyjP_Matrices, BorderLayout.CENTER);
		contentPane.add(EmptyjP_Decision, BorderLayout.SOUTH);

		this.setResizable(false);
	}

	/**
	 * Closing the window counts as Cancel and leaves is_jB_OK as it was.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			cancel();
		}
		super.processWindowEvent(e);
	}

	void cancel() {
		dispose();
	}

	/**
	 * Apply sets the flag but keeps the dialog open. The modal caller reads the flag only after
	 * dispose, so pressing Apply more than once has no further effect.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jB_OK) {
			is_jB_OK = true;
			cancel();
		}
		if (e.getSource() == jB_Cancel) {
			cancel();
		}
		if (e.getSource() == jB_Apply) {
			is_jB_OK = true;
		}
	}
}
