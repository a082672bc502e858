/*
 * Dialog that edits the adaptee's Ellipse_epsilon value and switches the Swing look and feel. The
 * constructor builds the layout in jbInit and preselects the radio button that matches the active
 * look and feel's name. Each radio button has an LNFSetter that installs its class name and
 * redecorates the main frame. OK parses the epsilon field into the adaptee and closes the dialog;
 * Cancel and the window close box only dispose it.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class PreferencesDialog extends JDialog implements ActionListener{
  private static final long serialVersionUID = 1L;
  CalraVio_2 adaptee;
  Container c;
  /**
   * Class names handed to UIManager.setLookAndFeel; def is resolved once, when the class loads,
   * from the platform's system look and feel.
   */
  static String metal     = "javax.swing.plaf.metal.MetalLookAndFeel";
  static String windows   = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
  static String motif     = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
  static String mac       = "com.sun.java.swing.plaf.mac.MacLookAndFeel";
  static String def       = UIManager.getSystemLookAndFeelClassName();
  /**
   * Button to reselect if a switch fails; it is updated after each attempt.
   */
  protected JRadioButton previousButton;
  JTextField  jTF_epsilon;
  JButton jB_OK,jB_Cancel,jB_Apply;
  boolean is_jB_OK;
  
  public PreferencesDialog(CalraVio_2 adaptee)
  {
    super(adaptee);
    this.adaptee=adaptee;
    // Lets processWindowEvent receive window events, where a close request is routed to cancel.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  private void jbInit() throws Exception
  {
    setTitle("Preferences...");
    c = getContentPane();
    
    JPanel jP_Epsilon = new JPanel();
    jP_Epsilon.setBorder(BorderFactory.createTitledBorder("Epsilon"));
    // The field starts with the adaptee's current epsilon.
    jTF_epsilon = new JTextField(String.valueOf(adaptee.Ellipse_epsilon), 10);
    jP_Epsilon.add(jTF_epsilon);
    JPanel jPnl_Settings = new JPanel();
    
    JPanel jP_LookAndFeel = new JPanel();
    jP_LookAndFeel.setBorder(BorderFactory.createTitledBorder("LookAndFeel"));
    JRadioButton jRadioB_metal = new JRadioButton("Java");
    JRadioButton jRadioB_windows = new JRadioButton("MS-Windows");
    JRadioButton jRadioB_motif = new JRadioButton("Motif");
    JRadioButton jRadioB_mac = new JRadioButton("MacOS");
    JRadioButton jRadioB_default = new JRadioButton("Default");
    jP_LookAndFeel.add(jRadioB_metal);
    jP_LookAndFeel.add(jRadioB_windows);
    jP_LookAndFeel.add(jRadioB_motif);
    jP_LookAndFeel.add(jRadioB_mac);
    jP_LookAndFeel.add(jRadioB_default);
    ButtonGroup bg = new ButtonGroup();
    bg.add(jRadioB_metal);
    bg.add(jRadioB_windows);
    bg.add(jRadioB_motif);
    bg.add(jRadioB_mac);
    bg.add(jRadioB_default);
    // Compared with the name the active look and feel reports; any name other than Metal, Windows
    // or Motif selects Default.
    String currentName = UIManager.getLookAndFeel().getName();
    if (currentName.equals("Metal")) {
      previousButton = jRadioB_metal;
      jRadioB_metal.setSelected(true);
    } else if (currentName.equals("Windows")) {
      previousButton = jRadioB_windows;
      jRadioB_windows.setSelected(true);
    } else if (currentName.equals("Motif")) {
      previousButton = jRadioB_motif;
      jRadioB_motif.setSelected(true);
    } else {
      System.err.println("SimpleExample is using an unknown L&F: "+currentName);
      previousButton = jRadioB_default;
      jRadioB_default.setSelected(true);
    }
    jRadioB_metal.addActionListener(new LNFSetter(metal, jRadioB_metal));
    jRadioB_windows.addActionListener(new LNFSetter(windows,jRadioB_windows));
    jRadioB_motif.addActionListener(new LNFSetter(motif, jRadioB_motif));
    jRadioB_mac.addActionListener(new LNFSetter(mac, jRadioB_mac));
    jRadioB_default.addActionListener(new LNFSetter(def, jRadioB_default));
    
    JPanel jP_Option = new JPanel();
    jP_Option.setBorder(BorderFactory.createTitledBorder("Option"));
    jB_OK = new JButton("OK");
    jB_Cancel = new JButton("Cancel");
    jB_OK.addActionListener(this);
    jB_Cancel.addActionListener(this);
    JPanel jP_Decision = new JPanel();
    jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
    jP_Decision.add(jB_OK);
    jP_Decision.add(jB_Cancel);
    
    // A wrapper with GridLayout(1,1) makes the bordered panel fill the padded area.
    JPanel EmptyjP_LookAndFeel = new JPanel();
    EmptyjP_LookAndFeel.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
    EmptyjP_LookAndFeel.setLayout(new GridLayout(1,1,1,1));
    EmptyjP_LookAndFeel.add(jP_LookAndFeel);
    
    JPanel EmptyjP_Decision = new JPanel();
    EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));
    EmptyjP_Decision.setLayout(new GridLayout(1,1,1,1));
    EmptyjP_Decision.add(jP_Decision);
    
    c.add(jP_Epsilon,"North");
    c.add(EmptyjP_LookAndFeel,"Center");
    c.add(EmptyjP_Decision,"South");
    setResizable(false);
  }
  
  protected void processWindowEvent(WindowEvent e)
  {
    // cancel runs before the superclass handles the close.
    if(e.getID() == WindowEvent.WINDOW_CLOSING) cancel();
    super.processWindowEvent(e);
  }

  void cancel()
  {
    dispose();
  }
  
  /**
   * Double.parseDouble throws NumberFormatException on non-numeric text, so nothing is stored,
   * is_jB_OK stays false and the dialog stays open.
   */
  public void actionPerformed(ActionEvent e) 
  {
    if (e.getSource()==jB_OK){
      adaptee.Ellipse_epsilon=Double.parseDouble(jTF_epsilon.getText());
      is_jB_OK=true;
      cancel();
    }
    if (e.getSource()==jB_Cancel){
      cancel();
    }
  }
  
  /**
   * One listener per radio button, holding the target class name and its own button.
   */
  class LNFSetter implements ActionListener {
        String className;
        JRadioButton thisButton;

        LNFSetter(String lnfName, JRadioButton me) {
            className = lnfName;
            thisButton = me;
        }

        public void actionPerformed(ActionEvent e) {
            try {
              int i=1;
              switch (i){
                case 1:
                  // Decoration defaults for new frames and dialogs are taken from the look and
                  // feel that is active before the switch.
                  LookAndFeel laf = UIManager.getLookAndFeel();
                  JFrame.setDefaultLookAndFeelDecorated(laf.getSupportsWindowDecorations());
                  JDialog.setDefaultLookAndFeelDecorated(laf.getSupportsWindowDecorations());
                  // UIManager loads the class itself, so look and feels in unexported JDK packages
                  // work; the new one gives its decoration support for setUndecorated below.
                  UIManager.setLookAndFeel(className);
                  LookAndFeel changeToLAF = UIManager.getLookAndFeel();
                  // Swing allows setUndecorated only on a frame that is not displayable, so the
                  // frame is disposed first, then shown again and its component tree restyled.
                  adaptee.dispose();
                  adaptee.setUndecorated(changeToLAF.getSupportsWindowDecorations());
                  adaptee.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
                  adaptee.setVisible(true);
                  SwingUtilities.updateComponentTreeUI(adaptee);
                  break;
                case 2:
                  Class lnfClass2 = Class.forName(className);
                  LookAndFeel changeToLAF2 = (LookAndFeel) (lnfClass2.newInstance());
                  JFrame.setDefaultLookAndFeelDecorated(changeToLAF2.getSupportsWindowDecorations());
                  JDialog.setDefaultLookAndFeelDecorated(changeToLAF2.getSupportsWindowDecorations());
                  UIManager.setLookAndFeel(className);
                  SwingUtilities.updateComponentTreeUI(adaptee);
                  break;
              }              
            } catch (Exception evt) {
                System.out.println("evt: "+evt);
                JOptionPane.showMessageDialog( adaptee, "setLookAndFeel didn't work: ","UI Failure", JOptionPane.INFORMATION_MESSAGE);
                previousButton.setSelected(true);
            }
            previousButton = thisButton;
        }
    }
}
