/*
 * Dialog for choosing a directory of gpr files, a GAL file name, a chip type and the grid and spot
 * counts of a microarray. The dialog listens to its own buttons, combo boxes and check box, and
 * actionPerformed and itemStateChanged pick the branch by event source. The four count boxes are
 * editable: a typed value is kept only if it parses as an integer, and a new value goes to the top
 * of that box's list. Ticking auto detection disables the four boxes. OK closes the dialog only
 * while no_gpr is non-zero, and OK or Apply sets is_jB_OK for whoever holds the dialog.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The dialog is the action listener for OK, Cancel, Apply and the four count boxes, and the item
 * listener for those boxes and the auto-detection check box.
 */
class MADialog extends JDialog implements ItemListener, ActionListener {
     private static final long serialVersionUID = 1L;
     Container c;
     CalraVio_2 adaptee;
     MAtool matool;
     JPanel jP_gpr;
     JLabel jL_Dir;
     JTextField jTF_Dir, jTF_galfilename;
     JButton jB_OK, jB_Cancel, jB_Apply;
     ComboBoxEditor editor;
     JComboBox jCB_no_grid_row, jCB_no_grid_col, jCB_no_spot_row, jCB_no_spot_col;
     int ChipType_id;
     /**
      * Set true by Apply, or by OK when no_gpr is non-zero. Nothing here sets it back to false, so
      * once set it stays true for this instance.
      */
     boolean is_jB_OK;
     /**
      * Both grid boxes are built on this one Vector. DefaultComboBoxModel keeps the Vector it is
      * given, so an item inserted through either box goes into this shared list.
      */
     Vector<String> grid_number = new Vector<String>();
     Vector<String> spot_number = new Vector<String>();
     Vector<String> v_gprfiles = new Vector<String>();
     /**
      * Starts at 0, and OK refuses to close while it is 0.
      */
     int no_gpr = 0;
     String galfile;
     String[] gprfiles;
     JComboBox jCB_gprfiles = new JComboBox();
     JComboBox jCB_ChipType;
     String path;
     JCheckBox jChB_autoDetect;

     //-------------------------add dialog---------------------------------
     public MADialog(CalraVio_2 adaptee, MAtool matool) {
	  // Passing the main window as owner ties the dialog to that frame.
	  super(adaptee);
	  this.adaptee = adaptee;
	  this.matool = matool;
	  // Enabling window events lets processWindowEvent see WINDOW_CLOSING even though no
	  // WindowListener is registered.
	  enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	  // jbInit can throw, for example the IOException from getCanonicalPath. Here that is only
	  // printed, which leaves the dialog partly built.
	  try {
	       jbInit();
	  }
	  catch (Exception e) {
	       e.printStackTrace();
	  }
     }

