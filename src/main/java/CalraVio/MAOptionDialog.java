/*
 * A modal settings dialog that collects an epsilon value for rank-two elliptical seriation plus
 * array grid and spot dimensions, then writes them back when OK is pressed. The constructor builds
 * all widgets in jbInit and registers the dialog itself as action and item listener, so
 * actionPerformed and itemStateChanged dispatch by comparing the event source. OK parses the
 * epsilon text into the owning frame and the four combo values into the analysis frame that was
 * selected when the dialog was created. Cancel, closing the window and a completed OK all end in
 * dispose.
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
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

class MAOptionDialog extends JDialog implements ActionListener, ItemListener {
	private static final long serialVersionUID = 1L;
/**
 * Owning application frame; it supplies the parent window, the desktop, the epsilon value and the
 * file field written by OpenFile.
 */
CalraVio_2 adaptee;
  Container c;
  JTabbedPane jTP_option;

  ComboBoxEditor editor;
  JComboBox jCB_no_grid_row, jCB_no_grid_col, jCB_no_spot_row, jCB_no_spot_col;
  Vector<String> grid_number = new Vector<String>();
  Vector<String> spot_number = new Vector<String>();
  JTable jT_data;
  JTextField jTF_missing;
  protected JRadioButton previousButton;
  JTextField jTF_epsilon;
  JButton jB_file, jB_gal;
  JTextField jTF_file, jTF_galfilename;
  JLabel jL_noRow, jL_noCol;

  JCheckBox jChB_RowName, jChB_ColName;
  ChipType chip;
  JComboBox jCB_ChipType;

  /**
   * Captured once in jbInit from the desktop's selected frame; OK writes grid and spot counts into
   * it, so it must be non-null by then.
   */
  VisualAnalysisFrame analysisIF;

  JButton jB_OK, jB_Cancel;
  /**
   * Set to true only after every OK field has parsed and been assigned.
   */
  boolean is_jB_OK;

