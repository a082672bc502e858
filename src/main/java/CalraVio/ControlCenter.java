/*
 * Non-modal dialog owned by the main window; it holds a data panel above a tabbed control pane and
 * shows itself as soon as it is built.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

//general control panel
class ControlCenter extends JDialog {
  private static final long serialVersionUID = 1L;
	CalraVio_2 adaptee;

  ControlCenter(CalraVio_2 adaptee, javax.swing.JTabbedPane jTP_Gbar, JPanel jP_data) {
	  super(adaptee);
    this.adaptee = adaptee;
	  this.add(jP_data,BorderLayout.NORTH);
	  this.add(jTP_Gbar,BorderLayout.CENTER);
    Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();		
    Dimension thisSize = jTP_Gbar.getPreferredSize();
    // Places the dialog near the bottom-right of the screen using only the tabbed pane's preferred
    // size: on a 1920x1080 screen with a 400x300 pane it lands at (1390, 630).
    setLocation(frmSize.width-thisSize.width-130, frmSize.height-thisSize.height-150);
    setTitle("Control Panel");
    setResizable(false);
    setModal(false);
    pack();
    setVisible(true);
  }
  
  protected void processWindowEvent(WindowEvent e){
    // On closing, both main-window toggles are unchecked so they match the closed dialog; super
    // still runs, so the dialog's default close handling continues.
    if(e.getID()==WindowEvent.WINDOW_CLOSING){
      adaptee.JToggle_Show_control.setSelected(false);
      adaptee.jchk_control.setSelected(false);
    }
    super.processWindowEvent(e);
  }
}
