/*
 * Options dialog for the correlation-matrix decomposition. It shows the current data set's name
 * and lets the user pick a covariate from that data set's Y factors, a method (WABA or partial
 * regression) and a number of groups, then validates the choice on OK. Its fields are the result:
 * after the dialog is disposed, the caller reads is_jB_OK, Data_id, variable_id, no_group,
 * Method_id, DataName and variableName. All content is built once in jbInit from
 * adaptee.myfile[adaptee.atfile].
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class BWDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Main window that supplies the loaded files and the index atfile of the current one.
	 */
	CalraVio_2 adaptee;

	Container c;

	JComboBox jCB_variable;

	JRadioButton jRadioB_internal, jRadioB_external;

	/**
	 * current_no_group holds the number of groups stored with the chosen covariate and is compared
	 * against no_group on OK.
	 */
	int Data_id, variable_id, Method_id, no_group, current_no_group;

	String DataName, variableName;

	Vector<String> v_variable;

	int[] variable;

	JRadioButton jRadioB_GroupMeans, jRadioB_Partial;

	JTextField jTF_Ex;

	JButton jB_Ex;

	JLabel jL_NoGroup;

	JComboBox jCB_Nogroup;

	JButton jB_OK, jB_Cancel;

	/**
	 * Set to true whenever OK is pressed, before validation runs; Cancel and closing the window
	 * leave it unchanged.
	 */
	boolean is_jB_OK;

	public BWDialog(CalraVio_2 adaptee) {
		super(adaptee);

		this.adaptee = adaptee;

		// Needed so processWindowEvent receives the closing event even though no WindowListener is
		// registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		// A failure while building the layout is only printed; the dialog is still constructed.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setTitle("Decomposition of Correlation Matrices");

		c = getContentPane();

		// Data box

		JPanel jP_Data = new JPanel();
		jP_Data.setBorder(BorderFactory.createTitledBorder("Data Set"));
		jP_Data.setLayout(new GridLayout(1, 1, 10, 0));

		JLabel jL_Data = new JLabel(
				adaptee.myfile[adaptee.atfile].ShortFileName);
		jP_Data.add(jL_Data);

		// Covariate

		ButtonGroup Bg = new ButtonGroup();

		jRadioB_internal = new JRadioButton("Internal: ", true);
		jRadioB_external = new JRadioButton("External: ", false);
		Bg.add(jRadioB_internal);
		Bg.add(jRadioB_external);
		jRadioB_internal.addItemListener(new jRadioB_BW_itemAdapter(this));
		jRadioB_external.addItemListener(new jRadioB_BW_itemAdapter(this));

		v_variable = new Vector<String>();
		for (int i = 0; i < adaptee.myfile[adaptee.atfile].Y_no_factor; i++)
			v_variable
					.addElement(adaptee.myfile[adaptee.atfile].Y_factor_name[i]);
		// Keeps the combo non-empty, so setSelectedIndex(0) below does not throw when the file has
		// no Y factors.
		if (adaptee.myfile[adaptee.atfile].Y_no_factor == 0)
			v_variable.addElement("Nan");
		jCB_variable = new JComboBox(v_variable);
		jCB_variable.setBackground(Color.white);
		jCB_variable.setEnabled(true);
		jCB_variable.setSelectedIndex(0);

		Box Box_internal = Box.createHorizontalBox();
		Box_internal.add(jRadioB_internal);
		Box_internal.add(jCB_variable);

		jB_Ex = new JButton("...");
		jB_Ex.setPreferredSize(new Dimension(20, 20));
		jB_Ex.setEnabled(false);
		jTF_Ex = new JTextField("");
		jTF_Ex.setEnabled(false);
		jTF_Ex.setBackground(Color.white);

		Box Box_external = Box.createHorizontalBox();
		Box_external.add(jRadioB_external);
		Box_external.add(jTF_Ex);
		Box_external.add(jB_Ex);

		JPanel jP_variable = new JPanel();
		jP_variable.setBorder(BorderFactory.createTitledBorder("Covariate"));
		jP_variable.setLayout(new GridLayout(2, 1, 10, 10));
		jP_variable.add(Box_internal);
		jP_variable.add(Box_external);

		// With no factors there is nothing internal to choose, so the internal choice is disabled
		// and external is preselected.
		if (adaptee.myfile[adaptee.atfile].Y_no_factor == 0) {
			jRadioB_internal.setEnabled(false);
			jCB_variable.setEnabled(false);
			jRadioB_external.setSelected(true);
		} else {
			jRadioB_internal.setEnabled(true);
			jCB_variable.setEnabled(true);
			jRadioB_internal.setSelected(true);
		}

		// Method box

		ButtonGroup Bgroup = new ButtonGroup();
		jRadioB_GroupMeans = new JRadioButton(
				"Within And Between Analysis (WABA): ", true);
		jRadioB_Partial = new JRadioButton("Simple Linear Regression (Partial)",
				false);
		jRadioB_GroupMeans.addItemListener(new jRadioB_BW_itemAdapter(this));
		jRadioB_Partial.addItemListener(new jRadioB_BW_itemAdapter(this));
		Bgroup.add(jRadioB_GroupMeans);
		Bgroup.add(jRadioB_Partial);
		// Starts at 1 to match the preselected WABA button; the adapter maps 1 to WABA and 2 to
		// Regression.
		Method_id = 1;

		jL_NoGroup = new JLabel("No. Groups:  ");
		Vector<String> v_number = new Vector<String>();
		// Offers 2 through 11 groups: entry i reads i + 2, so index 0 is "2".
		for (int i = 0; i < 10; i++)
			v_number.addElement(String.valueOf(i + 2));
		jCB_Nogroup = new JComboBox(v_number);
		jCB_Nogroup.setBackground(Color.white);

		// Preselects the group count stored for the first covariate; without factors or Yd columns
		// the count stays 0 and the first entry, 2, is shown.
		if ((adaptee.myfile[adaptee.atfile].Y_no_factor != 0)
				&& (adaptee.myfile[adaptee.atfile].Yd_no_col != 0)) {
			current_no_group = adaptee.myfile[adaptee.atfile].Y_no_group[0];
			jCB_Nogroup.setSelectedItem(String.valueOf(current_no_group));
		} else {
			jCB_Nogroup.setSelectedIndex(0);
			current_no_group = 0;
		}

		Box Box2 = Box.createHorizontalBox();
		Box2.add(Box.createHorizontalStrut(20));
		Box2.add(jL_NoGroup);
		Box2.add(jCB_Nogroup);
		Box2.add(Box.createHorizontalGlue());

		JPanel jP_Methods = new JPanel();
		jP_Methods.setBorder(BorderFactory.createTitledBorder("Methods"));
		jP_Methods.setLayout(new GridLayout(3, 1, 6, 4));
		jP_Methods.add(jRadioB_GroupMeans);
		jP_Methods.add(Box2);
		jP_Methods.add(jRadioB_Partial);

		Box baseBox = Box.createVerticalBox();
		baseBox.add(jP_Data);
		baseBox.add(jP_variable);
		baseBox.add(jP_Methods);

		// Decision box

		jB_OK = new JButton("   OK    ");
		jB_Cancel = new JButton("  Cancel ");

		jB_OK.addActionListener(this);
		jB_Cancel.addActionListener(this);
		JPanel jP_Decision = new JPanel();
		jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jP_Decision.add(jB_OK);
		jP_Decision.add(jB_Cancel);

		JPanel EmptybaseBox = new JPanel();
		EmptybaseBox.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		EmptybaseBox.setLayout(new GridLayout(1, 1, 1, 1));
		EmptybaseBox.add(baseBox);

		JPanel EmptyjP_Decision = new JPanel();
		EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5, 10, 10,
				10));
		EmptyjP_Decision.setLayout(new GridLayout(1, 1, 1, 1));
		EmptyjP_Decision.add(jP_Decision);

		c.add(EmptybaseBox, BorderLayout.CENTER);
		c.add(EmptyjP_Decision, BorderLayout.SOUTH);

		setResizable(false);

	}

	/**
	 * Closing through the window frame behaves like Cancel.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			cancel();
		super.processWindowEvent(e);
	}

	void cancel() {
		dispose();
	}

	/**
	 * OK recomputes the expected group count for the selected covariate and then validates. The
	 * dialog disposes itself only when validation passes, so after an error message the user can
	 * correct the choice.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jB_OK) {
			is_jB_OK = true;
			Data_id = adaptee.atfile;
			variable_id = jCB_variable.getSelectedIndex();
			no_group = Integer.parseInt((String) jCB_Nogroup.getSelectedItem());

			// A covariate with an index below Yd_no_col has its own stored group count; for later
			// indices the chosen count is copied, so the comparison below passes. Example: with
			// Y_no_group[1] = 3, covariate 1 selected and 4 groups chosen, the mismatch message
			// appears. With no factors, current_no_group keeps its earlier value.
			if (adaptee.myfile[Data_id].Y_no_factor != 0)
				if (adaptee.myfile[Data_id].Yd_no_col != 0)
					if (jCB_variable.getSelectedIndex() < adaptee.myfile[Data_id].Yd_no_col)
						current_no_group = adaptee.myfile[Data_id].Y_no_group[jCB_variable
								.getSelectedIndex()];
					else
						current_no_group = no_group;
				else
					current_no_group = no_group;

			// An external covariate is refused here with a message, so only the internal choice
			// can close the dialog through OK.
			if (jRadioB_external.isSelected() == true) {
				String message = "Invalid input!";
				String title = "Error Message Dialog";
				int type = JOptionPane.OK_OPTION;

				JOptionPane.showMessageDialog(adaptee, message, title, type);

			} else if (no_group != current_no_group) {
				String message = "Different number of group!";
				String title = "Error Message Dialog";
				int type = JOptionPane.OK_OPTION;

				JOptionPane.showMessageDialog(adaptee, message, title, type);

			} else {

				Data_id = adaptee.atfile;
				variable_id = jCB_variable.getSelectedIndex();
				no_group = Integer.parseInt((String) jCB_Nogroup
						.getSelectedItem());
				// The names are captured before dispose so the caller can use them in the window
				// and tree titles.
				DataName = adaptee.myfile[adaptee.atfile].ShortFileName;
				variableName = (String) jCB_variable.getSelectedItem();
				cancel();
			}
		}

		if (e.getSource() == jB_Cancel)
			cancel();
	}
}
