/*
 * Reruns the display of the desktop's selected GAPFrame using the seriation chosen in its row and
 * column combo boxes. Ellipse Sorting over more than 1000 rows or columns first asks for
 * confirmation, and declining resets both boxes to Original Order without running. Otherwise
 * askProximity may compute proximity through ComputeProximityDialog, and a cancel there, recorded
 * in isProximityCancelled, stops the run. For data types 4 and 5 on the unwarned path, the frame
 * is switched to row-only mode instead of asking. runUpdate then hands the event to runGAPUpdated.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class GAPUpdated_actionAdapter implements ActionListener {

    GAPFrame gapIF;
    boolean isWarning;
    String RowSeriation_ids;
    String ColSeriation_ids;
    CalraVio_2 adaptee;
    boolean isProximityCancelled;

    GAPUpdated_actionAdapter(CalraVio_2 adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
        isWarning = false;
        RowSeriation_ids = new String((String) gapIF.jCB_GAP_Row_Seriation.getSelectedItem());
        ColSeriation_ids = new String((String) gapIF.jCB_GAP_Col_Seriation.getSelectedItem());
        // Example: Ellipse Sorting with 1001 rows warns, but 1000 rows does not. Either dimension
        // alone is enough to warn.
        if (RowSeriation_ids.equals("Ellipse Sorting") && gapIF.n_row > 1000) {
            isWarning = true;
        }

        if (ColSeriation_ids.equals("Ellipse Sorting") && gapIF.n_col > 1000) {
            isWarning = true;
        }
        if (isWarning) {
            String title = "Confirm Dialog";
            String message = "This may take a long time to run!";
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            int optionType = JOptionPane.YES_NO_OPTION;
            int result = JOptionPane.showConfirmDialog(adaptee, message, title, optionType, messageType);
            // 0 is JOptionPane.YES_OPTION. On this path askProximity runs whatever the data type.
            if (result == 0) {
                askProximity();
                if (!isProximityCancelled) {
                    runUpdate(evt);
                }
            } else {
                gapIF.jCB_GAP_Row_Seriation.setSelectedItem("Original Order");
                gapIF.jCB_GAP_Col_Seriation.setSelectedItem("Original Order");
            }
        } else {
            if ((gapIF.DataType_id == 4) || (gapIF.DataType_id == 5)) {

                gapIF.is_Row = true;
                // Both sizes end up equal to gap.r_height, because r_height copies r_width after
                // r_width has been set.
                gapIF.gaprow.r_width = gapIF.gap.r_height;
                gapIF.gaprow.r_height = gapIF.gaprow.r_width;
                gapIF.is_Col = false;
                gapIF.Col_id = 0;
                gapIF.isShowColProximity_id = 0;
            } else {
                askProximity();
                if (isProximityCancelled) return;
            }
            runUpdate(evt);
        }
    }

    void askProximity() {
        isProximityCancelled = false;
        // The dialog appears only when is_Row or is_Col is false. Otherwise nothing is asked and
        // isProximityCancelled stays false, so the update runs.
        if (!gapIF.is_Row || !gapIF.is_Col) {
            ComputeProximityDialog cpD = new ComputeProximityDialog(adaptee, gapIF, gapIF.DataType_id, gapIF.is_Row, gapIF.is_Col);
            if (cpD.isOK) {
                cpD.runGAPFrame_Proximity(gapIF, RowSeriation_ids, ColSeriation_ids);
                // Bounds are reset only when both directions keep their original order, after the
                // proximity has been computed.
                if ((RowSeriation_ids.equals("Original Order")) && (ColSeriation_ids.equals("Original Order"))) {
                    SetBounds setbounds = new SetBounds(adaptee);
                    setbounds.Set();
                }
            } else {
                isProximityCancelled = true;
                System.out.println("Don't RUN!");
            }
        }

    }

    void runUpdate(ActionEvent evt) {
        runGAPUpdated rungapU = new runGAPUpdated(adaptee);
        rungapU.RUNactionPerformed(evt);
    }

}
