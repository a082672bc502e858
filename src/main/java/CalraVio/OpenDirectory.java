/*
 * Opens a directory chooser starting at MADialog's last path, or the working directory, and scans
 * the chosen directory's file names for .gpr and .gal files by their last four characters.
 * Matching .gpr names are appended to MADialog's vector and count, then copied into its array and
 * a new combo box; a .gal name becomes galfile. The chosen directory is stored back as the path
 * for the next call.
 */
package CalraVio;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;

/**
 * lets the user choose a directory and collects its .gpr files and its .gal file
 */
class OpenDirectory implements ActionListener {

	CalraVio_2 adaptee;
	MADialog maD;
	JFileChooser chooser;
	String choosertitle;
	String directoryName = null;
	File directory = null;

	public OpenDirectory(CalraVio_2 adaptee, MADialog maD) {
		this.adaptee = adaptee;
		this.maD = maD;
	}

	public void actionPerformed(ActionEvent evt) {
		chooser = new JFileChooser();
		if (maD.path == null)
			chooser.setCurrentDirectory(new java.io.File("."));
		else
			chooser.setCurrentDirectory(new java.io.File(maD.path));
		chooser.setDialogTitle(choosertitle);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		int result = chooser.showOpenDialog(adaptee);
		if (result == JFileChooser.APPROVE_OPTION) {
			directoryName = chooser.getSelectedFile().getPath();
			directory = new File(directoryName);
			String[] files = directory.list();
			String extName = null;

			maD.jTF_Dir.setText(directoryName + "\\*.gpr");

			// Only all-lower or all-upper extensions match, e.g. "a.gpr" and "a.GPR" but not
			// "a.Gpr"; names shorter than four characters are skipped so the substring start is
			// never negative.
			for (int i = 0; i < files.length; i++) {
				if (files[i].length() < 4)
					continue;
				extName = files[i].substring(files[i].length() - 4, files[i].length());
				if (extName.compareTo(".gpr") == 0 || extName.compareTo(".GPR") == 0) {
					// Neither v_gprfiles nor no_gpr is reset here, so names from earlier
					// selections stay in the list.
					maD.v_gprfiles.addElement(files[i]);
					maD.no_gpr++;
				}
				if (extName.compareTo(".gal") == 0 || extName.compareTo(".GAL") == 0) {
					// With several .gal files the last one in list order wins; with none, galfile
					// keeps its previous value.
					maD.galfile = new String(files[i]);
				}
			}

			maD.gprfiles = new String[maD.no_gpr];
			for (int i = 0; i < maD.no_gpr; i++)
				maD.gprfiles[i] = (String) maD.v_gprfiles.elementAt(i);

			// Built over the same vector, so the combo box shows every name the vector holds.
			maD.jCB_gprfiles = new JComboBox<>(maD.v_gprfiles);
			maD.jCB_gprfiles.setBackground(Color.white);
			maD.jCB_gprfiles.setBorder(BorderFactory.createEtchedBorder());
			// Selecting index 0 needs at least one .gpr file; an empty list is left unselected.
			if (maD.jCB_gprfiles.getItemCount() > 0)
				maD.jCB_gprfiles.setSelectedIndex(0);
			maD.path= directoryName;
			maD.jTF_galfilename.setText(directoryName + "\\" + maD.galfile);
			files=null;
		} else
			System.out.println("No Selection ");
	}// end of action performed
}