     //------------------------jbinit--------------------------------------
     private void jbInit() throws Exception {
	  setTitle("Microarray Tools");
	  c = getContentPane();
	  JPanel jP_Info, jP_Dir, jP_galfile;
	  jP_Info = new JPanel();
	  jP_Info.setLayout(new GridLayout(3, 1, 10, 0));

	  File dir1 = new File(".");
	  File dir2 = new File("..");
	  // Starts as the canonical path of the working directory followed by a backslash-separated
	  // wildcard for gpr files.
	  jTF_Dir = new JTextField(dir1.getCanonicalPath() + "\\*.gpr", 40);
	  jP_Dir = new JPanel();
	  jP_Dir.setBorder(BorderFactory.createTitledBorder("Directory"));
	  jP_Dir.setLayout(new FlowLayout(FlowLayout.LEFT));
	  JButton jB_open = new JButton("...");
	  jB_open.addActionListener(new OpenDirectory(adaptee, this));
	  jP_Dir.add(jTF_Dir);
	  jP_Dir.add(jB_open);
	  jP_Info.add(jP_Dir);

	  jP_galfile = new JPanel();
	  jP_galfile.setLayout(new FlowLayout(FlowLayout.LEFT));
	  jP_galfile.setBorder(BorderFactory
		    .createTitledBorder("GAL Information"));
	  jTF_galfilename = new JTextField("gal file name", 40);
	  JButton jB_gal = new JButton("...");
	  jB_gal.addActionListener(new OpenDirectory(adaptee, this));
	  jP_galfile.add(jTF_galfilename);
	  jP_galfile.add(jB_gal);
	  jP_Info.add(jP_galfile);
	  // The chip type box lists chip.ChipTypeName. The ChipType object gets this dialog as its
	  // argument.
	  ChipType chip = new ChipType(this);
	  jCB_ChipType = new JComboBox(chip.ChipTypeName);
	  jCB_ChipType.setBackground(Color.white);
	  jP_gpr = new JPanel();
	  jP_gpr.setLayout(new FlowLayout(FlowLayout.LEFT));
	  jP_gpr.setBorder(BorderFactory.createTitledBorder("Array Information"));
	  JLabel jL_chip = new JLabel("Chip Types: ");
	  // Chip type choices go to a separate adapter, not to this class's actionPerformed.
	  jCB_ChipType
		    .addActionListener(new ChipTypeSetting_actionAdapter(this));
	  jP_gpr.add(jL_chip);
	  jP_gpr.add(jCB_ChipType);
	  jP_Info.add(jP_gpr);

	  JLabel jL_no_grid_row, jL_no_grid_col, jL_no_spot_row, jL_no_spot_col;

	  // Dimension takes width first, so each count box gets cb_height (30) as its width and
	  // cb_width (24) as its height.
	  int cb_height = 30;
	  int cb_width = 24;

	  // Preset choices only. Because the boxes are editable, users can also type any other
	  // integer.
	  grid_number.addElement("1");
	  grid_number.addElement("2");
	  grid_number.addElement("3");
	  grid_number.addElement("4");
	  grid_number.addElement("6");
	  grid_number.addElement("8");
	  spot_number.addElement("10");
	  spot_number.addElement("12");
	  spot_number.addElement("22");
	  spot_number.addElement("25");
	  spot_number.addElement("105");
	  spot_number.addElement("215");

	  JPanel jP_gal_left, jP_gal_right;
	  jP_gal_left = new JPanel();
	  jP_gal_left.setLayout(new GridLayout(2, 2, 10, 0));
	  jP_gal_left.setBorder(BorderFactory.createTitledBorder("Options"));

	  jChB_autoDetect = new JCheckBox("Auto detection ");
	  jChB_autoDetect.addItemListener(this);
	  jP_gal_left.add(jChB_autoDetect);

	  jP_gal_right = new JPanel();
	  jP_gal_right.setLayout(new GridLayout(2, 4, 10, 10));
	  jP_gal_right.setBorder(BorderFactory.createTitledBorder("Numbers"));

	  jL_no_grid_row = new JLabel("Grid Row: ");
	  jL_no_grid_col = new JLabel("Grid Col: ");
	  jCB_no_grid_row = new JComboBox(grid_number);
	  jCB_no_grid_col = new JComboBox(grid_number);
	  jCB_no_grid_row.setBackground(Color.white);
	  jCB_no_grid_col.setBackground(Color.white);

	  // Editable boxes fire actionPerformed when a typed value is committed, and that is where the
	  // value is checked.
	  jCB_no_grid_row.setEditable(true);
	  jCB_no_grid_col.setEditable(true);
	  // The shared editor field is reused for each box in turn, so after setup it holds the spot
	  // column editor. configureEditor puts the selected first item into the editor text so the
	  // shown text matches the selection.
	  editor = jCB_no_grid_row.getEditor();
	  jCB_no_grid_row.setSelectedIndex(0);
	  jCB_no_grid_row.configureEditor(editor, jCB_no_grid_row
		    .getSelectedItem());
	  jCB_no_grid_row.setPreferredSize(new Dimension(cb_height, cb_width));
	  // Each count box reports both action events, used for validation, and item events, used for
	  // repainting.
	  jCB_no_grid_row.addActionListener(this);
	  jCB_no_grid_row.addItemListener(this);

	  editor = jCB_no_grid_col.getEditor();
	  jCB_no_grid_col.setSelectedIndex(0);
	  jCB_no_grid_col.configureEditor(editor, jCB_no_grid_col
		    .getSelectedItem());
	  jCB_no_grid_col.setPreferredSize(new Dimension(cb_height, cb_width));
	  jCB_no_grid_col.addActionListener(this);
	  jCB_no_grid_col.addItemListener(this);

	  jL_no_spot_row = new JLabel("Spot Row: ");
	  jL_no_spot_col = new JLabel("Spot Col: ");
	  jCB_no_spot_row = new JComboBox(spot_number);
	  jCB_no_spot_col = new JComboBox(spot_number);
	  jCB_no_spot_row.setBackground(Color.white);
	  jCB_no_spot_col.setBackground(Color.white);

	  jCB_no_spot_row.setEditable(true);
	  jCB_no_spot_col.setEditable(true);
	  editor = jCB_no_spot_row.getEditor();
	  jCB_no_spot_row.setSelectedIndex(0);
	  jCB_no_spot_row.configureEditor(editor, jCB_no_spot_row
		    .getSelectedItem());
	  jCB_no_spot_row.setPreferredSize(new Dimension(cb_height, cb_width));
	  jCB_no_spot_row.addActionListener(this);
	  jCB_no_spot_row.addItemListener(this);

	  editor = jCB_no_spot_col.getEditor();
	  jCB_no_spot_col.setSelectedIndex(0);
	  jCB_no_spot_col.configureEditor(editor, jCB_no_spot_col
		    .getSelectedItem());
	  jCB_no_spot_col.setPreferredSize(new Dimension(cb_height, cb_width));
	  jCB_no_spot_col.addActionListener(this);
	  jCB_no_spot_col.addItemListener(this);

	  jP_gal_right.add(jL_no_grid_row);
	  jP_gal_right.add(jCB_no_grid_row);
	  jP_gal_right.add(jL_no_grid_col);
	  jP_gal_right.add(jCB_no_grid_col);
	  jP_gal_right.add(jL_no_spot_row);
	  jP_gal_right.add(jCB_no_spot_row);
	  jP_gal_right.add(jL_no_spot_col);
	  jP_gal_right.add(jCB_no_spot_col);

	  JPanel jP_Option = new JPanel();
	  jP_Option.setLayout(new BoxLayout(jP_Option, BoxLayout.X_AXIS));
	  jP_Option.add(jP_gal_left);
	  jP_Option.add(jP_gal_right);

	  // The padding spaces give the three buttons similar widths.
	  jB_OK = new JButton("   Ok    ");
	  jB_Cancel = new JButton("  Cancel ");
	  jB_Apply = new JButton("  Apply  ");
	  jB_OK.addActionListener(this);
	  jB_Cancel.addActionListener(this);
	  jB_Apply.addActionListener(this);
	  JPanel jP_Decision = new JPanel();
	  jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
	  jP_Decision.add(jB_OK);
	  jP_Decision.add(jB_Cancel);
	  jP_Decision.add(jB_Apply);

	  // Each section is wrapped in a panel that adds only an empty-border margin. GridLayout(1, 1)
	  // makes the inner panel fill the wrapper.
	  JPanel EmptyjP_Info = new JPanel();
	  EmptyjP_Info.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
	  EmptyjP_Info.setLayout(new GridLayout(1, 1, 1, 1));
	  EmptyjP_Info.add(jP_Info);

	  JPanel EmptyjP_Option = new JPanel();
	  EmptyjP_Option.setBorder(BorderFactory
		    .createEmptyBorder(5, 10, 5, 10));
	  EmptyjP_Option.setLayout(new GridLayout(1, 1, 1, 1));
	  EmptyjP_Option.add(jP_Option);

	  JPanel EmptyjP_Decision = new JPanel();
	  EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5, 10, 10,
		    10));
	  EmptyjP_Decision.setLayout(new GridLayout(1, 1, 1, 1));
	  EmptyjP_Decision.add(jP_Decision);

	  c.add(EmptyjP_Info, BorderLayout.NORTH);
	  c.add(EmptyjP_Option, BorderLayout.CENTER);
	  c.add(EmptyjP_Decision, BorderLayout.SOUTH);
	  setResizable(false);
     }

     //************ For cancel ***************************************
     // Overridden so the dialog is closed on System Close
     protected void processWindowEvent(WindowEvent e) {
	  // Closing from the title bar goes through cancel as well, so it takes the same dispose path
	  // and leaves is_jB_OK unchanged.
	  if (e.getID() == WindowEvent.WINDOW_CLOSING) {
	       cancel();
	  }
	  super.processWindowEvent(e);
     }

     // Close the dialog
     void cancel() {
	  // Disposing releases the window, but the fields remain readable through any reference to the
	  // dialog.
	  dispose();
     }

     //---------------------- action listener ------------------------------------
     public void actionPerformed(ActionEvent e) {

	  if (e.getSource() == jB_OK) {
	       int type = JOptionPane.WARNING_MESSAGE;
	       // If there are no gpr files in the directory, this Warning
	       // message will show up.
	       String message = new String("The directory contains no gpr files!");

	       // With no gpr files counted, the warning shows and the dialog stays open. is_jB_OK is
	       // set only on the other branch.
	       if (no_gpr == 0)JOptionPane.showMessageDialog(adaptee, message,
			 "Warning Message", type);
	       else {
		    is_jB_OK = true;
		    cancel();
	       }

	  }

	  // Cancel does not clear is_jB_OK, so a flag already set by Apply is still true after Cancel.
	  if (e.getSource() == jB_Cancel) cancel();

	  // Apply can be pressed once. Nothing here enables the button again.
	  if (e.getSource() == jB_Apply) {
	       is_jB_OK = true;
	       jB_Apply.setEnabled(false);
	  }

	  // The value is checked in three steps: parse it, look for an exact string match among the
	  // current items, and insert it at index 0 if none is found. Example: typing "16" parses,
	  // matches none of 1, 2, 3, 4, 6, 8, and becomes the first item. Typing "abc" throws
	  // NumberFormatException, shows the error, and adds nothing.
	  if (e.getSource() == jCB_no_grid_row) {
	       boolean isaddItem = true;
	       String tmp;
	       tmp = (String) jCB_no_grid_row.getSelectedItem();
	       int type = JOptionPane.ERROR_MESSAGE;
	       String message = new String("Not a number!");
	       try {
		    // The parsed number is thrown away and used only as a test. A null item also throws
		    // NumberFormatException, while "0" and "-5" pass.
		    Integer.parseInt(tmp);
		    for (int i = 0; i < jCB_no_grid_row.getItemCount(); i++) {
			 // Matching is on the string, so "08" is not treated as a duplicate of "8" and would
			 // be added.
			 if (((String) jCB_no_grid_row.getItemAt(i)).equals(tmp)) {
			      isaddItem = false;
			      break;
			 }
		    }
		    if (isaddItem) {
			 jCB_no_grid_row.insertItemAt(tmp, 0);
		    }
	       }
	       catch (NumberFormatException ne) {
		    JOptionPane.showMessageDialog(adaptee, message,
			      "Error Message", type);
	       }
	  }

	  // Same check-and-insert steps as the grid row box, applied to the grid column box.
	  if (e.getSource() == jCB_no_grid_col) {
	       boolean isaddItem = true;
	       String tmp;
	       tmp = (String) jCB_no_grid_col.getSelectedItem();
	       int type = JOptionPane.ERROR_MESSAGE;
	       String message = new String("Not a number!");
	       try {
		    Integer.parseInt(tmp);
		    for (int i = 0; i < jCB_no_grid_col.getItemCount(); i++) {
			 if (((String) jCB_no_grid_col.getItemAt(i)).equals(tmp)) {
			      isaddItem = false;
			      break;
			 }
		    }
		    if (isaddItem) {
			 jCB_no_grid_col.insertItemAt(tmp, 0);
		    }
	       }
	       catch (NumberFormatException ne) {
		    JOptionPane.showMessageDialog(adaptee, message,
			      "Error Message", type);
	       }
	  }

	  // Same check-and-insert steps, applied to the spot row box.
	  if (e.getSource() == jCB_no_spot_row) {
	       boolean isaddItem = true;
	       String tmp;
	       tmp = (String) jCB_no_spot_row.getSelectedItem();
	       int type = JOptionPane.ERROR_MESSAGE;
	       String message = new String("Not a number!");
	       try {
		    Integer.parseInt(tmp);
		    for (int i = 0; i < jCB_no_spot_row.getItemCount(); i++) {
			 if (((String) jCB_no_spot_row.getItemAt(i)).equals(tmp)) {
			      isaddItem = false;
			      break;
			 }
		    }
		    if (isaddItem) {
			 jCB_no_spot_row.insertItemAt(tmp, 0);
		    }
	       }
	       catch (NumberFormatException ne) {
		    JOptionPane.showMessageDialog(adaptee, message,
			      "Error Message", type);
	       }
	  }

	  // Same check-and-insert steps, applied to the spot column box.
	  if (e.getSource() == jCB_no_spot_col) {
	       boolean isaddItem = true;
	       String tmp;
	       tmp = (String) jCB_no_spot_col.getSelectedItem();
	       int type = JOptionPane.ERROR_MESSAGE;
	       String message = new String("Not a number!");
	       try {
		    Integer.parseInt(tmp);
		    for (int i = 0; i < jCB_no_spot_col.getItemCount(); i++) {
			 if (((String) jCB_no_spot_col.getItemAt(i)).equals(tmp)) {
			      isaddItem = false;
			      break;
			 }
		    }
		    if (isaddItem) {
			 jCB_no_spot_col.insertItemAt(tmp, 0);
		    }
	       }
	       catch (NumberFormatException ne) {
		    JOptionPane.showMessageDialog(adaptee, message,
			      "Error Message", type);
	       }
	  }
     }

     //------------------------------Item Listener-----------------------
     public void itemStateChanged(ItemEvent evt) {
	  // An item change in any of the four count boxes repaints jCB_no_grid_row, and the whole
	  // dialog is repainted below.
	  if(evt.getSource() == jCB_no_grid_row) {
	       jCB_no_grid_row.repaint();
	  }
	  
	  if(evt.getSource() == jCB_no_grid_col) {
	       jCB_no_grid_row.repaint();
	  }
	  
	  if(evt.getSource() == jCB_no_spot_row) {
	       jCB_no_grid_row.repaint();
	  }
	  
	  if(evt.getSource() == jCB_no_spot_col) {
	       jCB_no_grid_row.repaint();
	  }
	  
	  // Checked disables all four count boxes and unchecked enables them again. Their current
	  // selections stay as they were either way.
	  if(evt.getSource() == jChB_autoDetect) {
	       if(jChB_autoDetect.isSelected()) {
		    jCB_no_grid_col.setEnabled(false);
		    jCB_no_grid_row.setEnabled(false);
		    jCB_no_spot_col.setEnabled(false);
		    jCB_no_spot_row.setEnabled(false);
	       }
	       else {
		    jCB_no_grid_col.setEnabled(true);
		    jCB_no_grid_row.setEnabled(true);
		    jCB_no_spot_col.setEnabled(true);
		    jCB_no_spot_row.setEnabled(true);
	       }
	  }
	  
	  // Runs for every item event, including events from sources that match none of the branches
	  // above.
	  repaint();
	  
     }
}
