/*
 * Collects the settings for a dimension-reduction run on one loaded data file: the method, the
 * standardization, the per-method options, the output name and the plot layout. jbInit builds
 * every method's option panel up front but shows only one at a time in jP_Option_desk. When the
 * method combo changes, actionPerformed swaps that panel and resizes the window to fit. Pressing
 * OK copies widget states into plain fields such as Data_id, SIR_no_slices, isomap_function and
 * CL_id, sets is_jB_OK and disposes the dialog; Cancel or the window's close button disposes it
 * with is_jB_OK left false. itemStateChanged keeps dependent widgets enabled or disabled in step
 * with the boxes and buttons that govern them.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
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
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

// this is the initial panel for Dimension Reduction
public class DRDialog extends JDialog implements ActionListener, ItemListener {
    private static final long serialVersionUID = 1L;
    /**
     * Owner window; its total_file, myfile and atfile supply the file names, and all variable
     * lists are taken from the file at atfile.
     */
    CalraVio_2 adaptee;
    Container c;

    /**
     * Short names of all loaded files in myfile order, so a combo index equals a file index.
     */
    Vector<String> v_Data;
    JComboBox jCB_Data;
    /**
     * Index of the chosen file, copied from jCB_Data only when OK is pressed.
     */
    int Data_id;
    JComboBox jCB_Methods = null;
    /**
     * Index into the method list: 0 SVD, 1 PCA, 2 SIR, 3 pHd, 4 SAVE, 5 MDS, 6 ISOMAP; the
     * constructor's value picks the panel shown first.
     */
    int method_id = 0;

    /**
     * Vertical stack of the option desk, the output row, the plot check boxes and the axis and
     * symbol options.
     */
    JPanel jP_Option;
    /**
     * Holds one method panel at a time; actionPerformed empties it and adds the panel for the
     * selected method.
     */
    JPanel jP_Option_desk;
    // option for SVD_method
    JPanel jP_Option_SVD;
    // option for PCA_method
    JPanel jP_Option_PCA;
    // option for SIR_method
    JPanel jP_Option_SIR;
    // option for pHd_method
    JPanel jP_Option_pHd;
    // option for SAVE_method
    JPanel jP_Option_SAVE;
    // option for MDS_method
    JPanel jP_Option_MDS;
    // option for ISOMAP_method
    JPanel jP_Option_isomap;

    // row/column centered data or raw data
    JRadioButton jRadio_None;
    JRadioButton jRadio_Row;
    JRadioButton jRadio_Col;
    JRadioButton jRadio_Mat;

    /**
     * Y factor names followed by column names: index k below Y_no_factor is a factor, otherwise it
     * is column k - Y_no_factor. Used by the SIR response combo and the colour, symbol and text
     * combos.
     */
    Vector<String> v_YXvariables;
    Vector<String> v_Xvariables;
    /**
     * Same layout as v_YXvariables, but columns appear as projection labels; two factors and three
     * columns give 5 entries, with "beta(1)' X" at index 2.
     */
    Vector<String> v_YBetas;

    /**
     * Index in v_YBetas of the x-axis entry; y and z take the next two entries.
     */
    int no_factor = 0;

    // model for SVD_method, PCA method and SVD type
    JRadioButton  jRadioB_cov, jRadioB_corr;
    boolean isSVD_cov, isSVD_corr;
    /**
     * Filled on OK only when PCA is chosen; the shared ButtonGroup keeps isPCA_cov and isPCA_corr
     * opposite.
     */
    boolean isPCA_cov, isPCA_corr;

    JComboBox  jCB_SIR_y;
    /**
     * Slice count read on OK for SIR: -1 for "default", otherwise the number chosen or typed.
     */
    int SIR_no_slices;
    /**
     * Entries are "default" at index 0, then "1" to "99", so index n shows the count n.
     */
    JComboBox  jCB_SIR_NoSlices;
    ComboBoxEditor editor;

    JRadioButton  jRadioB_MDS_trad;
    /**
     * Copied on OK from the single Classical MDS button; it is in no group, so the user can clear
     * it.
     */
    boolean isMDS_trad;

    JCheckBox jChB_isomap_edge;
    boolean   isisomap_edge;
    /**
     * Tracks whether jChB_isomap_edge has been added to jP_Output, so that switching to another
     * method can remove it.
     */
    boolean   isAdd_jChB_isomap_edge = false;

    JRadioButton  jRadioB_k_isomap, jRadioB_e_isomap;
    /**
     * Set on OK for ISOMAP; the ButtonGroup keeps one of k-isomap or epsilon-isomap chosen.
     */
    boolean       is_k_isomap, is_e_isomap;
    JTextField    jTF_k_isomap, jTF_e_isomap;
    int           isomap_no_k;
    double        isomap_e;

    JCheckBox    jChB_d_isomap;
    boolean      is_d_isomap;
    double       isomap_value;
    /**
     * Either 'k' or 'e', telling whether isomap_no_k or isomap_e was copied into isomap_value on
     * OK.
     */
    char         isomap_function;

    JPanel   jP_Output;
    /**
     * When checked, enables jTF_asData so the user can edit the name for the saved projection.
     */
    JCheckBox jChkB_asData;
    JTextField jTF_asData;

    // plot options for all methods
    JPanel  jP_Plot;
    JPanel  jP_Plot_Option;
    JCheckBox jCheckB_color, jCheckB_symbol, jCheckB_text;
    JCheckBox jChB_2d, jChB_3d, jChB_loadingsPlot, jChB_screePlot;

    /**
     * Plot choices copied on OK; 2D and 3D share a ButtonGroup, so one of is_2d and is_3d is true.
     */
    boolean  is_2d, is_3d, is_loadingsPlot, is_screePlot;
    // plot options
    JComboBox jCB_x, jCB_y, jCB_z;
    /**
     * Disabled together with jCB_z while 2D is chosen.
     */
    JLabel    jL_z;
    /**
     * Spectrum and colour-variable indices copied on OK; both are -1 when colouring is unchecked.
     */
    int  CL_id, color_variable;
    /**
     * Seven spectrum icons loaded as resources next to CalraVio_2 and offered as the
     * colour-spectrum choices.
     */
    ImageIcon Gcolor[];
    JComboBox jCB_ColorSpectrum; // spectrum color
    JComboBox jCB_SymbolVariablesL;
    JComboBox jCB_TextVariablesL;
    JComboBox jCB_ColorVariables, jCB_SymbolVariables, jCB_TextVariables;

    // decision....
    JButton jB_OK;
    JButton jB_Cancel;
    /**
     * Set true only by OK, just before the dialog is disposed; it stays false after Cancel or
     * after closing the window.
     */
    boolean is_jB_OK;


    /**
     * Stores the owner and the starting method and enables window events so processWindowEvent
     * sees closing, then builds the widgets. An exception during building is printed and leaves
     * the dialog partly built.
     */
    public DRDialog(CalraVio_2 adaptee, int method_id) {
        super(adaptee);
        this.adaptee = adaptee;
        this.method_id = method_id;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try
          {
            jbInit();
          }
        catch(Exception e)
	  {
            e.printStackTrace();
	  }
    }


    //Component initialization
    private void jbInit() throws Exception{

        // Builds the panels in a fixed order: data and method choosers, standardization, all seven
        // option panels, output, plot choices, axis and symbol controls, and buttons. It then lays
        // them into the content pane.
        this.setTitle("Dimension Reduction for Visualization");

        c= getContentPane();

        v_Data = new Vector<String>();
        // One entry per loaded file, so an index in v_Data matches an index in myfile.
        for (int i = 0; i < adaptee.total_file; i++) v_Data.addElement(adaptee.myfile[i].ShortFileName);
        jCB_Data = new JComboBox(v_Data);
        jCB_Data.setBackground(Color.white);
        // Starts on the owner's current file, which is also the file the variable lists below are
        // built from.
        jCB_Data.setSelectedIndex(adaptee.atfile);
        jCB_Data.addActionListener(new jCB_Data_actionAdapterDR(adaptee,this));

        JPanel jP_Data = new JPanel();
        jP_Data.setBorder( BorderFactory.createTitledBorder("Data") );
        jP_Data.setLayout(new GridLayout(1, 1, 4, 4));
        jP_Data.add(jCB_Data);

        // Y factor names followed by the column names
        v_YXvariables = new Vector<String>();
        for (int i = 0; i < adaptee.myfile[adaptee.atfile].Y_no_factor; i++) v_YXvariables.addElement(adaptee.myfile[adaptee.atfile].Y_factor_name[i]);
        for (int i = 0; i < adaptee.myfile[adaptee.atfile].no_col; i++) v_YXvariables.addElement(adaptee.myfile[adaptee.atfile].col_name[i]);

        v_Xvariables = new Vector<String>();
        for (int i = 0; i < adaptee.myfile[adaptee.atfile].no_col; i++) v_Xvariables.addElement(adaptee.myfile[adaptee.atfile].col_name[i]);
        // X * beta
        v_YBetas = new Vector<String>();
        for (int i = 0; i < adaptee.myfile[adaptee.atfile].Y_no_factor; i++) v_YBetas.addElement(adaptee.myfile[adaptee.atfile].Y_factor_name[i]);
        // Labels count from 1, so column 0 becomes "beta(1)' X".
        for (int i = 0; i < adaptee.myfile[adaptee.atfile].no_col; i++) v_YBetas.addElement( "beta(" + (i+1) + ")' X"); // 1,2,...


        // The order here fixes the method indices that both switch statements in actionPerformed
        // rely on.
        Vector<String> v_methods = new Vector<String>();
        v_methods.add("SVD: Singular Values Decomposition");
        v_methods.add("PCA: Principal Component Analysis");
        v_methods.add("SIR: Sliced Inverse Regression");
        v_methods.add("pHd: principal Hessian direction");
        v_methods.add("SAVE: Sliced Average Variance Estimation");
        v_methods.add("MDS: Multidimensional Scaling");
        v_methods.add("ISOMAP: Isometric Feature Mapping");

        jCB_Methods = new JComboBox(v_methods);
        jCB_Methods.setBackground(Color.white);
        jCB_Methods.addActionListener(this);

        JPanel jP_Method = new JPanel();
        jP_Method.setBorder( BorderFactory.createTitledBorder("Methods") );
        jP_Method.setLayout(new GridLayout(1, 1, 4, 4));
        jP_Method.add(jCB_Methods);

        JPanel jP_DataMethod = new JPanel();
        jP_DataMethod.setLayout(new BoxLayout(jP_DataMethod, BoxLayout.X_AXIS));
        jP_DataMethod.add(jP_Data);
        jP_DataMethod.add(jP_Method);

        JPanel jP_DataStd = new JPanel();
        jP_DataStd.setBorder( BorderFactory.createTitledBorder("Data Standardization") );
        jP_DataStd.setLayout(new BoxLayout(jP_DataStd, BoxLayout.X_AXIS));

        jRadio_None = new JRadioButton("None", true);
        jRadio_Row = new JRadioButton("Rows", false);
        jRadio_Col = new JRadioButton("Columns", false);
        jRadio_Mat = new JRadioButton("Matrix", false);
        // The group makes the four standardization choices exclusive, with None selected at start.
        ButtonGroup BG_rc = new ButtonGroup();
        BG_rc.add(jRadio_None); BG_rc.add(jRadio_Row); BG_rc.add(jRadio_Col); BG_rc.add(jRadio_Mat);
        jP_DataStd.add(jRadio_None); jP_DataStd.add(jRadio_Row); jP_DataStd.add(jRadio_Col); jP_DataStd.add(jRadio_Mat);


        // options for different methods
        jP_Option = new JPanel();
        jP_Option.setLayout(new BoxLayout(jP_Option, BoxLayout.Y_AXIS));

        // SVD data analysis
        jP_Option_SVD = new JPanel();
        // linecolor, title, titleJustification, titlePosition, font, color
        jP_Option_SVD.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), " [ Singular Values Decomposition ] ",
          TitledBorder.LEFT, TitledBorder.TOP, new Font("Arial", Font.PLAIN, 12), Color.blue));
        // The SVD panel holds only this label and offers no choice.
        JLabel jL_SVD_Model = new JLabel("Scaling: ");
        jP_Option_SVD.add(jL_SVD_Model);


        // PCA data analysis
        jP_Option_PCA = new JPanel();
        // linecolor, title, titleJustification, titlePosition, font, color
        jP_Option_PCA.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), " [ Principal Component Analysis ] ",
          TitledBorder.LEFT, TitledBorder.TOP, new Font("Arial", Font.PLAIN, 12), Color.blue));
        JLabel jL_PCA_Model = new JLabel("Scaling: ");
        jRadioB_cov = new JRadioButton("covariance ", false);
        // Correlation scaling is the PCA default.
        jRadioB_corr = new JRadioButton("correlation ", true);
        ButtonGroup Bgroup_1 = new ButtonGroup();
        Bgroup_1.add(jRadioB_cov); Bgroup_1.add(jRadioB_corr);
        jP_Option_PCA.add(jL_PCA_Model);
        jP_Option_PCA.add(jRadioB_cov);
        jP_Option_PCA.add(jRadioB_corr);

        // SIR Regression
        jP_Option_SIR = new JPanel();
        // linecolor, title, titleJustification, titlePosition, font, color
        jP_Option_SIR.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), " [ Sliced Inverse Regression ] ",
          TitledBorder.LEFT, TitledBorder.TOP, new Font("Arial", Font.PLAIN, 12), Color.blue));
        JLabel jL_SIR_y = new JLabel("Respose: ");
        jCB_SIR_y = new JComboBox(v_YXvariables); // not like v_YBetas
        jCB_SIR_y.setBackground(Color.white);
        jCB_SIR_y.setEnabled(true);
        // Picking a response fires actionPerformed, which sets a matching slice count.
        jCB_SIR_y.addActionListener(this);

        JLabel jL_SIR_NoSlices = new JLabel("   Number of Slices: ");

        Vector<String> v_num = new Vector<String>();
        v_num.addElement("default");
        // Entries "1" to "99" follow "default", so each entry's index equals its number.
        for(int i=1; i<100; i++) v_num.addElement(String.valueOf(i));


        jCB_SIR_NoSlices = new JComboBox(v_num);
        jCB_SIR_NoSlices.setBackground(Color.white);
        jCB_SIR_NoSlices.setEnabled(true);
        // Editable, so any count can be typed. On OK, typed text other than "default" that is not
        // a number makes Integer.parseInt throw before the dialog closes.
        jCB_SIR_NoSlices.setEditable(true);

        // Must run after jCB_SIR_NoSlices exists, because this selection fires actionPerformed,
        // which sets the slice combo for the first response.
        jCB_SIR_y.setSelectedIndex(0);
        editor = jCB_SIR_NoSlices.getEditor();
        // Shows the selected slice count as the editor's text.
        jCB_SIR_NoSlices.configureEditor(editor, (String)jCB_SIR_NoSlices.getSelectedItem());

        jP_Option_SIR.add(jL_SIR_y);
        jP_Option_SIR.add(jCB_SIR_y);
        jP_Option_SIR.add(jL_SIR_NoSlices);
        jP_Option_SIR.add(jCB_SIR_NoSlices);

        jP_Option_pHd = new JPanel();
        // linecolor, title, titleJustification, titlePosition, font, color
        jP_Option_pHd.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), " [ principal Hessian direction ] ",
          TitledBorder.LEFT, TitledBorder.TOP, new Font("Arial", Font.PLAIN, 12), Color.blue));
        JLabel jL_pHd = new JLabel("Not Implemented Yet!");
        jP_Option_pHd.add(jL_pHd);

        jP_Option_SAVE = new JPanel();
        // linecolor, title, titleJustification, titlePosition, font, color
        jP_Option_SAVE.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), " [ Sliced Average Variance Estimation ] ",
          TitledBorder.LEFT, TitledBorder.TOP, new Font("Arial", Font.PLAIN, 12), Color.blue));
        JLabel jL_SAVE = new JLabel("Not Implemented Yet!");
        jP_Option_SAVE.add(jL_SAVE);

        // MDS
        jP_Option_MDS = new JPanel();
        // linecolor, title, titleJustification, titlePosition, font, color
        jP_Option_MDS.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), " [ Multidimensional Scaling ] ",
          TitledBorder.LEFT, TitledBorder.TOP, new Font("Arial", Font.PLAIN, 12), Color.blue));
        jRadioB_MDS_trad = new JRadioButton("Classical MDS", true);
        jP_Option_MDS.add(jRadioB_MDS_trad);

        // ISOMAP
        jP_Option_isomap = new JPanel();
        // linecolor, title, titleJustification, titlePosition, font, color
        jP_Option_isomap.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), " [ Isometric Feature Mapping ] ",
          TitledBorder.LEFT, TitledBorder.TOP, new Font("Arial", Font.PLAIN, 12), Color.blue));
        // Three rows: the k option, the epsilon option and the double-isomap box.
        jP_Option_isomap.setLayout(new GridLayout(3, 1, 4, 4));

        jRadioB_k_isomap = new JRadioButton("k-isomap", true);
        JLabel jL_1 = new JLabel(" with a number of neighbors (k): ");
        jRadioB_k_isomap.addItemListener(this);
        // k starts at 7 and epsilon at 0; only the text field of the chosen variant is enabled,
        // and itemStateChanged toggles them.
        jTF_k_isomap = new JTextField(String.valueOf(7));
        jTF_k_isomap.setEnabled(true);

        jRadioB_e_isomap = new JRadioButton("epsilon-isomap", false);
        JLabel jL_2 = new JLabel(" with a threshold (epsilon): ");
        jRadioB_e_isomap.addItemListener(this);
        jTF_e_isomap = new JTextField(String.valueOf(0));
        jTF_e_isomap.setEnabled(false);

        ButtonGroup Bgroupk2 = new ButtonGroup();
        Bgroupk2.add(jRadioB_k_isomap); Bgroupk2.add(jRadioB_e_isomap);

        Box Box4 = Box.createHorizontalBox();
        Box4.add(jRadioB_k_isomap); Box4.add(jL_1); Box4.add(jTF_k_isomap);

        Box Box5 = Box.createHorizontalBox();
        Box5.add(jRadioB_e_isomap); Box5.add(jL_2); Box5.add(jTF_e_isomap);

        jP_Option_isomap.add(Box4);
        jP_Option_isomap.add(Box5);

        jChB_d_isomap = new JCheckBox("double-isomap", false);
        // Not placed in this panel; actionPerformed adds it to jP_Output while ISOMAP is chosen.
        jChB_isomap_edge = new JCheckBox("Connected Graph");
        jP_Option_isomap.add(jChB_d_isomap);

        jP_Option_desk = new JPanel();
        jP_Option_desk.setLayout(new GridLayout(1, 1, 2, 2));
        // Gives the desk content until the method selection below sets it.
        jP_Option_desk.add(jP_Option_PCA);

        jP_Option.add(jP_Option_desk);
        jP_Output = new JPanel();
        jP_Output.setBorder( BorderFactory.createTitledBorder("Output") );
        // One row and two cells, for the check box and the name field. GridLayout widens the row
        // when ISOMAP's Connected Graph box is added as a third cell.
        jP_Output.setLayout(new GridLayout(1, 2, 10, 10));

        jChkB_asData = new JCheckBox("Save Projected Data", false);
        jChkB_asData.addItemListener(this);

        // The default output name is the short file name, a dash and the file index; a file named
        // data at index 2 gives "data-2".
        String name = new String(adaptee.myfile[adaptee.atfile].ShortFileName+"-"+String.valueOf(adaptee.atfile));
        jTF_asData = new JTextField(name, 10);
        // Editable only while Save Projected Data is checked.
        jTF_asData.setEnabled(false);

        jP_Output.add(jChkB_asData);
        jP_Output.add(jTF_asData);

        jP_Option.add(jP_Output);

        // Selecting the method fires actionPerformed through the listener added above. That swaps
        // the matching option panel into jP_Option_desk (and for ISOMAP adds its box to jP_Output),
        // so both must exist before this call. The PCA panel is removed again unless method_id is 1.
        jCB_Methods.setSelectedIndex(method_id);

        jChB_2d = new JCheckBox("2D ScatterPlot");
        jChB_3d = new JCheckBox("3D ScatterPlot");
        jChB_loadingsPlot = new JCheckBox("Loadings Plot");
        jChB_screePlot = new JCheckBox("Scree Plot");
        // 3D starts selected, so the z-axis controls are active at start.
        jChB_3d.setSelected(true);
        jChB_2d.addItemListener(this);
        jChB_3d.addItemListener(this);
        // Grouping the two check boxes makes 2D and 3D exclusive, like radio buttons.
        ButtonGroup bg = new ButtonGroup();
        bg.add(jChB_2d); bg.add(jChB_3d);

        jP_Plot = new JPanel();
        jP_Plot.setBorder( BorderFactory.createTitledBorder("Plots") );
        jP_Plot.setLayout(new GridLayout(1, 4, 10, 10));
        jP_Plot.add(jChB_2d);
        jP_Plot.add(jChB_3d);
        jP_Plot.add(jChB_loadingsPlot);
        jP_Plot.add(jChB_screePlot);
        jP_Option.add(jP_Plot);


        jP_Plot_Option = new JPanel();
        jP_Plot_Option.setLayout(new BoxLayout(jP_Plot_Option, BoxLayout.X_AXIS));

        JLabel jL_x = new JLabel("x-axis: ");
        JLabel jL_y = new JLabel("y-axis: ");
        jL_z = new JLabel("z-axis: ");

        // Puts the axes on the first beta when possible. With 2 factors and 5 columns the size is
        // 7, max(0,4)=4 and min(2,4)=2, so x, y and z show beta(1), beta(2) and beta(3). With 2
        // factors and 1 column the size is 3 and no_factor is 0, so the axes start on the factor
        // names.
        no_factor = Math.min(adaptee.myfile[adaptee.atfile].Y_no_factor, Math.max(0, v_YBetas.size() - 3));

        jCB_x = new JComboBox(v_YBetas);
        jCB_x.setBackground(Color.white);
        jCB_x.setEnabled(true);
        // Axis combos pick three consecutive entries of v_YBetas, starting at the first beta when
        // at least three entries follow it; a list of fewer than three entries throws.
        jCB_x.setSelectedIndex(no_factor);

        jCB_y = new JComboBox(v_YBetas);
        jCB_y.setBackground(Color.white);
        jCB_y.setEnabled(true);
        jCB_y.setSelectedIndex(no_factor+1);

        jCB_z = new JComboBox(v_YBetas);
        jCB_z.setBackground(Color.white);
        jCB_z.setEnabled(true);
        jCB_z.setSelectedIndex(no_factor+2);


        Box Box1 = Box.createHorizontalBox();
        Box1.add(jL_x); Box1.add(jCB_x);

        Box Box2 = Box.createHorizontalBox();
        Box2.add(jL_y); Box2.add(jCB_y);

        Box Box3 = Box.createHorizontalBox();
        Box3.add(jL_z); Box3.add(jCB_z);

        JPanel jP_3D_Axis = new JPanel();
        jP_3D_Axis.setLayout(new GridLayout(3, 1, 2, 2));
        jP_3D_Axis.setBorder(BorderFactory.createTitledBorder( " Axis " ) );
        jP_3D_Axis.add(Box1);
        jP_3D_Axis.add(Box2);
        jP_3D_Axis.add(Box3);

        URL im_0 = CalraVio_2.class.getResource("images/srainbow130.gif");
        URL im_1 = CalraVio_2.class.getResource("images/sRB100.gif");
        URL im_2 = CalraVio_2.class.getResource("images/sgeneExp.gif");
        URL im_3 = CalraVio_2.class.getResource("images/sgray256.gif");
        URL im_4 = CalraVio_2.class.getResource("images/scolor16.gif");
        URL im_5 = CalraVio_2.class.getResource("images/scolor3.gif");
        URL im_6 = CalraVio_2.class.getResource("images/scolor4.gif");
        Gcolor = new ImageIcon[7]; // 7
        Gcolor[0] = new ImageIcon(im_0); Gcolor[1] = new ImageIcon(im_1); Gcolor[2] = new ImageIcon(im_2); Gcolor[3] = new ImageIcon(im_3);
        Gcolor[4] = new ImageIcon(im_4); Gcolor[5] = new ImageIcon(im_5); Gcolor[6] = new ImageIcon(im_6);

        jCheckB_color = new JCheckBox("", true);
        jCheckB_color.addItemListener(this);
        jCheckB_symbol = new JCheckBox("Vary symbol by: ", false);
        jCheckB_symbol.addItemListener(this);
        jCheckB_text =  new JCheckBox("Text as Symbol: ", false);
        jCheckB_text.addItemListener(this);

        jCB_ColorSpectrum = new JComboBox(Gcolor);
        jCB_ColorSpectrum.setBackground(Color.white);
        jCB_ColorSpectrum.setEnabled(true);
        jCB_ColorSpectrum.setRenderer(new ACellRenderer());
        jCB_ColorSpectrum.setMaximumRowCount(7);
        // Starts on the fifth spectrum icon; on OK, CL_id is this index.
        jCB_ColorSpectrum.setSelectedIndex(4);

        jCB_ColorVariables = new JComboBox(v_YXvariables);
        jCB_ColorVariables.setBackground(Color.white);
        jCB_ColorVariables.setEnabled(true);
        jCB_ColorVariables.setSelectedIndex(0);

        jCB_SymbolVariables = new JComboBox(v_YXvariables);
        jCB_SymbolVariables.setBackground(Color.white);
        // The symbol and text combos start disabled to match their unchecked boxes, while colour
        // starts enabled with its checked box.
        jCB_SymbolVariables.setEnabled(false);
        jCB_SymbolVariables.setSelectedIndex(0);

        jCB_TextVariables = new JComboBox(v_YXvariables);
        jCB_TextVariables.setBackground(Color.white);
        jCB_TextVariables.setEnabled(false);
        jCB_TextVariables.setSelectedIndex(0);

        Box BoxA1 = Box.createHorizontalBox();
        BoxA1.add(jCheckB_color); BoxA1.add(jCB_ColorSpectrum); BoxA1.add(jCB_ColorVariables);
        Box BoxA2 = Box.createHorizontalBox();
        BoxA2.add(jCheckB_symbol); BoxA2.add(jCB_SymbolVariables);
        Box BoxA3 = Box.createHorizontalBox();
        BoxA3.add(jCheckB_text); BoxA3.add(jCB_TextVariables);

        JPanel jP_Plot_Symbol = new JPanel();
        jP_Plot_Symbol.setLayout(new GridLayout(3, 1, 2, 2));
        jP_Plot_Symbol.setBorder(BorderFactory.createTitledBorder( " Symbol " ) );
        jP_Plot_Symbol.add(BoxA1);
        jP_Plot_Symbol.add(BoxA2);
        jP_Plot_Symbol.add(BoxA3);

        jP_Plot_Option.add(jP_3D_Axis);
        jP_Plot_Option.add(jP_Plot_Symbol);

        jP_Option.add(jP_Plot_Option);

        JPanel jP_Decision = new JPanel();
        jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT)); // center , right
        jB_OK = new JButton("   OK    ");
        jB_Cancel = new JButton("  Cancel ");
        jB_OK.addActionListener(this);
        jB_Cancel.addActionListener(this);
        jP_Decision.add(jB_OK);
        jP_Decision.add(jB_Cancel);


        JPanel jP_Top = new JPanel();
        jP_Top.setLayout(new GridLayout(2, 1, 4, 4));
        jP_Top.add(jP_DataMethod);
        jP_Top.add(jP_DataStd);

        JPanel EmptyjP_Top = new JPanel();
	EmptyjP_Top.setBorder(BorderFactory.createEmptyBorder(10,10,5,10)); //top,left,bottom,right
	EmptyjP_Top.setLayout(new GridLayout(1, 1, 1, 1));
	EmptyjP_Top.add(jP_Top);

        JPanel EmptyjP_Option = new JPanel();
	EmptyjP_Option.setBorder(BorderFactory.createEmptyBorder(5,10,5,10)); //top,left,bottom,right
	EmptyjP_Option.setLayout(new GridLayout(1, 1, 1, 1));
	EmptyjP_Option.add(jP_Option);

        JPanel EmptyjP_Decision = new JPanel();
	EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5,10,10,10)); //top,left,bottom,right
	EmptyjP_Decision.setLayout(new GridLayout(1, 1, 1, 1));
	EmptyjP_Decision.add(jP_Decision);

        c.add(EmptyjP_Top,BorderLayout.NORTH);
        c.add(EmptyjP_Option,BorderLayout.CENTER);
        c.add(EmptyjP_Decision,BorderLayout.SOUTH);

        // Fixed size; actionPerformed resizes the dialog itself whenever the method changes.
        setResizable(false);
    }


    /**
     * Routes the close button through cancel, so closing acts like Cancel and leaves is_jB_OK
     * false; the superclass call keeps normal event handling.
     */
    protected void  processWindowEvent(WindowEvent e ) {
        if(e.getID()==WindowEvent.WINDOW_CLOSING) cancel();
        super.processWindowEvent(e);
    }


    /**
     * Disposes the dialog without changing any result field.
     */
    void cancel() {
        dispose();
    }

    /**
     * Handles OK, Cancel, the SIR response combo and the method combo. Each check is a separate
     * if, and the sources are distinct, so only the branch for the event's source acts.
     */
    public void  actionPerformed(ActionEvent e) {
        if(e.getSource()==jB_OK) {
            Data_id = jCB_Data.getSelectedIndex();
            // This local copy shadows the field, so the field method_id keeps the value passed to
            // the constructor.
            int method_id = jCB_Methods.getSelectedIndex();

            is_2d = jChB_2d.isSelected(); is_3d = jChB_3d.isSelected();
            is_screePlot = jChB_screePlot.isSelected();
            is_loadingsPlot = jChB_loadingsPlot.isSelected();

            // Only PCA, SIR, MDS and ISOMAP have options to copy; SVD, pHd and SAVE fall to
            // default and set nothing here.
            switch (method_id) {
                case 1:   // PCA
                    isPCA_cov = jRadioB_cov.isSelected();
                    isPCA_corr = jRadioB_corr.isSelected();
                    break;
                case 2:   // SIR
                    String noSlides = (String)jCB_SIR_NoSlices.getSelectedItem();
                    // "default" maps to -1; a selection of "13" gives 13.
                    if("default".equals(noSlides)) { SIR_no_slices = -1; }
                    else { SIR_no_slices = Integer.parseInt(noSlides); };
                    break;
                case 5:   // MDS
                    isMDS_trad = jRadioB_MDS_trad.isSelected();
                    break;
                case 6:    // isomap
                    isisomap_edge = jChB_isomap_edge.isSelected();
                    is_k_isomap = jRadioB_k_isomap.isSelected(); is_e_isomap = jRadioB_e_isomap.isSelected();
                    is_d_isomap = jChB_d_isomap.isSelected();
                    // The ButtonGroup keeps one variant selected, so one of these blocks runs.
                    // k-isomap with "7" gives isomap_no_k 7, isomap_function 'k' and isomap_value
                    // 7.0. Text that does not parse throws here, and the dialog stays open.
                    if (is_k_isomap) {
                        isomap_no_k = Integer.parseInt(jTF_k_isomap.getText());
                        isomap_function = 'k'; isomap_value = isomap_no_k;
                    }
                    if (is_e_isomap) {
                        isomap_e = Double.parseDouble(jTF_e_isomap.getText());
                        isomap_function = 'e'; isomap_value = isomap_e;
                    }
                    break;
                default:
                    break;
            }

            // Colouring off is signalled by -1 in both CL_id and color_variable.
            if(jCheckB_color.isSelected()) {
                CL_id = jCB_ColorSpectrum.getSelectedIndex(); color_variable = jCB_ColorVariables.getSelectedIndex();
            } else {
                CL_id = -1; color_variable = -1;
            }

            // The flag is set before dispose, so it is already true when the dialog goes away.
            is_jB_OK = true;
            cancel();
        }

        if(e.getSource()==jB_Cancel) {  cancel();  }

        // Sets the slice count for the chosen response. Indices below Yd_no_col take their count
        // from Y_no_group; all later entries get max(8, no_col+3) capped at 50. For example, 10
        // columns give 13 and 60 columns give 50.
        if (e.getSource()==jCB_SIR_y) {
            int index = jCB_SIR_y.getSelectedIndex();  // first one is 0
            int yd = adaptee.myfile[adaptee.atfile].Yd_no_col-0;
            int ydc = yd + adaptee.myfile[adaptee.atfile].Yc_no_col;
            // The group count indexes the slice list directly, so a count of 4 selects "4".
            if (index < yd) jCB_SIR_NoSlices.setSelectedIndex(adaptee.myfile[adaptee.atfile].Y_no_group[index]);
            if ((index>=yd) && (index < ydc)) {
                 int default_slice = Math.max( 8, (adaptee.myfile[adaptee.atfile].no_col+3));
                 default_slice = Math.min(50, default_slice);
                 jCB_SIR_NoSlices.setSelectedIndex(default_slice);
            }
            if (index>=ydc) {
                 int default_slice = Math.max( 8, (adaptee.myfile[adaptee.atfile].no_col+3));
                 default_slice = Math.min(50, default_slice);
                 jCB_SIR_NoSlices.setSelectedIndex(default_slice);
            }
        }
        if(e.getSource()==jCB_Methods){
            int method_id = jCB_Methods.getSelectedIndex();
            // Empties the desk so only the new method's panel is shown.
            jP_Option_desk.removeAll();
            if((method_id != 6) && isAdd_jChB_isomap_edge)  {
                // the "Connected Graph" option belongs to ISOMAP only
                jP_Output.remove(jChB_isomap_edge);
            }
            switch (method_id) {
                case 0:   jP_Option_desk.add(jP_Option_SVD);
                          break;
                case 1:   jP_Option_desk.add(jP_Option_PCA);
                          break;
                case 2:   jP_Option_desk.add(jP_Option_SIR);
                          break;
                case 3:   jP_Option_desk.add(jP_Option_pHd);
                          break;
                case 4:   jP_Option_desk.add(jP_Option_SAVE);
                          break;
                case 5:   jP_Option_desk.add(jP_Option_MDS);
                          break;
                case 6:   jP_Option_desk.add(jP_Option_isomap);
                          // The flag lets a later switch to another method remove the box from
                          // jP_Output.
                          jP_Output.add(jChB_isomap_edge); isAdd_jChB_isomap_edge = true;
                          break;

                default:  break;
            }
            // validate lays out the new panel and setSize fits the dialog to it; this is needed
            // because the user cannot resize the dialog.
            validate();
            Dimension s = getPreferredSize();
            setSize(s);
        }
    }


    /**
     * Keeps dependent controls in step: the colour, symbol and text combos follow their boxes, the
     * z-axis follows 2D or 3D, the isomap text fields follow the chosen variant, and the output
     * name follows Save Projected Data.
     */
    public void itemStateChanged(ItemEvent e ) {

        // For the three symbol-option boxes, SELECTED enables the linked combos and DESELECTED
        // disables them.
        if(e.getStateChange()==ItemEvent.SELECTED) {
            if( e.getSource()==jCheckB_color) {
                jCB_ColorSpectrum.setEnabled(true); jCB_ColorVariables.setEnabled(true);
            }
            if(e.getSource()==jCheckB_symbol) {  jCB_SymbolVariables.setEnabled(true);  }
            if(e.getSource()==jCheckB_text) {  jCB_TextVariables.setEnabled(true); }
        }
        else {
            if(e.getSource()==jCheckB_color) { jCB_ColorSpectrum.setEnabled(false); jCB_ColorVariables.setEnabled(false); }
            if(e.getSource()==jCheckB_symbol) {  jCB_SymbolVariables.setEnabled(false);  }
            if(e.getSource()==jCheckB_text) {  jCB_TextVariables.setEnabled(false); }
        }

        // Only the newly selected box of the grouped pair acts; the isSelected test ignores the
        // deselection event from the other box.
        if (e.getSource()==jChB_2d) {
            if(jChB_2d.isSelected())   {
                jL_z.setEnabled(false); jCB_z.setEnabled(false);
            }
        }
        if (e.getSource()==jChB_3d) {
            if(jChB_3d.isSelected())   {
                jL_z.setEnabled(true); jCB_z.setEnabled(true);
            }
        }

        // As with 2D and 3D, only the newly selected isomap variant changes which text field is
        // editable.
        if (e.getSource()==jRadioB_k_isomap) {
            if(jRadioB_k_isomap.isSelected())   {
                jTF_k_isomap.setEnabled(true); jTF_e_isomap.setEnabled(false);
            }
        }
        if (e.getSource()==jRadioB_e_isomap) {
            if(jRadioB_e_isomap.isSelected())   {
                jTF_e_isomap.setEnabled(true); jTF_k_isomap.setEnabled(false);
            }
        }

        // The name field follows the box both ways, so unchecking it locks the name again.
        if (e.getSource()==jChkB_asData) {

            if(jChkB_asData.isSelected())   {
                jTF_asData.setEnabled(true);
            }
            else {
                jTF_asData.setEnabled(false);
            }
        }
    } // itemStateChanged

}
