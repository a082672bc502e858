/*
 * Switches the Swing look and feel of the main window. The constructor maps a numeric choice to a
 * look-and-feel class name and at once calls set(), which installs it, rebuilds the window's
 * decorations and refreshes its components. Any exception during the switch is printed and shown
 * in a message dialog rather than thrown.
 */
package CalraVio;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

class setLNF {

  /**
   * Only ids 0 to 4 assign it; any other id leaves it null.
   */
  String className = null;
  CalraVio_2 adaptee;

  setLNF(CalraVio_2 adaptee, int id) {
    this.adaptee = adaptee;
    switch (id) {
      default:
        break;
      case 0:
        className = "javax.swing.plaf.metal.MetalLookAndFeel";
        break;
      case 1:
        className = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
        break;
      case 2:
        className = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
        break;
      case 3:
        className = "com.sun.java.swing.plaf.mac.MacLookAndFeel";
        break;
      case 4:
        className = UIManager.getSystemLookAndFeelClassName();

    }
    set();

  }

  public void set() {
    try {
      int method_id = 1;
      switch (method_id) {
        case 1: {
          LookAndFeel laf = UIManager.getLookAndFeel();
          // These default decoration flags follow the look and feel active before the switch, not
          // the one being installed.
          JFrame.setDefaultLookAndFeelDecorated(laf.getSupportsWindowDecorations());
          JDialog.setDefaultLookAndFeelDecorated(laf.getSupportsWindowDecorations());

          // UIManager loads the class itself, so look and feels in unexported JDK packages work.
          UIManager.setLookAndFeel(className);
          LookAndFeel changeToLAF = UIManager.getLookAndFeel();
          // Disposing first matters because Swing accepts setUndecorated only on a frame that
          // isn't displayable; setVisible then shows it again.
          adaptee.dispose();
          adaptee.setUndecorated(changeToLAF.getSupportsWindowDecorations());
          adaptee.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
          adaptee.setVisible(true);
          // Components already built keep their old UI delegates until the tree is updated.
          SwingUtilities.updateComponentTreeUI(adaptee);

        }
        break;

        case 2: {
          Class lnfClass = Class.forName(className);
          LookAndFeel changeToLAF = (LookAndFeel) (lnfClass.newInstance());
          JFrame.setDefaultLookAndFeelDecorated(changeToLAF.getSupportsWindowDecorations());
          JDialog.setDefaultLookAndFeelDecorated(changeToLAF.getSupportsWindowDecorations());
          UIManager.setLookAndFeel(className);
          SwingUtilities.updateComponentTreeUI(adaptee);
        }
        break;

      }
    }

    catch (Exception evt) {
      System.out.println("evt: " + evt);
      JOptionPane.showMessageDialog(adaptee, "setLookAndFeel didn't work: ", "UI Failure",
          JOptionPane.INFORMATION_MESSAGE);

    }

  }

}
