/*
 * Opens a fresh SettingDialog each time its action fires, placed over the centre of the CalraVio_2
 * frame, and blocks until it closes because the dialog is modal.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Setting
class SettingDialog_actionAdapter implements ActionListener
{
	CalraVio_2 adaptee;
	SettingDialog_actionAdapter(CalraVio_2 adaptee)
	{
	  	this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		SettingDialog settingD = new SettingDialog(adaptee);
		
		Dimension settingDSize = settingD.getPreferredSize();
		Dimension frmSize = adaptee.getSize();
		Point loc = adaptee.getLocation();
		// Centring uses the preferred size read before pack.
		settingD.setLocation((frmSize.width - settingDSize.width) / 2 + loc.x, (frmSize.height - settingDSize.height) / 2 + loc.y);
		settingD.setModal(true);
			settingD.pack();
			settingD.setVisible(true);
	}
}
