/*
 * Builds a dialog where the user picks a plot kind, the axis variables and colour options for the
 * adaptee's current file. jbInit fills one shared variable list (the file's factor names, then its
 * column names), so every variable combo box index is a position in that list. itemStateChanged
 * keeps the combo boxes enabled only while their check box or plot kind needs them. Pressing OK
 * copies the choices into package fields, sets is_jB_OK and disposes the dialog, so a caller can
 * read the fields after the dialog has closed.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PlotDialog
    extends JDialog
    implements ActionListener, ItemListener {
  private static final long serialVersionUID = 1L;
  Container c;

  /**
   * Set on OK to adaptee.atfile, the file whose variables the dialog listed.
   */
  int Data_id;

  /**
   * Count of factor names at the head of v_variable; index no_factor is the first real data column
   * in every variable combo box.
   */
  int no_factor = 0;
  /**
   * Factor names first, then column names. Example: 2 factors and 5 columns give 7 entries, where
   * index 2 is column 0.
   */
  Vector<String> v_variable = null;
  Vector<String> v_Data = null;

    public PlotDialog(CalraVio_2 adaptee) {
    super(adaptee);
    this.adaptee = adaptee;

    // Needed so processWindowEvent receives the window closing event and can dispose the dialog.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // Any exception from jbInit is printed and dropped, so the dialog can still be shown with only
    // part of its layout built.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  JComboBox jCB_PlotMethods;
  /**
   * Index into the six plot method names added in jbInit, 0 to 5; set when OK is pressed.
   */
  int Plot_id = 0;
  JPanel jP_desk;
  JPanel jP_Option;

  JComboBox jCB_x;
  JComboBox jCB_y;
  JComboBox jCB_z;
  String x_variable, y_variable, z_variable;
  /**
   * Positions in v_variable, so values below no_factor select a factor rather than a data column.
   */
  int x_axis, y_axis, z_axis;
  JLabel jL_z;

  JCheckBox jCheckB_color;
  JCheckBox jCheckB_symbol;
  JCheckBox jCheckB_text;
  /**
   * Index of the chosen colour spectrum icon, or -1 when colour is unchecked at OK time.
   */
  int CL_id;
  int color_variable;
  ImageIcon Gcolor[];
  JComboBox jCB_ColorSpectrum;
  JComboBox jCB_ColorVariables;
  JComboBox jCB_SymbolVariables;
  JComboBox jCB_TextVariables;

  JButton jB_OK;
  JButton jB_Cancel;
  /**
   * True only after OK; Cancel and closing the window leave it false.
   */
  boolean is_jB_OK;

    CalraVio_2 adaptee;

  private void jbInit() throws Exception {
    setTitle("Plots Dialog");

    c = getContentPane();

    JPanel jP_Data = new JPanel();
    jP_Data.setBorder(BorderFactory.createTitledBorder("Data"));
    jP_Data.setLayout(new GridLayout(1, 1, 4, 4));
    // Precondition: adaptee.atfile must index a loaded entry of adaptee.myfile, since every field
    // read in jbInit comes from it.
    JLabel jL_Data = new JLabel(adaptee.myfile[adaptee.atfile].ShortFileName);
    jP_Data.add(jL_Data);

    no_factor = adaptee.myfile[adaptee.atfile].Y_no_factor;
    v_variable = new Vector<String> ();
    for (int i = 0; i < adaptee.myfile[adaptee.atfile].Y_no_factor; i++) {
      v_variable.addElement(adaptee.myfile[adaptee.atfile].Y_factor_name[i]);
    }
    for (int i = 0; i < adaptee.myfile[adaptee.atfile].no_col; i++) {
      v_variable.addElement(adaptee.myfile[adaptee.atfile].col_name[i]);
    }

    Vector<String> v_PlotMethods = new Vector<String> ();
    v_PlotMethods.add("2D Scatterplot");
    v_PlotMethods.add("3D Scatterplot");
    v_PlotMethods.add("XY PairLines Plot");
    v_PlotMethods.add("2D Boxplot (X)");
    v_PlotMethods.add("3D Boxplot (X)");
    v_PlotMethods.add("Histogram (X)");
    jCB_PlotMethods = new JComboBox(v_PlotMethods);
    jCB_PlotMethods.addActionListener(this);
    jCB_PlotMethods.setBackground(Color.white);
    JPanel jP_PlotMethods = new JPanel();
    jP_PlotMethods.setBorder(BorderFactory.createTitledBorder("Plots"));
    jP_PlotMethods.setLayout(new GridLayout(1, 1, 4, 4));
    jP_PlotMethods.add(jCB_PlotMethods);
    // The selection is set before the item listener is attached, so it fires no itemStateChanged
    // call; the action listener is already attached, but actionPerformed ignores sources other
    // than the two buttons.
    jCB_PlotMethods.setSelectedIndex(0);
    jCB_PlotMethods.addItemListener(this);

    JPanel jP_Top = new JPanel();
    jP_Top.setLayout(new BoxLayout(jP_Top, BoxLayout.X_AXIS));
    jP_Top.add(jP_Data);
    jP_Top.add(jP_PlotMethods);

    JPanel jP_desk = new JPanel();
    jP_desk.setLayout(new BoxLayout(jP_desk, BoxLayout.Y_AXIS));
    jP_Option = new JPanel();
    jP_Option.setLayout(new GridLayout(1, 1, 2, 2));
    jP_Option.setBorder(BorderFactory.createTitledBorder("Options"));
    JLabel jL_test = new JLabel("test");
    jP_Option.add(jL_test);

    // The array order of these icons is the order CL_id indexes; PlotDialog_actionAdapter uses
    // CL_id as an index into adaptee.color_id, so both must list spectra in the same order.
    URL im_0 = CalraVio_2.class.getResource("images/srainbow130.gif");
    URL im_1 = CalraVio_2.class.getResource("images/sRB100.gif");
    URL im_2 = CalraVio_2.class.getResource("images/sgeneExp.gif");
    URL im_3 = CalraVio_2.class.getResource("images/sgray256.gif");
    URL im_4 = CalraVio_2.class.getResource("images/scolor16.gif");
    URL im_5 = CalraVio_2.class.getResource("images/scolor3.gif");
    URL im_6 = CalraVio_2.class.getResource("images/scolor4.gif");
    Gcolor = new ImageIcon[7];
    Gcolor[0] = new ImageIcon(im_0);
    Gcolor[1] = new ImageIcon(im_1);
    Gcolor[2] = new ImageIcon(im_2);
    Gcolor[3] = new ImageIcon(im_3);
    Gcolor[4] = new ImageIcon(im_4);
    Gcolor[5] = new ImageIcon(im_5);
    Gcolor[6] = new ImageIcon(im_6);

    JPanel jP_AxisSymbol = new JPanel();
    jP_AxisSymbol.setLayout(new GridLayout(1, 2, 2, 2));

    //--------------------- Axis ---------------------//
    JLabel jL_x = new JLabel("x-axis: ");
    JLabel jL_y = new JLabel("y-axis: ");
    jL_z = new JLabel("z-axis: ");
    jL_z.setEnabled(false);
    jCB_x = new JComboBox(v_variable);
    jCB_x.setBackground(Color.white);
    jCB_x.setEnabled(true);
    // Defaults to the first three data columns for x, y and z. Example: no_factor 1 with only 2
    // columns gives 3 entries, so index 3 for z throws IllegalArgumentException, which the
    // constructor's catch prints.
    jCB_x.setSelectedIndex(no_factor);
    jCB_y = new JComboBox(v_variable);
    jCB_y.setBackground(Color.white);
    jCB_y.setEnabled(true);
    jCB_y.setSelectedIndex(no_factor + 1);
    jCB_z = new JComboBox(v_variable);
    jCB_z.setBackground(Color.white);
    jCB_z.setSelectedIndex(no_factor + 2);
    jCB_z.setEnabled(false);
    Box Box1 = Box.createHorizontalBox();
    Box1.add(jL_x);
    Box1.add(jCB_x);
    Box Box2 = Box.createHorizontalBox();
    Box2.add(jL_y);
    Box2.add(jCB_y);
    Box Box3 = Box.createHorizontalBox();
    Box3.add(jL_z);
    Box3.add(jCB_z);

    JPanel jP_Axis = new JPanel();
    jP_Axis.setLayout(new GridLayout(3, 1, 2, 2));
    jP_Axis.setBorder(BorderFactory.createTitledBorder(" Axis "));
    jP_Axis.add(Box1);
    jP_Axis.add(Box2);
    jP_Axis.add(Box3);

    //--------------------- Symbol ---------------------//
    //set Symbol
    jCheckB_color = new JCheckBox("", true);
    jCheckB_color.addItemListener(this);
    jCheckB_symbol = new JCheckBox("Vary symbol by: ", false);
    jCheckB_symbol.addItemListener(this);
    jCheckB_text = new JCheckBox("Text as Symbol: ", false);
    jCheckB_text.addItemListener(this);

    jCB_ColorSpectrum = new JComboBox(Gcolor);
    jCB_ColorSpectrum.setBackground(Color.white);
    jCB_ColorSpectrum.setEnabled(true);
    jCB_ColorSpectrum.setRenderer(new ACellRenderer());
    jCB_ColorSpectrum.setMaximumRowCount(6);
    // Default spectrum is icon 4 of the seven loaded above.
    jCB_ColorSpectrum.setSelectedIndex(4);
    jCB_ColorVariables = new JComboBox(v_variable);
    jCB_ColorVariables.setBackground(Color.white);
    jCB_ColorVariables.setEnabled(true);
    // Index 0 is the first factor name, or the first column when the file has no factors.
    jCB_ColorVariables.setSelectedIndex(0);
    jCB_SymbolVariables = new JComboBox(v_variable);
    jCB_SymbolVariables.setBackground(Color.white);
    jCB_SymbolVariables.setEnabled(false);
    jCB_SymbolVariables.setSelectedIndex(no_factor + 1);
    jCB_TextVariables = new JComboBox(v_variable);
    jCB_TextVariables.setBackground(Color.white);
    jCB_TextVariables.setEnabled(false);
    jCB_TextVariables.setSelectedIndex(no_factor + 2);

    Box BoxA1 = Box.createHorizontalBox();
    BoxA1.add(jCheckB_color);
    BoxA1.add(jCB_ColorSpectrum);
    BoxA1.add(jCB_ColorVariables);
    Box BoxA2 = Box.createHorizontalBox();
    BoxA2.add(jCheckB_symbol);
    BoxA2.add(jCB_SymbolVariables);
    Box BoxA3 = Box.createHorizontalBox();
    BoxA3.add(jCheckB_text);
    BoxA3.add(jCB_TextVariables);

    JPanel jP_Symbol = new JPanel();
    jP_Symbol.setLayout(new GridLayout(3, 1, 2, 2));
    jP_Symbol.setBorder(BorderFactory.createTitledBorder(" Symbol "));
    jP_Symbol.add(BoxA1);
    jP_Symbol.add(BoxA2);
    jP_Symbol.add(BoxA3);

    jP_AxisSymbol.add(jP_Axis);
    jP_AxisSymbol.add(jP_Symbol);
    jP_desk.add(jP_AxisSymbol);

    //-------------------------------------
    JPanel jP_Decision = new JPanel();
    jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
    jB_OK = new JButton("   OK    ");
    jB_Cancel = new JButton("  Cancel ");
    jB_OK.addActionListener(this);
    jB_Cancel.addActionListener(this);
    jP_Decision.add(jB_OK);
    jP_Decision.add(jB_Cancel);
    //-------------------------------------
    JPanel EmptyjP_Top = new JPanel();
    EmptyjP_Top.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
    EmptyjP_Top.setLayout(new GridLayout(1, 1, 1, 1));
    EmptyjP_Top.add(jP_Top);

    JPanel EmptyjP_desk = new JPanel();
    EmptyjP_desk.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
    EmptyjP_desk.setLayout(new GridLayout(1, 1, 1, 1));
    EmptyjP_desk.add(jP_desk);

    JPanel EmptyjP_Decision = new JPanel();
    EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
    EmptyjP_Decision.setLayout(new GridLayout(1, 1, 1, 1));
    EmptyjP_Decision.add(jP_Decision);

    //-------------------------------------
    c.add(EmptyjP_Top, BorderLayout.NORTH);
    c.add(EmptyjP_desk, BorderLayout.CENTER);
    c.add(EmptyjP_Decision, BorderLayout.SOUTH);

    setResizable(false);
  }

  /**Overridden so the dialog is closed when the window is closed*/
  protected void processWindowEvent(WindowEvent e) {
    // cancel runs before the superclass handling, so closing the window disposes the dialog
    // without setting is_jB_OK.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  /**Close the dialog*/
  void cancel() {
    dispose();
  }

  public void actionPerformed(ActionEvent e) {
    e.getSource();
    // OK copies the choices into fields before dispose, so a caller can read them after the modal
    // call returns. Plot ids 3-5 copy only the x axis.
    if (e.getSource() == jB_OK) {
      is_jB_OK = true;
      Data_id = adaptee.atfile;
      Plot_id = jCB_PlotMethods.getSelectedIndex();
      switch (Plot_id) {
        case 0: //2D
          x_variable = (String) jCB_x.getSelectedItem();
          y_variable = (String) jCB_y.getSelectedItem();
          x_axis = jCB_x.getSelectedIndex();
          y_axis = jCB_y.getSelectedIndex();
          break;
        case 1: //3D
          x_variable = (String) jCB_x.getSelectedItem();
          y_variable = (String) jCB_y.getSelectedItem();
          z_variable = (String) jCB_z.getSelectedItem();
          x_axis = jCB_x.getSelectedIndex();
          y_axis = jCB_y.getSelectedIndex();
          z_axis = jCB_z.getSelectedIndex();
          break;
        case 2: //PairLines
          x_variable = (String) jCB_x.getSelectedItem();
          y_variable = (String) jCB_y.getSelectedItem();
          x_axis = jCB_x.getSelectedIndex();
          y_axis = jCB_y.getSelectedIndex();
          break;
        case 3: //2D Boxplot
        case 4: //3D Boxplot
        case 5: //Histogram
          x_variable = (String) jCB_x.getSelectedItem();
          x_axis = jCB_x.getSelectedIndex();
          break;
      }
      // With colour unchecked both values become -1; PlotDialog_actionAdapter takes color_variable
      // below zero as the signal to colour all rows the same. The symbol and text choices are not
      // copied into any field.
      if (jCheckB_color.isSelected()) {
        CL_id = jCB_ColorSpectrum.getSelectedIndex();
        color_variable = jCB_ColorVariables.getSelectedIndex();
      }
      else {
        CL_id = -1;
        color_variable = -1;
      }
      // Dispose only hides and releases the window; the fields set above stay readable by the
      // caller.
      cancel();
    }

    if (e.getSource() == jB_Cancel) {
      cancel();
    }
  }

  public void itemStateChanged(ItemEvent e) {
    // A check box sends SELECTED when ticked and DESELECTED when cleared, and each state enables
    // or disables only the combo boxes on that check box's row.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      if (e.getSource() == jCheckB_color) {
        jCB_ColorSpectrum.setEnabled(true);
        jCB_ColorVariables.setEnabled(true);
      }
      if (e.getSource() == jCheckB_symbol) {
        jCB_SymbolVariables.setEnabled(true);
      }
      if (e.getSource() == jCheckB_text) {
        jCB_TextVariables.setEnabled(true);
      }
    }
    else {
      if (e.getSource() == jCheckB_color) {
        jCB_ColorSpectrum.setEnabled(false);
        jCB_ColorVariables.setEnabled(false);
      }
      if (e.getSource() == jCheckB_symbol) {
        jCB_SymbolVariables.setEnabled(false);
      }
      if (e.getSource() == jCheckB_text) {
        jCB_TextVariables.setEnabled(false);
      }
    }

    // A plot kind change sends both a DESELECTED and a SELECTED event; this block runs for both
    // but reads the current index each time, so the result is the same. The z-axis is enabled only
    // for index 1 (3D), and indices 3 to 5 leave it as it was.
    if (e.getSource() == jCB_PlotMethods) {
      int method_id = jCB_PlotMethods.getSelectedIndex();
      switch (method_id) {
        case 0:
          jL_z.setEnabled(false);
          jCB_z.setEnabled(false);
          break;
        case 1:
          jL_z.setEnabled(true);
          jCB_z.setEnabled(true);
          break;
        case 2:
          jL_z.setEnabled(false);
          jCB_z.setEnabled(false);
          break;
      }
    }
  }
}
