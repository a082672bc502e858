/*
 * Action handler that opens the kernel matrix dialog over the main window: with no loaded file it
 * shows a warning and stops, otherwise it centres a KernelMatrix dialog on the frame and shows it
 * modally, so the call blocks until the dialog is disposed.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

	//****************************************************************
	//  Class: KernelMatrixDialog_actionAdapter
	//****************************************************************
	
	
	class KernelMatrixDialog_actionAdapter implements ActionListener {
	  	CalraVio_2 adaptee;
	  	
	  	KernelMatrixDialog_actionAdapter(CalraVio_2 adaptee) {
	    	this.adaptee = adaptee;
	  	}
	  
		//*********************************************************
		//  actionPerformed
		//*********************************************************
	  	
	  	public void actionPerformed(ActionEvent e) {

			if(adaptee.total_file == 0) {
				int    type;
				type = JOptionPane.WARNING_MESSAGE;
				String message;
				message = new String("No input data found!");
				JOptionPane.showMessageDialog(null, message, "Warning Message", type);
			}
			else {
				KernelMatrix tD = new KernelMatrix(adaptee);   
			 
				Dimension tDSize = tD.getPreferredSize();
			    Dimension frmSize = adaptee.getSize();
			    Point     loc     = adaptee.getLocation();
			    // Centres using the preferred size, e.g. an 800-wide frame at x 100 with a
			    // 400-wide dialog gives x 300.
			    tD.setLocation((frmSize.width - tDSize.width) / 2 + loc.x, (frmSize.height - tDSize.height) / 2 + loc.y);
			    tD.setModal(true);
		    	tD.pack();
	      		tD.setVisible(true);
	      
	      		// Read only after the modal call returns; clearing the local reference does not
	      		// affect the disposed dialog.
	      		if(tD.isEND == true) {
	      			tD = null;
	      		}
			}
	  	}
	}
