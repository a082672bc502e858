/*
 * Attaches a right-click popup menu with a single "test" item to the display inside the adaptee
 * desktop's selected frame, and prints a message when that item is chosen. gapPopUp does nothing
 * unless some frame is selected.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PopUpMenu implements ActionListener{

  CalraVio_2 adaptee;  
  public JPopupMenu jPopUpMenu_gap;
  JMenuItem item1;
  
  public PopUpMenu(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  } 
  
  
  public void gapPopUp()
  {
    // The cast expects the selected frame to be a GAPFrame. Each call builds a new menu and adds
    // another mouse listener to the display.
    if(adaptee.desk.getSelectedFrame() != null) {
      GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
      GAPDisplay gap = gapIF.getgap();
      jPopUpMenu_gap = new JPopupMenu();
      item1 = new JMenuItem("test");
      jPopUpMenu_gap.add(item1);
      item1.addActionListener(this);
      gap.addMouseListener(new MouseAdapter(){
          public void mousePressed(MouseEvent evt){
            // The trigger is checked on both press and release because platforms differ on which
            // event reports it.
            if(evt.isPopupTrigger()){
              jPopUpMenu_gap.show(evt.getComponent(),evt.getX(),evt.getY());
            }
          }
          public void mouseReleased(MouseEvent evt){
            if(evt.isPopupTrigger()){
              jPopUpMenu_gap.show(evt.getComponent(),evt.getX(),evt.getY());
            }
          }
        });
    }
  }

  public void actionPerformed(ActionEvent evt)
  {
    if(evt.getSource() == item1) {
      System.out.println("DONE!");
    }
  }
}
