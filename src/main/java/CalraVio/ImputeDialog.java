/*
 * Shows the active file's missing-value counts and lets the user pick one deletion or imputation
 * method, then passes the matching numeric code to Imputation2 along with the same CalraVio_2
 * owner. The shared state is the owner's myfile array at index atfile. The info labels read its
 * counts when the dialog is built, and the simulation buttons ask that file to place simulated
 * missing locations at a chosen ratio before constructing reMakeGAPData on the owner. OK and Apply
 * first turn the selected radio button into imputeID and only then call runImpute, so the code is
 * set before imputation runs; OK then also disposes the dialog.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Handles its own buttons in actionPerformed, which finds the button that was pressed by comparing
 * it with e.getSource().
 */
class ImputeDialog extends JDialog implements ItemListener, ActionListener {
	private static final long serialVersionUID = 1L;

	Container c;
	/**
	 * Owner frame and the only data source: myfile[atfile] is read here and the same object is
	 * passed on to Imputation2 and reMakeGAPData.
	 */
	CalraVio_2 adaptee;

	JRadioButton exclude_del, row_del, col_del, fillzeros, row_average, row_median, col_average, col_median, KNN, Regression,
			SVD, LS, iGAP_KNN, iGAP_KNN2, iGAP_TwoDLoess;
	
	/**
	 * Method code for Imputation2.impute: 30 to 32 for the deletion choices, 0 and 3 to 13 for
	 * imputation methods, 20 for Restore; it keeps its last value between clicks.
	 */
	int imputeID = 0;
	JButton jB_OK, jB_Cancel, jB_Apply, jB_Restore, jB_Simulation;
	/**
	 * Set to true by OK, Apply and Restore before imputation runs; nothing in this class sets it
	 * back to false.
	 */
	boolean is_jB_OK;
	JButton jB_simu001, jB_simu005, jB_simu010, jB_simu015, jB_simu020, jB_simu025;
	/**
	 * Seed text read by runSiumlation; it must parse as an int.
	 */
	JTextField jTF_randomSeed;
	
