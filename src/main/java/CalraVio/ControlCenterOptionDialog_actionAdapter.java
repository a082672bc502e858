/*
 * Opens the options dialog when its action fires: it builds a new dialog for the frame, centres it
 * over the frame using the dialog's preferred size, then makes it modal, packs it and shows it.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControlCenterOptionDialog_actionAdapter implements ActionListener{
    CalraVio_2 adaptee;

	ControlCenterOptionDialog_actionAdapter(CalraVio_2 adaptee) {
		this.adaptee = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
	  ControlCenterOptionDialog settingD = new ControlCenterOptionDialog(adaptee);
	  Dimension settingDSize = settingD.getPreferredSize();
      Dimension frmSize = adaptee.getSize();
      Point loc = adaptee.getLocation();
      settingD.setLocation((frmSize.width - settingDSize.width) / 2 + loc.x,(frmSize.height - settingDSize.height) / 2 + loc.y);
      // Modal is set before setVisible, so setVisible blocks until the dialog is disposed.
      settingD.setModal(true);
	  settingD.pack();
      settingD.setVisible(true);
	}
}
