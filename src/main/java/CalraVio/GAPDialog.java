/*
 * Collects the settings for a generalized association plot of the data set at adaptee.atfile. The
 * settings are raw or proximity data type, row and column proximity measures, and optional
 * covariate adjustment or nonlinear (isomap or kernel) extensions. jbInit lays out the form once,
 * and itemStateChanged keeps it consistent as choices change: it refills the shared measure list
 * when the raw data type changes, enables kernel parameters per kernel, and adds or removes the
 * extension panels. OK makes actionPerformed copy the choices into fields such as is_jB_OK,
 * DataType_id, RowMeasure_ids, gapMethod_id and the isomap settings, then dispose the window.
 * Cancel or closing the window disposes it without setting is_jB_OK.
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class GAPDialog extends JDialog implements ItemListener, ActionListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Marker label inserted twice into the binary measure list, between groups of binary measures.
	 */
	final String SEPARATOR="SEPARATOR";
	CalraVio_2 adaptee;
	Vector<String> v_variable; 
	Container c;
	JButton jB_OK, jB_Cancel;
	JCheckBox jChB_Row, jChB_Col;
	
    /**
     * Set true only when OK is pressed; Cancel and closing the window leave it untouched, so it
     * stays false after a plain cancel.
     */
    boolean is_jB_OK;
    /**
     * Row and column processing switches read at OK; when false, actionPerformed stores null for
     * that measure. The proximity branch of itemStateChanged clears both.
     */
    boolean is_jChB_Row=true;
    boolean is_jChB_Col=true;
     
    /**
     * Data type captured at OK: 0 continuous, 1 binary, 2 nominal, 3 ordinal, 4 similarity, 5
     * dissimilarity.
     */
    int DataType_id=0;
	/**
	 * Hold the selected measure's label text, not its index, or null when that direction's
	 * processing is off.
	 */
	String RowMeasure_ids, ColMeasure_ids;
	/**
	 * Index into adaptee.myfile of the data set shown in the dialog, captured at OK.
	 */
	int Data_id;

    /**
     * Selected index of jCB_variable: indices below Y_no_factor name a Y factor, higher ones a
     * column offset by Y_no_factor; -1 when the list is empty.
     */
    int variable_id=0;
    char measureType='c';
    /**
     * Labels shared by both measure combo boxes; itemStateChanged clears and refills this same
     * vector when the raw data type changes.
     */
    Vector<String> v_Measure = null;
    
    JRadioButton jRadioB_RawData, jRadioB_ProximityData;
    JCheckBox jCheckB_asContinuous, jCheckB_asBinary, jCheckB_asNominal, jCheckB_asOrdinal;
    JCheckBox jCheckB_asSimilarity, jCheckB_asDisSimilarity;
    JLabel jL_variable;
    JComboBox jCB_variable, jCB_RowMeasure, jCB_ColMeasure;
    
    JCheckBox jChB_CovAdj, jChB_Nonlinear;

    JRadioButton jRadioB_GroupMeans, jRadioB_Partial, jRadioB_None;
    ButtonGroup BG_condition;
    ButtonGroup bg2;
    /**
     * Read at OK to set gapMethod_id to 1 or 2; no method of this class assigns them.
     */
    boolean is_Conti_CovAdj = false;
    boolean is_Disc_CovAdj = false;
    
    JLabel jL_groups;
    JComboBox jCB_groups; 
    
    JRadioButton jRadioB_kNone, jRadioB_isomap, jRadioB_Kernel;
    JPanel jP_kNone, jP_isomap, jP_Kernel;
    
    int Nonlinear_id;  //0--kNone, 1--isomap,  2--Kernel
    JCheckBox jChB_d_isomap;
    /**
     * Isomap settings are read only when Isomap is selected at OK: isomap_k comes from jTF_k when
     * isomap_id is 0, isomap_e from jTF_e when it is 1.
     */
    boolean is_d_isomap;
    JRadioButton jRadioB_k_isomap, jRadioB_e_isomap;
    int isomap_id;  //  0--k, 1--epsilon
    int isomap_k;
    double isomap_e;
    JComboBox jCB_KernelMethods;
    JCheckBox jChkB_Standardize;
    
    int kernel_id;  //0-ANOVA RBF, 1-Bessel, 2-Gaussian RBF, 3-Laplace RBF, 4-Linear, 5-Polynomial, 6-Sigmoidal
    JTextField jTF_k,jTF_e,jTF_degree, jTF_scale, jTF_offset ;
    JLabel jL_degree, jL_scale, jL_offset;
    
    /**
     * jP_CovAdj and jP_Nonlinear are built once in jbInit and attached to jP_GAP only while their
     * extension checkbox is ticked.
     */
    JPanel jP_GAP,jP_CovAdj,jP_Nonlinear;;
    
    int gapMethod_id=0; //0-no generalization, 1-conti, 2-disc, 3-isomap, 4-kernel transform
    
    /**
     * Window events are enabled so processWindowEvent sees the closing event; an exception while
     * building the form is only printed, leaving the dialog partly built.
     */
    public GAPDialog(CalraVio_2 adaptee) {
    	super(adaptee);
    	this.adaptee = adaptee;
    	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    	try {
    		jbInit();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

	/**
	 * Reads adaptee.myfile[adaptee.atfile] for the file name, factor names and column names, so
	 * atfile must index a loaded file before the dialog is constructed.
	 */
	private void jbInit() throws Exception {
		setTitle("Generalized Association Plots");
		c = getContentPane();
		setPreferredSize(new Dimension(480,400));
		
	// jP_Data 
	    
		JPanel jP_Data=new JPanel(); 
		jP_Data.setLayout(new BoxLayout(jP_Data,BoxLayout.Y_AXIS));
		
		JPanel jP_DataSets=new JPanel();
		jP_DataSets.setBorder(BorderFactory.createTitledBorder("Data Sets"));
		jP_DataSets.setLayout(new GridLayout(1,1));
		JLabel jL_Data=new JLabel(adaptee.myfile[adaptee.atfile].ShortFileName);
		jP_DataSets.add(jL_Data);
		
		JPanel jP_DataType=new JPanel();
		jP_DataType.setBorder(BorderFactory.createTitledBorder("Data Type"));
		jP_DataType.setLayout(new GridLayout(2,1,10,10));
		
		jRadioB_RawData=new JRadioButton("Raw Data Matrix: ");
		jRadioB_ProximityData=new JRadioButton("Proximity Matrix: ");
		jRadioB_RawData.setSelected(true);
		ButtonGroup bg0 = new ButtonGroup();
		bg0.add(jRadioB_RawData);
		bg0.add(jRadioB_ProximityData);
		
		jCheckB_asContinuous=new JCheckBox("Continuous");
		jCheckB_asBinary=new JCheckBox("Binary");
		jCheckB_asNominal=new JCheckBox("Nominal");
		jCheckB_asOrdinal=new JCheckBox("Ordinal");

		jCheckB_asSimilarity=new JCheckBox("Similarity");
		jCheckB_asDisSimilarity=new JCheckBox("DisSimilarity");		
		
		jCheckB_asContinuous.setSelected(true);
		Box b_Data=Box.createHorizontalBox(); 
		b_Data.add(jRadioB_RawData);
		b_Data.add(jCheckB_asContinuous);
		b_Data.add(jCheckB_asBinary);
		b_Data.add(jCheckB_asNominal);
		b_Data.add(jCheckB_asOrdinal);
		
		Box a_Data=Box.createHorizontalBox();    
		a_Data.add(jRadioB_ProximityData);
		a_Data.add(jCheckB_asSimilarity);
		a_Data.add(jCheckB_asDisSimilarity);
		
        jP_DataType.add(b_Data);
        jP_DataType.add(a_Data);
        
        ButtonGroup bg1 = new ButtonGroup();   //one and only one checkbox can be selected
        bg1.add(jCheckB_asContinuous); 
        bg1.add(jCheckB_asBinary); 
        bg1.add(jCheckB_asNominal); 
        bg1.add(jCheckB_asOrdinal);
        
        // In release builds the nominal and ordinal types are greyed out, leaving continuous and
        // binary selectable.
        if(adaptee.isReleaseVersion){
        	jCheckB_asNominal.setEnabled(false);
        	jCheckB_asOrdinal.setEnabled(false);
        }
        
        // Kept as a field so the raw data branch of itemStateChanged can clear the similarity
        // pair.
        bg2 = new ButtonGroup();  
        bg2.add(jCheckB_asSimilarity); 
        bg2.add(jCheckB_asDisSimilarity); 
                       
        jP_Data.add(jP_DataSets);
        jP_Data.add(jP_DataType);
        
    // jP_GAP
        
        jP_GAP=new JPanel(); 
        jP_GAP.setLayout(new BoxLayout(jP_GAP,BoxLayout.Y_AXIS));
        
        // Same list, in the same order, as the continuous branch of itemStateChanged; index 2,
        // Pearson's Correlation, is the default for both directions.
        v_Measure = new Vector<String>();
        v_Measure.addElement("Euclidean Distance (L2)");
        v_Measure.addElement("Kendall's tau");     
        v_Measure.addElement("Pearson's Correlation");
    	v_Measure.addElement("Spearman's Rank");
    	v_Measure.addElement("atan Correlation");
    	v_Measure.addElement("City-Block (L1)");
    	v_Measure.addElement("abs(Pearson's Correlation)");
    	v_Measure.addElement("Uncentered Correlation");
    	v_Measure.addElement("abs(Uncentered Correlation)");
    	v_Measure.addElement("Covariance");
        v_Measure.addElement("identical");
        v_Measure.addElement("External");
        v_Measure.addElement("Sampling Pearson's Correlation");
    	
   	
    	JPanel jP_Option=new JPanel();
		jP_Option.setBorder(BorderFactory.createTitledBorder("Proximity Measure"));
		jP_Option.setLayout(new BoxLayout(jP_Option,BoxLayout.X_AXIS));
	 	
    	jChB_Row = new JCheckBox(" Row Processing",true); 
	    jChB_Col = new JCheckBox(" Column Processing",true); 		
	    is_jChB_Row=true; is_jChB_Col=true;
	    jChB_Row.addItemListener(new gapDia_itemAdapter(this));
	    jChB_Col.addItemListener(new gapDia_itemAdapter(this));
	    
	    // Both boxes are built from the one v_Measure vector, so they always offer the same
	    // labels.
	    jCB_RowMeasure=new JComboBox<String>(v_Measure);
	    jCB_ColMeasure=new JComboBox<String>(v_Measure);

	    jCB_RowMeasure.setBackground(Color.white);
	    jCB_ColMeasure.setBackground(Color.white);
		jCB_RowMeasure.setSelectedIndex(2);
		jCB_ColMeasure.setSelectedIndex(2);
		jCB_RowMeasure.setMaximumRowCount(10);
		jCB_ColMeasure.setMaximumRowCount(10);
		jCB_RowMeasure.setPreferredSize(new Dimension(120, 23));
		jCB_ColMeasure.setPreferredSize(new Dimension(120, 23));
		
	    jCB_RowMeasure.setRenderer(new ComboBoxRenderer());
	    jCB_ColMeasure.setRenderer(new ComboBoxRenderer());
	    
	    JPanel Br = new JPanel(); 	    
	    Br.setLayout(new GridLayout(2,1,10,10));
	    Br.add(jChB_Row);
	    Br.add(jCB_RowMeasure);
	    
	    JPanel Bc = new JPanel(); 	    
	    Bc.setLayout(new GridLayout(2,1,10,10));
	    Bc.add(jChB_Col);
	    Bc.add(jCB_ColMeasure);
	    
		jP_Option.add(Br);
		jP_Option.add(Box.createHorizontalStrut(6));
		jP_Option.add(Bc);
		
	 	jP_GAP.add(jP_Option);
	 	
	 	// The data type buttons report to itemStateChanged, where the raw type checkboxes act only
	 	// on selection events.
	 	jRadioB_RawData.addItemListener(this);
	 	jRadioB_ProximityData.addItemListener(this);
    	jCheckB_asContinuous.addItemListener(this);
    	jCheckB_asBinary.addItemListener(this);
    	jCheckB_asNominal.addItemListener(this);
    	jCheckB_asOrdinal.addItemListener(this);
	 	
    // Extension
    	
    	JPanel jP_Extension=new JPanel();
    	jP_Extension.setBorder(BorderFactory.createTitledBorder("Extensions"));
    	jP_Extension.setLayout(new FlowLayout(FlowLayout.LEFT));
    	
    	jChB_CovAdj= new JCheckBox("Covatiate Adjustment");
    	jChB_Nonlinear= new JCheckBox("Nonlinear Association");
    	// Both extension checkboxes start disabled, and no method of this class enables them.
    	jChB_CovAdj.setEnabled(false); 
    	jChB_Nonlinear.setEnabled(false);
    	 	
	 	jChB_CovAdj.addItemListener(this);
	 	jChB_Nonlinear.addItemListener(this);
	 	
	    jP_Extension.add(jChB_CovAdj);
	    jP_Extension.add(jChB_Nonlinear);
	    
	 	jP_GAP.add(jP_Extension);
	 	
	// jP_CovAdj 
	 	
        jP_CovAdj=new JPanel();
        
        jP_CovAdj.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
        													" [ Covatiate Adjustment ] ",
                                                            TitledBorder.LEFT,
                                                            TitledBorder.TOP,
                                                            new Font("Arial", Font.PLAIN, 12),
                                                            Color.blue));        
        jP_CovAdj.setLayout(new BoxLayout(jP_CovAdj, BoxLayout.Y_AXIS));

        jRadioB_None = new JRadioButton("None ", true);
        jRadioB_None.addItemListener(new gapDia_itemAdapter(this));
        
        jRadioB_GroupMeans = new JRadioButton("Discrete Covariate ", false);
        jRadioB_GroupMeans.addItemListener(new gapDia_itemAdapter(this));

        jRadioB_Partial    = new JRadioButton("Continuous Covariate", false);
        jRadioB_Partial.addItemListener(new gapDia_itemAdapter(this));
        
        ButtonGroup Bgroup = new ButtonGroup();
        Bgroup.add(jRadioB_None);
        Bgroup.add(jRadioB_GroupMeans);
        Bgroup.add(jRadioB_Partial);
        
        JPanel jPa=new JPanel();
        jPa.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPa.add(jRadioB_None);
        jPa.add(jRadioB_Partial);
        jPa.add(jRadioB_GroupMeans);
        
        jL_variable=new JLabel("Variables: ");
        jL_variable.setEnabled(false);
        v_variable=new Vector<String>();
        // Y factor names come first, then column names. For example, 2 factors and 3 columns give
        // 5 entries, and index 3 is col_name[1].
        for (int i=0; i< adaptee.myfile[adaptee.atfile].Y_no_factor;i++){
        	v_variable.addElement(adaptee.myfile[adaptee.atfile].Y_factor_name[i]);  
        }
        for (int i=0; i< adaptee.myfile[adaptee.atfile].no_col;i++){
        	v_variable.addElement(adaptee.myfile[adaptee.atfile].col_name[i]);      	
        }
        jCB_variable=new JComboBox<String>(v_variable);
        jCB_variable.setBackground(Color.white);
        jCB_variable.setEnabled(false);
        
        Vector<String> v_number=new Vector<String>();
        // Group counts are offered as the strings "0" to "10"; "0" is preselected.
        for (int i=0; i< 11;i++)  v_number.addElement(String.valueOf(i));
        
        jL_groups=new JLabel("#Groups: ");
        jL_groups.setEnabled(false);
        jCB_groups=new JComboBox<String>(v_number);
		jCB_groups.setSelectedIndex(0);
        jCB_groups.setBackground(Color.white);
        jCB_groups.setEnabled(false);
 
        JPanel jPv=new JPanel();
        jPv.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPv.add(jL_variable);
        jPv.add(jCB_variable);
        jPv.add(Box.createHorizontalStrut(10));
        jPv.add(jL_groups);
        jPv.add(jCB_groups);
       
        jP_CovAdj.add(jPa);
        jP_CovAdj.add(jPv);
        
   // jP_Nonlinear         	 	

        jP_Nonlinear=new JPanel();
        jP_Nonlinear.setLayout(new BoxLayout(jP_Nonlinear, BoxLayout.Y_AXIS));

        jP_Nonlinear.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
        													" [ Nonlinear Association ] ",
                                                            TitledBorder.LEFT,
                                                            TitledBorder.TOP,
                                                            new Font("Arial", Font.PLAIN, 12),
                                                            Color.blue));

        JPanel jP_Nonlinear_method = new JPanel();
        jP_Nonlinear_method.setLayout(new FlowLayout(FlowLayout.LEFT));
        
        jRadioB_kNone = new JRadioButton("None ");
        jRadioB_kNone.addItemListener(new Nonlinear_itemAdapter(this));
        jRadioB_isomap = new JRadioButton("Isomap ", false);
        jRadioB_isomap.addItemListener(new Nonlinear_itemAdapter(this));
        jRadioB_Kernel = new JRadioButton("Kernel Transform ", false);
        jRadioB_Kernel.addItemListener(new Nonlinear_itemAdapter(this));
        ButtonGroup Bgroupk = new ButtonGroup();
        Bgroupk.add(jRadioB_kNone);
        Bgroupk.add(jRadioB_isomap);
        Bgroupk.add(jRadioB_Kernel);
        
        jP_Nonlinear_method.add(jRadioB_kNone);
        jP_Nonlinear_method.add(jRadioB_isomap);
        jP_Nonlinear_method.add(jRadioB_Kernel);
 
        jChkB_Standardize = new JCheckBox("Standardize Data by Columns", false);
        jP_Nonlinear_method.add(jChkB_Standardize);
        
        jP_Nonlinear.add(jP_Nonlinear_method);

        jP_isomap=new JPanel();
        jP_isomap.setBorder(BorderFactory.createTitledBorder("Isomap"));
        jP_isomap.setLayout(new FlowLayout(FlowLayout.LEFT));
             
        jRadioB_k_isomap = new JRadioButton("k-isomap (k): ", true);
        jRadioB_k_isomap.addItemListener(new Nonlinear_itemAdapter(this));
        // k defaults to 5 and is editable, while epsilon starts disabled at 0, matching the k
        // radio button being preselected.
        jTF_k = new JTextField("5", 4);
        jTF_k.setEnabled(true);
        jRadioB_e_isomap = new JRadioButton("epsilon-isomap (epsilon): ", false);
        jRadioB_e_isomap.addItemListener(new gapDia_itemAdapter(this));
        jTF_e = new JTextField("0", 4);
        jTF_e.setEnabled(false);
        ButtonGroup Bgroupk2 = new ButtonGroup();
        Bgroupk2.add(jRadioB_k_isomap);
        Bgroupk2.add(jRadioB_e_isomap);
        
        jChB_d_isomap = new JCheckBox("double-isomap", false);
        is_d_isomap=false;
        
        jP_isomap.add(jRadioB_k_isomap);
        jP_isomap.add(jTF_k);
        jP_isomap.add(jRadioB_e_isomap);
        jP_isomap.add(jTF_e);
        jP_isomap.add(Box.createHorizontalStrut(8));
        jP_isomap.add(jChB_d_isomap);
 
        JPanel jP_Kernel =new JPanel();
        jP_Kernel.setBorder(BorderFactory.createTitledBorder("Kernel Type with Parameters"));
        jP_Kernel.setLayout(new BoxLayout(jP_Kernel,BoxLayout.X_AXIS));
       
        Vector<String> v_KernelMethods = new Vector<String>();
        v_KernelMethods.addElement("ANOVA RBF (x)");
        v_KernelMethods.addElement("Bessel (x)");  
        v_KernelMethods.addElement("Gaussian RBF");
        v_KernelMethods.addElement("Laplace RBF");
        v_KernelMethods.addElement("Linear");   
        v_KernelMethods.addElement("Polynomial");
        v_KernelMethods.addElement("Sigmoidal");
        
        // Parameter labels and fields must exist before the kernel listener fires below, because
        // itemStateChanged enables and disables them.
        jL_degree = new JLabel("degree: ");
	    jL_scale = new JLabel("  scale: ");
	    jL_offset = new JLabel("  offset: ");
	    jTF_degree = new JTextField("2", 4);
	    jTF_scale = new JTextField("0.05", 4);
	    jTF_offset = new JTextField("0", 4);
        
		jCB_KernelMethods=new JComboBox<String>(v_KernelMethods);
	    jCB_KernelMethods.setBackground(Color.white);
	    // The listener is attached before index 2 is selected, so the change from the first entry
	    // fires itemStateChanged. That sets up the fields for Gaussian RBF, with scale on and
	    // degree and offset off.
	    jCB_KernelMethods.addItemListener(this);
	    jCB_KernelMethods.setSelectedIndex(2);
        
	    jP_Kernel.add(jCB_KernelMethods);
	    jP_Kernel.add(Box.createHorizontalGlue());
	    jP_Kernel.add(jL_degree);
	    jP_Kernel.add(jTF_degree);
	    jP_Kernel.add(jL_scale);
	    jP_Kernel.add(jTF_scale);
	    jP_Kernel.add(jL_offset);
	    jP_Kernel.add(jTF_offset);

	    jP_Nonlinear.add(jP_isomap);
	    jP_Nonlinear.add(jP_Kernel);
	    
        // None is the default nonlinear method, selected after its listener is attached so
        // Nonlinear_itemAdapter receives the change.
        jRadioB_kNone.setSelected(true);

	// jP_Decision
	    
		jB_OK = new JButton("   OK    ");
	    jB_Cancel = new JButton("  Cancel ");
	
	    jB_OK.addActionListener(this);
	    jB_Cancel.addActionListener(this);
	    
	    JPanel jP_Decision = new JPanel();
	    jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
	    jP_Decision.add(jB_OK);
	    jP_Decision.add(jB_Cancel);
		    
	    JPanel EmptyjP_Data = new JPanel();
		EmptyjP_Data.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
		EmptyjP_Data.setLayout(new GridLayout(1,1,1,1));
		EmptyjP_Data.add(jP_Data);   
	
		JPanel EmptyjP_GAP = new JPanel();
		EmptyjP_GAP.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
		EmptyjP_GAP.setLayout(new GridLayout(1,1,1,1));
		EmptyjP_GAP.add(jP_GAP);   

		JPanel EmptyjP_Decision = new JPanel();
		EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));
		EmptyjP_Decision.setLayout(new GridLayout(1,1,1,1));
		EmptyjP_Decision.add(jP_Decision);   

	    // Data choice on top, measures and extensions in the middle, and OK/Cancel at the bottom.
	    c.add(EmptyjP_Data, BorderLayout.NORTH);
	    c.add(EmptyjP_GAP, BorderLayout.CENTER);
		c.add(EmptyjP_Decision, BorderLayout.SOUTH);
	 
	    setResizable(false);	 
	}
	
	/**
	 * Closing the window goes through cancel, so it has the same effect as Cancel and leaves
	 * is_jB_OK unset.
	 */
	protected void processWindowEvent(WindowEvent e){
    	if (e.getID()==WindowEvent.WINDOW_CLOSING)  cancel();
    	super.processWindowEvent(e);
	}
    
	void cancel(){
        dispose();
    }
    
    public void actionPerformed(ActionEvent e) {
    	if(e.getSource()==jB_OK ) {
    		is_jB_OK=true;
    		Data_id = adaptee.atfile;
    		// Later checks override earlier ones. With Proximity chosen, Continuous stays selected
    		// though disabled, so DataType_id first becomes 0 and then 4 or 5 from the similarity
    		// pair. The raw branch clears that pair so raw data keeps 0 to 3.
    		if(jCheckB_asContinuous.isSelected())   DataType_id =0;
    		if(jCheckB_asBinary.isSelected())       DataType_id =1;
    		if(jCheckB_asNominal.isSelected())      DataType_id =2;
    		if(jCheckB_asOrdinal.isSelected())      DataType_id =3;
    		if(jCheckB_asSimilarity.isSelected())    DataType_id =4;
    		if(jCheckB_asDisSimilarity.isSelected()) DataType_id =5;
    		// Stores a copy of the label text, to be matched against the measure names by whatever
    		// reads it.
    		if(is_jChB_Row)  RowMeasure_ids = new String((String)jCB_RowMeasure.getSelectedItem());
    		else             RowMeasure_ids=null;
    		if(is_jChB_Col)  ColMeasure_ids = new String((String)jCB_ColMeasure.getSelectedItem());
    		else             ColMeasure_ids=null;
    		
    		// Covariate adjustment gives 1 or 2, and a selected isomap or kernel method overwrites
    		// that with 3 or 4 below. With none of these chosen, gapMethod_id keeps its earlier
    		// value, 0 initially.
    		if(is_Conti_CovAdj)  gapMethod_id=1;
    		if(is_Disc_CovAdj)  gapMethod_id=2;  
    		
            variable_id=jCB_variable.getSelectedIndex();
            
            if(jRadioB_kNone.isSelected()) Nonlinear_id=0;
            if(jRadioB_isomap.isSelected()){
          	  Nonlinear_id=1;
          	  gapMethod_id=3;
          	  // Non-numeric text makes parseInt or parseDouble throw NumberFormatException before
          	  // cancel(), so the dialog stays open with is_jB_OK already true.
          	  if(jRadioB_k_isomap.isSelected()) { 
          		  isomap_id=0; 
          		  isomap_k = Integer.parseInt(jTF_k.getText()); 
          	  }    	
            	if(jRadioB_e_isomap.isSelected()){  
            		isomap_id=1; 
            		isomap_e = Double.parseDouble(jTF_e.getText());   
            	}
            	is_d_isomap = jChB_d_isomap.isSelected();
            }               	    
            if(jRadioB_Kernel.isSelected())  {
          	  Nonlinear_id=2;	  
          	  gapMethod_id=4;
            }            
            
    		// All results live in fields of this object and remain readable after dispose.
    		cancel();
    	}
    	if(e.getSource()==jB_Cancel) cancel();
    }
    
    public void itemStateChanged(ItemEvent e) {  
    	// Each branch matches the exact label used in v_KernelMethods, so renaming a kernel there
    	// needs the same change here. For example, Polynomial enables degree, scale and offset,
    	// while Linear disables all three. A selection change fires deselect and select events, so
    	// this runs twice, both times reading the new item.
    	if(e.getSource()==jCB_KernelMethods){
        	String id_string = new String ( (String) jCB_KernelMethods.getSelectedItem() );
  	      if (id_string.equals("ANOVA RBF (x)")){
  	    	  jL_degree.setEnabled(true); jL_scale.setEnabled(true);  jL_offset.setEnabled(false); 
  	    	  jTF_degree.setEnabled(true);  jTF_scale.setEnabled(true); jTF_offset.setEnabled(false);
  	      }
  	      else if (id_string.equals("Bessel (x)")){
  	    	  jL_degree.setEnabled(true); jL_scale.setEnabled(true);  jL_offset.setEnabled(false); 
  	    	  jTF_degree.setEnabled(true);  jTF_scale.setEnabled(true); jTF_offset.setEnabled(false);
  	      }
  	      else if (id_string.equals("Gaussian RBF")){
  	    	  jL_degree.setEnabled(false); jL_scale.setEnabled(true);  jL_offset.setEnabled(false); 
  	    	  jTF_degree.setEnabled(false);  jTF_scale.setEnabled(true); jTF_offset.setEnabled(false);
  	      }
  	      else if (id_string.equals("Laplace RBF")){
  	    	  jL_degree.setEnabled(false); jL_scale.setEnabled(true);  jL_offset.setEnabled(false); 
  	    	  jTF_degree.setEnabled(false);  jTF_scale.setEnabled(true); jTF_offset.setEnabled(false);
  	      }
  	      else if (id_string.equals("Linear")){
		    	  jL_degree.setEnabled(false); jL_scale.setEnabled(false);  jL_offset.setEnabled(false); 
		    	  jTF_degree.setEnabled(false);  jTF_scale.setEnabled(false); jTF_offset.setEnabled(false);
  	      }
  	      else if (id_string.equals("Polynomial")){
		    	  jL_degree.setEnabled(true); jL_scale.setEnabled(true);  jL_offset.setEnabled(true); 
		    	  jTF_degree.setEnabled(true);  jTF_scale.setEnabled(true); jTF_offset.setEnabled(true);	
  	      }
  	      else if (id_string.equals("Sigmoidal")){
  	    	  jL_degree.setEnabled(false); jL_scale.setEnabled(true);  jL_offset.setEnabled(true); 
  	    	  jTF_degree.setEnabled(false);  jTF_scale.setEnabled(true); jTF_offset.setEnabled(true);  	    	  
  	      }     
    	}
    	
        // The extension panel is appended at the bottom of jP_GAP or removed, then the layout is
        // redone and the dialog resized to its preferred size.
        if (e.getSource()==jChB_CovAdj)  {
            if (jChB_CovAdj.isSelected())  jP_GAP.add(jP_CovAdj);
		    else  jP_GAP.remove(jP_CovAdj);
		    validate();
	    	Dimension s = getPreferredSize();
	    	setSize(s);      
		 }
        if (e.getSource()==jChB_Nonlinear)  {
            if (jChB_Nonlinear.isSelected())  jP_GAP.add(jP_Nonlinear);
		    else  jP_GAP.remove(jP_Nonlinear);
		    validate();
	    	Dimension s = getPreferredSize();
	    	setSize(s);      
		 }
    			
		// Only selection events refill the list, because switching inside bg1 also fires a
		// deselect event for the previous box. Each refill resets both boxes to a default, here
		// index 2, Pearson's Correlation.
		if(e.getSource()==jCheckB_asContinuous && jCheckB_asContinuous.isSelected()){
    		v_Measure.clear();
		    v_Measure.addElement("Euclidean Distance (L2)");
            v_Measure.addElement("Kendall's tau");
    		v_Measure.addElement("Pearson's Correlation");
	    	v_Measure.addElement("Spearman's Rank");
		    v_Measure.addElement("atan Correlation");
	    	v_Measure.addElement("City-Block (L1)");
	    	v_Measure.addElement("abs(Pearson's Correlation)");
	    	v_Measure.addElement("Uncentered Correlation");
	    	v_Measure.addElement("abs(Uncentered Correlation)");
	    	v_Measure.addElement("Covariance");
		    v_Measure.addElement("identical");
		    v_Measure.addElement("External");
		    v_Measure.addElement("Sampling Pearson's Correlation");  
		    jCB_RowMeasure.setSelectedIndex(2);
			jCB_ColMeasure.setSelectedIndex(2);
    	}
		// Binary measures default to index 1, Jaccard(0); the SEPARATOR markers sit at indices 10
		// and 12.
		if(e.getSource()==jCheckB_asBinary && jCheckB_asBinary.isSelected()){
    		v_Measure.clear();
	    	v_Measure.addElement("Hamman: a/(b+c)");
	    	v_Measure.addElement("Jaccard(0): a/(a+b+c)");
	    	v_Measure.addElement("Jaccard(1): a/(a+b+c)");
	    	v_Measure.addElement("Jaccard(NA): a/(a+b+c)");
	    	v_Measure.addElement("Phi: (ad-bc)/sqrt{(a+b)(a+c)(b+d)(c+d)}");
	    	v_Measure.addElement("Rao: a/(a+b+c+d)");
	    	v_Measure.addElement("Rogers: (a+d)/(a+2b+2c+d)");
	    	v_Measure.addElement("Simple Match: (a+d)/(a+b+c+d)");
	    	v_Measure.addElement("Sneath: a/(a+2b+2c)");
	    	v_Measure.addElement("Yule: (ad-bc)/(ad+bc)");
	    	v_Measure.addElement(SEPARATOR);
	    	v_Measure.addElement("City-Block: (b+c)/(a+b+c+d)");
		    v_Measure.addElement(SEPARATOR);
		    v_Measure.addElement("identical");
		    v_Measure.addElement("External");		                  
	    	jCB_RowMeasure.setSelectedIndex(1);
			jCB_ColMeasure.setSelectedIndex(1);
    	}	
		// Nominal and ordinal lists both default to their first measure, index 0.
		if(e.getSource()==jCheckB_asNominal && jCheckB_asNominal.isSelected()){
    		v_Measure.clear();
    		v_Measure.addElement("Pearson Conti. Coeff.");
    		v_Measure.addElement("Goodman-Kruskal tau");
    		v_Measure.addElement("Cohen's kappa (I=J)");
    		v_Measure.addElement("Simple Match");
    		v_Measure.addElement("Nominal Jaccard"); 
		    v_Measure.addElement("identical");
		    v_Measure.addElement("External");
	    	jCB_RowMeasure.setSelectedIndex(0);
			jCB_ColMeasure.setSelectedIndex(0);
    	}
		if(e.getSource()==jCheckB_asOrdinal && jCheckB_asOrdinal.isSelected()){
    		v_Measure.clear();
    		v_Measure.addElement("Kendall's tau_b");
    		v_Measure.addElement("Kendaall-Stuart's tau_c");
    		v_Measure.addElement("Goodman-Kruskal's gamma");
    		v_Measure.addElement("Somers's d");
    		v_Measure.addElement("Wilson's e");	
		    v_Measure.addElement("identical");
		    v_Measure.addElement("External");
	    	jCB_RowMeasure.setSelectedIndex(0);
			jCB_ColMeasure.setSelectedIndex(0);
    	} 		
	 // Data Type Radio Button		 
		if(e.getSource()==jRadioB_RawData)  {
		   
		    jCheckB_asContinuous.setEnabled(true);
			jCheckB_asBinary.setEnabled(true);
			jCheckB_asNominal.setEnabled(true);
			jCheckB_asOrdinal.setEnabled(true);
			
			jCheckB_asSimilarity.setEnabled(false);
			jCheckB_asDisSimilarity.setEnabled(false);
			bg2.clearSelection();

			jChB_Row.setEnabled(true);
			jChB_Col.setEnabled(true);
			jCB_RowMeasure.setEnabled(true);
			jCB_ColMeasure.setEnabled(true);
			
		}
		// Similarity is preselected, and the raw types and measure controls are disabled. Row and
		// column processing are unticked and their flags cleared, so OK stores null for both
		// measure ids.
		if(e.getSource()==jRadioB_ProximityData) {
			jCheckB_asSimilarity.setSelected(true);
			
		    jCheckB_asContinuous.setEnabled(false);
			jCheckB_asBinary.setEnabled(false);
			jCheckB_asNominal.setEnabled(false);
			jCheckB_asOrdinal.setEnabled(false);
			
			jCheckB_asSimilarity.setEnabled(true);
			jCheckB_asDisSimilarity.setEnabled(true);

			jChB_Row.setEnabled(false);
			jChB_Col.setEnabled(false);
			jCB_RowMeasure.setEnabled(false);
			jCB_ColMeasure.setEnabled(false);
			
			jChB_Row.setSelected(false);
			jChB_Col.setSelected(false);
			is_jChB_Row=false;
		    is_jChB_Col=false;
		}	 
    }
}