	public ImputeDialog(CalraVio_2 adaptee) {
		super(adaptee);
		this.adaptee = adaptee;
		// Enabling window events lets processWindowEvent see WINDOW_CLOSING even though no
		// WindowListener is added.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			// A failure while building the UI is only printed, so the dialog still exists but may
			// lack some components.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void jbInit() throws Exception {
		setTitle("Imputation of Missing Value");

		c = getContentPane();

		// information panel
		double percentage_m, percentage_r, percentage_c;
		// The info panel reads the file selected by atfile once, when the dialog is built; nothing
		// in this class updates these labels later.
		int no_row = adaptee.myfile[adaptee.atfile].no_row;
		int no_col = adaptee.myfile[adaptee.atfile].no_col;

		// The cast to double comes before the division so the ratio is not cut off by int
		// division. Example: 37 missing of 40x30=1200 gives 0.030833, and Math.round(308.33)/100.0
		// shows 3.08%.
		percentage_m = (double) adaptee.myfile[adaptee.atfile].missing_m / (no_row * no_col);
		percentage_r = (double) adaptee.myfile[adaptee.atfile].missing_r / no_row;
		percentage_c = (double) adaptee.myfile[adaptee.atfile].missing_c / no_col;

		JPanel jP_Info = new JPanel();
		jP_Info.setBorder(BorderFactory.createTitledBorder("Total Number and Percentage of Missing Values"));
		jP_Info.setLayout(new GridLayout(3, 1, 10, 10));
		JLabel jL_percentage_m = new JLabel(" Matrix: " + adaptee.myfile[adaptee.atfile].missing_m + "/"
				+ (no_row * no_col) + " (" + Math.round(percentage_m * 10000) / 100.0 + "%).");
		JLabel jL_percentage_r = new JLabel(" Row: " + adaptee.myfile[adaptee.atfile].missing_r + "/" + (no_row) + " ("
				+ Math.round(percentage_r * 10000) / 100.0 + "%).");
		JLabel jL_percentage_c = new JLabel(" Column: " + adaptee.myfile[adaptee.atfile].missing_c + "/" + (no_col)
				+ " (" + Math.round(percentage_c * 10000) / 100.0 + "%).");
		jP_Info.add(jL_percentage_m);
		jP_Info.add(jL_percentage_r);
		jP_Info.add(jL_percentage_c);

		// MissingValue panel
		JPanel jP_MissingValue = new JPanel();
		jP_MissingValue.setLayout(new BoxLayout(jP_MissingValue, BoxLayout.X_AXIS));
		JPanel jP_MissingValue_L = new JPanel();
		jP_MissingValue_L.setBorder(BorderFactory.createTitledBorder("Deletion Methods"));
		jP_MissingValue_L.setLayout(new GridLayout(9, 1, 2, 2));
		exclude_del = new JRadioButton("Excluded");
		// Because Excluded starts selected, pressing OK without changing anything gives imputeID
		// 30.
		exclude_del.setSelected(true);
		row_del = new JRadioButton("Row deletion");
		col_del = new JRadioButton("Column deletion");
		// One group covers both the deletion and imputation panels, so picking an imputation
		// method clears the deletion choice and the reverse.
		ButtonGroup bg = new ButtonGroup();
		bg.add(exclude_del);
		bg.add(row_del);
		bg.add(col_del);
		jP_MissingValue_L.add(exclude_del);
		jP_MissingValue_L.add(row_del);
		jP_MissingValue_L.add(col_del);

		JPanel jP_MissingValue_R = new JPanel();
		jP_MissingValue_R.setBorder(BorderFactory.createTitledBorder("Imputation Methods"));
		jP_MissingValue_R.setLayout(new GridLayout(9, 1, 2, 2));
		fillzeros = new JRadioButton("Fill Zeros");
		row_average = new JRadioButton("Row Average");
		row_median = new JRadioButton("Row Median");
		col_average = new JRadioButton("Column Average");
		col_median = new JRadioButton("Column Median");
		KNN = new JRadioButton("K-Nearest Neighbors");
		
		Regression = new JRadioButton("Regression Method");
		SVD = new JRadioButton("Singular Value Decomposition");
		LS = new JRadioButton("Least Square");
		iGAP_KNN = new JRadioButton("Iterative GAP with KNN-1D");
		iGAP_KNN2 = new JRadioButton("Iterative GAP with KNN-2D");
		iGAP_TwoDLoess = new JRadioButton("Iterative GAP with 2D Loess");
		
		bg.add(fillzeros);
		bg.add(row_average);
		bg.add(col_average);
		bg.add(KNN);
		bg.add(Regression);
		bg.add(SVD);
		bg.add(LS);
		bg.add(iGAP_KNN);
		bg.add(iGAP_KNN2);
		bg.add(iGAP_TwoDLoess);
		
		jP_MissingValue_R.add(fillzeros);
		jP_MissingValue_R.add(row_average);
		jP_MissingValue_R.add(col_average);
		jP_MissingValue_R.add(KNN);
		
		jP_MissingValue_R.add(Regression);
		jP_MissingValue_R.add(SVD);
		jP_MissingValue_R.add(iGAP_KNN);
		jP_MissingValue.add(jP_MissingValue_L);
		jP_MissingValue.add(jP_MissingValue_R);
		
		// Simulation panel
		jB_simu001 = new JButton("0.01");
		jB_simu005 = new JButton("0.05");
		jB_simu010 = new JButton("0.10");
		jB_simu015 = new JButton("0.15");
		jB_simu020 = new JButton("0.20");
		jB_simu025 = new JButton("0.25");
		
		jB_simu001.addActionListener(this);
		jB_simu005.addActionListener(this);
		jB_simu010.addActionListener(this);
		jB_simu015.addActionListener(this);
		jB_simu020.addActionListener(this);
		jB_simu025.addActionListener(this);
				
		// Default seed for the ratio buttons; the Simulation button's path uses its own constant
		// 12345 instead.
		jTF_randomSeed = new JTextField("123456");
		
		JPanel jP_simu = new JPanel();		
		// Seven cells: six ratio buttons plus the seed field.
		jP_simu.setLayout(new GridLayout(1, 7, 2, 2));
		jP_simu.add(jB_simu001);
		jP_simu.add(jB_simu005);
		jP_simu.add(jB_simu010);
		jP_simu.add(jB_simu015);
		jP_simu.add(jB_simu020);
		jP_simu.add(jB_simu025);
		jP_simu.add(jTF_randomSeed);
		
		JPanel jP_MV = new JPanel();
		jP_MV.setLayout(new BoxLayout(jP_MV, BoxLayout.Y_AXIS));
		jP_MV.add(jP_MissingValue);
		jP_MV.add(jP_simu);
		
		// decision panel
		jB_OK = new JButton("   Ok    ");
		jB_Cancel = new JButton("  Cancel ");
		jB_Apply = new JButton("  Apply ");
		jB_Restore = new JButton("  Restore  ");
		jB_Simulation = new JButton("Simulation");

		jB_OK.addActionListener(this);
		jB_Cancel.addActionListener(this);
		jB_Apply.addActionListener(this);
		jB_Restore.addActionListener(this);
		jB_Simulation.addActionListener(this);

		JPanel jP_Decision = new JPanel();
		jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jP_Decision.add(jB_OK);
		jP_Decision.add(jB_Cancel);
		jP_Decision.add(jB_Apply);
		jP_Decision.add(jB_Restore);

		c.add(jP_Info, BorderLayout.NORTH);
		c.add(jP_MV, BorderLayout.CENTER);
		c.add(jP_Decision, BorderLayout.SOUTH);
		setResizable(false);

	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) { // closing the window disposes the dialog
			cancel();
		}
		// super still runs after cancel, so JDialog's own close handling also takes place.
		super.processWindowEvent(e);
	}

	void cancel() {
		dispose();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The checks below run in order and each true one overwrites imputeID, so the last
		// selected button in this order sets the code.
		if (e.getSource() == jB_OK || e.getSource() == jB_Apply) { // for both OK
			// and Apply
			// button

			if (exclude_del.isSelected())
				imputeID = 30; // excluded for AnOVa calculation
			if (row_del.isSelected())
				imputeID = 31;  //row deletion
			if (col_del.isSelected())
				imputeID = 32;  //column deletion
			if (fillzeros.isSelected())
				imputeID = 0; // fill zero
			if (row_average.isSelected())
				imputeID = 3; // row_average
			if (row_median.isSelected())
				imputeID = 4; // row_median
			if (col_average.isSelected())
				imputeID = 5; // col_average
			if (col_median.isSelected())
				imputeID = 6; // col_median
			if (KNN.isSelected())
				imputeID = 7; // KNN
			if (Regression.isSelected())
				imputeID = 8; // Regression Method
			if (SVD.isSelected())
				imputeID = 9; // Singular Value Decomposition
			if (LS.isSelected())
				imputeID = 10; // Least Square
			if (iGAP_KNN.isSelected())
				imputeID = 11; // iterative GAP with KNN
			if (iGAP_KNN2.isSelected())
				imputeID = 12; // iterative GAP with KNN2
			if (iGAP_TwoDLoess.isSelected())
				imputeID = 13; // iterative GAP with TwoDLoess
				
			// OK runs the imputation and then disposes the dialog; Apply below runs it and leaves
			// the dialog open for another try.
			if (e.getSource() == jB_OK) {
				is_jB_OK = true;

				runImpute();

				cancel();
			}

			if (e.getSource() == jB_Apply) {
				is_jB_OK = true;

				runImpute();
			}
		}
		if (e.getSource() == jB_Cancel) {
			cancel();
		}


		// Restore skips the radio buttons and sends code 20 directly; imputeID stays 20 until the
		// next OK or Apply sets it again.
		if (e.getSource() == jB_Restore) {
			is_jB_OK = true;
			imputeID = 20;
			runImpute();


		}

		if (e.getSource() == jB_Simulation) {
			// isOK and proportion are read right after run(), so the user's answer must be in
			// place when run returns.
			MissingProportionDialog mD = new MissingProportionDialog(adaptee);
			mD.run();
			if (mD.isOK) {
				double ratio = mD.proportion;
				// The seed here is fixed at 12345, unlike the ratio buttons, which read
				// jTF_randomSeed.
				adaptee.myfile[adaptee.atfile].simulateMissingLoc(ratio, 12345);
				// Set the GAP Data
				reMakeGAPData ref = new reMakeGAPData(adaptee);
			}
		}
		if (e.getSource() == jB_simu001) {
			// Each ratio button passes the value on its label, for example 0.05 from the 0.05
			// button.
			runSiumlation(0.01);
		}
		if (e.getSource() == jB_simu005) {
			runSiumlation(0.05);
		}
		if (e.getSource() == jB_simu010) {
			runSiumlation(0.10);
		}
		if (e.getSource() == jB_simu015) {
			runSiumlation(0.15);
		}
		if (e.getSource() == jB_simu020) {
			runSiumlation(0.20);
		}
		if (e.getSource() == jB_simu025) {
			runSiumlation(0.25);
		}
	}

	@Override
	public void itemStateChanged(ItemEvent evt) {

	}

	/**
	 * Text that is not an integer makes Integer.parseInt throw NumberFormatException before the
	 * file is touched. Example: ratio 0.10 with the default field calls simulateMissingLoc(0.10,
	 * 123456).
	 */
	public void runSiumlation(double ratio) {
		int seed = Integer.parseInt(jTF_randomSeed.getText());
		adaptee.myfile[adaptee.atfile].simulateMissingLoc(ratio, seed);
		// Set the GAP Data
		reMakeGAPData ref = new reMakeGAPData(adaptee);
	}
	/**
	 * A new Imputation2 is created on every call; imputeID must already hold the wanted code.
	 */
	public void runImpute() {
		Imputation2 im = new Imputation2(adaptee);
		im.impute(imputeID);
	}
}
