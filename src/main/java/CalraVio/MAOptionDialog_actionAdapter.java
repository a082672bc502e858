/*
 * Opens a fresh settings dialog on each action event, centred over the main frame and shown
 * modally.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MAOptionDialog_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  MAOptionDialog_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    MAOptionDialog settingD = new MAOptionDialog(adaptee);
    Dimension settingDSize = settingD.getPreferredSize();
    Dimension frmSize = adaptee.getSize();
    Point loc = adaptee.getLocation();
    // Centres from frame and dialog sizes: an 800-wide frame at x 100 with a 300-wide dialog gives
    // x = (800-300)/2+100 = 350.
    settingD.setLocation( (frmSize.width - settingDSize.width) / 2 + loc.x,
                         (frmSize.height - settingDSize.height) / 2 + loc.y);
 
    settingD.setModal(true); //do not allow access to other dialogs
    settingD.pack();
    // Because the dialog is modal, this call blocks until the dialog is disposed.
    settingD.setVisible(true);
  } //end actionPerformed
}
//end MAOptionDialog_actionAdapter class
