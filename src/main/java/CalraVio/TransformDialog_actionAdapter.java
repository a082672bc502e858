/*
 * Opens the transform dialog centered over the main window, or shows a warning when no data file
 * is loaded.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class TransformDialog_actionAdapter implements ActionListener{
    CalraVio_2 adaptee;
    
    TransformDialog_actionAdapter(CalraVio_2 adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        if(adaptee.total_file==0) {
            int type = JOptionPane.WARNING_MESSAGE;
            String message = new String("No input data found!");
            JOptionPane.showMessageDialog(null, message, "Warning Message", type);
        }else {
            Transform tD = new Transform(adaptee);
            Dimension tDSize = tD.getPreferredSize();
            Dimension frmSize = adaptee.getSize();
            Point loc = adaptee.getLocation();
            // Centers the dialog using its preferred 300 by 300 size; an 800 by 600 frame at (100,
            // 50) puts it at (350, 200).
            tD.setLocation(((frmSize.width - tDSize.width) / 2) + loc.x, ((frmSize.height - tDSize.height) / 2) + loc.y);
            // Modal, so setVisible blocks until the dialog is disposed.
            tD.setModal(true);
            tD.pack();
            tD.setVisible(true);
        }

    }
}
