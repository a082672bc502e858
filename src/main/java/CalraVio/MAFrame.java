/*
 * Builds an internal frame that reads one GPR data file and a GAL layout file, paints the chosen
 * data column as an array image with a colour bar and scale controls, and offers a second tab that
 * maps every spot onto multi-well plates read from a plate file. The constructor registers a frame
 * listener and copies spacing and chip settings. setParameters must run before MA_Performed,
 * because MA_Performed sizes selectedData and the ordering arrays from no_row and no_col, then
 * lays out both tabs with absolute bounds taken from the image size. actionPerformed and
 * stateChanged then react to the controls; the tab switch moves the one shared layeredPane between
 * the two tabs, and Update rebuilds the plate views through runMAPlateImage. runPixelImage and
 * updatePixelImage share geneName, Location and jB_geneName to show the spots of named genes.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The class is its own ActionListener and ChangeListener. One actionPerformed handles most buttons
 * and combo boxes by testing the event source, and stateChanged handles only the tab pane.
 */
class MAFrame
    extends JInternalFrame implements ActionListener, ChangeListener {

  private static final long serialVersionUID = 1L;

  /**
   * Main application window: supplies the desk size, spacing, colour spectrum choice, menu bar and
   * owner for dialogs.
   */
  CalraVio_2 adaptee;
  MAtool matool;
  /**
   * Set from gpr.isCancel after the read, or to true when the data file yields no mask values; in
   * that case MA_Performed returns before building any view.
   */
  boolean isCancel;

  /**
   * Copied into the isNA flag of ma and of maPlate when each is built.
   */
  boolean isNA = false;
  JTabbedPane jTP_MA; //tabs: Array Image, Plate Image, MA Plot, BoxPlot, Quality Control
  /**
   * Overwritten in MA_Performed with the spectrum index chosen in the main window.
   */
  int ColorSpectrum_M = 1; //color spectrum id
  int gapConditionIndex; //condition type
  int[] gapZoomIndex = new int[3];

  /**
   * Factor between the image's initial size and its on-screen size, kept from MA_Performed.
   */
  double init_ratio;
  String ma_title = new String("Array Image Viewer");
  JMenu jM_stat;
  String FilePath;
  /**
   * Filled with column names by gpr.read, then used as the model of jCB_gprcolumns.
   */
  Vector<String> v_gprcolumns = new Vector<String>();
  JComboBox jCB_gprcolumns;
  String[] gprfiles;
  JComboBox jCB_gprfiles;
  /**
   * Slide layout set by setParameters: blocks per row and column, and spots per block row and
   * column.
   */
  int no_grid_row, no_grid_col, no_spot_row, no_spot_col;
  int ChipType_id;

  JToggleButton jTgB_orig, jTgB_left, jTgB_bottom;
  GAPDisplay ma, colorBar;
  BufferedImage MAimage;
  JPanel jP_maxBar, jP_minBar;
  JComboBox jCB_scale;
  JComboBox jCB_condition;
  JPanel jP_scale, jP_condition;
  JLabel jL_minBar, jL_maxBar;
  TextValue jP_textValue;
  JPanel jP_top;
  JToggleButton jTB_Window;
  JButton jB_FindGenes, jB_URL;
  JTextArea jTA_Desc;
  JPanel jP_geneInfo;
  subGAPDisplay subma;
  pixelGAPDisplay pixelma;
  /**
   * Panel of spot views built by runPixelImage. It stays null until Find Genes is first used, and
   * actionPerformed tests it to decide whether to refresh the views.
   */
  JPanel jP_pixel = null;
  JPanel jP_pixelma = null;
  JButton[] jB_geneName = null;
  Vector<String> geneName = null;
  /**
   * Five ints per gene from runPixelImage: block index, row and column inside the block, then row
   * and column in the whole array.
   */
  int[] Location = null;
  /**
   * One blinking rectangle per found gene, stacked above the array image in layeredPane.
   */
  HighlightRec highLR[] = null;
  Timer highLRTimer = null;
  JScrollPane jSP_MA;
  JPanel jP_desk;
  /**
   * no_row and no_col hold the full array size derived in setParameters.
   */
  int no_row, no_col, no_gpr_row, no_gpr_col, no_gal_row, no_gal_col, no_gpr;
  int start_x, start_y, hspace, vspace;
  String directoryName = null;
  File directory = null;
  String[] files;
  JMenuItem item_data;
  JMenuItem item_plot;
  JMenuItem item_options;

  double[][] selectedData;
  gprFormat gpr;
  galFormat gal;
  JLayeredPane layeredPane;
  addWindow addw = null;
  JPanel jP_MA;
  int row_at, col_at;
  /**
   * Tab that currently holds layeredPane: 0 for Array Image (jP_desk) and 1 for Plate Image
   * (jP_Plate). stateChanged moves the pane only when it is in the other tab.
   */
  int maAT = 0;
  JTextField jTF_Plate = null;
  /**
   * Path chosen with the "..." button; the Update handler opens this path with a FileReader.
   */
  String PlateFileName;
  JButton jB_open;
  ComboBoxEditor editor;
  JComboBox jCB_scale_plate;
  TextValue jP_textValue_plate;
  JLabel jL_minBar_plate, jL_maxBar_plate;
  JButton jB_update;
  JButton jB_Export;

  JToggleButton jTB_GridRow, jTB_GridCol;
  JComboBox jCB_condition_plate;
  GAPDisplay colorBar_plate;
  JPanel jP_minBar_plate;

  JPanel jP_Plate;
  int jP_Plate_option_width, jP_Plate_option_height;
  JPanel jP_Plate_option;
  JCheckBox jChB_96, jChB_384, jChB_1536;

  /**
   * Shared model of jCB_row and jCB_col; the plate shape is parsed from the entry at the selected
   * index.
   */
  Vector<String> v_num;
  Vector<String> v_num_total;
  JComboBox jCB_row, jCB_col, jCB_total;
  /**
   * Built only by the Update handler and null until a plate file has been read, which the sediment
   * and grid handlers test for.
   */
  GAPDisplay maPlate = null;
  /**
   * Number strips beside maPlate. Their isExist flags record whether each strip is currently in
   * jP_Plate, so the sediment toggles add or remove a strip without adding it twice.
   */
  RowColNumber Number_Row = null;
  RowColNumber Number_Col = null;
  int plate_no_row, plate_no_col, no_plates;
  JPanel jP_MAPlateImage = null;

  Vector<String> MaskValue = null;
  String sMaskValue = null;
  JToggleButton jTgB_Category = null;
  CategoryDialog cD;

  /**
   *
   * @param adaptee CalraVio_2
   * @param matool MAtool
   */
  MAFrame(CalraVio_2 adaptee, MAtool matool) {
    // Resizable, closable, maximizable and iconifiable, with an empty title that MA_Performed sets
    // later.
    super("", true, true, true, true);
    this.adaptee = adaptee;
    addInternalFrameListener(new myInternalFrameEvent(adaptee, this));
    // The spacing values are ints copied once here, so later changes in adaptee do not reach this
    // frame.
    this.start_x = adaptee.start_x;
    this.start_y = adaptee.start_y;
    this.hspace = adaptee.hspace;
    this.vspace = adaptee.vspace;
    // Chip type is passed to gpr.read in MA_Performed.
    this.ChipType_id = matool.ChipType_id;
  }

  /**
   *
   * @param no_grid_row int
   * @param no_grid_col int
   * @param no_spot_row int
   * @param no_spot_col int
   */
  void setParameters(int no_grid_row, int no_grid_col, int no_spot_row,
                     int no_spot_col) {
    // Must run before MA_Performed, which sizes selectedData and the identity orderings from
    // no_row and no_col.
    this.no_grid_row = no_grid_row;
    this.no_grid_col = no_grid_col;
    this.no_spot_row = no_spot_row;
    this.no_spot_col = no_spot_col;
    // For example, 4 by 12 blocks of 20 by 20 spots give an 80 by 240 array.
    this.no_row = no_grid_row * no_spot_row; //no rows in single slide
    this.no_col = no_grid_col * no_spot_col; //no columns in single slide
  }

  /**
   * Accessors for the views built here. The fields they return stay null until MA_Performed builds
   * them; jP_pixel and pixelma stay null until Find Genes, and maPlate until Update.
   */
  public GAPDisplay getma() {
    return ma;
  }

  public GAPDisplay getmaPlate() {
    return maPlate;
  }

  public GAPDisplay getcolorBar() {
    return colorBar;
  }

  public subGAPDisplay getsubma() {
    return subma;
  }

  public JPanel getjP_pixel() {
    return jP_pixel;
  }

  public pixelGAPDisplay getpixelma() {
    return pixelma;
  }

  public JScrollPane getjSP_MA() {
    return jSP_MA;
  }

  public BufferedImage getMAimage() {
    return MAimage;
  }

  /**
   * Reads colorBar.image directly, so colorBar must already have been built by MA_Performed.
   */
  public BufferedImage getColorBarimage() {
    return colorBar.image;
  }

  public JPanel getjP_desk() {
    return jP_desk;
  }

  /**
   *
   * @param FilePath String: file's path
   * @param gprfiles String[]: GPR file names
   * @param galfile String: GAL file name
   * @param jCB_gprfiles JComboBox: the list of GPR file names
   */
  public void MA_Performed(String FilePath, String[] gprfiles, String galfile,
                           JComboBox jCB_gprfiles) {

    // Order matters below: the GPR read fills v_gprcolumns and MaskValue, getData fills
    // selectedData, and makeGAPData turns selectedData into MAimage, whose size drives every bound
    // set afterwards.
    this.FilePath = new String(FilePath);
    this.gprfiles = gprfiles;
    this.jCB_gprfiles = jCB_gprfiles;
    jCB_gprfiles.setBackground(Color.white);
    // One cell per spot, indexed by row and column of the whole array.
    selectedData = new double[no_row][no_col];

    // The title uses the first file name even when another entry is selected in jCB_gprfiles.
    this.setTitle(ma_title + ": " + gprfiles[0]);

    // GPR data
    gpr = new gprFormat(adaptee);

    // The file read is the one selected in the combo box, joined to FilePath with the platform
    // separator.
    String filename = FilePath + File.separator +
        gprfiles[jCB_gprfiles.getSelectedIndex()];
    try {
      gpr.isSelection = true;
      gpr.read(filename, no_grid_row, no_grid_col, no_spot_row, no_spot_col,
               v_gprcolumns, ChipType_id);
      isCancel = gpr.isCancel;
    }
    catch (Exception e) {}

    // gpr.read catches its own failures; a file it could not read leaves MaskValue null.
    if (gpr.MaskValue == null) {
      JOptionPane.showMessageDialog(adaptee, "Cannot read data file: " + filename,
                                    "Error Message", JOptionPane.ERROR_MESSAGE);
      isCancel = true;
      return;
    }

    //category
    MaskValue = new Vector(gpr.MaskValue);
    sMaskValue = new String(gpr.sMaskValue);

    // File and column changes go to adapters on adaptee, not to this frame's actionPerformed.
    jCB_gprfiles.addActionListener(new File_actionAdapter(adaptee));
    jCB_gprfiles.setToolTipText("Files");

    // The box starts on its first entry, and getData below reads that column into selectedData.
    jCB_gprcolumns = new JComboBox(v_gprcolumns);
    jCB_gprcolumns.setBackground(Color.white);
    jCB_gprcolumns.addActionListener(new Column_actionAdapter(adaptee));
    jCB_gprcolumns.setToolTipText("Columns");

    try {
      // gpr gets a back reference to this frame. A failure in getData is ignored, and any cells it
      // did not fill keep Java's default of 0.0.
      gpr.maIF = this;
      gpr.getData( (String) jCB_gprcolumns.getSelectedItem(),
                  jCB_gprcolumns.getSelectedIndex(),
                  selectedData);
    }
    catch (Exception e) {}

    // GAL data
    gal = new galFormat();
    filename = FilePath + File.separator + galfile;
    try {
      gal.maIF = this;
      // A missing layout file is only reported; the frame is still built, and the gene lookups and
      // the URL button later read from gal.
      gal.read(filename);
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(adaptee, "Cannot read layout file: " + filename,
                                    "Error Message", JOptionPane.ERROR_MESSAGE);
    }

    jTgB_Category = new JToggleButton("Category");
    jTgB_Category.setSelected(false);
    jTgB_Category.addActionListener(this);

    //toggle buttons: original or sedimented
    JPanel jP_seg = new JPanel();
    jP_seg.setLayout(new GridLayout(1, 3, 1, 1));
    // Icons are looked up as class-path resources next to CalraVio_2.
    URL im_se_orig = CalraVio_2.class.getResource("images/se_orig.gif");
    URL im_se_left = CalraVio_2.class.getResource("images/se_left.gif");
    URL im_se_bottom = CalraVio_2.class.getResource("images/se_bottom.gif");

    jTgB_orig = new JToggleButton(new ImageIcon(im_se_orig));
    jTgB_orig.setMaximumSize(new Dimension(18, 18));
    jTgB_orig.setToolTipText("Original");
    jTgB_orig.setSelected(true);

    jTgB_left = new JToggleButton( (new ImageIcon(im_se_left)));
    jTgB_left.setMaximumSize(new Dimension(18, 18));
    jTgB_left.setToolTipText("Sedimented by rows");

    jTgB_bottom = new JToggleButton( (new ImageIcon(im_se_bottom)));
    jTgB_bottom.setMaximumSize(new Dimension(18, 18));
    jTgB_bottom.setToolTipText("Sedimented by columns");

    jTgB_orig.addActionListener(this);
    jTgB_left.addActionListener(this);
    jTgB_bottom.addActionListener(this);

    // The ButtonGroup keeps one of the three sediment modes selected. actionPerformed maps them to
    // SedimentedData codes 0, 3 and 2.
    ButtonGroup BG = new ButtonGroup();
    BG.add(jTgB_orig);
    BG.add(jTgB_left);
    BG.add(jTgB_bottom);

    jP_seg.add(jTgB_orig);
    jP_seg.add(jTgB_left);
    jP_seg.add(jTgB_bottom);

    // Identity orderings, so ma draws rows and columns in file order.
    int[] row_ordering = new int[no_row];
    int[] col_ordering = new int[no_col];
    for (int i = 0; i < no_row; i++) {
      row_ordering[i] = i;
    }
    for (int j = 0; j < no_col; j++) {
      col_ordering[j] = j;
    }

    ma = new GAPDisplay();
    ma.addBox = true;
    ma.isNA = isNA;
    ma.givenOrdering(row_ordering, no_row, col_ordering, no_col);

    // One image pixel per spot: width is the column count and height the row count. The on-screen
    // size is set separately through r_width and r_height.
    MAimage = new BufferedImage(no_col, no_row, BufferedImage.TYPE_INT_RGB);
    ColorSpectrum_M = adaptee.jCB_Gbar1.getSelectedIndex();
    // Colours come from adaptee.color_id at the spectrum index chosen in the main window.
    ma.makeGAPData(selectedData, no_row, no_col,
                   adaptee.color_id[adaptee.jCB_Gbar1.getSelectedIndex()],
                   3, MAimage);


    // Usable size is the smaller of the desk width less start_x and three hspace, and the desk
    // height less start_y and five vspace. For a 1000 by 800 desk, start 10 and spacing 5:
    // min(975, 765) = 765.
    int height = Math.min(adaptee.desk.getWidth() - start_x - 1 * hspace -
                          2 * hspace
                          , adaptee.desk.getHeight() - start_y - 1 * vspace -
                          4 * vspace);

    // 260 pixels are kept for the controls, and the rest is shared so that scaled width plus
    // height plus one vspace fits. Continuing the example, with init sizes of 240 by 80: (765 -
    // 260) / (240 + 80 + 5) ≈ 1.554, giving 372 by 124 after truncation.
    double ratio = (double) (height - 260) / (double) (ma.init_width +
        ma.init_height + vspace);

    ma.r_width = (int) (ma.init_width * ratio);
    ma.r_height = (int) (ma.init_height * ratio);
    init_ratio = ratio;
    ma.setBounds(0, 0, ma.r_width, ma.r_height);
    ma.setFocusable(true);
    ma.addKeyListener(new MA_keyAdapter(adaptee, this));

    // Fixed lines mark block borders: n blocks need n - 1 lines, so a single block gets none.
    if ( (no_grid_row) > 1) {
      ma.addFixrowGrid = true;
      ma.setFixrowLine( (no_grid_row) - 1);
    }
    if ( (no_grid_col) > 1) {
      ma.addFixcolGrid = true;
      ma.setFixcolLine( (no_grid_col) - 1);
    }

    // The image sits in its own layered pane, so the focus window and gene highlights can be
    // stacked above it in the drag layer. The mouse adapter is registered for both clicks and
    // motion.
    layeredPane = new JLayeredPane();
    layeredPane.addMouseListener(new MA_mouseAdapter(adaptee, this));
    layeredPane.addMouseMotionListener(new MA_mouseAdapter(adaptee, this));
    // maAT is 0 on first build, so the pane starts at its Array Image position.
    if (maAT == 0) {
      layeredPane.setBounds(start_x, start_y, ma.r_width, ma.r_height);
    }

    // controls beside the array image, placed relative to its size

    Vector<String> v_scale = new Vector<String>();
    // The index in this list is passed to ma.TransformData in actionPerformed, so the entry order
    // must match what TransformData expects.
    v_scale.addElement("Linear");
    v_scale.addElement("Log2");
    v_scale.addElement("Log10");
    v_scale.addElement("Ln");
    jCB_scale = new JComboBox(v_scale);
    jCB_scale.setBackground(Color.white);
    jCB_scale.addActionListener(this);
    jP_scale = new JPanel();
    jP_scale.add(jCB_scale);
    jP_scale.setBackground(Color.white);
    jP_scale.setSize(new Dimension(106, 36));
    // Controls to the right are placed with absolute bounds measured from the image's right edge,
    // stacked downward: scale, condition, max label, colour bar, min label.
    jP_scale.setBounds(start_x + ma.r_width + 2 * hspace, start_y,
                       jP_scale.getWidth(), jP_scale.getHeight());

    //jComboBox for rank and range
    Vector<String> v_condition = new Vector<String>();
    v_condition.addElement("Range");
    v_condition.addElement("Rank");
    v_condition.addElement("Center");
    jCB_condition = new JComboBox(v_condition);
    jCB_condition.setBackground(Color.white);
    jCB_condition.addActionListener(new Condition_actionAdapter(adaptee));
    jP_condition = new JPanel();
    jP_condition.add(jCB_condition);
    jP_condition.setBackground(Color.white);
    jP_condition.setSize(new Dimension(106, 36));
    jP_condition.setBounds(start_x + ma.r_width + 2 * hspace,
                           start_y + jP_scale.getHeight(),
                           jP_condition.getWidth(), jP_condition.getHeight());

    // The range is shown rounded to two decimals, e.g. 12.3456 gives Math.round(1234.56) / 100.0 =
    // 12.35.
    jL_maxBar = new JLabel
        ("max: "
         + String.valueOf(Math.round(ma.dataMax * 100) / 100.0), SwingConstants.LEFT);
    jP_maxBar = new JPanel();
    jP_maxBar.add(jL_maxBar);
    jP_maxBar.setOpaque(false);
    jP_maxBar.setSize(new Dimension(120, 20));
    jP_maxBar.setBounds(start_x + ma.r_width + hspace,
                        start_y + jP_scale.getHeight() + vspace +
                        jP_condition.getHeight() + vspace,
                        jP_maxBar.getWidth(), jP_maxBar.getHeight());

    colorBar = new GAPDisplay();
    colorBar.addBox = true;
    colorBar.makeBarData(false,
                         adaptee.color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
    colorBar.r_width = 24;
    // The bar's height is the image height less everything stacked above and below it, so the min
    // label ends level with the image's bottom edge. With a 400-pixel image, 36-pixel combo
    // panels, 20-pixel labels and vspace 5: 400 - 40 - 15 - 36 - 5 - 36 - 5 = 263.
    colorBar.r_height = ma.r_height - 2 *
         jP_maxBar.getHeight() - 3 * vspace - jP_condition.getHeight() -
         vspace - jP_scale.getHeight() - vspace;

    colorBar.setBounds
        (start_x + ma.r_width + 6 * hspace - 1,
         start_y + jP_scale.getHeight() + vspace + jP_condition.getHeight() +
         vspace + jP_maxBar.getHeight() + 2 * vspace, colorBar.r_width,
         colorBar.r_height);

    jL_minBar = new JLabel
        ("min: " + String.valueOf(Math.round(ma.dataMin * 100) / 100.0) +
         " ", SwingConstants.LEFT);
    jP_minBar = new JPanel();
    jP_minBar.add(jL_minBar);
    jP_minBar.setOpaque(false);
    jP_minBar.setSize(new Dimension(120, 20));
    jP_minBar.setBounds
        (start_x + ma.r_width + hspace,
         start_y + jP_scale.getHeight() + vspace + jP_condition.getHeight() +
         vspace + jP_maxBar.getHeight() + 2 * vspace + colorBar.r_height +
         vspace, jP_minBar.getWidth(), jP_minBar.getHeight());

    // Sits right of the colour bar and is 14 pixels taller. setValues passes ma's bar values, so
    // the labels follow the current scale.
    jP_textValue = new TextValue(1);
    jP_textValue.set_id = 1;
    jP_textValue.r_width = 120;
    jP_textValue.r_height = colorBar.r_height + 14;
    jP_textValue.setSize(new Dimension(jP_textValue.r_width,
                                       jP_textValue.r_height));
    jP_textValue.setValues(ma.barValue, colorBar.no_color, ma.scale_id);

    jP_textValue.setBounds
        (start_x + ma.r_width + 4 * hspace + colorBar.r_width + 3 * hspace,
         start_y + jP_scale.getHeight() + vspace + jP_condition.getHeight() +
         vspace + jP_maxBar.getHeight() + vspace, jP_textValue.r_width,
         jP_textValue.r_height);

    jB_URL = new JButton("URL");
    jB_URL.setSize(new Dimension(140, 36));
    // Opens gal.current_geneURL in a browser when pressed.
    jB_URL.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        new WebBrowser();
        WebBrowser.displayURL(gal.current_geneURL.toString());
      }
    });

    URL im_focus = CalraVio_2.class.getResource("images/focus.gif");
    // The focus toggle is handled in actionPerformed, where it adds or removes a blinking window
    // over the image.
    jTB_Window = new JToggleButton(new ImageIcon(im_focus));
    jTB_Window.setSize(new Dimension(36, 36));
    jTB_Window.addActionListener(this);

    jB_FindGenes = new JButton("Find Genes");
    jB_FindGenes.addActionListener(this);
    jP_top = new JPanel();
    jP_top.setBackground(Color.white);
    jP_top.setLayout(new FlowLayout(FlowLayout.LEFT));
    jP_top.setSize(new Dimension(500, 40));
    jP_top.setBounds(start_x + ma.r_width + 4 * hspace + colorBar.r_width +
                     1 * hspace + jP_textValue.r_width,
                     start_y, jP_top.getWidth(), jP_top.getHeight());
    jP_top.add(jTB_Window);
    jP_top.add(jB_FindGenes);
    jP_top.add(jB_URL);

    jP_geneInfo = new JPanel();
    jP_geneInfo.setBackground(Color.white);
    jP_geneInfo.setBorder(BorderFactory.createEtchedBorder());
    jP_geneInfo.setLayout(new GridLayout(1, 1, 1, 1));
    // The panel has no size yet, so it is placed here with width and height 0. The setSize call
    // after subma is built gives it 500 by the image height less 4 vspace, keeping this location.
    jP_geneInfo.setBounds(start_x + ma.r_width + 4 * hspace + colorBar.r_width +
                          1 * hspace + jP_textValue.r_width,
                          start_y + jP_top.getHeight() + vspace, jP_geneInfo.getWidth(),
                          jP_geneInfo.getHeight());

    jTA_Desc = new JTextArea("Gene Information");
    jTA_Desc.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,
        jP_geneInfo.getBackground(), jP_geneInfo.getBackground()));
    jP_geneInfo.add(new JScrollPane(jTA_Desc));

    // subma gets ratio 30 and the limits of ma's rows and columns, and its first view is taken
    // from MAimage.
    subma = new subGAPDisplay();
    subma.addBox = true;
    subma.setRatio(30);
    subma.setLimit(ma.no_row, ma.no_col);
    subma.getSubImage(MAimage, 0, 0, 6, 6);
    // jP_geneInfo's height is still 0 here, so subma's top is start_y plus jP_top's height plus
    // five vspace.
    subma.setBounds(start_x + ma.r_width + 4 * hspace + colorBar.r_width +
                    1 * hspace + jP_textValue.r_width,
                    start_y + jP_top.getHeight() + vspace +
                    jP_geneInfo.getHeight() + 4 * vspace,
                    subma.r_width, subma.r_height);
    jP_geneInfo.setSize(new Dimension(500, ma.r_height - 4 * vspace));

    jP_MA = new JPanel();
    jP_MA.setBorder(BorderFactory.createEtchedBorder());
    jP_MA.setLayout(new FlowLayout(FlowLayout.LEFT));

    // The ArrayTool menu goes on the main window's menu bar. In this code only Options... gets a
    // listener, and all three items use the same mnemonic.
    jM_stat = new JMenu("ArrayTool");
    jM_stat.setForeground(Color.blue);
    jM_stat.add(item_data = new JMenuItem("Data Summaries",
                                          KeyEvent.VK_O));
    jM_stat.add(item_plot = new JMenuItem("ScatterPlot",
                                          KeyEvent.VK_O));
    jM_stat.add(item_options = new JMenuItem("Options...",
                                          KeyEvent.VK_O));
    item_options.addActionListener(new MAOptions_actionAdapter(adaptee));

    // The menu bar is revalidated so the new menu appears at once.
    adaptee.jMBar_main.add(jM_stat);
    adaptee.jMBar_main.revalidate();
    adaptee.repaint();

    jP_MA.add(jCB_gprfiles);
    jP_MA.add(jCB_gprcolumns);
    jP_MA.add(jTgB_Category);
    jP_MA.add(jP_seg);

    //////////////////////
    //Panel for viewing arrays
    //////////////////////
    jP_desk = new JPanel();
    // With a null layout every child keeps the bounds set above, and the preferred size below is
    // what the scroll pane uses to decide on scroll bars.
    jP_desk.setLayout(null); //absolute positioning
    layeredPane.add(ma, JLayeredPane.DEFAULT_LAYER);

    jP_desk.add(layeredPane);
    jP_desk.add(jP_scale);
    jP_desk.add(jP_condition);
    jP_desk.add(jP_maxBar);
    jP_desk.add(colorBar);
    jP_desk.add(jP_minBar);
    jP_desk.add(jP_textValue);
    jP_desk.add(jP_top);
    jP_desk.add(jP_geneInfo);
    jP_desk.add(subma);

    jP_desk.setBackground(Color.white);

    // Width adds up the image, colour bar, text values and gene info with their gaps; height is
    // the image plus two vspace.
    jP_desk.setPreferredSize(new Dimension(
        start_x + ma.r_width + 4 * hspace + colorBar.r_width + hspace +
        jP_textValue.r_width + hspace + jP_geneInfo.getWidth() + hspace,
        start_y + ma.r_height + 2 * vspace));

    jSP_MA = new JScrollPane(jP_desk);
    jSP_MA.setHorizontalScrollBarPolicy(
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    jSP_MA.setVerticalScrollBarPolicy(
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    jSP_MA.setBackground(Color.white);
    // Only the control strip goes in now; the tabbed pane fills the centre at the end.
    this.getContentPane().add(jP_MA, BorderLayout.NORTH);

    ////////////////////////////////
    ////Panel for viewing plates////
    ///////////////////////////////
    jP_Plate_option = new JPanel();
    jP_Plate_option.setBorder(BorderFactory.createEtchedBorder());
    jP_Plate_option_width = 180;
    jP_Plate_option_height = this.getHeight();
    jP_Plate_option.setMinimumSize(new Dimension( (int) jP_Plate_option_width,
        (int) (jP_Plate_option_height)));
    jP_Plate_option.setPreferredSize(new Dimension( (int) jP_Plate_option_width,
        (int) (jP_Plate_option_height)));

    //source panel
    jB_open = new JButton("...");
    jB_open.addActionListener(this);
    jTF_Plate = new JTextField(10);

    PlateFileName = new String();
    JPanel jP_file = new JPanel();
    jP_file.setLayout(new BoxLayout(jP_file, BoxLayout.X_AXIS));
    jP_file.setBorder(BorderFactory.createTitledBorder("Plate File"));
    jP_file.add(jTF_Plate);
    jP_file.add(jB_open);

    //plate setting panel
    jChB_96 = new JCheckBox("96");
    jChB_384 = new JCheckBox("384");
    jChB_1536 = new JCheckBox("1536");
    // 384 wells is the starting choice, matching the default 16 by 24 plate below.
    jChB_384.setSelected(true);
    JLabel jL_1 = new JLabel("well");
    ButtonGroup BG_plate = new ButtonGroup();
    BG_plate.add(jChB_96);
    BG_plate.add(jChB_384);

    JLabel jL_total = new JLabel("no. plates");
    JLabel jL_row = new JLabel("no. rows");
    JLabel jL_col = new JLabel("no. cols");
    v_num = new Vector<String> ();
    v_num.addElement("16");
    v_num.addElement("24");
    v_num_total = new Vector<String> ();
    v_num_total.addElement("33");
    v_num_total.addElement("34");
    v_num_total.addElement("35");
    jCB_total = new JComboBox(v_num_total);
    jCB_total.setBackground(Color.white);
    // The plate count starts at 34.
    jCB_total.setSelectedIndex(1);
    jCB_total.setEditable(true);

    jCB_row = new JComboBox(v_num);
    jCB_row.setBackground(Color.white);
    // Rows start at 16 and columns at 24, so the defaults give 16 * 24 = 384 wells, which Update
    // checks against the ticked well count.
    jCB_row.setSelectedIndex(0);
    jCB_row.setEditable(true);
    jCB_col = new JComboBox(v_num);
    jCB_col.setBackground(Color.white);
    jCB_col.setSelectedIndex(1);
    jCB_col.setEditable(true);

    int cb_height2 = 30;
    int cb_width2 = 24;

    // Each editable box's editor is set to show the selected item. The preferred size is width 30
    // and height 24.
    editor = jCB_row.getEditor();
    jCB_row.configureEditor(editor, (String) jCB_row.getSelectedItem());
    jCB_row.setPreferredSize(new Dimension(cb_height2, cb_width2));
    editor = jCB_col.getEditor();
    jCB_col.configureEditor(editor, (String) jCB_col.getSelectedItem());
    jCB_col.setPreferredSize(new Dimension(cb_height2, cb_width2));
    editor = jCB_total.getEditor();
    jCB_total.configureEditor(editor, (String) jCB_total.getSelectedItem());
    jCB_total.setPreferredSize(new Dimension(cb_height2, cb_width2));

    Box b1 = Box.createHorizontalBox();
    b1.add(jChB_96);
    b1.add(jChB_384);
    b1.add(jChB_1536);
    b1.add(jL_1);

    JPanel jP_1 = new JPanel();
    // Three label-and-box rows for plate rows, columns and count.
    jP_1.setLayout(new GridLayout(3, 2, 4, 4));
    jP_1.add(jL_row);
    jP_1.add(jCB_row);
    jP_1.add(jL_col);
    jP_1.add(jCB_col);
    jP_1.add(jL_total);
    jP_1.add(jCB_total);

    JPanel jP_Plate_para = new JPanel();
    jP_Plate_para.setLayout(new BoxLayout(jP_Plate_para, BoxLayout.Y_AXIS));
    jP_Plate_para.setBorder(BorderFactory.createTitledBorder("Plate Setting"));
    jP_Plate_para.add(b1);
    jP_Plate_para.add(jP_1);

    jB_update = new JButton("Update");
    jB_update.addActionListener(this);
    jB_Export = new JButton("Export");

    jTB_GridRow = new JToggleButton("rGrids");
    jTB_GridCol = new JToggleButton("cGrids");
    jTB_GridRow.addActionListener(this);
    jTB_GridCol.addActionListener(this);

    //processing panel
    JPanel jP_Plate_proc = new JPanel();
    jP_Plate_proc.setLayout(new GridLayout(2, 2, 10, 10));
    jP_Plate_proc.setBorder(BorderFactory.createTitledBorder("Processing"));
    jP_Plate_proc.add(jB_update);
    jP_Plate_proc.add(jB_Export);
    jP_Plate_proc.add(jTB_GridRow);
    jP_Plate_proc.add(jTB_GridCol);

    Box boxOption = Box.createVerticalBox();
    boxOption.add(jP_file);
    boxOption.add(jP_Plate_para);
    boxOption.add(jP_Plate_proc);
    jP_Plate_option.add(boxOption);

    //Right part: plate image

    //jP_scale
    jCB_scale_plate = new JComboBox(v_scale);
    jCB_scale_plate.setBackground(Color.white);
    jCB_scale_plate.addActionListener(this);
    JPanel jP_scale_plate = new JPanel();
    jP_scale_plate.add(jCB_scale_plate);
    jP_scale_plate.setBackground(Color.white);
    // Plate-tab controls reuse the sizes of the array-tab panels and sit 10 pixels left of
    // start_x.
    jP_scale_plate.setBounds(start_x - 10, start_y,
                             jP_scale.getWidth(), jP_scale.getHeight());

    //jComboBox for rank and range
    jCB_condition_plate = new JComboBox(v_condition);
    jCB_condition_plate.setBackground(Color.white);
    jCB_condition_plate.addActionListener(new Condition_actionAdapter(adaptee));
    JPanel jP_condition_plate = new JPanel();
    jP_condition_plate.add(jCB_condition_plate);
    jP_condition_plate.setBackground(Color.white);
    jP_condition_plate.setBounds(start_x - 10, start_y + jP_scale.getHeight(),
                                 jP_condition.getWidth(),
                                 jP_condition.getHeight());

    // max value
    jL_maxBar_plate = new JLabel
        ("max: "
         + String.valueOf(Math.round(ma.dataMax * 100) / 100.0), SwingConstants.LEFT);
    JPanel jP_maxBar_plate = new JPanel();
    jP_maxBar_plate.add(jL_maxBar_plate);
    jP_maxBar_plate.setOpaque(false);
    jP_maxBar_plate.setBounds(start_x - 10,
                              start_y + jP_scale.getHeight() + vspace +
                              jP_condition.getHeight() + vspace,
                              jP_maxBar.getWidth(), jP_maxBar.getHeight());

    // colorbar
    colorBar_plate = new GAPDisplay();
    colorBar_plate.addBox = true;
    colorBar_plate.makeBarData(false,
                               adaptee.color_id[adaptee.jCB_Gbar1.
                               getSelectedIndex()]);
    colorBar_plate.r_width = 24;
    colorBar_plate.r_height = ma.r_height -
         2 * jP_maxBar.getHeight() - 3 * vspace - jP_condition.getHeight() -
         vspace - jP_scale.getHeight() - vspace;

    // Uses colorBar's width and height, which equal this bar's own r_width and r_height.
    colorBar_plate.setBounds
        (start_x - 10 + 6 * hspace - 1,
         start_y + jP_scale.getHeight() + vspace + jP_condition.getHeight() +
         vspace + jP_maxBar.getHeight() + 2 * vspace, colorBar.r_width,
         colorBar.r_height);

    // min value
    jL_minBar_plate = new JLabel
        ("min: " + String.valueOf(Math.round(ma.dataMin * 100) / 100.0) +
         " ", SwingConstants.LEFT);
    jP_minBar_plate = new JPanel();
    jP_minBar_plate.add(jL_minBar_plate);
    jP_minBar_plate.setOpaque(false);
    jP_minBar_plate.setBounds
        (start_x - 10,
         start_y + jP_scale.getHeight() + vspace + jP_condition.getHeight() +
         vspace + jP_maxBar.getHeight() + 2 * vspace + colorBar.r_height +
         vspace, jP_minBar.getWidth(), jP_minBar.getHeight());

    jP_textValue_plate = new TextValue(1);
    jP_textValue_plate.set_id = 1;
    jP_textValue_plate.setValues(ma.barValue, colorBar.no_color, ma.scale_id);
    // Takes its size from jP_textValue.
    jP_textValue_plate.setBounds
        (start_x - 10 + 4 * hspace + colorBar.r_width + 3 * hspace,
         start_y + jP_scale.getHeight() + vspace + jP_condition.getHeight() +
         vspace + jP_maxBar.getHeight() + vspace, jP_textValue.r_width,
         jP_textValue.r_height);

    jP_MAPlateImage = new JPanel();
    jP_MAPlateImage.setLayout(null);
    jP_MAPlateImage.setBackground(Color.white);

    // Initial plate shape from the default selections: 16 rows, 24 columns, 34 plates.
    plate_no_row = Integer.parseInt(v_num.get(jCB_row.getSelectedIndex()));
    plate_no_col = Integer.parseInt(v_num.get(jCB_col.getSelectedIndex()));
    no_plates = Integer.parseInt(v_num_total.get(jCB_total.getSelectedIndex()));

    // Thumbnails are laid out 4 to a row, and the row count rounds up: 34 plates give 34 / 4 = 8
    // with remainder 2, so 9 rows.
    int each_plate_no_col = 4; //plates per row of thumbnails
    int each_plate_no_row;
    int w = plate_no_col;
    int h = plate_no_row;
    int row_at = 0;
    int col_at = 0;
    if ( (no_plates) % each_plate_no_col == 0) {
      each_plate_no_row = (no_plates) / each_plate_no_col;
    }
    else {
      each_plate_no_row = (no_plates) / each_plate_no_col + 1;
    }
    // Before any plate file is read, each plate gets a template thumbnail built only from the
    // counts and its index i.
    for (int i = 0; i < no_plates; i++) {
      MAPlateImageGAPDisplay_Template maPlateImage_tmp = new
          MAPlateImageGAPDisplay_Template();
      maPlateImage_tmp.makeMAPlateImage(no_plates, plate_no_row, plate_no_col,
                                        i);

      // Plate i goes to column i % 4 and row i / 4; plate 9, for instance, lands in row 2, column
      // 1.
      col_at = i % each_plate_no_col;
      row_at = i / each_plate_no_col;

      // Rows are spaced by the thumbnail height plus vspace less 6 pixels.
      maPlateImage_tmp.setBounds(col_at * (maPlateImage_tmp.r_width + hspace),
                                 row_at * (maPlateImage_tmp.r_height + vspace -
          6),
                                 maPlateImage_tmp.r_width,
                                 maPlateImage_tmp.r_height);
      jP_MAPlateImage.add(maPlateImage_tmp);
      // w and h end as the last thumbnail's size, which sets the panel size. With no plates they
      // keep the plate column and row counts.
      w = maPlateImage_tmp.r_width;
      h = maPlateImage_tmp.r_height;
    }
    jP_MAPlateImage.setSize(new Dimension(each_plate_no_col * (w + hspace),
                                          each_plate_no_row *
                                          (h + vspace)));
    jP_MAPlateImage.setBounds(start_x - 10 + ma.r_width + 3 * hspace +
                              colorBar.r_width + jP_textValue.r_width + hspace +
                              2 * hspace + ma.r_width + hspace,
                              start_y, jP_MAPlateImage.getWidth(),
                              jP_MAPlateImage.getHeight());

    jP_Plate = new JPanel();
    jP_Plate.setLayout(null);
    jP_Plate.add(jP_scale_plate);
    jP_Plate.add(jP_condition_plate);
    jP_Plate.add(jP_maxBar_plate);
    jP_Plate.add(colorBar_plate);
    jP_Plate.add(jP_minBar_plate);
    jP_Plate.add(jP_textValue_plate);
    jP_Plate.add(jP_MAPlateImage);

    jP_Plate.setBackground(Color.white);
    Dimension dim = this.getPreferredSize();
    // jP_Plate takes the frame's preferred width less the option column.
    jP_Plate.setPreferredSize(new Dimension(dim.width - jP_Plate_option_width,
        dim.height));
    jP_Plate.setSize(new Dimension(dim.width - jP_Plate_option_width,
                                   dim.height));

    JScrollPane jSP_Plate = new JScrollPane(jP_Plate);

    // The split pane puts the plate options on the left and the scrollable plate view on the
    // right, with the divider starting at the option width.
    JSplitPane jSplitP_PlateImage = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    jSplitP_PlateImage.setDividerLocation(jP_Plate_option_width);
    jSplitP_PlateImage.setDividerSize(10);

    jSplitP_PlateImage.setOneTouchExpandable(true);
    jSplitP_PlateImage.setContinuousLayout(true);

    jSplitP_PlateImage.setLeftComponent(jP_Plate_option);
    jSplitP_PlateImage.setRightComponent(jSP_Plate);

    jSplitP_PlateImage.setLastDividerLocation(jP_Plate_option_width);

    //Panel for other functions

    JPanel jP_test = new JPanel();
    JScrollPane jSP_MAPlot = new JScrollPane(jP_test);
    JScrollPane jSP_BoxPlot = new JScrollPane(jP_test);
    JScrollPane jSP_QC = new JScrollPane(jP_test);

    jTP_MA = new JTabbedPane(JTabbedPane.TOP);
    // Array Image is tab 0 and Plate Image tab 1, the indices that stateChanged switches on.
    jTP_MA.addTab("Array Image", jSP_MA);

    jTP_MA.addTab("Plate Image", jSplitP_PlateImage);
    jTP_MA.addChangeListener(this);
    jTP_MA.addTab("MA Plot", jSP_MAPlot);
    jTP_MA.addTab("BoxPlot", jSP_BoxPlot);
    jTP_MA.addTab("Quality Control", jSP_QC);

    this.getContentPane().add(jTP_MA, BorderLayout.CENTER);
  }
  /**
   *
   * @param evt ActionEvent
   */
  public void actionPerformed(ActionEvent evt) {
    // TransformData always takes jCB_scale's index. The labels of both tabs are refreshed from ma,
    // and then the two boxes are set to the same index.
    if (evt.getSource() == jCB_scale || evt.getSource() == jCB_scale_plate) {
      ma.TransformData(jCB_scale.getSelectedIndex());
      jP_textValue.setValues(ma.barValue, ma.no_color, ma.scale_id);
      jL_maxBar.setText
          ("max: "
           + String.valueOf(Math.round(ma.dataMax * 100) / 100.0));
      jL_minBar.setText
          ("min: "
           + String.valueOf(Math.round(ma.dataMin * 100) / 100.0) +
           " ");
      jP_textValue_plate.setValues(ma.barValue, ma.no_color, ma.scale_id);
      jL_maxBar_plate.setText
          ("max: "
           + String.valueOf(Math.round(ma.dataMax * 100) / 100.0));
      jL_minBar_plate.setText
          ("min: "
           + String.valueOf(Math.round(ma.dataMin * 100) / 100.0) +
           " ");
      if (evt.getSource() == jCB_scale) {
        jCB_scale_plate.setSelectedIndex(jCB_scale.getSelectedIndex());
      }
      if (evt.getSource() == jCB_scale_plate) {
        jCB_scale.setSelectedIndex(jCB_scale_plate.getSelectedIndex());
      }

      if (jP_pixel != null) { // gene pixel views shown by Find Genes
        updatePixelImage();
      }

      this.repaint();
    }

    // Selecting the toggle opens a non-modal CategoryDialog centred on the main window: a 400 by
    // 300 dialog over a 1200 by 800 window at (100, 50) lands at (500, 300). Unselecting clears
    // cD.
    if (evt.getSource() == jTgB_Category) {
      if (jTgB_Category.isSelected()) {
        cD = new CategoryDialog(adaptee, 2);
        Dimension cDSize = cD.getPreferredSize();
        Dimension frmSize = adaptee.getSize();
        Point loc = adaptee.getLocation();

        cD.setLocation( (frmSize.width - cDSize.width) / 2 + loc.x,
                       (frmSize.height - cDSize.height) / 2 + loc.y);

        cD.setModal(false);
        cD.pack();
        cD.setVisible(true);
      }
      else {
        cD = null;
      }
    }

    // Original order: ma uses code 0 and maPlate code 0, and any number strip that is missing is
    // put back.
    if (evt.getSource() == jTgB_orig) {
      ma.SedimentedData(0);

      if (maPlate != null) {

        maPlate.SedimentedMAPlateData(0);
        if (!Number_Row.isExist) {
          jP_Plate.add(Number_Row);
          Number_Row.isExist = true;
        }
        if (!Number_Col.isExist) {
          jP_Plate.add(Number_Col);
          Number_Col.isExist = true;
        }
      }
      repaint();
    }
    // By rows: ma uses code 3 and maPlate code 1. The row strip is put back if missing, and the
    // column strip switches between shown and hidden on each press.
    if (evt.getSource() == jTgB_left) {
      ma.SedimentedData(3);

      if (maPlate != null) {
        maPlate.SedimentedMAPlateData(1);
        if (!Number_Row.isExist) {
          jP_Plate.add(Number_Row);
          Number_Row.isExist = true;
        }

        if (!Number_Col.isExist) {
          jP_Plate.add(Number_Col);
          Number_Col.isExist = true;
        }
        else {
          jP_Plate.remove(Number_Col);
          Number_Col.isExist = false;
        }

        this.revalidate();
      }

      repaint();
    }
    // By columns: ma uses code 2 and maPlate code 2. The row strip switches between shown and
    // hidden, and the column strip is put back if missing.
    if (evt.getSource() == jTgB_bottom) {
      ma.SedimentedData(2);

      if (maPlate != null) {
        maPlate.SedimentedMAPlateData(2);

        if (!Number_Row.isExist) {
          jP_Plate.add(Number_Row);
          Number_Row.isExist = true;
        }
        else {
          jP_Plate.remove(Number_Row);
          Number_Row.isExist = false;
        }

        if (!Number_Col.isExist) {
          jP_Plate.add(Number_Col);
          Number_Col.isExist = true;
        }

        this.revalidate();
      }

      repaint();
    }

    if (evt.getSource() == jTB_Window) {
      if (this.jTB_Window.isSelected()) {
        addw = new addWindow();
        // The focus window spans seven spots in each direction: for a 372-pixel-wide image of 240
        // columns, 7 * 1.55 = 10.85, cast to 10 pixels.
        addw.r_width = (int) ( (double) 7 * (double) ( ( (double) ma.r_width /
            (double) no_col)));
        addw.r_height = (int) ( (double) 7 * (double) ( ( (double) ma.r_height /
            (double) no_row)));
        addw.setBounds(0, 0, addw.r_width, addw.r_height);
        layeredPane.add(addw, JLayeredPane.DRAG_LAYER);

        int delay = 300; //milliseconds
        ActionListener taskPerformer = new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            addw.setTimerColor();
            repaint();
          }
        };
        // Every 300 ms the timer calls setTimerColor on addw and repaints, giving the blink.
        Timer addwTimer = new Timer(delay, taskPerformer);
        addwTimer.start();

      }
      else if (addw != null) {
        layeredPane.remove(addw);
        this.revalidate();
      }
      this.repaint();
      adaptee.repaint();
    }

    if (evt.getSource() == jB_FindGenes) {
      runPixelImage();
    }

    if (evt.getSource() == jB_open) {
      // The chooser opens in the data file's folder, or the working folder when no path is set.
      JFileChooser fileChooser = new JFileChooser();
      if (FilePath == null) {
        fileChooser.setCurrentDirectory(new File("."));
      }
      else {
        fileChooser.setCurrentDirectory(new File(FilePath));
      }
      if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
        PlateFileName = fileChooser.getSelectedFile().getPath();
        jTF_Plate.setText(PlateFileName);
      }
    }

    if (evt.getSource() == jB_update) {
      // getText does not return null for a JTextField, so this test always passes. An empty path
      // fails at the FileReader and is reported.
      if (jTF_Plate.getText() != null) {
        try {
          // Any earlier plate view and its number strips are removed first, so Update can be
          // pressed again.
          if (Number_Row != null) {
            jP_Plate.remove(Number_Row);
            Number_Row = null;
          }
          if (Number_Col != null) {
            jP_Plate.remove(Number_Col);
            Number_Col = null;
          }
          if (maPlate != null) {
            jP_Plate.remove(maPlate);
            maPlate = null;
          }
          revalidate();

          // Boxes are checked in the order 96, 384, 1536, and the last ticked one wins; 384 is
          // kept if none is ticked.
          int no_well = 384;
          if (jChB_96.isSelected()) {
            no_well = 96;
          }
          if (jChB_384.isSelected()) {
            no_well = 384;
          }
          if (jChB_1536.isSelected()) {
            no_well = 1536;
          }

          plate_no_row = Integer.parseInt(v_num.get(jCB_row.
                                                    getSelectedIndex()));
          plate_no_col = Integer.parseInt(v_num.get(jCB_col.
                                                    getSelectedIndex()));
          no_plates = Integer.parseInt(v_num_total.get(jCB_total.
                                                       getSelectedIndex()));
          // A mismatch is only reported, and processing goes on with the ticked well count; for
          // example, 96 wells against the default 16 * 24 = 384.
          if (no_well != (plate_no_row * plate_no_col)) {
            JOptionPane.showInternalMessageDialog(this,
                                                  "Numbers not consistant!",
                                                  "Error Message",
                                                  JOptionPane.ERROR_MESSAGE);
          }

          // generate ordering for rows and columns
          int[] plate_row_ordering = new int[no_well];
          int[] plate_col_ordering = new int[no_plates];
          for (int i = 0; i < no_well; i++) {
            plate_row_ordering[i] = i;
          }
          for (int i = 0; i < no_plates; i++) {
            plate_col_ordering[i] = i;
          }

          // complete index for each spot
          int[][] well_loc = new int[no_row][no_col];
          int[][] plate_loc = new int[no_row][no_col];

          // read plate file
          FileReader fr = new FileReader(PlateFileName);
          BufferedReader br = new BufferedReader(fr);
          String str = br.readLine();
          StringTokenizer tokenizer;
          String stemp;
          String name;
          int c;
          int a1, a2, a3, b1, b2;
          for (int i = 0; i < no_grid_row; i++) {
            for (int j = 0; j < no_grid_col; j++) {
              for (int k = 0; k < no_spot_row; k++) {
                for (int l = 0; l < no_spot_col; l++) {
                  str = br.readLine();
                  tokenizer = new StringTokenizer(str, "\t");
                  // The fourth field holds the name; the first three are skipped.
                  stemp = tokenizer.nextToken();
                  stemp = tokenizer.nextToken();
                  stemp = tokenizer.nextToken();
                  name = tokenizer.nextToken();
                  // names like LEpppRcc: plate digits, row letter, column digits
                  if (name.startsWith("LE")) {
                    a1 = Character.digit(name.charAt(2), 10);
                    a2 = Character.digit(name.charAt(3), 10);
                    a3 = Character.digit(name.charAt(4), 10);
                    // getNumericValue gives 10 for 'A', 11 for 'B' and so on, so subtracting 10
                    // turns the row letter into a 0-based row.
                    c = Character.getNumericValue(name.charAt(5)) - 10;
                    b1 = Character.digit(name.charAt(6), 10);
                    b2 = Character.digit(name.charAt(7), 10);
                    // The spot's place in the whole array is block index times block size plus
                    // position in the block. For LE012B07 with 24 columns: well = 1 * 24 + 7 - 1 =
                    // 30 and plate = 0 * 100 + 1 * 10 + 2 - 1 = 11.
                    well_loc[i * no_spot_row + k][j * no_spot_col + l] = c *
                        plate_no_col +
                        (b1 * 10 + b2) - 1;
                    plate_loc[i * no_spot_row + k][j * no_spot_col + l] = a1 *
                        100 + a2 * 10 + a3 - 1;
                  }
                  else {
                    well_loc[i * no_spot_row + k][j * no_spot_col + l] = -1;
                    plate_loc[i * no_spot_row + k][j * no_spot_col + l] = -1;
                  }
                }
              }
            }
          }

          // Number_Row gets the plate row and column counts with the well ordering, and Number_Col
          // gets the plate count with the plate ordering.
          Number_Row = new RowColNumber(1);
          Number_Col = new RowColNumber(2);
          Number_Col.setFontSize(10);
          Number_Row.isExist = true;
          Number_Col.isExist = true;

          Number_Row.setValues(plate_no_row, plate_no_col, plate_row_ordering);
          Number_Col.setValues(no_plates, plate_col_ordering);
          Number_Col.setForeground(Color.blue);
          Number_Row.setForeground(Color.blue);

          // The strips line up with maPlate. The column strip spans 1.5 times the image width
          // along the top, and the row strip spans the image height less 20, starting 20 pixels
          // lower.
          Number_Col.length = (int) (ma.r_width * 1.5);
          Number_Col.setBounds(start_x - 15 + 3 * hspace + colorBar.r_width +
                               jP_textValue.r_width + ma.r_width + hspace,
                               start_y,
                               Number_Col.length + 40, 20);
          Number_Row.length = ma.r_height - 20;
          Number_Row.setBounds(start_x - 10 + colorBar.r_width +
                               jP_textValue.r_width + ma.r_width + hspace,
                               start_y + 20,
                               20, Number_Row.length);
          jP_Plate.add(Number_Row);
          jP_Plate.add(Number_Col);

          maPlate = new GAPDisplay();
          maPlate.addBox = true;
          maPlate.isNA = isNA;
          maPlate.givenOrdering(plate_row_ordering, no_well, plate_col_ordering,
                                no_plates);
          // maPlate is built from ma's scaled data and MAimage, with the two location tables
          // placing each spot in its well and plate.
          maPlate.makeMAPlateData(ma.scale_data, MAimage, well_loc, plate_loc, no_row,
                                  no_col, no_well, no_plates);
          maPlate.r_width = (int) (ma.r_width * 1.5);
          maPlate.r_height = ma.r_height - 20;
          maPlate.setBounds(start_x - 10 + 3 * hspace + colorBar.r_width +
                            jP_textValue.r_width + ma.r_width + hspace,
                            start_y + 20,
                            maPlate.r_width, maPlate.r_height);
          jP_Plate.add(maPlate);

          // Must follow maPlate's build, because runMAPlateImage cuts each thumbnail from
          // maPlate.image.
          runMAPlateImage();
          repaint();
        }
        catch (Exception e) {
          // Any failure in reading, parsing or building is shown with its exception text, and
          // whatever was added before it stays in place.
          JOptionPane.showInternalMessageDialog(this,
                                                "Cannot update plate image: " + e,
                                                "Error Message",
                                                JOptionPane.ERROR_MESSAGE);
        }
      }
    }

    if (evt.getSource() == jTB_GridRow) {
      if (maPlate != null) {
        if (jTB_GridRow.isSelected()) {
          // Row lines fall between plate rows: plate_no_row - 1 lines, e.g. 15 for 16 rows.
          maPlate.addFixrowGrid = true;
          maPlate.setFixrowLine(plate_no_row - 1);
        }
        else {
          maPlate.addFixrowGrid = false;
        }
        maPlate.repaint();
        repaint();
      }
    }
    if (evt.getSource() == jTB_GridCol) {
      if (maPlate != null) {
        if (jTB_GridCol.isSelected()) {
          // Column lines fall between plates: no_plates - 1 lines, e.g. 33 for 34 plates.
          maPlate.addFixcolGrid = true;
          maPlate.setFixcolLine(no_plates - 1);
        }
        else {
          maPlate.addFixcolGrid = false;
        }
        maPlate.repaint();
        repaint();
      }
    }
  } //end actionPerformed

  public void stateChanged(ChangeEvent evt) {
    // There is one layeredPane, and a Swing component has one parent, so it is moved between
    // jP_desk and jP_Plate when the tab changes. maAT stops it being removed from a panel that
    // does not hold it.
    if (evt.getSource() == jTP_MA) {
      int id = jTP_MA.getSelectedIndex();
      switch (id) {
        //Array Image
        case 0:
          if (maAT == 1) {
            jP_Plate.remove(layeredPane);
            jP_desk.add(layeredPane);
            layeredPane.setBounds(start_x, start_y, ma.r_width, ma.r_height);
            maAT = 0;
          }
          break;
          //Plate Image
        case 1:
          if (maAT == 0) {
            jP_desk.remove(layeredPane);
            jP_Plate.add(layeredPane);
            // In the plate tab it sits after the colour bar and text values: with start_x 10,
            // widths 24 and 120 and hspace 5, x = 10 + 24 + 120 - 15 = 139.
            layeredPane.setBounds(start_x + colorBar.r_width + jP_textValue.r_width -
                                  3 * hspace, start_y, ma.r_width, ma.r_height);
            maAT = 1;
          }
          break;

        // The other tabs leave the pane where it is.
        default:
          break;
      }
    }

  }

  /**
   * Asks for gene names, shows their pixels with buttons and highlights them
   * on the array image.
   */
  public void runPixelImage() {
    // Assigned once after the loop, so the timer's listener can capture it.
    int no_pixel;

    // A previous Find Genes panel is removed first. Its highlight rectangles stay in layeredPane
    // and its timer is stopped.
    if (jP_pixel != null) {
      if (highLRTimer != null) {
        highLRTimer.stop();
      }
      jP_desk.remove(jP_pixel);
      highLR = null;
      this.revalidate();
    }

    jP_pixel = new JPanel();
    jP_pixel.setBackground(Color.white);
    jP_pixel.setLayout(null);
    jP_pixel.setSize(new Dimension(500, 300));
    jP_pixel.setBounds(start_x + ma.r_width + 4 * hspace + colorBar.r_width +
                       1 * hspace + jP_textValue.r_width + subma.r_width +
                       3 * hspace,
                       start_y + jP_top.getHeight() + vspace +
                       jP_geneInfo.getHeight() + 4 * vspace, jP_pixel.getWidth(),
                       jP_pixel.getHeight());

    geneName = new Vector<String> ();
    // Five slots per gene, so this holds at most 100 genes.
    Location = new int[500];
    int no = 0;
    String list = JOptionPane.showInputDialog(adaptee, "Input gene names",
                                              "Input Dialog",
                                              JOptionPane.QUESTION_MESSAGE);
    // Names may be separated by commas or spaces. A cancelled dialog gives null, which becomes no
    // tokens and an empty panel.
    StringTokenizer tokenizer = new StringTokenizer(list == null ? "" : list, ", ");
    while (tokenizer.hasMoreTokens()) { //while there is more gene names, add to gene name vector
      geneName.addElement(tokenizer.nextToken());

      int at = gal.GeneAt(geneName.get(no)); //looked up in the GAL data only
      // For 20 by 20 spots, 12 block columns and at = 1234: block 1234 / 400 = 3; inside it 34
      // gives row 1, column 14; in the array, row (3 / 12) * 20 + 1 = 1 and column (3 % 12) * 20 +
      // 14 = 74.
      int block_at = at / (no_spot_row * no_spot_col);
      int Brow_at = (at % (no_spot_row * no_spot_col)) / no_spot_col;
      int Bcol_at = (at % (no_spot_row * no_spot_col)) % no_spot_col; // position inside the block
      int row_at = (block_at / no_grid_col) * no_spot_row + Brow_at; // position in the whole array
      int col_at = (block_at % no_grid_col) * no_spot_col + Bcol_at;

      Location[no * 5 + 0] = block_at;
      Location[no * 5 + 1] = Brow_at;
      Location[no * 5 + 2] = Bcol_at;
      Location[no * 5 + 3] = row_at;
      Location[no * 5 + 4] = col_at;

      // pixelma ends as the last view built. Every view uses ratio 30, so its size serves for
      // placing all the buttons below.
      pixelma = new pixelGAPDisplay();
      pixelma.addBox = true;
      pixelma.setRatio(30);
      pixelma.getPixelImage(MAimage, row_at, col_at);

      // The first six views stack in one column. Later ones go to a second column offset by one
      // view, a 4-pixel gap, a 130-pixel button and 10 more pixels.
      if (no < 6) {
        pixelma.setBounds(0, no * (4 + pixelma.r_height), pixelma.r_width,
                          pixelma.r_height);
      }
      else {
        pixelma.setBounds(pixelma.r_width + 4 + 130 + 10,
                          (no - 6) * (4 + pixelma.r_height),
                          pixelma.r_width, pixelma.r_height);
      }
      jP_pixel.add(pixelma);

      no++;
    }
    no_pixel = no;

    // Each highlight is one spot's on-screen size plus 2 pixels, placed by scaling the spot's
    // array position. For 372 pixels over 240 columns, column 74 gives x = 1.55 * 74 + 1 = 115.7,
    // truncated to 115.
    highLR = new HighlightRec[no];
    double ratio_x = (double) ma.r_width / (double) ma.no_col;
    double ratio_y = (double) ma.r_height / (double) ma.no_row;

    jB_geneName = new JButton[no];
    for (int i = 0; i < no; i++) {
      jB_geneName[i] = new JButton(geneName.get(i));
      // Each button gets its index, so FocusOnGene can reach that gene's entry in Location and
      // highLR.
      jB_geneName[i].addActionListener(new FocusOnGene(this, i));
      if (i < 6) {
        jB_geneName[i].setBounds(pixelma.r_width + 4,
                                 i * (4 + pixelma.r_height), 130,
                                 pixelma.r_height);

      }
      else {
        jB_geneName[i].setBounds(pixelma.r_width + 4 + 130 + 10 +
                                 pixelma.r_width + 4,
                                 (i - 6) * (4 + pixelma.r_height), 130,
                                 pixelma.r_height);
      }
      jP_pixel.add(jB_geneName[i]);
      highLR[i] = new HighlightRec();
      highLR[i].r_width = (int) ( (double) ma.r_width / (double) no_col) + 2;
      highLR[i].r_height = (int) ( (double) ma.r_height / (double) no_row) + 2;
      highLR[i].current_x = (int) (ratio_x * Location[i * 5 + 4] + 1);
      highLR[i].current_y = (int) (ratio_y * Location[i * 5 + 3]);
      highLR[i].setBounds(highLR[i].current_x, highLR[i].current_y,
                          highLR[i].r_width, highLR[i].r_height);
      layeredPane.add(highLR[i], JLayeredPane.DRAG_LAYER);
    }

    // Blinks the highlights every 300 ms. Each Find Genes press replaces the previous timer.
    int delay = 300; //milliseconds
    ActionListener taskPerformer = new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // Loops to no_pixel, the count captured when this timer was created.
        for (int i = 0; i < no_pixel; i++) {
          highLR[i].setTimerColor();
        }
        repaint();
      }
    };
    highLRTimer = new Timer(delay, taskPerformer);
    highLRTimer.start();

    // The panel is added to jP_desk, so it shows only while the Array Image tab is selected.
    jP_desk.add(jP_pixel);
    this.revalidate();
    this.repaint();
    adaptee.repaint();
  }
  /**
   * Rebuilds the gene pixel views from the current array image.
   */
  public void updatePixelImage() {
    // Needs runPixelImage to have run, because it reuses geneName, Location and jB_geneName. The
    // same buttons are kept, and only the spot views are rebuilt from slots 3 and 4 of Location.
    int no = geneName.size();
    // removeAll also detaches the buttons, so each is added back beside its new view; the
    // highlights in layeredPane are left as they are.
    jP_pixel.removeAll();

    for (int i = 0; i < no; i++) {
      pixelma = new pixelGAPDisplay();
      pixelma.addBox = true;
      pixelma.setRatio(30);
      pixelma.getPixelImage(MAimage, Location[i * 5 + 3], Location[i * 5 + 4]);

      if (i < 6) {
        pixelma.setBounds(0, i * (4 + pixelma.r_height), pixelma.r_width,
                          pixelma.r_height);
        jB_geneName[i].setBounds(pixelma.r_width + 4,
                                 i * (4 + pixelma.r_height), 130,
                                 pixelma.r_height);
      }
      else {
        pixelma.setBounds(pixelma.r_width + 4 + 130 + 10,
                          (i - 6) * (4 + pixelma.r_height), pixelma.r_width,
                          pixelma.r_height);
        jB_geneName[i].setBounds(pixelma.r_width + 4 + 130 + 10 +
                                 pixelma.r_width + 4,
                                 (i - 6) * (4 + pixelma.r_height), 130,
                                 pixelma.r_height);
      }

      jP_pixel.add(pixelma);
      jP_pixel.add(jB_geneName[i]);
    }
    this.revalidate();
    this.repaint();
    adaptee.repaint();
  }
  /**
   * for MA Plate Image
   */
  public void runMAPlateImage() {
    // Uses the same grid of 4 thumbnails per row as the templates in MA_Performed, but cuts each
    // image from maPlate.image, so maPlate must exist.
    int each_plate_no_col = 4; //plates per row of thumbnails
    int each_plate_no_row;
    int w = plate_no_col;
    int h = plate_no_row;
    int row_at = 0;
    int col_at = 0;
    if ( (no_plates) % each_plate_no_col == 0) {
      each_plate_no_row = (no_plates) / each_plate_no_col;
    }
    else {
      each_plate_no_row = (no_plates) / each_plate_no_col + 1;
    }

    if (jP_MAPlateImage == null) {
      jP_MAPlateImage = new JPanel();
    }
    // Old thumbnails are removed so that repeated updates do not stack them.
    jP_MAPlateImage.removeAll();
    this.revalidate();
    jP_MAPlateImage.setLayout(null);
    jP_MAPlateImage.setBackground(Color.white);

    for (int i = 0; i < no_plates; i++) {
      MAPlateImageGAPDisplay maPlateImage = new MAPlateImageGAPDisplay();
      maPlateImage.makeMAPlateImage(maPlate.image, no_plates, plate_no_row,
                                    plate_no_col, i);

      col_at = i % each_plate_no_col;
      row_at = i / each_plate_no_col;

      maPlateImage.setBounds(col_at * (maPlateImage.r_width + hspace),
                             row_at * (maPlateImage.r_height + vspace - 6),
                             maPlateImage.r_width, maPlateImage.r_height);
      jP_MAPlateImage.add(maPlateImage);
      w = maPlateImage.r_width;
      h = maPlateImage.r_height;
    }
    jP_MAPlateImage.setSize(new Dimension(each_plate_no_col * (w + hspace),
                                          each_plate_no_row * (h + vspace)));
    // The x offset includes maPlate.r_width, so after an update the thumbnails sit to the right of
    // maPlate.
    jP_MAPlateImage.setBounds(start_x - 10 + 3 * hspace + colorBar.r_width +
                              jP_textValue.r_width + hspace + maPlate.r_width +
                              2 * hspace + ma.r_width + hspace,
                              start_y, jP_MAPlateImage.getWidth(),
                              jP_MAPlateImage.getHeight());

    // Adding a component that is already a child of jP_Plate moves it to the end of jP_Plate's
    // children.
    jP_Plate.add(jP_MAPlateImage);
    jP_MAPlateImage.repaint();
  }

}
