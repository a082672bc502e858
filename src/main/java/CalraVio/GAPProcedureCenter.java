/*
 * Fixed-size, non-modal dialog that holds the given GAP procedure tab pane and shows itself when
 * constructed. With an owner height of 800 and a pane height of 300, it sits at y = 400. Closing
 * it clears the owner's JToggle_Show_gapcontrol button before disposing, so the toggle stays in
 * step with the dialog.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;

class GAPProcedureCenter extends JDialog
{
    private static final long serialVersionUID = 1L;

    CalraVio_2 adaptee;

    GAPProcedureCenter(CalraVio_2 adaptee, JTabbedPane jTP_GAPProcedure)
    {
	super(adaptee);
	this.adaptee = adaptee;
	add(jTP_GAPProcedure,BorderLayout.CENTER);
	
	Dimension frmSize = adaptee.getSize();
	adaptee.getLocation(); 
	Dimension thisSize = jTP_GAPProcedure.getPreferredSize(); 

	setLocation(10, (int) (frmSize.height - thisSize.height - 100)); 
	setTitle("GAP Procedure");
	setResizable(false);	
	setModal(false);
	pack();
	setVisible(true);
    }

    @Override
    protected void processWindowEvent(WindowEvent e)
    {
	if(e.getID() == WindowEvent.WINDOW_CLOSING)
	{
	    adaptee.JToggle_Show_gapcontrol.setSelected(false);
	    dispose();
	}
	
	super.processWindowEvent(e);
    } 
}
