/*
 * Shows a modal dialog where the user picks whether rows and columns get a proximity matrix and
 * which measure each uses. The choices offered depend on DataType_id. Because the dialog is modal
 * and made visible inside the constructor, the constructor returns only once the dialog has been
 * disposed. isOK records whether OK closed it. runGAPFrame_Proximity then reads the checkboxes and
 * combo boxes, writes the choices into the GAPFrame, has its DataProc compute the proximities, and
 * draws each requested matrix as a square image beside the main map.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

 class ComputeProximityDialog extends JDialog implements ActionListener, ItemListener{
    private static final long serialVersionUID = 1L;

    /**
     * Added as an ordinary entry in the binary list, between Yule and City-Block.
     */
    final String SEPARATOR = "SEPARATOR";
    Container c;

    CalraVio_2 adaptee;
    GAPFrame gapIF;
    /**
     * Values 0 to 5 pick a measure list; any other value leaves v_Measure empty.
     */
    int DataType_id;

    JCheckBox  jChB_Row;
    JCheckBox  jChB_Col;
    
    boolean isOK = false;
    
    JButton jB_Close;
    JButton jB_OK;
    JComboBox jCB_RowMeasure;
    JComboBox jCB_ColMeasure;
    Vector<String> v_Measure;
    // for proximity data
    boolean is_inputRow;
    boolean is_inputCol;
    
    
    public ComputeProximityDialog(CalraVio_2 adaptee, GAPFrame gapIF, 
				int DataType_id, boolean is_inputRow, boolean is_inputCol) {
        // adaptee is the owner window, so the dialog is centred on it and stays tied to it.
        super(adaptee);
        this.adaptee     = adaptee;
        this.gapIF        = gapIF;
        this.DataType_id = DataType_id;
        this.is_inputRow = is_inputRow;
        this.is_inputCol = is_inputCol;
        
        // Needed so processWindowEvent receives the closing event.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try{
            // jbInit builds the components and also shows the dialog; an exception there is only
            // printed.
            jbInit();
        }
        catch(Exception e){
                e.printStackTrace();
        }
    }

    private void jbInit() throws Exception{
	this.setTitle("Compute Proximity");

	c             = this.getContentPane();

	v_Measure     = new Vector<String>();

	int select=0;

	switch (DataType_id){
	case 0:
	    v_Measure.addElement("Euclidean Distance (L2)");
	    v_Measure.addElement("Kendall's tau");
	    v_Measure.addElement("Pearson's Correlation");
	    v_Measure.addElement("Spearman's Rank");
	    v_Measure.addElement("atan Correlation");
	    v_Measure.addElement("City-Block (L1)");
	    v_Measure.addElement("abs(Pearson's Correlation)");
	    v_Measure.addElement("Uncentered Correlation");
	    v_Measure.addElement("abs(Uncentered Correlation)");
	    select=0;
	    break;
	case 1: // Binary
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
	    select=0;
	    break;
	case 2: // Nominal
	    v_Measure.addElement("Pearson Conti. Coeff.");
	    v_Measure.addElement("Goodman-Kruskal tau");
	    v_Measure.addElement("Cohen's kappa (I=J)");
	    v_Measure.addElement("Simple Match");
	    v_Measure.addElement("Nominal Jaccard");
	    select=0;
	    break;
	case 3: // Ordinal
	    v_Measure.addElement("Kendall's tau_b");
	    v_Measure.addElement("Kendaall-Stuart's tau_c");
	    v_Measure.addElement("Goodman-Kruskal's gamma");
	    v_Measure.addElement("Somers's d");
	    v_Measure.addElement("Wilson's e");
	    select=0;
	    break;
	case 4: // Interval
	    v_Measure.addElement("Euclidean Distance (L2)");
	    select=0;
	    break;
	case 5: // Ratio
	    v_Measure.addElement("Euclidean Distance (L2)");
	    select=0;
	    break;
	default:
	    break;
	}
        
	jChB_Row     =new JCheckBox(" Row Processing", true);
        jChB_Col     =new JCheckBox(" Column Processing", true);

	jCB_RowMeasure=new JComboBox<String>(v_Measure);
	jCB_ColMeasure=new JComboBox<String>(v_Measure);

	jCB_RowMeasure.setBackground(Color.white);
	jCB_ColMeasure.setBackground(Color.white);

	// A measure name saved on the GAPFrame by an earlier run is restored; a name not in the
	// current list leaves the default selection.
	if (gapIF.RowMeasure_ids==null){ 
            jCB_RowMeasure.setSelectedIndex(select);
	}
        else{ 
	    jCB_RowMeasure.setSelectedItem(gapIF.RowMeasure_ids);
	}
	    
	if (gapIF.ColMeasure_ids==null){
	    jCB_ColMeasure.setSelectedIndex(select);
	}
        else{
	    jCB_ColMeasure.setSelectedItem(gapIF.ColMeasure_ids);
	}

	// Nine rows fit the whole continuous-data list; the twelve-entry binary list scrolls.
	jCB_RowMeasure.setMaximumRowCount(9);
	jCB_ColMeasure.setMaximumRowCount(9);

	jCB_RowMeasure.setRenderer(new ComboBoxRenderer());
	jCB_ColMeasure.setRenderer(new ComboBoxRenderer());

	// The checkbox is disabled too, so itemStateChanged can never re-enable the combo box.
	if (is_inputRow){
            jCB_RowMeasure.setEnabled(false);
	    jChB_Row.setEnabled(false);
	}
	if (is_inputCol){
	    jCB_ColMeasure.setEnabled(false);
	    jChB_Col.setEnabled(false);
	}

	JPanel jP_Option = new JPanel();
	// The two-by-two grid puts both checkboxes on the top row and their combo boxes under them,
	// rows on the left and columns on the right.
	jP_Option.setLayout(new GridLayout(2,2,10,10));
        jP_Option.add(jChB_Row);
        jP_Option.add(jChB_Col);
	jP_Option.add(jCB_RowMeasure);
	jP_Option.add(jCB_ColMeasure);

        jChB_Row.addItemListener(this);
        jChB_Col.addItemListener(this);
        
	JPanel jP_Option2 = new JPanel();
	jP_Option2.setBorder(BorderFactory.createEtchedBorder());
	jP_Option2.add(jP_Option);
	
	jB_OK          = new JButton("OK");
	jB_Close       = new JButton("Cancel");
	jB_OK.addActionListener(this);
	jB_Close.addActionListener(this);
	JPanel jP_Decision  = new JPanel();
	jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
	jP_Decision.add(jB_OK);
	jP_Decision.add(jB_Close);
      
	JPanel EmptyjP_Option2 = new JPanel();
	EmptyjP_Option2.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
	EmptyjP_Option2.setLayout(new GridLayout(1,1,1,1));
	EmptyjP_Option2.add(jP_Option2);
        
	JPanel EmptyjP_Decision = new JPanel();
	EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));
	EmptyjP_Decision.setLayout(new GridLayout(1,1,1,1));
	EmptyjP_Decision.add(jP_Decision);
        
	c.add(EmptyjP_Option2, BorderLayout.CENTER);
	c.add(EmptyjP_Decision, BorderLayout.SOUTH);
	

	//centering
        Dimension frmSize = adaptee.getSize();
        Point loc = adaptee.getLocation();
        Dimension thisSize = this.getPreferredSize();
        this.setLocation((frmSize.width - thisSize.width)/2 + loc.x,(frmSize.height - thisSize.height)/2 + loc.y);
        this.setResizable(false);
	// setModal is called before setVisible, so setVisible(true) blocks until dispose.
	this.setModal(true);
	this.pack();
	this.setVisible(true);
    }
    
    @Override
    protected void processWindowEvent(WindowEvent e){
        // Closing the window acts like Cancel, so isOK stays false.
        if (e.getID() == WindowEvent.WINDOW_CLOSING){
		cancel();
	}
        super.processWindowEvent(e);
    }

    void cancel(){
        dispose();
    }

    @Override
    public void actionPerformed(ActionEvent e){
	// isOK is set before dispose; the component states stay readable after disposal.
	if (e.getSource()==jB_OK){
	    isOK = true;
            cancel();
	}
	if (e.getSource()==jB_Close){
            cancel();
	}
    }

    @Override
    public void itemStateChanged(ItemEvent e){
    	// Keeps each combo box enabled only while its checkbox is ticked.
    	if (e.getSource()==jChB_Row){
	    if (jChB_Row.isSelected()){
		jCB_RowMeasure.setEnabled(true);
	    }
	    else{
		jCB_RowMeasure.setEnabled(false);
	    }
    	}
    	if (e.getSource()==jChB_Col){
	    if (jChB_Col.isSelected()){
		jCB_ColMeasure.setEnabled(true);
	    }
	    else{
		jCB_ColMeasure.setEnabled(false);
	    }
    	}

    }

    void runGAPFrame_Proximity(GAPFrame gapIF, String RowSeriation_ids, String ColSeriation_ids){
	String RowMeasure_ids = new String((String)jCB_RowMeasure.getSelectedItem());
	String ColMeasure_ids = new String((String)jCB_ColMeasure.getSelectedItem());
	DataProc DP = gapIF.getDP();
	boolean is_Row = true;
	boolean is_Col = true;

	// Row_id and Col_id mirror the booleans as 1 or 0.
	if(jChB_Row.isSelected()){	    
	    is_Row = true;
	    gapIF.is_Row = true;
	    gapIF.Row_id = 1;
	}
	else{		
	    is_Row = false;
	    gapIF.is_Row = false;
	    gapIF.Row_id = 0;
	}

	if(jChB_Col.isSelected()){	   
	    is_Col = true;
	    gapIF.is_Col = true;
	    gapIF.Col_id = 1;
	}
	else{		
	    is_Col = false;
	    gapIF.is_Col = false;
	    gapIF.Col_id = 0;
	}

	// Computes from the data of the file open in adaptee; the fields read below (ProxRow, ProxCol,
	// the similarity flags and the scale ids) come from this call.
	DP.calcluateProxMatrix( adaptee.myfile[adaptee.atfile].data, gapIF.n_row, gapIF.n_col, 
				is_Row, is_Col,	RowMeasure_ids, ColMeasure_ids,	
			        adaptee.myfile[adaptee.atfile].isOriginalNA,
			        gapIF.DataType_id);

	double[][] orderedProxRow=null;
	double[][] orderedProxCol=null;

	// Set before the row block because the row image's vertical position depends on this flag.
	if (is_Col && ! is_inputCol){
	    gapIF.isShowColProximity_id = 1;
	}

	// if the proximity data is given as input, we do not generate GAPGraph and do not draw a black box nor change the color
	if (is_Row && ! is_inputRow){

	    gapIF.isShowRowProximity_id = 1;
	    gapIF.jToggleB_showRow.setEnabled(true);
	    gapIF.jToggleB_showRow.setSelected(true);
	    
	    orderedProxRow = DP.ProxRow;

	    gapIF.isRowSimilarity= DP.isRowSimilarity;
	    gapIF.gaprow.addBox=true;
	    // The same row_ordering is passed for both axes, so the proximity square follows the row
	    // order of the main map.
	    gapIF.gaprow.givenOrdering(gapIF.row_ordering,gapIF.n_row, gapIF.row_ordering, gapIF.n_row);	    
	    // One pixel for each row pair: n_row by n_row.
	    gapIF.GAProwimage=new BufferedImage(gapIF.n_row, gapIF.n_row, BufferedImage.TYPE_INT_RGB);

	    // Pearson's correlation may be negative, so switch to a two-sided color spectrum
	    if (RowMeasure_ids.equals("Pearson's Correlation")){
		// This changes the spectrum on adaptee itself, and only the exact label Pearson's
		// Correlation triggers it; the abs and uncentered variants keep the current spectrum.
		adaptee.color_bar_run_id = false;
		adaptee.ColorSpectrum_R = 1;   // 0: blackWhite, 1: Green-Black-Red
	    }

	    gapIF.gaprow.makeGAPData(orderedProxRow, gapIF.n_row, gapIF.n_row,
				     adaptee.color_id[adaptee.ColorSpectrum_R], DP.row_Scale_id, gapIF.GAProwimage);
	    gapIF.ColorSpectrum_R = adaptee.ColorSpectrum_R;
	    // The square's side equals the main map's height, so its rows line up with the map's rows:
	    // a map 400 high gives a 400 by 400 square.
	    gapIF.gaprow.r_width  = gapIF.gap.r_height;
	    gapIF.gaprow.r_height = gapIF.gaprow.r_width;
	    
	    gapIF.gaprow.setBounds(0,0, gapIF.gaprow.r_width, gapIF.gaprow.r_height);	
	    
	    // The row block runs before the column block, so isShowColProximity_id is set above when
	    // column proximity is switched on in this same call, and the vertical offset includes it.
	    gapIF.lgaprow.setBounds(gapIF.start_x + gapIF.gapRowName.NameWidth + gapIF.hspace        // black box allocation 
				    + gapIF.gapYd.r_width  + gapIF.hspace*gapIF.Yd_id       // YDend allocation 
				    + gapIF.gapYc.r_width  + gapIF.hspace*gapIF.Yc_id       // YCov allocation
				    + gapIF.gap.r_width    + gapIF.hspace,                  // One space is controled by vspace and hspace.
			   gapIF.start_y + gapIF.addvspace * gapIF.isShowColProximity_id 
			   + (gapIF.TP_Col.height + gapIF.gapColName.NameWidth + gapIF.vspace)*(1-gapIF.isShowColProximity_id)
			   +(gapIF.gap.r_width + gapIF.vspace)*gapIF.isShowColProximity_id 
			   // black box allocation 
			   + gapIF.gapXd.r_height   		                     // XDend allocation
			   + gapIF.vspace * gapIF.Xd_id 		             // Part Plus
			   + gapIF.gapXc.r_height  		                     // XCen allocation
			   + gapIF.vspace * gapIF.Xc_id ,	                     // Part Plus
			   gapIF.gaprow.r_width,
			   gapIF.gaprow.r_height);	
	    gapIF.lgaprow.add(gapIF.gaprow,JLayeredPane.DEFAULT_LAYER);
 	    gapIF.jP_desk.add(gapIF.lgaprow);

	    // Once the image is drawn the matrix is no longer needed, so the DataProc reference is
	    // cleared.
	    DP.ProxRow = null;
	    orderedProxRow=null;
	    // Saved so the next dialog preselects this measure.
	    gapIF.RowMeasure_ids = new String(RowMeasure_ids);

	}
	// if the proximity data is given as input, we do not generate GAPGraph and do not draw a black box
	if (is_Col && ! is_inputCol){
	    // Column names switch to 'l' while the column square is shown and to 't' in every other
	    // case.
	    gapIF.gapColName.alignment ='l';

	    gapIF.jToggleB_showCol.setEnabled(true);
	    gapIF.jToggleB_showCol.setSelected(true);
	  
	    orderedProxCol = DP.ProxCol;	    

 	    gapIF.isColSimilarity = DP.isColSimilarity;

	    gapIF.gapcol.addBox=true;
 	    gapIF.gapcol.givenOrdering(gapIF.col_ordering,gapIF.n_col, gapIF.col_ordering, gapIF.n_col);
	    gapIF.GAPcolimage=new BufferedImage(gapIF.n_col, gapIF.n_col, BufferedImage.TYPE_INT_RGB);
	    
		// Pearson's correlation may be negative, so switch to a two-sided color spectrum
	    if (ColMeasure_ids.equals("Pearson's Correlation")){
		adaptee.color_bar_run_id = false;
		adaptee.ColorSpectrum_C = 1;
	    }
	   
	    gapIF.gapcol.makeGAPData(orderedProxCol, gapIF.n_col, gapIF.n_col,
				     adaptee.color_id[adaptee.ColorSpectrum_C], DP.col_Scale_id, gapIF.GAPcolimage);
	    gapIF.ColorSpectrum_C = adaptee.ColorSpectrum_C;

	    // The column square's side equals the main map's width, and its x stops before the map
	    // width, so it sits directly above the map's columns.
	    gapIF.gapcol.r_width  = gapIF.gap.r_width;
	    gapIF.gapcol.r_height = gapIF.gapcol.r_width;
	    
	    gapIF.gapcol.setBounds(0,0, gapIF.gapcol.r_width,gapIF.gapcol.r_height);
	    gapIF.lgapcol.setBounds( gapIF.start_x + gapIF.gapRowName.NameWidth + gapIF.hspace          // black box allocation 
			     + gapIF.gapYd.r_width  + gapIF.hspace*gapIF.Yd_id               // YDend allocation 
			     + gapIF.gapYc.r_width  + gapIF.hspace*gapIF.Yc_id ,             // YCov allocation, 
			// One space is controled by vspace and hspace.
		   gapIF.start_y + gapIF.addvspace * gapIF.isShowColProximity_id + 
		   + (gapIF.TP_Col.height + gapIF.gapColName.NameWidth + gapIF.vspace)*(1-gapIF.isShowColProximity_id)
		   , gapIF.gapcol.r_width, gapIF.gapcol.r_height);
	    
	    gapIF.lgapcol.add(gapIF.gapcol,JLayeredPane.DEFAULT_LAYER );
 	    gapIF.jP_desk.add(gapIF.lgapcol);
 
	    DP.ProxCol = null;
	    orderedProxCol=null;
	    gapIF.ColMeasure_ids = new String(ColMeasure_ids);
	}
	else{
	    gapIF.gapColName.alignment ='t';
	}
	// Runs on every path, including when neither image was drawn.
	adaptee.changeDataMapsList(1);
    }
}