//constructor responsible for preparing the dialog
  public MAOptionDialog(CalraVio_2 adaptee) {
    super(adaptee);
    this.adaptee = adaptee;
    
    // Enables window events so processWindowEvent below receives the close event even with no
    // WindowListener attached.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    setTitle("Setting");
    c = this.getContentPane(); //get the contentpane of the dialog this time
    // The selected internal frame is read only once, here; a null selection passes the cast but
    // makes OK fail later when it assigns grid counts.
    analysisIF = (VisualAnalysisFrame) adaptee.desk.getSelectedFrame();

    jTP_option = new JTabbedPane(SwingConstants.TOP);

    JPanel jP_temp = new JPanel();
    jP_temp = new JPanel();
    
    JPanel jP_Option = new JPanel();
    jP_Option.setBorder(BorderFactory.createTitledBorder("Option"));

    JLabel jL__epsilon = new JLabel("epsilon for Rank-Two Elliptical Seriation: ");
    // Shows the current epsilon, so pressing OK without editing writes back the same value.
    jTF_epsilon = new JTextField(String.valueOf(adaptee.Ellipse_epsilon));

    jP_Option.add(jL__epsilon);
    jP_Option.add(jTF_epsilon);
    
    JPanel jP_Array = new JPanel();
    jP_Array.setBorder(BorderFactory.createTitledBorder("Option"));
    jP_Array.setLayout(new BoxLayout(jP_Array, BoxLayout.Y_AXIS));

    JPanel jP_Data = new JPanel();
    jP_Data.setLayout(new BoxLayout(jP_Data, BoxLayout.Y_AXIS));

    jTF_file = new JTextField("get location file", 30);
    jB_file = new JButton(" File:  ");
    jB_file.addActionListener(this);
    Box Box_data = Box.createHorizontalBox();
    Box_data.add(jB_file);
    Box_data.add(jTF_file);

    JLabel jL_TitleNoRow = new JLabel("No. rows: ");
    jL_noRow = new JLabel();
    JLabel jL_TitleNoCol = new JLabel("  No. cols: ");
    jL_noCol = new JLabel();

    jChB_RowName = new JCheckBox("Row name");
    jChB_ColName = new JCheckBox("Col name");
    jChB_RowName.addItemListener(this);
    jChB_ColName.addItemListener(this);
    JPanel jP_RowCol = new JPanel();
    jP_RowCol.setLayout(new FlowLayout(FlowLayout.LEFT));
    jP_RowCol.add(jL_TitleNoRow);
    jP_RowCol.add(jL_noRow);
    jP_RowCol.add(jL_TitleNoCol);
    jP_RowCol.add(jL_noCol);
    jP_RowCol.add(jChB_RowName);
    jP_RowCol.add(jChB_ColName);

    jP_Data.add(Box_data);
    jP_Data.add(jP_RowCol);

    jB_gal = new JButton("GAL: ");
    jTF_galfilename = new JTextField("gal file name", 30);
    Box Box_gal = Box.createHorizontalBox();
    Box_gal.add(jB_gal);
    Box_gal.add(jTF_galfilename);

    // ChipType receives this dialog, and its ChipTypeName array supplies the chip combo's entries.
    chip = new ChipType(this);
    jCB_ChipType = new JComboBox(chip.ChipTypeName);
    jCB_ChipType.setBackground(Color.white);
    JLabel jL_chip = new JLabel("Chip Types: ");
    jCB_ChipType.addActionListener(this);
    Box Box_chip = Box.createHorizontalBox();
    Box_chip.add(jL_chip);
    Box_chip.add(jCB_ChipType);

    jP_Data.add(Box_gal);
    jP_Data.add(Box_chip);

    // Preset choices only; the combos are editable, so any other integer can be typed in.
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

    JPanel jP_Grid = new JPanel();
    jP_Grid.setLayout(new java.awt.GridLayout(2, 2, 10, 10));
    jP_Grid.setBorder(BorderFactory.createTitledBorder("Number of"));
    JLabel jL_no_grid_row = new JLabel("  Grid Row: ");
    JLabel jL_no_grid_col = new JLabel("  Grid Col: ");
    jCB_no_grid_row = new JComboBox(grid_number);
    jCB_no_grid_col = new JComboBox(grid_number);
    jCB_no_grid_row.setBackground(Color.white);
    jCB_no_grid_col.setBackground(Color.white);

    jCB_no_grid_row.setEditable(true);
    jCB_no_grid_col.setEditable(true);
    // Dimension takes width first, so each combo is 30 pixels wide and 24 high.
    int cb_height = 30;
    int cb_width = 24;
    editor = jCB_no_grid_row.getEditor();
    // Selecting index 0 and then configuring the editor makes the editable text field show the
    // first preset, "1" for grids and "10" for spots.
    jCB_no_grid_row.setSelectedIndex(0);
    jCB_no_grid_row.configureEditor(editor,
                                    (String) jCB_no_grid_row.getSelectedItem());
    jCB_no_grid_row.setPreferredSize(new java.awt.Dimension(cb_height, cb_width));

    // Both listeners route to this dialog, but neither actionPerformed nor itemStateChanged
    // matches a grid or spot combo as source, so these events change nothing.
    jCB_no_grid_row.addActionListener(this);
    jCB_no_grid_row.addItemListener(this);

    editor = jCB_no_grid_col.getEditor();
    jCB_no_grid_col.setSelectedIndex(0);
    jCB_no_grid_col.configureEditor(editor,
                                    (String) jCB_no_grid_col.getSelectedItem());
    jCB_no_grid_col.setPreferredSize(new java.awt.Dimension(cb_height, cb_width));

    jCB_no_grid_col.addActionListener(this);
    jCB_no_grid_col.addItemListener(this);
    JLabel jL_no_spot_row = new JLabel("  Spot Row: ");
    JLabel jL_no_spot_col = new JLabel("  Spot Col: ");
    jCB_no_spot_row = new JComboBox(spot_number);
    jCB_no_spot_col = new JComboBox(spot_number);
    jCB_no_spot_row.setBackground(Color.white);
    jCB_no_spot_col.setBackground(Color.white);
    jCB_no_spot_row.setEditable(true);
    jCB_no_spot_col.setEditable(true);

    editor = jCB_no_spot_row.getEditor();
    jCB_no_spot_row.setSelectedIndex(0);
    jCB_no_spot_row.configureEditor(editor,
                                    (String) jCB_no_spot_row.getSelectedItem());
    jCB_no_spot_row.setPreferredSize(new java.awt.Dimension(cb_height, cb_width));

    jCB_no_spot_row.addActionListener(this);
    jCB_no_spot_row.addItemListener(this);

    editor = jCB_no_spot_col.getEditor();
    jCB_no_spot_col.setSelectedIndex(0);
    jCB_no_spot_col.configureEditor(editor,
                                    (String) jCB_no_spot_col.getSelectedItem());
    jCB_no_spot_col.setPreferredSize(new java.awt.Dimension(cb_height, cb_width));

    jCB_no_spot_col.addActionListener(this);
    jCB_no_spot_col.addItemListener(this);

    Box b1 = Box.createHorizontalBox();
    Box b2 = Box.createHorizontalBox();
    Box b3 = Box.createHorizontalBox();
    Box b4 = Box.createHorizontalBox();

    b1.add(jL_no_grid_row);
    b1.add(jCB_no_grid_row);
    b2.add(jL_no_grid_col);
    b2.add(jCB_no_grid_col);

    b3.add(jL_no_spot_row);
    b3.add(jCB_no_spot_row);

    b4.add(jL_no_spot_col);
    b4.add(jCB_no_spot_col);

    jP_Grid.add(b1);
    jP_Grid.add(b2);
    jP_Grid.add(b3);
    jP_Grid.add(b4);

    jP_Array.add(jP_Data);
    jP_Array.add(jP_Grid);
    // Only this tab is added to the tabbed pane; the OK and Cancel row sits below it.
    jTP_option.addTab("Array Information", jP_Array);
    jB_OK = new JButton("   OK    ");
    jB_Cancel = new JButton("  Cancel ");

    jB_OK.addActionListener(this);
    jB_Cancel.addActionListener(this);

    JPanel jP_Decision = new JPanel();
    jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
    jP_Decision.add(jB_OK);
    jP_Decision.add(jB_Cancel);

    c.add(jTP_option, BorderLayout.NORTH);
    c.add(jP_Decision, BorderLayout.SOUTH);
    this.setResizable(false);
  }

  //overridden so the dialog is disposed when the window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Closing through the window frame is handled like Cancel, so no values are written.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  //close the dialog on a button event
  void cancel() {
    dispose();
  }

  /**
   * Each branch compares the event source against one known component; any other source falls
   * through without effect.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource()==jB_OK){
    // Epsilon is written first; if it or a later parseInt throws NumberFormatException, fields
    // already assigned keep their new values and the dialog stays open because cancel is not
    // reached.
    adaptee.Ellipse_epsilon=Double.parseDouble(jTF_epsilon.getText());    
    // the combo boxes are editable, so read the shown item rather than a list index
    String s_grid_row = (String) jCB_no_grid_row.getSelectedItem();
    String s_grid_col = (String) jCB_no_grid_col.getSelectedItem();

    String s_spot_row = (String) jCB_no_spot_row.getSelectedItem();
    String s_spot_col = (String) jCB_no_spot_col.getSelectedItem();

    // parseInt accepts only integer text, so typing "2.5" or leaving a combo blank aborts at this
    // point.
    analysisIF.no_grid_row = Integer.parseInt(s_grid_row);
    analysisIF.no_grid_col = Integer.parseInt(s_grid_col);

    analysisIF.no_spot_row = Integer.parseInt(s_spot_row);
    analysisIF.no_spot_col = Integer.parseInt(s_spot_col);
    
    is_jB_OK = true;
    cancel();
    }

    if (e.getSource() == jB_Cancel) {
      cancel();
    }
    if (e.getSource() == jB_file){
      JFileChooser fileChooser = new JFileChooser();
      // showOpenDialog blocks and is parented to the main frame; a cancelled chooser leaves the
      // file field unchanged.
      if (fileChooser.showOpenDialog(adaptee) == JFileChooser.APPROVE_OPTION){
        OpenFile(fileChooser.getSelectedFile().getPath());
      }
    }    

  // The chip combo's selected index is handed to chip; with no selection, getSelectedIndex returns
  // -1.
  if (e.getSource() == jCB_ChipType)
    chip.setValues2(jCB_ChipType.getSelectedIndex());    
    
  }
  
  public void itemStateChanged(ItemEvent e) {

    // Each check box switches its count label between two fixed strings, one for the selected
    // state and one for the cleared state.
    if (e.getSource() == jChB_RowName) {
      if (jChB_RowName.isSelected()) {
        jL_noRow.setText("111");
      }
      else {
        jL_noRow.setText("222");
      }
    }
    if (e.getSource() == jChB_ColName) {
      if (jChB_ColName.isSelected()) {
        jL_noCol.setText("333");
      }
      else {
        jL_noCol.setText("444");
      }

    }

  }
  /**
   * Records the chosen path as a File on the owning frame, echoes it in the text field, then sets
   * both count labels to a fixed string. Any exception in these steps is caught and ignored, so
   * the caller never sees one.
   */
  public void OpenFile(String fileName) throws IllegalArgumentException {
    try{
      StringBuffer contents = new StringBuffer(fileName);
      adaptee.file = new File(fileName);
      jTF_file.setText(fileName);
      jL_noRow.setText("123");
      jL_noCol.setText("123");
      
    }catch(Exception e){}
  }
}
