/*
 * Shows a modal SeriationFlipExternalDialog, centred over the main window, that fills returnData,
 * and reports whether the user confirmed it.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;

class ExternalIn {
    CalraVio_2 adaptee;
    String externalName;

    ExternalIn() {
    }

    ExternalIn(CalraVio_2 adaptee) {
        this.adaptee = adaptee;
    }

    public String getExternalName() {
        return externalName;
    }

    public boolean run( int no_obs, int id, char object, int returnData[] ) {
        SeriationFlipExternalDialog dia = new SeriationFlipExternalDialog(adaptee, no_obs, id, object, returnData);
        Dimension diaSize = dia.getPreferredSize();
        Dimension frmSize = adaptee.getSize();
        Point loc = adaptee.getLocation();

        dia.setLocation((frmSize.width - diaSize.width) / 2 + loc.x, (frmSize.height - diaSize.height) / 2 + loc.y);
        dia.setModal(true);
        dia.pack();
        // The dialog is modal, so setVisible blocks until it closes and is_jB_OK is read only
        // after the user is done. The name is kept only on confirmation.
        dia.setVisible(true);

        if (dia.is_jB_OK) {
            externalName = dia.externalName;
            return true;
        } else return false;
    }
}
