/*
 * Starts a GAP run from the main window. With total_file at 0 it only shows a warning. Otherwise
 * it builds a runGAP and calls run directly on the calling thread.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class GAPDialog_actionAdapter implements ActionListener 
{
    CalraVio_2 adaptee;

    GAPDialog_actionAdapter(CalraVio_2 adaptee) 
    {
	this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) 
    {
	if(adaptee.total_file == 0)
	{ 
	    String message = new String("No input data found!");
	    int type = JOptionPane.WARNING_MESSAGE;
	    JOptionPane.showMessageDialog(null, message, "Warning Message", type);
	}

	else
	{
	    // start the GAP
	    runGAP rungap = new runGAP(adaptee);
	    rungap.run();
	}
    }
}
