/*
 * Builds and runs the main window, whose menus, tool bar, tree, control panel, output pane and
 * status bar are wired to small adapter classes that forward each event to one method here or to
 * an analysis class. The constructor runs jbInit, which must fill Gcolor before makeControlPanel
 * builds the spectrum combo from it. Loaded data files are kept in the parallel arrays myfile and
 * infile, and openDataFile fills them one slot at a time through total_file and atfile. Analyses,
 * dialogs and frames receive this window as adaptee and read its shared fields and settings
 * directly. The flags doNothing, color_bar_run_id and the jS_ and _actionBySelect flags are raised
 * while the window moves a control itself, so that the handlers drop the events those moves cause.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The main window of CalraVio and the program's start: a desktop of internal frames, the menus,
 * the tool bar, the data tree, the control panel (shown in ControlCenter), the output text pane
 * and the status bar. It holds the loaded files and the settings the analyses read as adaptee.
 */
public class CalraVio_2 extends JFrame {
  private static final long serialVersionUID = 1L;

  /**
   * Shown in the window title and in the banner line that jbInit writes to the output pane.
   */
  String GAPversion = "0.2";
  boolean isReleaseVersion = true;
  String system = System.getProperty("os.name");
  long totalMemory = Runtime.getRuntime().totalMemory();
  /**
   * Start folder of the Open chooser; item_open_actionPerformed replaces it with the folder of
   * each chosen file.
   */
  String WorkingDir = System.getProperty("user.dir");
  int progress = 0;

  // missing cells in the data (as MyFile)
  static double missing_value = -1.0E10;

  //----------------------------------------------------------------- data
  // one spare slot beyond the loaded files (remove_actionAdapter, DataSet read myfile[total_file])
  static final int MAX_FILE = 500;
  /**
   * Files fill slots 0 to total_file-1 in opening order; openDataFile writes the new file at
   * total_file-1 after the count is raised.
   */
  MyFile[] myfile = new MyFile[MAX_FILE + 1];
  /**
   * Tree node of each file, at the same index as its MyFile in myfile.
   */
  DefaultMutableTreeNode[] infile = new DefaultMutableTreeNode[MAX_FILE + 1];
  /**
   * Number of loaded files; atfile is the slot of the file opened last, so after the first
   * successful open total_file is 1 and atfile is 0.
   */
  int total_file = 0;
  int atfile = 0;
  String nodeName;
  int no_current = 0;
  File file;

  //----------------------------------------------------------------- frame counters
  int fcount_gap = 0, fcount_pgap = 0, fcount_sirgap = 0, fcount_egap = 0, fcount_kgap = 0, fcount_bw = 0;
  int no_iris = 0, no_swiss = 0, no_scurve = 0, no_spiral = 0;
  int no_iteration = 0;

  //----------------------------------------------------------------- layout of internal frames
  int start_x = 20, start_y = 20, hspace = 10, vspace = 10, nameWidth = 160;
  int addhspace = 0, addvspace = 0;
  double pixelRatio_x = 1.0, pixelRatio_y = 1.0;

  //----------------------------------------------------------------- settings
  int[] color_id = {1, 6, 12, 11, 14, 21, 22, 18, 23, 24, 25, 26, 27, 28, 29, 30, 0};
  /**
   * Seven spectrum images filled in jbInit; the position of an icon is the spectrum id used by the
   * combo, the icon label and showSpectrum.
   */
  ImageIcon[] Gcolor;
  /**
   * Index 2 is the spectrum first selected in the combo and shown on the icon label and colour
   * bar.
   */
  int ColorSpectrum_M = 2, ColorSpectrum_R = 0, ColorSpectrum_C = 1;
  int ColorSpectrum_Yd = 4, ColorSpectrum_Yc = 3, ColorSpectrum_Xd = 4, ColorSpectrum_Xc = 3;
  int currentColorMap = 0;
  int MatrixScale_id = 3;
  /**
   * Stays true so that user choices in the spectrum combo recolour the maps; showSpectrum lowers
   * it for one event.
   */
  boolean color_bar_run_id = true;
  Color Color1_low = Color.green, Color1_mid = Color.yellow, Color1_high = Color.red;
  Color Color2_low = Color.blue, Color2_mid = Color.black, Color2_high = Color.red;
  Color Color_split = Color.green;
  Color Color_trace = Color.pink;
  boolean efont = false;
  boolean traceLine = false;
  double Ellipse_epsilon = 0.0001;
  double corrPercentage = 1.0;
  int flip_linkage = 0;
  int ExternalReference = 0;
  int sampling_id = 0, trainingSet_id = 0, cv = 10, trainingN = 100;
  double trainingP = 0.5;

  // flags raised while the window itself moves a control (events then are ignored)
  boolean doNothing = false;
  boolean jS_doNothing = false;
  boolean jS_actionBySelect = false;
  boolean ms_actionBySelect = false;
  boolean jCB_Condition_actionBySelect = false;

  //----------------------------------------------------------------- window parts
  JDesktopPane desk = new JDesktopPane();
  JLabel statusBar = new JLabel(" ");
  JTextPane jTextPane = new JTextPane();
  JScrollPane jScP_text = new JScrollPane(jTextPane);

  // tree label <-> frame title
  HashMap<String, String> tree_graph = new HashMap<String, String>();
  HashMap<String, String> graph_tree = new HashMap<String, String>();

  /**
   * Hidden root whose four children, in order Data, Graph, External and Project, are added in
   * makeTree.
   */
  DefaultMutableTreeNode jtRoot = new DefaultMutableTreeNode("root");
  DefaultMutableTreeNode jtData = new DefaultMutableTreeNode("Data");
  DefaultMutableTreeNode jtGraph = new DefaultMutableTreeNode("Graph");
  DefaultMutableTreeNode jtExternal = new DefaultMutableTreeNode("External");
  DefaultMutableTreeNode jtProject = new DefaultMutableTreeNode("Project");
  /**
   * Nodes inserted through this model (insertNodeInto) notify the tree view; nodes added straight
   * to a node need a reload.
   */
  DefaultTreeModel dTM = new DefaultTreeModel(jtRoot);
  JTree jtree = new JTree(dTM);
  JPopupMenu jPop_DataTree = new JPopupMenu();
  /**
   * Only item of the Data tree's popup menu, handled by remove_actionAdapter.
   */
  JMenuItem item_remove = new JMenuItem("Remove");

  // menus
  JMenuBar jMBar_main = new JMenuBar();
  JMenuItem item_open = new JMenuItem("Open...");
  JMenuItem item_iris = new JMenuItem("Iris");
  JMenuItem item_swiss = new JMenuItem("Swiss Roll");
  JMenuItem item_scurve = new JMenuItem("S Curve");
  JMenuItem item_spiral = new JMenuItem("Spiral");
  JMenuItem item_saveImages = new JMenuItem("Export Images...");
  JMenuItem item_data = new JMenuItem("Export Data...");
  JMenuItem item_ordering = new JMenuItem("Export Ordering...");
  JCheckBoxMenuItem jchk_control = new JCheckBoxMenuItem("Control Panel");

