/*
 * Loads the built-in or generated data set picked from a menu into the main window, then opens the
 * data table view.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataSet_actionAdapter implements ActionListener {
    CalraVio_2 adaptee;

    DataSet_actionAdapter(CalraVio_2 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent evt) {
        // A new DataSet is made for each event, and the menu item that fired decides which loader
        // runs.
        DataSet DS = new DataSet( adaptee );

        if (evt.getSource() == adaptee.item_iris)  DS.iris();
        if (evt.getSource() == adaptee.item_swiss) DS.getSwissRoll();
        if (evt.getSource() == adaptee.item_scurve) DS.getScurve();
        if (evt.getSource() == adaptee.item_spiral) {
            double[][] data = new double[500][4]; // x, y, z, angle
            DS.Spiral(data);
            // The post-increment gives the next spiral a name one number higher.
            DS.SendToMyfile(data, 500, 4, "Spiral -" + adaptee.no_spiral++);
        }

        // The table opens after every item.
        showDataTable sh = new showDataTable(adaptee);
        sh.run();
    }
}
