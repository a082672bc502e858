/*
 * Opens the imputation dialog for the active file, placed against the main window's right edge and
 * centred vertically. If the dialog reports OK, the chosen method is run through Imputation2.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public class Imputation implements ActionListener {

    CalraVio_2 adaptee;
    static double missing_value = -1e+10;
    JDialog dialog = null;
    double[] missingImputeValue;
    int no_row, no_col;

    Imputation(){ }


    public Imputation(CalraVio_2 adaptee){
        this.adaptee = adaptee;
    }

    public void run(int runID) {
        ImputeDialog imputeD = null;
        // The row and column counts are taken from the file currently selected by atfile.
        no_row=adaptee.myfile[ adaptee.atfile ].no_row;
        no_col =adaptee.myfile[ adaptee.atfile ].no_col;

        switch(runID){
            case 0: 
                imputeD = new ImputeDialog(adaptee);
                break;
            case 1:
                imputeD = new ImputeDialog(adaptee);
                break;
        }
        Dimension imputeDSize = imputeD.getPreferredSize();
        Dimension frmSize = adaptee.getSize();
        Point loc = adaptee.getLocation();
        // The x value puts the dialog's right edge on the main window's right edge, and the y
        // value centres it vertically. Example: an 800-wide window and a 300-wide dialog give x =
        // 500 plus the window's x.
        imputeD.setLocation((frmSize.width - imputeDSize.width) + loc.x,(frmSize.height - imputeDSize.height) / 2 + loc.y);
        imputeD.setModal(false);
        imputeD.pack();
        imputeD.setVisible(true);
        
        if(imputeD.is_jB_OK == true){
            GAPFrame gapIF=(GAPFrame)adaptee.desk.getSelectedFrame();
            Imputation2 im2 = new Imputation2(adaptee);
            im2.impute(imputeD.imputeID);
        }

    }

    public void actionPerformed(ActionEvent e) {
        
    }

}