  // tool bar
  JToolBar jToolBar = new JToolBar();
  JToggleButton JToggle_Show_control = new JToggleButton("Control");
  JToggleButton JToggle_Show_gapcontrol = new JToggleButton("GAP Procedure");
  JToggleButton jToggleB_Kmeans = new JToggleButton("K-means");
  JToggleButton jToggleB_gapsetting = new JToggleButton("GAP Setting");
  JButton jB_actualSize = new JButton("1:1");
  JButton jB_fitWidth = new JButton("Fit Width");
  JButton jB_fitWindow = new JButton("Fit Window");
  JButton zoomIn = new JButton("+");
  JButton zoomOut = new JButton("-");
  JButton zoomInx = new JButton("+X");
  JButton zoomOutx = new JButton("-X");
  JButton zoomIny = new JButton("+Y");
  JButton zoomOuty = new JButton("-Y");

  // control panel
  ControlCenter controlCenter;
  GAPProcedureCenter gapProcedureCenter;
  JTabbedPane jTP_Gbar = new JTabbedPane();
  JPanel jP_data = new JPanel();
  /**
   * Rebuilt by changeDataMapsList; its action handler ignores the events of that rebuild through
   * doNothing.
   */
  JComboBox<String> jCB_dataMaps = new JComboBox<String>();
  /**
   * Created in makeControlPanel from Gcolor, so it stays null until jbInit has loaded the spectrum
   * images.
   */
  JComboBox<ImageIcon> jCB_Gbar1;
  JLabel jL_Color1 = new JLabel();
  JButton jB_ColorReverse = new JButton("Reverse");
  JButton jB_Options = new JButton("Options...");
  ColorBar colorbar = new ColorBar();
  JComboBox<String> jCB_MissingColor = new JComboBox<String>(
      new String[] {"White", "Black", "Gray", "Red", "Green", "Blue", "Yellow"});
  JComboBox<String> jCB_Condition = new JComboBox<String>(new String[] {"Matrix Range", "Row Range",
      "Column Range", "Matrix Center", "Row Center", "Column Center", "Matrix Standardize",
      "Row Standardize", "Column Standardize", "Matrix Rank", "Row Rank", "Column Rank"});
  /**
   * Changes of this slider run S_changeAdapter with 1 and those of mS_varyRange run it with 2
   * (fixRange_stateChanged, varyRange_stateChanged).
   */
  MThumbSlider mS_fixRange = new MThumbSlider(0, 100, 0, 100);
  MThumbSlider mS_varyRange = new MThumbSlider(0, 100, 0, 100);
  JToggleButton jTB_display_within_range = new JToggleButton("Outside");
  JLabel jL_s1L = new JLabel(" "), jL_s1R = new JLabel(" "), jL_c1L = new JLabel(" "), jL_c1R = new JLabel(" ");
  JLabel jL_s2L = new JLabel(" "), jL_s2R = new JLabel(" "), jL_c2L = new JLabel(" "), jL_c2R = new JLabel(" ");
  /**
   * All three zoom sliders share one jS1_Zoom_changeAdapter; each has its percentage label at the
   * same position in the arrays of makeControlPanel.
   */
  JSlider jS_x = new JSlider(0, 100, 50);
  JSlider jS_y = new JSlider(0, 100, 50);
  JSlider jS_xy = new JSlider(0, 100, 50);
  JLabel jL_SliderX = new JLabel("  100%"), jL_SliderY = new JLabel("  100%"), jL_SliderXY = new JLabel("  100%");
  /**
   * Both neighbour sliders start at their maximum (100 and 200) and are disabled until a proximity
   * map is chosen.
   */
  JSlider jS_knn = new JSlider(0, 100, 100);
  JSlider jS_epsilon = new JSlider(0, 200, 200);
  JLabel jL_knn_v = new JLabel("     k nearest neighbors: ");
  JLabel jL_epsilon_v = new JLabel("     epsilon nearest neighbors: ");
  JLabel jL_knnL = new JLabel(" "), jL_knnR = new JLabel(" ");
  JLabel jL_epsilonL = new JLabel(" "), jL_epsilonR = new JLabel(" ");

