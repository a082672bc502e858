/*
 * Asks for the input type in an option dialog, then opens a MicroarrayDataTable for the first
 * choice or starts an MAtool for the second.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class MAtool_actionAdapter implements ActionListener {
    CalraVio_2 adaptee;

    MAtool_actionAdapter(CalraVio_2 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
		String title = "Option Dialog";  
		String message = "Input Data Type";  
		int messageType = JOptionPane.QUESTION_MESSAGE;
		int optionType = JOptionPane.YES_NO_CANCEL_OPTION;
	
		//Create options  
		String[] options  = {"Microarray Data Table","Chip Data (e.g.,*.gpr)","Cancel"};  
		
		//Request Input  
		int result = JOptionPane.showOptionDialog(this.adaptee, message, title, optionType, messageType, 
    	null, options, options[1]); 
		// Cancel, or closing the dialog (result -1), matches neither branch, so nothing opens.
		if (result==0) {
				MicroarrayDataTable madt = new MicroarrayDataTable(adaptee);
		}

		if (result==1) {
    			MAtool rtma = new MAtool(adaptee);
		}
   }

}
