/*
 * Opens a PreferencesDialog centred over the adaptee frame; because the dialog is modal,
 * setVisible blocks until it closes.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreferencesDialog_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;
  PreferencesDialog_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    PreferencesDialog pD = new PreferencesDialog(adaptee);
    Dimension settingDSize = pD.getPreferredSize();
    Dimension frmSize = adaptee.getSize();
    Point loc = adaptee.getLocation();
    // A frame of 800x600 at (100,50) and a dialog of 300x200 give the position (350,250).
    pD.setLocation(  (frmSize.width - settingDSize.width) / 2 + loc.x,
            (frmSize.height - settingDSize.height) / 2 + loc.y);
    pD.setModal(true);
    pD.pack();
    pD.setVisible(true);
  }
}