  /**
   * Any exception thrown while building the window is printed to standard error; the constructor
   * itself does not throw.
   */
  public CalraVio_2() {
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The program's start: builds the main window and shows it.
   */
  public static void main(String[] args) {
    // Builds and shows the window on the Swing event thread, where Swing components are meant to
    // be created and changed.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        CalraVio_2 frame = new CalraVio_2();
        frame.setVisible(true);
      }
    });
  }

  private void jbInit() throws Exception {
    setTitle("CalraVio v" + GAPversion);
    // Closing the main window ends the program, with all its internal frames and dialogs.
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    URL im_gaplogo = CalraVio_2.class.getResource("images/gaplogo.gif");
    // The window icon is set only when the image resource is found.
    if (im_gaplogo != null) setIconImage(Toolkit.getDefaultToolkit().getImage(im_gaplogo));

    // The order of the names below gives the spectrum ids: srainbow130 is 0 and scolor4 is 6.
    Gcolor = new ImageIcon[7];
    String[] spectra = {"srainbow130", "sRB100", "sgeneExp", "sgray256", "scolor16", "scolor3", "scolor4"};
    for (int i = 0; i < spectra.length; i++)
      Gcolor[i] = new ImageIcon(CalraVio_2.class.getResource("images/" + spectra[i] + ".gif"));

    // makeControlPanel comes after the Gcolor loop because it builds the spectrum combo and icon
    // from Gcolor.
    makeMenus();
    makeToolBar();
    makeTree();
    makeTextPane();
    makeControlPanel();

    // tree over text on the left, the desktop on the right
    JSplitPane jSP_left = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(jtree), jScP_text);
    jSP_left.setDividerLocation(300);
    JSplitPane jSP_main = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, jSP_left, desk);
    jSP_main.setDividerLocation(230);
    desk.setBackground(Color.lightGray);
    statusBar.setBorder(BorderFactory.createEtchedBorder());

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(jToolBar, BorderLayout.NORTH);
    getContentPane().add(jSP_main, BorderLayout.CENTER);
    getContentPane().add(statusBar, BorderLayout.SOUTH);
    setJMenuBar(jMBar_main);

    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // The window is capped at 1100 by 800 and at the screen height less 40; on a 1024 by 768
    // screen it is 1024 by 728 and placed at (0, 20).
    setSize(Math.min(1100, screen.width), Math.min(800, screen.height - 40));
    setLocation((screen.width - getWidth()) / 2, Math.max(0, (screen.height - getHeight()) / 2));

    // Style 2 is the banner style set up in makeTextPane.
    jTextPane_setText(" CalraVio v" + GAPversion + "\n", 2);
    statusBar.setText("Ready");
  }

  private void makeMenus() {
    // File
    JMenu jM_file = new JMenu("File");
    jM_file.add(item_open);
    item_open.addActionListener(new CalraVio_2_open_actionAdapter(this));
    JMenu jM_example = new JMenu("Example Data");
    // One adapter instance serves all four example data items.
    DataSet_actionAdapter dataSetAdapter = new DataSet_actionAdapter(this);
    item_iris.addActionListener(dataSetAdapter);
    item_swiss.addActionListener(dataSetAdapter);
    item_scurve.addActionListener(dataSetAdapter);
    item_spiral.addActionListener(dataSetAdapter);
    jM_example.add(item_iris);
    jM_example.add(item_swiss);
    jM_example.add(item_scurve);
    jM_example.add(item_spiral);
    jM_file.add(jM_example);
    jM_file.addSeparator();
    jM_file.add(item_saveImages);
    jM_file.add(item_data);
    jM_file.add(item_ordering);
    // enabled once a GAP, BW or PM frame exists
    item_saveImages.setEnabled(false);
    item_data.setEnabled(false);
    item_ordering.setEnabled(false);
    item_saveImages.addActionListener(new saveImageDialogAdapter(this));
    item_data.addActionListener(new CalraVio_2_export_actionAdapter(this));
    item_ordering.addActionListener(new CalraVio_2_ordering_actionAdapter(this));
    jMBar_main.add(jM_file);

    // Data
    JMenu jM_data = new JMenu("Data");
    addItem(jM_data, "Transform...", new TransformDialog_actionAdapter(this));
    addItem(jM_data, "Imputation...", new Imputation_actionAdapter(this));
    jMBar_main.add(jM_data);

    // Analysis
    JMenu jM_analysis = new JMenu("Analysis");
    addItem(jM_analysis, "GAP...", new GAPDialog_actionAdapter(this));
    addItem(jM_analysis, "Decomposition of Correlation Matrices...", new BWDialog_actionAdapter(this));
    JMenu jM_pm = new JMenu("Proximity Modelling");
    addItem(jM_pm, "Column Objects...", new ProximityModellingDialog_actionAdapter(this));
    addItem(jM_pm, "Row Objects...", new CalraVio_2_pmRow_actionAdapter(this));
    jM_analysis.add(jM_pm);
    JMenu jM_dr = new JMenu("Dimension Reduction");
    addItem(jM_dr, "PCA...", new DRDialog_actionAdapter(this, 1));
    addItem(jM_dr, "SIR...", new DRDialog_actionAdapter(this, 2));
    addItem(jM_dr, "MDS...", new DRDialog_actionAdapter(this, 5));
    addItem(jM_dr, "ISOMAP...", new DRDialog_actionAdapter(this, 6));
    jM_analysis.add(jM_dr);
    addItem(jM_analysis, "Plots...", new PlotDialog_actionAdapter(this));
    addItem(jM_analysis, "Kernel Matrix...", new KernelMatrixDialog_actionAdapter(this));
    addItem(jM_analysis, "Projection...", new ProjectionDialog_actionAdapter(this));
    jMBar_main.add(jM_analysis);

    // Microarray
    JMenu jM_ma = new JMenu("Microarray");
    addItem(jM_ma, "Microarray Tool...", new MAtool_actionAdapter(this));
    addItem(jM_ma, "Setting...", new MAOptionDialog_actionAdapter(this));
    jMBar_main.add(jM_ma);

    // View
    JMenu jM_view = new JMenu("View");
    jM_view.add(jchk_control);
    // The View check item and the Control toggle both go to control_actionPerformed, which keeps
    // their selection in step.
    jchk_control.addActionListener(new CalraVio_2_control_actionAdapter(this));
    JMenu jM_lnf = new JMenu("Look and Feel");
    String[] lnf = {"Metal", "Windows", "Motif", "Mac", "System"};
    // The position of the name in lnf is passed on, so setLNF gets 0 for Metal up to 4 for System.
    for (int i = 0; i < lnf.length; i++)
      addItem(jM_lnf, lnf[i], new CalraVio_2_lnf_actionAdapter(this, i));
    jM_view.add(jM_lnf);
    jMBar_main.add(jM_view);

    // Options
    JMenu jM_options = new JMenu("Options");
    addItem(jM_options, "Setting...", new SettingDialog_actionAdapter(this));
    addItem(jM_options, "Preferences...", new PreferencesDialog_actionAdapter(this));
    jMBar_main.add(jM_options);

    // Help
    JMenu jM_help = new JMenu("Help");
    addItem(jM_help, "Help Contents", new CalraVio_2_help_actionAdapter(this));
    addItem(jM_help, "About", new CalraVio_2_about_actionAdapter(this));
    jMBar_main.add(jM_help);
  }

  /**
   * Adds an item whose reference is not kept, so it cannot be enabled or disabled later as the
   * export items can.
   */
  private void addItem(JMenu menu, String name, ActionListener l) {
    JMenuItem item = new JMenuItem(name);
    item.addActionListener(l);
    menu.add(item);
  }

  private void makeToolBar() {
    jToolBar.setFloatable(false);
    jToolBar.setMargin(new Insets(1, 4, 1, 4));
    JToggle_Show_control.setToolTipText("Show the control panel");
    JToggle_Show_control.addActionListener(new CalraVio_2_control_actionAdapter(this));
    JToggle_Show_gapcontrol.setToolTipText("Show the GAP procedure panel");
    JToggle_Show_gapcontrol.addActionListener(new CalraVio_2_gapcontrol_actionAdapter(this));
    // enabled while a GAP frame is selected (jTree_valueChangedAdapter)
    JToggle_Show_gapcontrol.setEnabled(false);
    jToggleB_Kmeans.setToolTipText("K-means clustering of the selected GAP frame");
    jToggleB_Kmeans.addActionListener(new CalraVio_2_Kmeans_actionAdapter(this));
    jToggleB_gapsetting.setToolTipText("GAP setting");
    jToggleB_gapsetting.addActionListener(new GAPSettingDialog_actionAdapter(this));
    jToolBar.add(JToggle_Show_control);
    jToolBar.add(JToggle_Show_gapcontrol);
    jToolBar.add(jToggleB_Kmeans);
    jToolBar.add(jToggleB_gapsetting);
    jToolBar.addSeparator();

    // One adapter serves the three fit buttons and another the six step-zoom buttons.
    jB_Zoom_actionAdapter zoomAdapter = new jB_Zoom_actionAdapter(this);
    jB_pZoom_actionAdapter pZoomAdapter = new jB_pZoom_actionAdapter(this);
    JButton[] fit = {jB_actualSize, jB_fitWidth, jB_fitWindow};
    String[] fitTip = {"Actual size", "Fit width", "Fit window"};
    for (int i = 0; i < fit.length; i++) {
      fit[i].setToolTipText(fitTip[i]);
      fit[i].addActionListener(zoomAdapter);
      jToolBar.add(fit[i]);
    }
    JButton[] pzoom = {zoomIn, zoomOut, zoomInx, zoomOutx, zoomIny, zoomOuty};
    String[] pzoomTip = {"Zoom in", "Zoom out", "Zoom in x", "Zoom out x", "Zoom in y", "Zoom out y"};
    for (int i = 0; i < pzoom.length; i++) {
      pzoom[i].setToolTipText(pzoomTip[i]);
      pzoom[i].addActionListener(pZoomAdapter);
      jToolBar.add(pzoom[i]);
    }
  }

  /**
   * Builds the tree's fixed top level; files are added under Data later by openDataFile.
   */
  private void makeTree() {
    jtRoot.add(jtData);
    jtRoot.add(jtGraph);
    jtRoot.add(jtExternal);
    jtRoot.add(jtProject);
    // The four nodes were added straight to the root, which sends no model events, so the model is
    // reloaded for the view to see them.
    dTM.reload();
    // hidden root: "Data" is row 0, so row r under it is file r-1 (jtreeMouseHandle)
    jtree.setRootVisible(false);
    jtree.setShowsRootHandles(true);
    jtree.addTreeSelectionListener(new jTree_valueChangedAdapter(this));
    jtree.addMouseListener(new jtreeMouseHandle(this));
    jPop_DataTree.add(item_remove);
    item_remove.addActionListener(new remove_actionAdapter(this));
    // Expands all paths, so the four category nodes show their children from the start.
    expandAll(jtree, true);
  }

  /**
   * Sets up the five output styles, named "1" to "5" so that jTextPane_setText can find them by
   * String.valueOf of its style number.
   */
  private void makeTextPane() {
    jTextPane.setEditable(false);
    StyledDocument doc = jTextPane.getStyledDocument();
    Style s1 = doc.addStyle("1", null); // body
    StyleConstants.setFontFamily(s1, "Monospaced");
    StyleConstants.setFontSize(s1, 12);
    // Styles 2 to 5 take style 1 as parent, so any attribute they do not set, such as the size 12
    // of styles 4 and 5, comes from the body style.
    Style s2 = doc.addStyle("2", s1); // banner
    StyleConstants.setFontFamily(s2, "SansSerif");
    StyleConstants.setFontSize(s2, 16);
    StyleConstants.setBold(s2, true);
    StyleConstants.setForeground(s2, Color.blue);
    Style s3 = doc.addStyle("3", s1); // section heading
    StyleConstants.setFontFamily(s3, "SansSerif");
    StyleConstants.setFontSize(s3, 14);
    StyleConstants.setBold(s3, true);
    Style s4 = doc.addStyle("4", s1); // sub-heading
    StyleConstants.setFontFamily(s4, "SansSerif");
    StyleConstants.setBold(s4, true);
    StyleConstants.setItalic(s4, true);
    Style s5 = doc.addStyle("5", s1); // result heading
    StyleConstants.setFontFamily(s5, "SansSerif");
    StyleConstants.setBold(s5, true);
    StyleConstants.setForeground(s5, new Color(128, 0, 0));
  }

  private void makeControlPanel() {
    // data maps of the selected frame
    jP_data.setLayout(new FlowLayout(FlowLayout.LEFT));
    jP_data.add(new JLabel("Data: "));
    jP_data.add(jCB_dataMaps);

    // Color tab: spectrum, reverse, missing colour, condition, options, bar and range sliders
    jCB_Gbar1 = new JComboBox<ImageIcon>(Gcolor);
    jCB_Gbar1.setMaximumRowCount(7);
    // The default spectrum is selected before the listeners are added, so this selection triggers
    // no recolouring.
    jCB_Gbar1.setSelectedIndex(ColorSpectrum_M);
    jCB_Gbar1.addActionListener(new jCB_Color_actionAdapter(this));
    jCB_Gbar1.addItemListener(new jChB_ColoritemAdapter(this));
    jL_Color1.setIcon(Gcolor[ColorSpectrum_M]);
    jB_ColorReverse.addActionListener(new ColorReverse_actionAdapter(this));
    jCB_MissingColor.addActionListener(new MissingColor_actionAdapter(this));
    jCB_Condition.addActionListener(new Condition_actionAdapter(this));
    jB_Options.addActionListener(new ControlCenterOptionDialog_actionAdapter(this));
    // The list is filled before its action listener is added; with no frame selected yet, the
    // spectrum shown stays the combo's index 2.
    changeDataMapsList(1);
    jCB_dataMaps.addActionListener(new CalraVio_2_dataMaps_actionAdapter(this));

    // Bar data is built before a spectrum id is set on the bar.
    colorbar.makeBarData();
    colorbar.setBar_id(ColorSpectrum_M);
    JPanel jP_colorbar = new JPanel(null);
    // The panel has no layout manager, so both its preferred size and the bar's bounds are set by
    // hand, 6 pixels beyond the bar's fixed size.
    jP_colorbar.setPreferredSize(new Dimension(colorbar.fix_width + 6, colorbar.fix_height + 6));
    colorbar.setBounds(0, 0, colorbar.fix_width + 6, colorbar.fix_height + 6);
    jP_colorbar.add(colorbar);

    JPanel jP_spectrum = new JPanel(new FlowLayout(FlowLayout.LEFT));
    jP_spectrum.add(new JLabel("Spectrum: "));
    jP_spectrum.add(jCB_Gbar1);
    jP_spectrum.add(jB_ColorReverse);
    JPanel jP_icon = new JPanel(new FlowLayout(FlowLayout.LEFT));
    jP_icon.add(jL_Color1);
    jP_icon.add(jP_colorbar);
    JPanel jP_missing = new JPanel(new FlowLayout(FlowLayout.LEFT));
    jP_missing.add(new JLabel("Missing: "));
    jP_missing.add(jCB_MissingColor);
    jP_missing.add(new JLabel(" Condition: "));
    jP_missing.add(jCB_Condition);

    mS_fixRange.addChangeListener(new CalraVio_2_mS_fixRange_changeAdapter(this));
    mS_varyRange.addChangeListener(new CalraVio_2_mS_varyRange_changeAdapter(this));
    mS_fixRange.setToolTipText("Display range");
    mS_varyRange.setToolTipText("Colour range (double click: zoom)");
    jTB_display_within_range.setToolTipText("Show the cells outside the range");
    jTB_display_within_range.addActionListener(new CalraVio_2_withinRange_actionAdapter(this));
    // The Outside toggle sits at the east side of the display-range panel; the colour-range panel
    // has no such toggle.
    JPanel jP_fix = rangePanel(" Display range ", mS_fixRange, jL_s1L, jL_s1R, jL_c1L, jL_c1R);
    jP_fix.add(jTB_display_within_range, BorderLayout.EAST);
    JPanel jP_vary = rangePanel(" Colour range ", mS_varyRange, jL_s2L, jL_s2R, jL_c2L, jL_c2R);

    JPanel jP_color = new JPanel();
    jP_color.setLayout(new BoxLayout(jP_color, BoxLayout.Y_AXIS));
    jP_color.add(jP_spectrum);
    jP_color.add(jP_icon);
    jP_color.add(jP_missing);
    jP_color.add(jP_fix);
    jP_color.add(jP_vary);
    JPanel jP_opt = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    jP_opt.add(jB_Options);
    jP_color.add(jP_opt);

    // Zoom tab
    jS1_Zoom_changeAdapter zoomAdapter = new jS1_Zoom_changeAdapter(this);
    JPanel jP_zoom = new JPanel(new GridLayout(3, 1));
    JSlider[] zs = {jS_x, jS_y, jS_xy};
    JLabel[] zl = {jL_SliderX, jL_SliderY, jL_SliderXY};
    String[] zn = {"X: ", "Y: ", "XY: "};
    // Slider, label and name at index i form one row: 0 is X, 1 is Y and 2 is XY.
    for (int i = 0; i < 3; i++) {
      zs[i].addChangeListener(zoomAdapter);
      Box b = Box.createHorizontalBox();
      JLabel name = new JLabel(zn[i]);
      name.setPreferredSize(new Dimension(30, 20));
      b.add(name);
      b.add(zs[i]);
      zl[i].setPreferredSize(new Dimension(50, 20));
      b.add(zl[i]);
      jP_zoom.add(b);
    }

    // Neighbour tab: set up by NeighborColor_update when a proximity map is chosen
    NeighborColor_changeAdapter neighborAdapter = new NeighborColor_changeAdapter(this);
    jS_knn.addChangeListener(neighborAdapter);
    jS_epsilon.addChangeListener(neighborAdapter);
    // Both sliders stay disabled until a proximity map is chosen.
    jS_knn.setEnabled(false);
    jS_epsilon.setEnabled(false);
    JPanel jP_neighbor = new JPanel(new GridLayout(4, 1));
    jP_neighbor.add(jL_knn_v);
    jP_neighbor.add(sliderBox(jL_knnL, jS_knn, jL_knnR));
    jP_neighbor.add(jL_epsilon_v);
    jP_neighbor.add(sliderBox(jL_epsilonL, jS_epsilon, jL_epsilonR));

    // The tab pane and jP_data are handed to ControlCenter when the control panel is opened in
    // control_actionPerformed.
    jTP_Gbar.addTab("Color", jP_color);
    jTP_Gbar.addTab("Zoom", jP_zoom);
    jTP_Gbar.addTab("Neighbor", jP_neighbor);
  }

  /**
   * Titled panel with the slider in the centre and a 2 by 2 grid of value labels below, sL and sR
   * on the first row and cL and cR on the second, the right-hand pair aligned right.
   */
  private JPanel rangePanel(String title, MThumbSlider ms, JLabel sL, JLabel sR, JLabel cL, JLabel cR) {
    JPanel p = new JPanel(new BorderLayout());
    p.setBorder(BorderFactory.createTitledBorder(title));
    JPanel values = new JPanel(new GridLayout(2, 2));
    values.add(sL);
    values.add(sR);
    values.add(cL);
    values.add(cR);
    sR.setHorizontalAlignment(JLabel.RIGHT);
    cR.setHorizontalAlignment(JLabel.RIGHT);
    p.add(ms, BorderLayout.CENTER);
    p.add(values, BorderLayout.SOUTH);
    return p;
  }

  /**
   * Slider flanked by two labels, each held at 45 by 20 pixels.
   */
  private Box sliderBox(JLabel left, JSlider s, JLabel right) {
    Box b = Box.createHorizontalBox();
    left.setPreferredSize(new Dimension(45, 20));
    right.setPreferredSize(new Dimension(45, 20));
    b.add(left);
    b.add(s);
    b.add(right);
    return b;
  }

  /**
   * Appends s (which carries its own line breaks) to the output pane in style 1 body, 2 banner,
   * 3 section heading, 4 sub-heading or 5 result heading, and scrolls to the end. May be called
   * from worker threads.
   */
  void jTextPane_setText(final String s, final int style) {
    // Off the event thread the call re-posts itself with invokeLater and returns before the text
    // appears; invokeLater runs posted tasks in order, so texts sent from one thread keep their
    // order.
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          jTextPane_setText(s, style);
        }
      });
      return;
    }
    StyledDocument doc = jTextPane.getStyledDocument();
    Style st = doc.getStyle(String.valueOf(style));
    // A style number with no style, such as 0 or 6, falls back to the body style 1.
    if (st == null) st = doc.getStyle("1");
    try {
      doc.insertString(doc.getLength(), s, st);
    } catch (BadLocationException e) {
    }
    // Moving the caret to the end scrolls the pane to the newest text.
    jTextPane.setCaretPosition(doc.getLength());
  }

  /**
   * Fills the data-map list for the selected frame kind: 1 GAP frames, 2 BW frames. The list's own
   * events are ignored while it is rebuilt.
   */
  void changeDataMapsList(int kind) {
    // Rebuilding the list fires action events on jCB_dataMaps; with doNothing raised,
    // jCB_dataMaps_actionPerformed returns at once.
    doNothing = true;
    jCB_dataMaps.removeAllItems();
    String[] maps;
    // Any kind other than 2 gives the seven maps of a GAP frame.
    if (kind == 2)
      maps = new String[] {"Correlation (R)", "Between (B)", "Within (W)", "Model (M)", "Residual (E)", "Z score (Z)"};
    else
      maps = new String[] {"Raw Data Matrix", "Row Proximity Matrix", "Column Proximity Matrix",
          "Ydisc. covaiates", "Yconti. covaiates", "Xdisc. covaiates", "Xconti. covaiates"};
    for (int i = 0; i < maps.length; i++)
      jCB_dataMaps.addItem(maps[i]);
    jCB_dataMaps.setSelectedIndex(0);
    doNothing = false;
    // the spectrum shown follows the first map of the selected frame
    int spectrum = jCB_Gbar1.getSelectedIndex();
    if (desk.getSelectedFrame() instanceof GAPFrame)
      spectrum = ((GAPFrame) desk.getSelectedFrame()).ColorSpectrum_M;
    else if (desk.getSelectedFrame() instanceof BWFrame)
      spectrum = ((BWFrame) desk.getSelectedFrame()).ColorSpectrum_RBW;
    showSpectrum(spectrum);
  }

  /**
   * Shows spectrum s in the bar, the icon and the spectrum combo without recolouring: with
   * color_bar_run_id false jCB_Color_actionAdapter drops the combo's one action event (and sets
   * the flag again).
   */
  void showSpectrum(int s) {
    // The bar always follows s; icon and combo follow only for ids below Gcolor.length, 7, so s =
    // 7 changes the bar alone.
    colorbar.setBar_id(s);
    colorbar.repaint();
    // the bar has more spectra than the combo (BW Z maps use 7)
    if (s < Gcolor.length) {
      jL_Color1.setIcon(Gcolor[s]);
      color_bar_run_id = false;
      jCB_Gbar1.setSelectedIndex(s);
    }
  }

  /**
   * A map chosen by the user: the spectrum combo, icon and bar follow its spectrum, and for the
   * proximity maps of a GAP frame the neighbour sliders are set up for that map.
   */
  void jCB_dataMaps_actionPerformed(ActionEvent e) {
    // Returns during a rebuild (doNothing), with no selected frame, or when removeAllItems leaves
    // no item selected.
    if (doNothing || desk.getSelectedFrame() == null || jCB_dataMaps.getSelectedItem() == null) return;
    String id_string = (String) jCB_dataMaps.getSelectedItem();
    // The kind of the frame is read from its title prefix, Decomposition for BW and Generalized
    // for GAP, before the cast, so frame titles must keep these prefixes.
    if (desk.getSelectedFrame().getTitle().startsWith("Decomposition")) {
      BWFrame bwIF = (BWFrame) desk.getSelectedFrame();
      showSpectrum(id_string.equals("Z score (Z)") ? bwIF.ColorSpectrum_Z : bwIF.ColorSpectrum_RBW);
      return;
    }
    if (!desk.getSelectedFrame().getTitle().startsWith("Generalized")) return;
    GAPFrame gapIF = (GAPFrame) desk.getSelectedFrame();
    // Stays -1 when the map name matches none of the seven GAP maps, and then nothing is shown.
    int spectrum = -1;
    if (id_string.equals("Raw Data Matrix")) spectrum = gapIF.ColorSpectrum_M;
    else if (id_string.equals("Row Proximity Matrix")) spectrum = gapIF.ColorSpectrum_R;
    else if (id_string.equals("Column Proximity Matrix")) spectrum = gapIF.ColorSpectrum_C;
    else if (id_string.equals("Ydisc. covaiates")) spectrum = gapIF.ColorSpectrum_Yd;
    else if (id_string.equals("Yconti. covaiates")) spectrum = gapIF.ColorSpectrum_Yc;
    else if (id_string.equals("Xdisc. covaiates")) spectrum = gapIF.ColorSpectrum_Xd;
    else if (id_string.equals("Xconti. covaiates")) spectrum = gapIF.ColorSpectrum_Xc;
    if (spectrum >= 0) showSpectrum(spectrum);
    // Only the two proximity maps set up the neighbour sliders.
    if (id_string.equals("Row Proximity Matrix") || id_string.equals("Column Proximity Matrix"))
      new NeighborColor_update(this).run(2);
  }

  /**
   * Expands (or collapses) every path of the tree.
   */
  void expandAll(JTree tree, boolean expand) {
    // Walks the tree from the model's root, whatever its visibility.
    TreeNode root = (TreeNode) tree.getModel().getRoot();
    expandAll(tree, new TreePath(root), expand);
  }

  /**
   * Children are expanded or collapsed before their parent, deepest first.
   */
  private void expandAll(JTree tree, TreePath parent, boolean expand) {
    TreeNode node = (TreeNode) parent.getLastPathComponent();
    for (Enumeration<? extends TreeNode> e = node.children(); e.hasMoreElements();) {
      TreeNode n = e.nextElement();
      expandAll(tree, parent.pathByAddingChild(n), expand);
    }
    if (expand) tree.expandPath(parent);
    else if (parent.getPathCount() > 1) tree.collapsePath(parent);
  }

  //----------------------------------------------------------------- data files

  /**
   * Reads a TAB-separated data file with MyFile and registers it as a new data set: myfile and
   * infile at the new atfile, a node "<name> [rows x cols]" under Data, the status bar and a
   * report in the text pane. Nothing is registered when the file cannot be read.
   */
  void openDataFile(File f, boolean row_id, boolean col_id, int Yd, int Yc, int Xd, int Xc, String missing)
      throws Exception {
    // SetupData reads the file; the setup fields below must be set before makeData builds the data
    // from them.
    MyFile mf = new MyFile();
    mf.SetupData(f.getPath());
    // Throws before any registration, so total_file, myfile and the tree stay as they were when
    // the file cannot be read.
    if (mf.isReadInWrong) throw new IOException("Cannot read " + f.getPath());
    mf.row_id = row_id;
    mf.col_id = col_id;
    mf.missingStr = missing;
    mf.Yd_no_col = Yd;
    mf.Yc_no_col = Yc;
    mf.Xd_no_row = Xd;
    mf.Xc_no_row = Xc;
    mf.setName(f.getName());
    mf.makeData();
    // A setup that does not fit the file (for example more Yd columns than it has) also stops
    // before registration.
    if (mf.isSetUpWrong || mf.isDataWrong)
      throw new IOException("The data in " + f.getName() + " do not match the setup");

    file = f;
    // The count is raised first, so atfile is the new last slot: the third file opened goes to
    // slot 2.
    total_file++;
    atfile = total_file - 1;
    myfile[atfile] = mf;
    // The node reads as name and size, for example "data.txt [150x4]" for 150 rows and 4 columns.
    infile[atfile] = new DefaultMutableTreeNode(f.getName() + " [" + mf.no_row + "x" + mf.no_col + "]");
    // Inserted through the model, so the tree view shows the new node at once.
    dTM.insertNodeInto(infile[atfile], jtData, jtData.getChildCount());
    expandAll(jtree, true);
    // Selecting the new node notifies jTree_valueChangedAdapter, the tree's selection listener.
    jtree.setSelectionPath(new TreePath(infile[atfile].getPath()));

    statusBar.setText("Opened " + f.getPath());
    // Heading in style 3, then one body line per fact.
    jTextPane_setText("\n Opened " + f.getPath(), 3);
    jTextPane_setText("\n Number of rows: " + mf.no_row, 1);
    jTextPane_setText("\n Number of columns: " + mf.no_col, 1);
    jTextPane_setText("\n Yd / Yc columns: " + Yd + " / " + Yc + ", Xd / Xc rows: " + Xd + " / " + Xc, 1);
    if (mf.isNA) jTextPane_setText("\n Missing values: " + mf.missing_m, 1);
    jTextPane_setText("\n", 1);
  }

  /**
   * File > Open: a file chooser, then a setup dialog with a preview of the file, the row/column
   * name boxes, the Yd, Yc, Xd, Xc counts and the missing-value token. OK reads the file through
   * openDataFile.
   */
  void item_open_actionPerformed(ActionEvent e) {
    // The chooser opens in the folder of the last chosen file.
    JFileChooser fileChooser = new JFileChooser(WorkingDir);
    if (fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
    final File f = fileChooser.getSelectedFile();
    // The folder is remembered even if the setup dialog is later cancelled.
    WorkingDir = f.getParent();

    String[][] preview;
    int no_count_col;
    try {
      // A first read serves only the preview and the column count; openDataFile reads the file
      // again with the chosen setup.
      MyFile mf = new MyFile();
      mf.SetupData(f.getPath());
      if (mf.isReadInWrong) throw new IOException();
      no_count_col = mf.no_count_col;
      preview = mf.Data2DArray();
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(this, "Cannot read " + f.getPath(), "Open Data", JOptionPane.WARNING_MESSAGE);
      return;
    }
    // The preview table's headers are var0, var1 and so on, one per counted column.
    String[] head = new String[no_count_col];
    for (int i = 0; i < no_count_col; i++)
      head[i] = "var" + i;

    final JDialog jD_DataSetup = new JDialog(this, "Open Data", true);
    jD_DataSetup.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

    JPanel jP_info = new JPanel();
    jP_info.setLayout(new BoxLayout(jP_info, BoxLayout.Y_AXIS));
    jP_info.setBorder(BorderFactory.createTitledBorder(" Data Information "));
    JPanel jP_file = new JPanel(new FlowLayout(FlowLayout.LEFT));
    jP_file.add(new JLabel("File: " + f.getPath()));
    jP_file.add(new JLabel("   No. rows: " + preview.length + "   No. cols: " + no_count_col));
    final JCheckBox jChB_RowName = new JCheckBox("Row name", true);
    final JCheckBox jChB_ColName = new JCheckBox("Col name", true);
    JPanel jP_names = new JPanel(new FlowLayout(FlowLayout.LEFT));
    jP_names.add(jChB_RowName);
    jP_names.add(jChB_ColName);
    jP_names.add(new JLabel("   Missing value: "));
    final JTextField jTF_missing = new JTextField("NA", 8);
    jP_names.add(jTF_missing);
    // The Y counts can range from 0 to the number of columns, the X counts from 0 to the number of
    // preview rows.
    final JSpinner jSp_Yd = new JSpinner(new SpinnerNumberModel(0, 0, Math.max(0, no_count_col), 1));
    final JSpinner jSp_Yc = new JSpinner(new SpinnerNumberModel(0, 0, Math.max(0, no_count_col), 1));
    final JSpinner jSp_Xd = new JSpinner(new SpinnerNumberModel(0, 0, Math.max(0, preview.length), 1));
    final JSpinner jSp_Xc = new JSpinner(new SpinnerNumberModel(0, 0, Math.max(0, preview.length), 1));
    JPanel jP_cov = new JPanel(new FlowLayout(FlowLayout.LEFT));
    jP_cov.add(new JLabel("Yd cols: "));
    jP_cov.add(jSp_Yd);
    jP_cov.add(new JLabel("  Yc cols: "));
    jP_cov.add(jSp_Yc);
    jP_cov.add(new JLabel("  Xd rows: "));
    jP_cov.add(jSp_Xd);
    jP_cov.add(new JLabel("  Xc rows: "));
    jP_cov.add(jSp_Xc);
    jP_info.add(jP_file);
    jP_info.add(jP_names);
    jP_info.add(jP_cov);

    // The preview table cannot be edited.
    JTable jT_data = new JTable(preview, head) {
      private static final long serialVersionUID = 1L;

      public boolean isCellEditable(int rowIndex, int vColIndex) {
        return false;
      }
    };
    // Columns keep their own widths, and the scroll pane scrolls sideways for wide files.
    jT_data.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    JScrollPane jScP_Data = new JScrollPane(jT_data);
    jScP_Data.setPreferredSize(new Dimension(500, 220));

    JPanel jP_Decision = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JButton jB_OK = new JButton("  OK  ");
    JButton jB_Cancel = new JButton(" Cancel ");
    jP_Decision.add(jB_OK);
    jP_Decision.add(jB_Cancel);
    // On failure the dialog stays open, so the user can change the setup and press OK again; on
    // success it is closed.
    jB_OK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        try {
          openDataFile(f, jChB_RowName.isSelected(), jChB_ColName.isSelected(),
              ((Integer) jSp_Yd.getValue()).intValue(), ((Integer) jSp_Yc.getValue()).intValue(),
              ((Integer) jSp_Xd.getValue()).intValue(), ((Integer) jSp_Xc.getValue()).intValue(),
              jTF_missing.getText().trim());
          jD_DataSetup.dispose();
        } catch (Exception ex) {
          JOptionPane.showMessageDialog(jD_DataSetup, "The file could not be read with this setup.",
              "Open Data", JOptionPane.WARNING_MESSAGE);
        }
      }
    });
    jB_Cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jD_DataSetup.dispose();
      }
    });

    jD_DataSetup.getContentPane().add(jP_info, BorderLayout.NORTH);
    jD_DataSetup.getContentPane().add(jScP_Data, BorderLayout.CENTER);
    jD_DataSetup.getContentPane().add(jP_Decision, BorderLayout.SOUTH);
    jD_DataSetup.pack();
    centre(jD_DataSetup);
    // The dialog is modal, so this call returns only after OK succeeds or the dialog is cancelled
    // or closed.
    jD_DataSetup.setVisible(true);
  }

  /**
   * Centres a dialog over the main window, held at 0 or more on each axis.
   */
  private void centre(JDialog d) {
    Dimension dSize = d.getSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    d.setLocation(Math.max(0, (frmSize.width - dSize.width) / 2 + loc.x),
        Math.max(0, (frmSize.height - dSize.height) / 2 + loc.y));
  }

  //----------------------------------------------------------------- window commands

  /**
   * The selected GAP frame of the exports, or null after telling the user to select one.
   */
  GAPFrame selectedGAPFrame() {
    // Only a frame whose title starts with Generalized counts as a GAP frame.
    if (desk.getSelectedFrame() != null && desk.getSelectedFrame().getTitle().startsWith("Generalized"))
      return (GAPFrame) desk.getSelectedFrame();
    JOptionPane.showMessageDialog(this, "Please select a GAP frame.", "Warning Message",
        JOptionPane.WARNING_MESSAGE);
    return null;
  }

  /**
   * Export data: the export of the selected GAP frame.
   */
  void item_export_actionPerformed(ActionEvent e) {
    GAPFrame gapIF = selectedGAPFrame();
    if (gapIF != null)
      new export_actionAdapter(this, gapIF).actionPerformed(e);
  }

  /**
   * Export ordering: the selected GAP frame's rows, then its columns, in the order shown, each
   * with its name and original position.
   */
  void item_ordering_actionPerformed(ActionEvent e) {
    GAPFrame gapIF = selectedGAPFrame();
    if (gapIF == null) return;
    GAPDisplay gap = gapIF.getgap();
    JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));
    chooser.setSelectedFile(new File(myfile[gapIF.DATA_ID].ShortFileName + "_ordering.txt"));
    if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
    String filename = chooser.getSelectedFile().getPath();
    try {
      BufferedWriter output = new BufferedWriter(new FileWriter(filename));
      // With row ordering {2, 0, 1}, the first row line is "Row", the name of row 2 and 2,
      // separated by tabs.
      output.write("TYPE\tUNIQID\tORIGINAL\n");
      for (int i = 0; i < gap.no_row; i++)
        output.write("Row\t" + gapIF.getgapRowName().name[gap.given_row_ordering[i]] + "\t" + gap.given_row_ordering[i] + "\n");
      for (int j = 0; j < gap.no_col; j++)
        output.write("Column\t" + gapIF.getgapColName().name[gap.given_col_ordering[j]] + "\t" + gap.given_col_ordering[j] + "\n");
      output.close();
      // The saved file's path is reported as a heading in the output pane.
      jTextPane_setText("\n" + filename + " is saved.\n", 3);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Proximity modelling of the row objects.
   */
  void item_pmRow_actionPerformed(ActionEvent e) {
    ProximityModellingFromGAP pm = new ProximityModellingFromGAP(this, 'r');
    // With no data loaded, checkDataExist runs instead of the modelling.
    if (total_file == 0) pm.checkDataExist();
    else pm.ProximityModellingPerformed();
  }

  /**
   * The tool-bar toggle and the View check item show or close the control panel together.
   */
  void control_actionPerformed(ActionEvent e) {
    // The control that was used decides the new state, and both controls are set to it.
    boolean show = (e.getSource() == jchk_control) ? jchk_control.isSelected() : JToggle_Show_control.isSelected();
    JToggle_Show_control.setSelected(show);
    jchk_control.setSelected(show);
    if (show) {
      // A hidden panel that is still displayable is shown again; one that was disposed or never
      // built is created anew.
      if (controlCenter == null || !controlCenter.isDisplayable())
        controlCenter = new ControlCenter(this, jTP_Gbar, jP_data);
      else
        controlCenter.setVisible(true);
    } else if (controlCenter != null) {
      // Closing disposes the panel and drops it, so the next opening builds a new ControlCenter.
      controlCenter.dispose();
      controlCenter = null;
    }
  }

  void gapcontrol_actionPerformed(ActionEvent e) {
    // Each time the toggle is switched on, new Converge, Sufficient and Find Block panels are
    // built in a new GAPProcedureCenter.
    if (JToggle_Show_gapcontrol.isSelected()) {
      JTabbedPane jTP_GAPProcedure = new JTabbedPane();
      GAP_converge converge = new GAP_converge(this);
      converge.showPanel();
      GAP_Sufficient sufficient = new GAP_Sufficient(this);
      sufficient.showPanel();
      GAP_findBlock findBlock = new GAP_findBlock(this);
      findBlock.showPanel();
      jTP_GAPProcedure.addTab("Converge", converge);
      jTP_GAPProcedure.addTab("Sufficient", sufficient);
      jTP_GAPProcedure.addTab("Find Block", findBlock);
      gapProcedureCenter = new GAPProcedureCenter(this, jTP_GAPProcedure);
    } else if (gapProcedureCenter != null) {
      gapProcedureCenter.dispose();
      gapProcedureCenter = null;
    }
  }

  void Kmeans_actionPerformed(ActionEvent e) {
    // Switching the toggle off does nothing here.
    if (!jToggleB_Kmeans.isSelected()) return;
    // K-means reorders the selected GAP frame
    if (desk.getSelectedFrame() != null && desk.getSelectedFrame().getTitle().startsWith("Generalized"))
      new KmeansDialog(this);
    else {
      // With no GAP frame selected the toggle is switched back off before the warning.
      jToggleB_Kmeans.setSelected(false);
      JOptionPane.showMessageDialog(this, "Please select a GAP frame.", "Warning Message",
          JOptionPane.WARNING_MESSAGE);
    }
  }

  void fixRange_stateChanged(ChangeEvent e) {
    // Code 1 is the display range; varyRange_stateChanged passes 2 for the colour range.
    new S_changeAdapter(this).run(1);
  }

  void varyRange_stateChanged(ChangeEvent e) {
    new S_changeAdapter(this).run(2);
  }

  void help_actionPerformed(ActionEvent e) {
    URL help = CalraVio_2.class.getResource("help.html");
    // When help.html is not found, HelpWindow gets an empty string.
    HelpWindow hw = new HelpWindow(help == null ? "" : help.toString());
    hw.showPage("#home");
  }

  void about_actionPerformed(ActionEvent e) {
    // The about box is modal and centred over the main window.
    CalraVio_AboutBox dlg = new CalraVio_AboutBox(this);
    dlg.setModal(true);
    dlg.pack();
    centre(dlg);
    dlg.setVisible(true);
  }
}

