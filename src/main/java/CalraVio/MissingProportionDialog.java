/*
 * Asks for a missing proportion in a modal dialog and leaves the answer in fields for the caller.
 * run builds an editable combo of preset values and blocks in setVisible until the dialog is
 * disposed; the caller then reads isOK and proportion. OK parses the combo's selected item into
 * proportion and sets isOK, while Cancel only disposes.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

class MissingProportionDialog implements ActionListener {
    CalraVio_2 adaptee;
	JDialog dialog = null;
	JButton jB_OK, jB_Cancel;
	JComboBox jCB_proportion;
	/**
	 * These start at 0 and false, and run does not reset them, so closing with Cancel or the
	 * window button leaves whatever an earlier OK stored.
	 */
	double proportion = 0;
	boolean isOK = false;
	MissingProportionDialog(CalraVio_2 adaptee)
	{
		this.adaptee=adaptee;
	}

	public void run()
	{
		JPanel jP_Dialog = new JPanel();
		jP_Dialog.setLayout(new GridLayout(2,1,6,6));
		JLabel jL = new JLabel("   Select Missing Proportion   ");
		Vector<String> vProportion = new Vector<>();
		vProportion.addElement("0.01");
		vProportion.addElement("0.05");
		vProportion.addElement("0.1");
		vProportion.addElement("0.2");
		vProportion.addElement("0.25");
		jCB_proportion= new JComboBox<>(vProportion);
		jCB_proportion.setBackground(Color.white);
		jCB_proportion.setSelectedIndex(0);
		// Editable, so any typed value reaches parseDouble on OK.
		jCB_proportion.setEditable(true);
		ComboBoxEditor eAvgProbs = jCB_proportion.getEditor();
	    jCB_proportion.configureEditor(eAvgProbs,(String)jCB_proportion.getSelectedItem());
		Box Box1 = Box.createVerticalBox();
		Box1.add(jL);
		Box1.add(jCB_proportion);
		jB_OK = new JButton(" Ok   ");
		jB_Cancel = new JButton("Cancel");

		jB_OK.addActionListener(this);
		jB_Cancel.addActionListener(this);
		JPanel jP_Decision = new JPanel();
		jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jP_Decision.add(jB_OK);
		jP_Decision.add(jB_Cancel);

	    dialog=new JDialog(adaptee, "Siumlation Dialog", true);
		dialog.getContentPane().add(Box1, BorderLayout.CENTER);
		dialog.getContentPane().add(jP_Decision,BorderLayout.SOUTH);

	    Dimension jDSize=dialog.getPreferredSize();
	    Dimension frmSize=adaptee.getSize();
	    Point loc=adaptee.getLocation();
	    // Centres on the frame using the size measured before pack: a frame at (100,50) sized 800
	    // by 600 and a 200 by 100 dialog give (400,300).
	    dialog.setLocation((frmSize.width-jDSize.width)/2+loc.x,(frmSize.height-jDSize.height)/2+loc.y);
	    dialog.setResizable(false);
	    dialog.pack();
	
	    dialog.setVisible(true);
}

	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == jB_OK)
		{
			// Text that is not a number makes parseDouble throw before isOK is set and before
			// dispose, so the dialog stays open.
			proportion = Double.parseDouble((String)jCB_proportion.getSelectedItem());
			isOK = true;
			dialog.dispose();
		}
		if(e.getSource() == jB_Cancel)
		{
			dialog.dispose();
		}
	}
}
