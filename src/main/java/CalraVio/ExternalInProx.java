/*
 * Shows a modal ProximityExternalDialog, centred over the main window, that fills returnData, and
 * reports whether the user confirmed it, keeping the dialog's name on success.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;

class ExternalInProx {
    CalraVio_2 adaptee;
    String externalName;

    ExternalInProx() {
    }

    ExternalInProx(CalraVio_2 adaptee) {
        this.adaptee = adaptee;
    }

    public String getExternalName() {
        return externalName;
    }

    public boolean run(int no_obs, int id, char object, double returnData[][]) {
        ProximityExternalDialog dia = new ProximityExternalDialog(adaptee, no_obs, object, returnData);
        Dimension diaSize = dia.getPreferredSize();
        Dimension frmSize = adaptee.getSize();
        Point loc = adaptee.getLocation();

        // Centring: a frame 800 wide at x=100 with a dialog 300 wide gives x = (800-300)/2 + 100 =
        // 350.
        dia.setLocation((frmSize.width - diaSize.width) / 2 + loc.x, (frmSize.height - diaSize.height) / 2 + loc.y);
        dia.setModal(true);
        dia.pack();
        dia.setVisible(true);

        if (dia.is_jB_OK) {
            externalName = dia.externalName;
            return true;
        } else return false;
    }
}