/**
 * Each adapter below keeps the main window and forwards its event to one of its methods.
 */
class CalraVio_2_open_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  CalraVio_2_open_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.item_open_actionPerformed(e);
  }
}

class CalraVio_2_export_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  CalraVio_2_export_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.item_export_actionPerformed(e);
  }
}

class CalraVio_2_ordering_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  CalraVio_2_ordering_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.item_ordering_actionPerformed(e);
  }
}

class CalraVio_2_pmRow_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  CalraVio_2_pmRow_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.item_pmRow_actionPerformed(e);
  }
}

class CalraVio_2_control_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  CalraVio_2_control_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.control_actionPerformed(e);
  }
}

class CalraVio_2_gapcontrol_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  CalraVio_2_gapcontrol_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.gapcontrol_actionPerformed(e);
  }
}

class CalraVio_2_Kmeans_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  CalraVio_2_Kmeans_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.Kmeans_actionPerformed(e);
  }
}

class CalraVio_2_lnf_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;
  /**
   * Look and Feel index, 0 for Metal up to 4 for System, passed to setLNF.
   */
  int id;

  CalraVio_2_lnf_actionAdapter(CalraVio_2 adaptee, int id) {
    this.adaptee = adaptee;
    this.id = id;
  }

  public void actionPerformed(ActionEvent e) {
    // Each choice builds a new setLNF with the main window and the index.
    new setLNF(adaptee, id);
  }
}

class CalraVio_2_help_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  CalraVio_2_help_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.help_actionPerformed(e);
  }
}

class CalraVio_2_about_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  CalraVio_2_about_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.about_actionPerformed(e);
  }
}

class CalraVio_2_dataMaps_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  CalraVio_2_dataMaps_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jCB_dataMaps_actionPerformed(e);
  }
}

class CalraVio_2_withinRange_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  CalraVio_2_withinRange_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  // the display range is applied again with the new choice
  public void actionPerformed(ActionEvent e) {
    // fixRange_stateChanged does not read its argument, so null is passed.
    adaptee.fixRange_stateChanged(null);
  }
}

class CalraVio_2_mS_fixRange_changeAdapter implements ChangeListener {
  CalraVio_2 adaptee;

  CalraVio_2_mS_fixRange_changeAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent e) {
    adaptee.fixRange_stateChanged(e);
  }
}

class CalraVio_2_mS_varyRange_changeAdapter implements ChangeListener {
  CalraVio_2 adaptee;

  CalraVio_2_mS_varyRange_changeAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent e) {
    adaptee.varyRange_stateChanged(e);
  }
}
