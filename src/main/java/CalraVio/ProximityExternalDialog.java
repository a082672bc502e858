/*
 * Lets the user load a square matrix of numbers from a tab-separated text file and hand it back to
 * the caller. The constructor keeps a reference to the caller's array as returnData, while the
 * "..." button fills a private no_obs by no_obs buffer, data, from the chosen file. Only OK copies
 * that buffer into returnData, so Cancel or closing the window leaves the caller's matrix as it
 * was. Load errors zero the buffer and show an error box. Showing the dialog is left to the
 * caller, which reads the outcome from returnData afterwards.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class ProximityExternalDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	Container contentPane;
	int no_obs;
	JTextField jTF_Index;
	JButton jB_OpenIndex;
	/**
	 * data is the staging buffer the file is parsed into; returnData is the caller's own array and
	 * is written only when OK is pressed.
	 */
	double data[][], returnData[][];
	JPanel jP_desk;
	/**
	 * Becomes true once a load reads at least one line, so an empty file leaves it false and the
	 * status text unchanged.
	 */
	boolean openID = false;
	JButton jB_OK, jB_Cancel;
	/**
	 * Set on OK and never reset.
	 */
	boolean is_jB_OK;
	JFileChooser fileChooser = new JFileChooser();
	String externalName;
	CalraVio_2 adaptee;

	/**
	 * object picks the title ('c' column, 'r' row; any other value leaves it empty). rawData must
	 * be at least no_obs by no_obs, because OK writes that many cells into it. Errors while
	 * building the components are printed, not rethrown.
	 */
	public ProximityExternalDialog(CalraVio_2 adaptee, int no_obs,
			char object, double rawData[][]) {
		super(adaptee);
		this.adaptee = adaptee;
		this.data = new double[no_obs][no_obs];
		this.returnData = rawData;
		this.no_obs = no_obs;
		// Without this, processWindowEvent below would not receive the window-closing event.
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit(char object) throws Exception {
		switch (object) {
		case 'c':
			this.setTitle("Column External Proximity Matrix: " + no_obs);
			break;

		case 'r':
			this.setTitle("Row External Proximity Matrix: " + no_obs);
		}

		contentPane = this.getContentPane();

		jP_desk = new JPanel();
		jP_desk.setLayout(new BoxLayout(jP_desk, BoxLayout.X_AXIS));
		jP_desk.setBorder(BorderFactory
				.createTitledBorder("Select a file for external proximity matrix"));

		jTF_Index = new JTextField("", 20);
		jB_OpenIndex = new JButton("...");
		jB_OpenIndex.addActionListener(this);

		jP_desk.add(jTF_Index);
		jP_desk.add(jB_OpenIndex);

		JPanel jP_Decision = new JPanel();
		jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jB_OK = new JButton("   OK    ");
		jB_Cancel = new JButton("  Cancel ");
		jB_OK.addActionListener(this);
		jB_Cancel.addActionListener(this);

		jP_Decision.add(jB_OK);
		jP_Decision.add(jB_Cancel);

		JPanel EmptyjP_desk = new JPanel();
		EmptyjP_desk.setBorder(BorderFactory
				.createEmptyBorder(10, 10, 5, 10));
		EmptyjP_desk.setLayout(new GridLayout(1, 1, 1, 1));
		EmptyjP_desk.add(jP_desk);

		JPanel EmptyjP_Decision = new JPanel();
		EmptyjP_Decision.setBorder(BorderFactory
				.createEmptyBorder(5, 10, 10, 10));
		EmptyjP_Decision.setLayout(new GridLayout(1, 1, 1, 1));
		EmptyjP_Decision.add(jP_Decision);

		contentPane.add(EmptyjP_desk, BorderLayout.CENTER);
		contentPane.add(EmptyjP_Decision, BorderLayout.SOUTH);

		this.setResizable(false);

	}

	void showErrorMessage() {
		int type = JOptionPane.ERROR_MESSAGE;
		String message = new String("Please Check The Input Data!");
		JOptionPane.showMessageDialog(this, message, "Error Message", type);
	}

	/**
	 * Zeroes data, then fills it with one file line per row and one tab-separated token per
	 * column, so cells the file does not reach stay 0. For example, the lines "1\t2" and "3" with
	 * no_obs 2 give {{1,2},{3,0}}. If the chooser is cancelled, nothing changes, openID included.
	 * A row or column past the buffer raises ArrayIndexOutOfBoundsException, which none of the
	 * catches below handle, so it reaches the caller.
	 */
	public void Open(double data[][], int no) throws Exception {
		try {
			if (fileChooser.showOpenDialog(adaptee) == JFileChooser.APPROVE_OPTION) {
				String line;
				externalName = new String(fileChooser.getSelectedFile()
						.getPath());
				FileReader fr = new FileReader(externalName);
				BufferedReader br = new BufferedReader(fr);
				int i = 0;
				openID = false;
				clearData(data);
				while ((line = br.readLine()) != null) {
					openID = true;
					StringTokenizer tokenizer = new StringTokenizer(line, "\t");
					int j = 0;
					while (tokenizer.hasMoreTokens()) {
						// A non-numeric token throws NumberFormatException, which is an
						// IllegalArgumentException and is caught below. Values parsed before it
						// are cleared from data there.
						data[i][j] = Double.parseDouble((tokenizer.nextToken()));
						j++;
						if (i > no)
							break;
					}
					i++;
				}
				br.close();
			}
		} catch (IllegalArgumentException e) {
			clearData(data);
			showErrorMessage();
		} catch (IOException e) {
			clearData(data);
			showErrorMessage();
		} catch (NoSuchElementException e) {
			clearData(data);
			showErrorMessage();
		}
	}

	/**
	 * Zeroes every row in place and keeps the same array, since OK later copies from it.
	 */
	private static void clearData(double[][] d) {
		for (double[] row : d)
			Arrays.fill(row, 0.0);
	}
	
	/**
	 * Closing the window takes the Cancel path: is_jB_OK stays false and returnData is untouched.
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
	 * OK copies the whole no_obs by no_obs buffer into returnData and then closes. If nothing was
	 * loaded, the buffer is still all zero, and those zeros overwrite the caller's matrix.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jB_OK) {
			try {
				is_jB_OK = true;
				StringTokenizer fileParts = new StringTokenizer(jTF_Index
						.getText(), " ");
                for(int i=0; i<no_obs; i++) {
                	for(int j=0; j<no_obs; j++) {
                		returnData[i][j]=data[i][j];
                	}
                }
				cancel();
			} catch (NumberFormatException ex) {
				showErrorMessage();
			} catch (NoSuchElementException ex) {
				showErrorMessage();
			}
		}
		if (e.getSource() == jB_Cancel) {
			cancel();
		}
		if (e.getSource() == jB_OpenIndex) {
			try {
				// Exceptions that escape Open's own catches, such as an index beyond the buffer,
				// land in the generic catch below, which also zeroes data.
				Open(data, no_obs);
				// openID keeps its old value when the chooser is cancelled, so after an earlier
				// successful load the text is set again.
				if (openID)
					jTF_Index.setText("Load Finish!");
			}catch (NumberFormatException ex) {
				showErrorMessage();
			}catch (Exception ex) {
				clearData(data);
				showErrorMessage();
			}
		}
	}

}
