package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * The "data" item of a GAP frame's export popups: writes the data of the display the popup was
 * opened on (gapIF.object) to a tab-separated file, with its row and column names, in the order
 * currently shown.
 */
class export_actionAdapter implements ActionListener {
	CalraVio_2 adaptee;
	GAPFrame gapIF;

	export_actionAdapter(CalraVio_2 adaptee, GAPFrame gapIF) {
		this.adaptee = adaptee;
		this.gapIF = gapIF;
	}

	public void actionPerformed(ActionEvent e) {
		MyFile file = adaptee.myfile[gapIF.DATA_ID];
		String[] row_name = gapIF.getgapRowName().name;
		String[] col_name = gapIF.getgapColName().name;

		// display, its names and the suffix of the suggested file name
		GAPDisplay d;
		String[] rName, cName;
		String suffix;
		switch (gapIF.object) {
		case 'r':
			d = gapIF.getgaprow();  rName = row_name;  cName = row_name;  suffix = "_gapRow";
			break;
		case 'c':
			d = gapIF.getgapcol();  rName = col_name;  cName = col_name;  suffix = "_gapCol";
			break;
		case 'y':
			d = gapIF.getgapYc();  rName = row_name;  cName = gapIF.getYc_name().name;  suffix = "_gapYc";
			break;
		case 'a':
			d = gapIF.getgapYd();  rName = row_name;  cName = gapIF.getYd_name().name;  suffix = "_gapYd";
			break;
		case 'x':
			d = gapIF.getgapXc();  rName = gapIF.getXc_name().name;  cName = col_name;  suffix = "_gapXc";
			break;
		case 'd':
			d = gapIF.getgapXd();  rName = gapIF.getXd_name().name;  cName = col_name;  suffix = "_gapXd";
			break;
		default:
			d = gapIF.getgap();  rName = row_name;  cName = col_name;  suffix = "_gapData";
			break;
		}

		JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));
		chooser.setSelectedFile(new File(file.ShortFileName + suffix + ".txt"));
		if (chooser.showSaveDialog(adaptee) != JFileChooser.APPROVE_OPTION) return;
		String filename = chooser.getSelectedFile().getPath();

		try {
			// the display keeps its data in the original order; the orderings give the order shown
			new WriteTable(d.origdata, d.no_row, d.no_col, filename, d.given_row_ordering,
					d.given_col_ordering, rName, cName, false);
			adaptee.jTextPane_setText("\n" + filename + " is saved.\n", 3);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
