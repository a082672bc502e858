/*
 * Opens the projection dialog from the main frame. With no files loaded, it shows a warning
 * instead. Otherwise it centres a modal Projection on the frame and waits until the dialog is
 * closed.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class ProjectionDialog_actionAdapter implements ActionListener {

    CalraVio_2 adaptee;

    ProjectionDialog_actionAdapter(CalraVio_2 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent ce) {
        // Projection selects index 0 of the file lists, so at least one file must be loaded.
        if (adaptee.total_file == 0) {
            int type = JOptionPane.WARNING_MESSAGE;
            String message = new String("No input data found!");
            JOptionPane.showMessageDialog(null, message,
                                          "Warning Message", type);

        } else {
            Projection tD = new Projection(adaptee);
            Dimension tDSize = tD.getPreferredSize();
            Dimension frmSize = adaptee.getSize();
            Point loc = adaptee.getLocation();
            // Centring uses the preferred size before pack. For example, a 600-wide frame at x=100
            // and a 300-wide dialog give x = 150 + 100 = 250.
            tD.setLocation( (frmSize.width - tDSize.width) / 2 + loc.x,
                            (frmSize.height - tDSize.height) / 2 + loc.y);
            // Being modal, setVisible blocks until the dialog is disposed, so isEND is read only
            // after the user has finished.
            tD.setModal(true);
            tD.pack();
            tD.setVisible(true);
            if (tD.isEND) tD = null;

        }

    }
}
