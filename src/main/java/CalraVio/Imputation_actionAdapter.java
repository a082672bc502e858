package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class Imputation_actionAdapter implements ActionListener {
    CalraVio_2 adaptee;

    Imputation_actionAdapter(CalraVio_2 adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Shows a warning when no GAP frame is selected; otherwise it starts the imputation dialog.
     */
    public void actionPerformed(ActionEvent e) {
        Imputation imi = new Imputation(adaptee);
        GAPFrame gapIF=(GAPFrame)adaptee.desk.getSelectedFrame();
        if(gapIF==null){
		int type= JOptionPane.WARNING_MESSAGE;
		String message = new String("No GAP analysis performed!");
		JOptionPane.showMessageDialog(null,message, "Warning Message", type);
        }
        else imi.run(0);
    }

}
