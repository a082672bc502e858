/*
 * Each time this action fires, it builds a fresh GAPSettingDialog and shows it modally, centred
 * over the owner window with the same arithmetic as GAPSettingDialog.showDialog(true), so the call
 * blocks until that dialog closes.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GAPSettingDialog_actionAdapter implements ActionListener {

    CalraVio_2 adaptee;

    GAPSettingDialog_actionAdapter(CalraVio_2 adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        GAPSettingDialog settingD = new GAPSettingDialog(adaptee);
        Dimension settingDSize = settingD.getPreferredSize();
        Dimension frmSize = adaptee.getSize();
        Point loc = adaptee.getLocation();

        settingD.setLocation((frmSize.width - settingDSize.width) / 2 + loc.x, (frmSize.height - settingDSize.height) / 2 + loc.y);
        settingD.setModal(true);
        settingD.pack();
        settingD.setVisible(true);
    }
}
