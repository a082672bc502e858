/*
 * Shows a modal progress dialog centred on the main window from its own thread, while the work
 * reports through setValue. A value of 100 closes the dialog, and run stays blocked in setVisible
 * until then.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

class myProgressBar extends Thread {
    JDialog pbarDialog=null;
    CalraVio_2 adaptee;
    JProgressBar pbar;
    /**
     * volatile because setValue writes it on the caller's thread and the window-open handler reads
     * it.
     */
    volatile boolean finished=false;
    public myProgressBar(CalraVio_2 adaptee,String caption) {
        this.adaptee=adaptee;
        pbarDialog = new JDialog(adaptee,caption);
        pbar = new JProgressBar();
        pbar.setBorder(BorderFactory.createEtchedBorder());
        pbar.setOrientation(SwingUtilities.HORIZONTAL);
        pbar.setMinimum(0);
        pbar.setMaximum(100);
        pbar.setValue(0);
        pbar.setStringPainted(true);
        pbar.setPreferredSize(new Dimension(200,30));
        pbarDialog.getContentPane().add(pbar, BorderLayout.CENTER);

    }
    @Override
    public void run() {
        // set dialog Location
        Dimension pbarDialogSize = pbarDialog.getPreferredSize();
        Dimension frmSize = adaptee.getSize();
        Point loc = adaptee.getLocation();

        // Centres on the main frame; pack below then resizes the dialog to its preferred size but
        // keeps this position.
        pbarDialog.setBounds( (frmSize.width - pbarDialogSize.width) / 2 + loc.x
                            , (frmSize.height - pbarDialogSize.height) / 2 + loc.y
                            , 250, 35);

        pbarDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                // Covers a finish that arrives before the dialog is shown: if setValue(100)
                // already ran, the dialog closes as soon as it opens.
                if (finished) {
                    pbarDialog.dispose();
                }
            }
        });
        pbarDialog.setModal(true);
        pbarDialog.pack();
        pbarDialog.setVisible(true);

   }
    public void setValue(int value) {
        // Values above 100 are ignored, and only exactly 100 closes the dialog.
        if (value<=99){
        pbar.setValue(value);
        }
        if (value==100){
        finished=true;
        pbarDialog.dispose();
        }
    }

}
