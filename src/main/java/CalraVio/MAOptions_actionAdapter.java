/*
 * Opens the viewer options dialog, centered over the main window, and after a confirmed close
 * refreshes and reselects the active MAFrame. Because setModal(true) makes setVisible block until
 * the dialog is disposed, is_jB_OK is read only after the user has finished.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

/**
 * 
 * Adapter
 */
class MAOptions_actionAdapter implements ActionListener 
{
	CalraVio_2 adaptee;
	MAOptions_actionAdapter(CalraVio_2 adaptee) 
	{
		this.adaptee = adaptee;
    }
	
	public void actionPerformed(ActionEvent evt) 
	{
		MAOptionsDialog maOptD = new MAOptionsDialog(adaptee);	
		/** Set dialog location **/
	    Dimension maDSize = maOptD.getPreferredSize();
	    Dimension frmSize = adaptee.getSize();
	    Point loc = adaptee.getLocation();
	    
	    // Centering example: a frame of 800x600 at (100,50) with a dialog of 400x300 gives
	    // (300,200). The preferred size is read here, before pack().
	    maOptD.setLocation((frmSize.width - maDSize.width) / 2 + loc.x, (frmSize.height - maDSize.height) / 2 + loc.y);
	    maOptD.setModal(true);
	    maOptD.pack();
		maOptD.setVisible(true);
		if(maOptD.is_jB_OK)
		{
	    	MAFrame maIF = (MAFrame)adaptee.desk.getSelectedFrame();
			maIF.getma();
			maIF.getMAimage();
			
			try {
				// A vetoed selection is ignored, and the frame keeps its current state.
				maIF.setSelected(true);
			} catch (PropertyVetoException ex) {
				// do nothing
			}
	    }	
		 
	}
}
