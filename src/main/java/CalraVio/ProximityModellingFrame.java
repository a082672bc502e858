/*
 * Builds and runs an internal window that compares four n-by-n object matrices side by side: the
 * input proximity P, the transformed disparity T, the modelled distance D and the residual S = D -
 * T. Each matrix is drawn as a colour map in one shared display order. PM_Performed must run
 * first. It computes the matrices through DataProc, places every widget at absolute pixel
 * positions on jP_desk, and fills the fields the later methods read, such as ordering,
 * back_col_ordering, matrixID and the map sizes. Later selections can come from the name table,
 * clickSelect, SelectAt, the dendrogram panel or runSelection. Each path calls some mix of
 * setColSelection, setAreaSelection, updatePreview, updateStrip and updatePlotColor, which keep
 * the table, selection bars, dots, previews, strips and the companion conditional diagnostic frame
 * in step. The flag isRunByMouseSelectOnTheTable mutes the table listener while the code changes
 * the table selection itself.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Internal frame for one proximity-modelling view. It receives its own toggles and radio buttons
 * as ActionListener and the name table's model events as TableModelListener. It reaches the rest
 * of the application only through adaptee.
 */
class ProximityModellingFrame 
		extends JInternalFrame 
			implements ActionListener, TableModelListener{
	private static final long serialVersionUID = 1L;
	/**
	 * Main application object; its myfile array, desk, color_id table, statusBar and graph tree
	 * are all read or changed by this frame.
	 */
	CalraVio_2 adaptee;	
	
	/**
	 * Index into adaptee.myfile of the data file this view was built from; PM_Performed also
	 * copies it into adaptee.atfile.
	 */
	int atfile;
	
	/**
	 * Comes from DataProc for the modelled side. It decides whether Disparity is a transform of
	 * Proximity or a plain copy, and which trailing integer the proximity map is built with.
	 */
	boolean isSimilarity = true;
	
	/**
	 * Indices into adaptee.color_id, one per map. Proximity is reset to 0 when the proximity is
	 * not a similarity.
	 */
	int ColorSpectrum_Proximity = 1;
	int ColorSpectrum_Disparity = 0;
	int ColorSpectrum_Distance = 0;
	int ColorSpectrum_Stress = 1;
	
	int ColorSpectrum_Xd;
	int ColorSpectrum_Xc;
	
	/**
	 * Each map sits on the default layer of its own pane so that a flashing block can be laid over
	 * it on the drag layer.
	 */
	JLayeredPane lgapProximity;
	JLayeredPane lgapDisparity;
	JLayeredPane lgapDistance;
	JLayeredPane lgapStress;
	
	GAPDisplay gapProximity;
	GAPDisplay gapDisparity;
	GAPDisplay gapDistance;
	GAPDisplay gapStress;
	GAPDisplay gapXd1;
	GAPDisplay gapXd2;
	GAPDisplay gapXc;
	
	/**
	 * One pixel per matrix cell, n by n, filled by makeGAPData.
	 */
	BufferedImage GAPProximityimage, GAPDisparityimage, GAPModellingimage;
	BufferedImage GAPDistanceimage, GAPStressimage;
	BufferedImage GAPXdimage, GAPXcimage;
	
	/**
	 * Both chars are set to 'c' by the dendrogram mouse handlers.
	 */
	char treeObject;	
	char object;
	
	JPopupMenu jPop_Dendrogram = null; 
	JMenuItem item_clearSelection;
	JMenuItem item_clearCut;
	
	JPopupMenu jPop_Maps;
	JMenuItem item_orig;
	JMenuItem item_Stress;
	JMenuItem item_Sed_twoWay, item_Sed_right;
	JMenuItem item_saveData, item_saveImage;
	
	int object_id = 1;

	
	double pixelRatio_x = 1.0;
	double pixelRatio_y = 1.0;
	double pixelRatio_xy = 1.0;	
	/**
	 * Copies of the proximity map's init_width and init_height taken when the view is sized.
	 */
	double based_init_width;
	double based_init_height;
	
	/**
	 * Name columns: 1 left of the top row, 2 right of it, 3 left of the lower row, 4 right of it.
	 */
	TextDisplay gapColName1;	
	TextDisplay gapColName2;	
	TextDisplay gapColName3;	
	TextDisplay gapColName4;	
	TextDisplay Xd_name;
	TextDisplay Xc_name;
	TextDisplay gapColNameTwoLine;
		
	TreePanel TP_PM;
	Dendrogram DendrogramPM;
	/**
	 * True only when modelling_id is one of the four linkage methods; DendrogramPM is null
	 * otherwise.
	 */
	boolean isDendrogramPM = false;
	TextValue jP_textValueDendrogram;
	
	TwoVerticalLinePlot pm_TwoLine;
	countPlot pm_count;	
	JLabel jL_Proximity;
	JLabel jL_Disparity;
	JLabel jL_Distance;	
	JLabel jL_Stress;
	
	JScrollPane jSP_GAP;
	JPanel jP_desk;
	JPanel jP_PM_Option;
	JPanel jP_PM_stat;
	
	/**
	 * no_col starts as the file's column count but is set to n once the ordering is computed, so
	 * every later use counts modelled objects.
	 */
	int no_row;
	int no_col;
	/**
	 * All three are n by n and indexed by object id, not by display position.
	 */
	double[][] Proximity;
	double[][] Disparity;
	double[][] Distance;
	int no_obs;
	
    /**
     * ordering is the display order from DataProc, so display position i shows object ordering[i];
     * current_ordering is a copy taken after the names are set.
     */
    int[] ordering, current_ordering;
    /**
     * Inverse of the map's column order: back_col_ordering[object] is that object's display
     * position.
     */
    int[] back_col_ordering;
    
    /**
     * Number of unordered object pairs, n(n-1)/2, which is the length of the diagnostic plot's
     * colour and mark arrays.
     */
    int no_ccc;
	
	/**
	 * Layout constants in pixels shared by every setBounds call in PM_Performed.
	 */
	int start_x = 20;
	int start_y = 20;
	int hspace = 10;
	int vspace = 10;
	int Y_width = 20;
			
	int nameWidth = 160;
	
	JRadioButton jRadioB_Distance_corr;
	JRadioButton jRadioB_Distance_dist;
	JRadioButton jRadioB_Stress_dist;
	JRadioButton jRadioB_Stress_square;
	JRadioButton jRadioB_Stress_signsquare;
	
	Box b_Distance;
	Box b_Stress;
	
	SelectionBar Xselection1 = null;	
	SelectionBar Xselection2 = null;
	
	/**
	 * Set to false while the code itself edits the table selection, so the table listener does not
	 * rebuild what the caller is already rebuilding.
	 */
	boolean isRunByMouseSelectOnTheTable = true;	
	nameTable colNameTable;
	JTable jT_ColName;	
	JLabel jL_ColNo;
	/**
	 * Table rows from the last user selection; it starts as {0} and is left unchanged when the
	 * selection empties.
	 */
	int[] ColSelectedIndex;
	
	LinePlotPreviewVertical previewProximity;
	LinePlotPreviewVertical previewDisparity;
	LinePlotPreviewVertical previewDistance;
	LinePlotPreviewVertical previewStress;
	
	JRadioButton jRadioB_colorLegend_Proximity;
	JRadioButton jRadioB_colorLegend_Disparity;
	JRadioButton jRadioB_colorLegend_Distance;
	JRadioButton jRadioB_colorLegend_Stress;
	ColorLegend PMcolorLegend;

	JToggleButton jToggleB_ConDiagnosticPlot;	
	ConDiagnosticPlotFrame cdIF;
	
	OneColumnDisplay stripProximity;
	OneColumnDisplay stripDisparity;
	OneColumnDisplay stripDistance;
	OneColumnDisplay stripStress;
	
	/**
	 * matrixID[k] lists, for object k, the packed pair index of each of its n-1 pairs, in
	 * increasing partner order.
	 */
	int[][] matrixID;
	
	JToggleButton jToggleB_SelectionBar;
	JToggleButton jToggleB_Proximity;
	JToggleButton jToggleB_Disparity;
	JToggleButton jToggleB_Distance;
	JToggleButton jToggleB_Stress;
	JToggleButton jToggleB_none;
	/**
	 * Colour mode for the diagnostic plot: 0 paints the current object's pairs red, 1 to 4 copy
	 * colours from the proximity, disparity, distance or stress strip, and 5 paints a tree block
	 * blue.
	 */
	int usedColor = 0;
	/**
	 * Stored as back_col_ordering of the last selected row, so given_col_ordering[currentAt] gives
	 * that row back.
	 */
	int currentAt;
	
	JToggleButton jTgB_pointTree, jTgB_selectTree, jTgB_cutTree;	
	JPanel jP_treeTool;
	
	JToggleButton jToggleB_Proximity_color;
	JToggleButton jToggleB_Disparity_color;
	JToggleButton jToggleB_Distance_color;
	JToggleButton jToggleB_Stress_color;
	JToggleButton jToggleB_none_color;
	/**
	 * Which map colours the pairs in the two-line plot: 0 none, 1 proximity, 2 disparity, 3
	 * distance, 4 stress.
	 */
	int TwoLine_color_id = 0;
		
	SelectionDot selectedDot = null;
	SelectionDot selectedDotProximity;
	SelectionDot selectedDotDisparity;
	SelectionDot selectedDotDistance;
	SelectionDot selectedDotStress;

	addWindow addwProximity;
	addWindow addwDisparity;
	addWindow addwDistance;
	addWindow addwStress;
	/**
	 * Becomes true once the four flashing blocks have been added to the layered panes, so they are
	 * added only once.
	 */
	boolean isaddw = false;
	private Timer addwTimer;
	
	/**
	 * Block set by setAreaSelection; SelectedLength = selectTo - selectFrom + 1 and defaults to 1,
	 * which gives block mode no pairs.
	 */
	int SelectedLength = 1;
	int selectFrom = 0;
	int selectTo = 0;
		
	/**
	 * Creates an empty resizable, closable, maximizable and iconifiable frame; nothing is built
	 * until PM_Performed runs.
	 */
	ProximityModellingFrame(CalraVio_2 adaptee){
		super("", true, true, true, true);
		this.adaptee = adaptee;
		addInternalFrameListener(new myInternalFrameEvent(adaptee, this));		
		addInternalFrameListener(new InternalFrameAdapter(){
			public void internalFrameClosed(InternalFrameEvent e){
				// Stops the flashing timer so it does not keep repainting a closed frame;
				// addwTimer stays null until the first area selection, hence the check.
				if (addwTimer != null) addwTimer.stop();
			}
		});
	}
	
	// widget
	public GAPDisplay getgapProximity() {
		// These accessors hand out the live widgets and images built by PM_Performed and return
		// null before that call.
		return gapProximity;
	}
	
	public GAPDisplay getgapDisparity() {
		return gapDisparity;
	}
	
	public GAPDisplay getgapDistance() {
		return gapDistance;
	}
	
	public GAPDisplay getgapStress() {
		return gapStress;
	}
	
	public TextDisplay getgapColName1() {
		return gapColName1;
	}
	
	public TextDisplay getgapColName2() {
		return gapColName2;
	}
	
	public TextDisplay getgapColName3() {
		return gapColName3;
	}
	
	public TextDisplay getgapColName4() {
		return gapColName4;
	}
	
	public TreePanel getTP_PM() {
		return TP_PM;
	}
	
	public Dendrogram getDendrogramPM(){
		return this.DendrogramPM;
	}
	
	// image
	public BufferedImage getGAPProximityimage(){
		return this.GAPProximityimage;
	}
	
	public BufferedImage getGAPDisparityimage(){
		return this.GAPDisparityimage;
	}
	
	public BufferedImage getGAPModellingimage(){
		return this.GAPModellingimage;
	}
	
	public BufferedImage getGAPDistanceimage(){
		return this.GAPDistanceimage;
	}
	
	public BufferedImage getGAPStressimage(){
		return this.GAPStressimage;
	}
	
	// panel
	public JPanel getjP_desk(){
		return this.jP_desk;
	}
		
	public SelectionBar getXselection1(){
		return Xselection1;
	}
	
	public SelectionBar getXselection2(){
		return Xselection2;
	}

	public SelectionDot getselectedDot(){
		return selectedDot;
	}
	// widget--end
	
	public void PM_Performed(int data_id, String proximity_id,
	 String disparity_id, String modelling_id, char Row_or_Col){
		 // Builds the whole view for one data file. data_id is also written to adaptee.atfile,
		 // which the name-width code below reads back. Row_or_Col 'r' models the rows as objects
		 // and any other value models the columns. proximity_id is passed to DataProc for both
		 // sides, disparity_id picks how a similarity is transformed, and modelling_id goes to the
		 // ordering step and decides whether a dendrogram is kept.
		 this.adaptee.atfile=data_id; this.atfile=data_id;
		 no_row = this.adaptee.myfile[this.atfile].no_row;
		 no_col = this.adaptee.myfile[this.atfile].no_col;
		 
		 
		 // no_obs is the object count n that sizes every matrix below; for example, a 50 by 8 file
		 // modelled with 'r' gives n = 50.
		 if (Row_or_Col=='r')
			no_obs = no_row; 
		 else
			no_obs = no_col;
		 
		 
		// button for control conditional diagnostic plot		 
		JPanel jP_PM_top = new JPanel();
		// The diagnostic toggle starts selected, so runConDiagnosticPlot near the end of this
		// method opens the companion frame straight away.
		jP_PM_top.setLayout(new FlowLayout(FlowLayout.LEFT));
		jP_PM_top.setBorder(BorderFactory.createEtchedBorder());
		jToggleB_ConDiagnosticPlot = new JToggleButton("Conditional Diagnostic Plot");
		jToggleB_ConDiagnosticPlot.setSelected(true);
		jToggleB_ConDiagnosticPlot.addActionListener(this);
		jP_PM_top.add(jToggleB_ConDiagnosticPlot);
		// button --- end
		
		 // create data process object 
		 DataProc DP = new DataProc();
		 // DataProc always gets the file's full shape, whichever side is modelled.
		 DP.setRowCol(no_row, no_col);
     	 
     	 // create math lib obj
     	 StatMath SM_obj = new StatMath();
     	 SM_obj.setRowCol(no_row, no_col);
     	 
		 // create order variable
		 ordering = new int[no_obs];
		 // ordering starts as the identity 0..n-1 and is overwritten in place by
		 // DP.calcluateOrdering. current_ordering stays all zeros until it is copied from ordering
		 // after the names are set.
		 current_ordering = new int[no_obs];
	     for (int i=0; i<no_obs; i++)
	     	ordering[i]=i;
	     // create order variable -- end
	     
	     // call matrix generator 
	     boolean is_Row=false, is_Col=true;
	     // Exactly one of is_Row and is_Col is true, so DataProc fills only the proximity for the
	     // modelled side.
	     if (Row_or_Col=='r'){
	    	 is_Row=true; 
	    	 is_Col=false;
	     } else{
	    	 is_Row=false; 
	    	 is_Col=true;
	     }
	     
	     int DataType_id=0, row_flip_id=0, col_flip_id=1;
	     int RowMeasure_id=0, ColMeasure_id=0;
	     // Proximity is replaced by DataProc's own array just below. Disparity and Distance keep
	     // these allocations and are filled in place, Distance by DP.calcluateOrdering through the
	     // reference passed to it.
	     Proximity = new double[no_obs][no_obs];
	     Disparity = new double[no_obs][no_obs];
	     Distance = new double[no_obs][no_obs];
	     double[][] Stress = new double[no_obs][no_obs];
	     
	     String RowMeasure_ids, ColMeasure_ids;
	     RowMeasure_ids=proximity_id;
	     ColMeasure_ids=proximity_id;
			 
	     // The row and column measure names are both proximity_id; only the side chosen by is_Row
	     // and is_Col is read afterwards.
	     DP.calcluateProxMatrix(adaptee.myfile[atfile].data, 
	     						no_row, no_col, 
	     						is_Row, is_Col,
	     						RowMeasure_ids, ColMeasure_ids,
	    						adaptee.myfile[atfile].isOriginalNA, DataType_id);
			
	     // Takes the matrix and the similarity flag for the modelled side only.
	     if (Row_or_Col=='r') {
	    	 Proximity = DP.ProxRow;
	    	 isSimilarity = DP.isRowSimilarity;
	     } else {
	    	 Proximity = DP.ProxCol;
	    	 isSimilarity = DP.isColSimilarity;
	     }
	     
	     // A non-similarity proximity is switched to colour spectrum 0, the same spectrum used for
	     // the disparity and distance maps.
	     if (!isSimilarity){
			 ColorSpectrum_Proximity = 0;
		 }

		 // trasformating
		int disp_id = 0;;
		// A non-similarity is used as the disparity unchanged. A similarity is transformed as
		// disparity_id names it. If the string matches neither option, Disparity keeps the zeros
		// it was allocated with and disp_id stays 0.
		if (!isSimilarity){
			disp_id=0;
		 	for (int i=0; i<no_obs; i++){
		 		for (int j=0; j<no_obs; j++)
		 			Disparity[i][j] = Proximity[i][j];
		 	}		 	
		} else {
			// Element by element: a similarity of 0.8 gives a disparity of 0.2, and a unit
			// diagonal gives 0 on the diagonal.
			if (disparity_id.equals("1 minus")){
				disp_id=0;
				for (int i=0; i<no_obs; i++){
			 		for (int j=0; j<no_obs; j++)
			 			Disparity[i][j] = 1-Proximity[i][j];
			 	}
			} else if (disparity_id.equals("sqrt(sii+sjj-2sij)")){
				// Example: s_ii = s_jj = 1 and s_ij = 0.5 give sqrt(1 + 1 - 1) = 1, while s_ij = 1
				// gives 0. A negative value under the root makes Math.sqrt return NaN.
				disp_id=1;
				for (int i=0; i<no_obs; i++){
			 		for (int j=0; j<no_obs; j++)
			 			Disparity[i][j] = Math.sqrt(Proximity[i][i]+Proximity[j][j]-2*Proximity[i][j]);					
			 	}
			}
		}

		// calculate ordering
		DP.calcluateOrdering(adaptee.myfile[atfile].data, no_row, no_col, Disparity, modelling_id, disparity_id,
							 Row_or_Col, ordering, Distance);
		// the maps, names, bars and plots below count the objects by no_col
		no_col = no_obs;

		// make stress
		for (int i=0; i<no_obs; i++){
	 		// By this point DP.calcluateOrdering has written the display order into ordering and
	 		// the modelled distances into Distance, and no_col has been set to n. Stress is D - T
	 		// per cell: D = 0.7 and T = 0.5 give 0.2, so a positive cell means the model puts the
	 		// pair farther apart than its disparity.
	 		for (int j=0; j<no_obs; j++)
	 			Stress[i][j] = Distance[i][j]-Disparity[i][j];
	 	}

		
		// The names stay in file order; each TextDisplay gets ordering separately through
		// givenOrdering.
		String[] ordered_name;
		
		if (Row_or_Col=='r')
			ordered_name = adaptee.myfile[atfile].row_name;
		else
			ordered_name = adaptee.myfile[atfile].col_name;
					
		// Image Plot
		gapProximity = new GAPDisplay(adaptee, true);				
		// Rows and columns of every map share one ordering, so screen cell (i, j) shows objects
		// ordering[i] and ordering[j] in all four maps.
		gapProximity.addBox = true;
		gapProximity.givenOrdering(ordering, no_obs, ordering, no_obs);
		GAPProximityimage = new BufferedImage(no_obs, no_obs, BufferedImage.TYPE_INT_RGB);		 
		// The trailing integer given to makeGAPData differs by map: 1 for a similarity proximity,
		// 3 for a non-similarity proximity, disparity and distance, and 13 for stress.
		if (isSimilarity)
		 	gapProximity.makeGAPData(Proximity, this.no_obs, this.no_obs, adaptee.color_id[ColorSpectrum_Proximity],1, GAPProximityimage);
		else
			gapProximity.makeGAPData(Proximity, this.no_obs, this.no_obs, adaptee.color_id[ColorSpectrum_Proximity], 3, GAPProximityimage);
			
		// The maps are sized to fit the smaller desk side. Example: a 1000 by 800 desk gives
		// height = min(1000 - 40, 800 - 40) = 760. With an init_width of 100, ratio = (760 - 140)
		// / (200 + 30) ≈ 2.70, so the map is drawn 269 pixels wide.
		int height = Math.min(adaptee.desk.getWidth()-start_x-hspace-hspace, adaptee.desk.getHeight()-start_y-vspace-vspace);
		double ratio = (double)(height-140)/(2*gapProximity.init_width+3*vspace);
					
		gapProximity.r_width = (int)(gapProximity.init_width*ratio);		
		gapProximity.r_height = (int)(gapProximity.init_height*ratio);
		
		// Keeps the proximity map's unscaled size before the other maps copy its scaled size.
		this.based_init_width=gapProximity.init_width;
		this.based_init_height=gapProximity.init_height;
		
		 gapDisparity = new GAPDisplay(adaptee, true);
		 gapDisparity.addBox = true;
		 gapDisparity.givenOrdering(ordering, no_obs, ordering, no_obs);
		 GAPDisparityimage = new BufferedImage(no_obs, no_obs, BufferedImage.TYPE_INT_RGB);
		 gapDisparity.makeGAPData(Disparity, this.no_obs, this.no_obs, adaptee.color_id[ColorSpectrum_Disparity], 3, GAPDisparityimage);
		 
		 // The disparity map takes the proximity height for both sides, and distance and stress
		 // take the proximity width, so all three come out square.
		 gapDisparity.r_width = gapProximity.r_height;
		 gapDisparity.r_height = gapDisparity.r_width;
		 
		 gapDistance = new GAPDisplay(adaptee, true);
		 gapDistance.addBox = true;
		 gapDistance.givenOrdering(ordering, no_obs, ordering, no_obs);
		 GAPDistanceimage = new BufferedImage(no_obs, no_obs, BufferedImage.TYPE_INT_RGB);
		 gapDistance.makeGAPData(Distance, this.no_obs, this.no_obs, adaptee.color_id[ColorSpectrum_Distance], 3, GAPDistanceimage);
				 
		 gapDistance.r_width = gapProximity.r_width;
		 gapDistance.r_height = gapDistance.r_width;
	
		 gapStress = new GAPDisplay(adaptee, true);
		 gapStress.addBox = true;
		 gapStress.givenOrdering(ordering, no_obs, ordering, no_obs);
		 GAPStressimage = new BufferedImage(no_obs, no_obs, BufferedImage.TYPE_INT_RGB);
		 gapStress.makeGAPData(Stress, this.no_obs, this.no_obs, adaptee.color_id[ColorSpectrum_Stress], 13, GAPStressimage);
		 
		 gapStress.r_width = gapProximity.r_width;
		 gapStress.r_height = gapStress.r_width;
	
		// mouse adapter
		gapProximity.addMouseListener(new pm_mouseAdapter(adaptee, this, 1));
		gapProximity.addMouseMotionListener(new pm_mouseAdapter(adaptee, this, 1));
		 
		gapDisparity.addMouseListener(new pm_mouseAdapter(adaptee, this, 2));
		gapDisparity.addMouseMotionListener(new pm_mouseAdapter(adaptee, this, 2));
		 
		gapDistance.addMouseListener(new pm_mouseAdapter(adaptee, this, 3));
		gapDistance.addMouseMotionListener(new pm_mouseAdapter(adaptee, this, 3));
		 
		gapStress.addMouseListener(new pm_mouseAdapter(adaptee, this, 4));
		gapStress.addMouseMotionListener(new pm_mouseAdapter(adaptee, this, 4));
		// mouse adpter end
		 
		 // layer proximity
		 lgapProximity = new JLayeredPane();
		 // The map is placed at (0, 0) inside its pane, so the flashing block added by
		 // setAreaSelection uses map-local coordinates.
		 lgapProximity.add(gapProximity, JLayeredPane.DEFAULT_LAYER);
		 // layer disparity
		 lgapDisparity = new JLayeredPane();
		 lgapDisparity.add(gapDisparity, JLayeredPane.DEFAULT_LAYER);
		 // layer distance
		 lgapDistance = new JLayeredPane();
		 lgapDistance.add(gapDistance, JLayeredPane.DEFAULT_LAYER);
		 // layer Stress
		 lgapStress = new JLayeredPane();
		 lgapStress.add(gapStress, JLayeredPane.DEFAULT_LAYER);

		 // draw entity covariate -- beg
		 double[][] orderedData_Xc = adaptee.myfile[atfile].Xc_data;
		 double[][] orderedData_Xd = adaptee.myfile[atfile].Xd_data;

		 
		 // discrete covariates
		 int Xd_id =0;
		 int Xd_n_row=0;

		 gapXd1 = new GAPDisplay();
		 gapXd2 = new GAPDisplay();
		 	 
		 if (Xd_id!=0){
			gapXd1.givenOrderingXY(ordering, Xd_n_row, no_col, false);
			GAPXdimage = new BufferedImage(no_col, Xd_n_row, BufferedImage.TYPE_INT_RGB);		 
			gapXd1.isDiscrete = true;
			gapXd1.makeGAPData(orderedData_Xd, Xd_n_row, no_col, adaptee.color_id[adaptee.ColorSpectrum_Xd], 4, GAPXdimage);
			this.ColorSpectrum_Xd=adaptee.ColorSpectrum_Xd;
			
	 		gapXd1.r_width = gapProximity.r_width;
	 		gapXd1.r_height = Y_width*Xd_n_row;		
	 		if (Xd_n_row>1) gapXd1.addHorizontalLine = Xd_n_row-1;
	 		if (Xd_n_row==1) gapXd1.addHorizontalLine = 1;
	 		gapXd2.givenOrderingXY(ordering, Xd_n_row, no_col, false);		 
	 		gapXd2.isDiscrete = true;
			gapXd2.makeGAPData(orderedData_Xd, Xd_n_row, no_col, adaptee.color_id[adaptee.ColorSpectrum_Xd], 4, GAPXdimage);

	 		gapXd2.r_width = gapProximity.r_width;
	 		gapXd2.r_height = Y_width*Xd_n_row;
	 		if (Xd_n_row>1) gapXd2.addHorizontalLine = Xd_n_row-1;
	 		if (Xd_n_row==1) gapXd2.addHorizontalLine = 1;
		 } else{
	 		gapXd1.r_width = 0;
		 }	 
		 		
		 // continuous covariates
		 gapXc = new GAPDisplay();
		 
		 int Xc_id =0;
		 int Xc_n_row=0;
		 
		 if (Xc_id!=0){
			gapXc.givenOrderingXY(ordering, Xc_n_row, no_col, false);			
			GAPXcimage = new BufferedImage(no_col, Xc_n_row, BufferedImage.TYPE_INT_RGB);		 
			gapXc.makeGAPData(orderedData_Xc, Xc_n_row, no_col, adaptee.color_id[adaptee.ColorSpectrum_Xc], 4, GAPXcimage);
			this.ColorSpectrum_Xc=adaptee.ColorSpectrum_Xc;
			
	 		gapXc.r_width = gapProximity.r_width;
	 		gapXc.r_height = Y_width*Xc_n_row;		
	 		if (Xc_n_row>1) gapXc.addHorizontalLine = Xc_n_row-1;
	 		if (Xc_n_row==1) gapXc.addHorizontalLine = 1;

			Xc_name = new TextDisplay('l');
			Xc_name.setAdaptee(adaptee);
			Xc_name.colorID = 1;
			Xc_name.givenOrderingNOchange(Xc_n_row);
			Xc_name.setFontSize(Y_width-2);
			Xc_name.setNameRatio(Y_width);
			Xc_name.setName(adaptee.myfile[atfile].Xc_name, Xc_n_row);
		} else{
	 		gapXc.r_width = 0;
		}			
		
		// draw entity covariate -- end
		// popup begin
		jPop_Maps = new JPopupMenu();
		// Right-click menu for the maps; each item gets its own PM_Map_PopupMenu listener bound to
		// this frame.
		jPop_Maps.setBorder(BorderFactory.createLineBorder(java.awt.Color.blue, 1)); 
		jPop_Maps.setLabel("Data Matrix");
		URL im_orig = CalraVio_2.class.getResource("images/raw.gif");		
		jPop_Maps.add(item_orig = new JMenuItem("Restore", new ImageIcon(im_orig)));
		JMenu jm_map_sort = new JMenu("Sort by...");
		jm_map_sort.add(item_Stress = new JMenuItem("Stress")); 	
		JMenu jm_map_Sed = new JMenu("Sedimented");
		URL im_se_right = CalraVio_2.class.getResource("images/se_right.gif");
		URL im_se_up = CalraVio_2.class.getResource("images/se_up.gif");
		jm_map_Sed.add(item_Sed_right = new JMenuItem("right", new ImageIcon(im_se_right)));
		jPop_Maps.add(jm_map_sort);
		jPop_Maps.add(jm_map_Sed);
		jPop_Maps.addSeparator();
		JMenu jm_map_export = new JMenu("Export...");
		jm_map_export.add(item_saveData = new JMenuItem("data"));
		jm_map_export.add(item_saveImage = new JMenuItem("image"));
		jPop_Maps.add(jm_map_export);
		item_orig.addActionListener(new PM_Map_PopupMenu(adaptee, this));
		item_Stress.addActionListener(new PM_Map_PopupMenu(adaptee, this));
		item_Sed_right.addActionListener(new PM_Map_PopupMenu(adaptee, this));
		item_saveData.addActionListener(new PM_Map_PopupMenu(adaptee, this));
		item_saveImage.addActionListener(new PM_Map_PopupMenu(adaptee, this));
		// popup end
		
		
		// color legend control panel - begin
		// color legend radio button
		jRadioB_colorLegend_Proximity = new JRadioButton("Proximity");
		// Exactly one legend source can be selected, and actionPerformed routes each one to its
		// updatePMcolorLegend_ method. Proximity is selected with setSelected, which fires no
		// action event, so the legend's first content comes from runPM.
		jRadioB_colorLegend_Disparity = new JRadioButton("Disparity");
		jRadioB_colorLegend_Distance = new JRadioButton("Distance");
		jRadioB_colorLegend_Stress = new JRadioButton("Stress");
		// button group
		ButtonGroup bg2 = new ButtonGroup();
		bg2.add(jRadioB_colorLegend_Proximity);
		bg2.add(jRadioB_colorLegend_Disparity);
		bg2.add(jRadioB_colorLegend_Distance);
		bg2.add(jRadioB_colorLegend_Stress);
		// button add listener
		jRadioB_colorLegend_Proximity.addActionListener(this);
		jRadioB_colorLegend_Disparity.addActionListener(this);
		jRadioB_colorLegend_Distance.addActionListener(this);
		jRadioB_colorLegend_Stress.addActionListener(this);
		//make proximity default
		jRadioB_colorLegend_Proximity.setSelected(true);
		// panel color legend
		JPanel jP_colorLegend_top = new JPanel();
		jP_colorLegend_top.setBorder(BorderFactory.createEtchedBorder());
		jP_colorLegend_top.setLayout(new GridLayout(4, 1, -6, -6));
		jP_colorLegend_top.add(jRadioB_colorLegend_Proximity);
		jP_colorLegend_top.add(jRadioB_colorLegend_Disparity);
		jP_colorLegend_top.add(jRadioB_colorLegend_Distance);
		jP_colorLegend_top.add(jRadioB_colorLegend_Stress);
		// color legend
		PMcolorLegend = new ColorLegend(adaptee);
		PMcolorLegend.setObject(1);
		PMcolorLegend.runPM(this);
		// add components
		JPanel jP_colorLegend = new JPanel();
		jP_colorLegend.setLayout(new BorderLayout());
		jP_colorLegend.add(jP_colorLegend_top, BorderLayout.NORTH);
		jP_colorLegend.add(PMcolorLegend, BorderLayout.CENTER);
		// color legend control panel - end
		

		 // name columns -- beg
		 gapColName1 = new TextDisplay('r');
		 // Four name columns, two per map row, share one ordering and one size so their labels
		 // line up with the map rows.
		 gapColName1.setAdaptee(adaptee);
		 gapColName1.givenOrdering(ordering, no_obs);
		 // Font size is the pixel height of one object row minus one; for example, a 269-pixel map
		 // with 30 objects gives 269 / 30 - 1 = 7 by integer division. The width of 20 set next is
		 // replaced below.
		 gapColName1.setFontSize(gapProximity.r_height/no_obs-1);
		 gapColName1.setNameWidth(20);
		 
		 gapColName2 = new TextDisplay('l');
		 gapColName2.setAdaptee(adaptee);
		 gapColName2.givenOrdering(ordering, no_obs);
		 gapColName2.setFontSize(gapProximity.r_height/no_obs-1);
		 gapColName2.setNameWidth(20);
		 
		 gapColName3 = new TextDisplay('r');
		 gapColName3.setAdaptee(adaptee);
		 gapColName3.givenOrdering(ordering, no_obs);
		 gapColName3.setFontSize(gapProximity.r_height/no_obs-1);
		 gapColName3.setNameWidth(20);
		 
		 gapColName4 = new TextDisplay('l');
		 gapColName4.setAdaptee(adaptee);
		 gapColName4.givenOrdering(ordering, no_obs);
		 gapColName4.setFontSize(gapProximity.r_height/no_obs-1);
		 gapColName4.setNameWidth(20);
		 
		 // Each name column is as wide as the longest name times gapColName1's font size, read
		 // through adaptee.atfile, which this method set to the current file. For example, 12
		 // characters at size 7 give 84 pixels.
		 if (Row_or_Col=='r'){
			 gapColName1.setNameWidth(adaptee.myfile[adaptee.atfile].row_max_length*gapColName1.fontsize);
			 gapColName2.setNameWidth(adaptee.myfile[adaptee.atfile].row_max_length*gapColName1.fontsize);
			 gapColName3.setNameWidth(adaptee.myfile[adaptee.atfile].row_max_length*gapColName1.fontsize);
			 gapColName4.setNameWidth(adaptee.myfile[adaptee.atfile].row_max_length*gapColName1.fontsize);
		 }else{
			 gapColName1.setNameWidth(adaptee.myfile[adaptee.atfile].col_max_length*gapColName1.fontsize);
			 gapColName2.setNameWidth(adaptee.myfile[adaptee.atfile].col_max_length*gapColName1.fontsize);
			 gapColName3.setNameWidth(adaptee.myfile[adaptee.atfile].col_max_length*gapColName1.fontsize);
			 gapColName4.setNameWidth(adaptee.myfile[adaptee.atfile].col_max_length*gapColName1.fontsize);
		 }	
		 
		 // The name ratio is the same pixels-per-object value kept as a double, for example 269 /
		 // 30 ≈ 8.97.
		 gapColName1.setNameRatio((double)gapProximity.r_height/no_obs);
		 gapColName1.setName(ordered_name, no_obs);
		 gapColName2.setNameRatio((double)gapProximity.r_height/no_obs);
		 gapColName2.setName(ordered_name, no_obs);		 
		 gapColName3.setNameRatio((double)gapProximity.r_height/no_obs);
		 gapColName3.setName(ordered_name, no_obs);
		 gapColName4.setNameRatio((double)gapProximity.r_height/no_obs);
		 gapColName4.setName(ordered_name, no_obs);
			
		 // record the id after sorting
		 System.arraycopy(ordering, 0, current_ordering, 0, no_obs);		 
		// mouse adpter
		gapColName1.addMouseListener(new clickSelect_mouseAdapter(adaptee, this, 1));
		// current_ordering now holds the display order. The name columns share
		// clickSelect_mouseAdapter with ids 1 to 4; later ids are 5 to 8 for the strips, 9 and 10
		// for the selection bars and 11 for every selection dot.
		gapColName1.addMouseMotionListener(new clickSelect_mouseAdapter(adaptee, this, 1));
		gapColName2.addMouseListener(new clickSelect_mouseAdapter(adaptee, this, 2));
		gapColName2.addMouseMotionListener(new clickSelect_mouseAdapter(adaptee, this, 2));
		gapColName3.addMouseListener(new clickSelect_mouseAdapter(adaptee, this, 3));
		gapColName3.addMouseMotionListener(new clickSelect_mouseAdapter(adaptee, this, 3));
		gapColName4.addMouseListener(new clickSelect_mouseAdapter(adaptee, this, 4));
		gapColName4.addMouseMotionListener(new clickSelect_mouseAdapter(adaptee, this, 4));
		// mouse adpter end	
		 
		 gapColName1.setBounds(start_x, start_y+20, gapColName1.NameWidth, gapProximity.r_height);		
		 if (Xd_id!=0) {
			gapXd1.setBounds(start_x, start_y+20, gapXd1.r_width, gapXd1.r_height);		
		 }		
		 gapProximity.setBounds(0, 0, gapProximity.r_width, gapProximity.r_height);
		 // Top row, left to right: names, proximity map, disparity map, then names again, with
		 // gaps of 2*hspace. Every later x offset in this method restates this running sum. With
		 // 84-pixel names and 269-pixel maps, the proximity map starts at 20+84+20 = 124, the
		 // disparity map at 124+269+20 = 413 and the right names at 413+269+3 = 685.
		 lgapProximity.setBounds(start_x+gapColName1.NameWidth+2*hspace, start_y+20, gapProximity.r_width, gapProximity.r_height);		 
		 gapDisparity.setBounds(0, 0, gapDisparity.r_width, gapDisparity.r_height);
		 lgapDisparity.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace, start_y+20, gapDisparity.r_width, gapDisparity.r_height);
		 gapColName2.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapDisparity.r_width+3, 
				 				start_y+20, gapColName1.NameWidth, gapProximity.r_height);		
		
		 // inverse of the column ordering
		 back_col_ordering = new int[no_obs];
		 // Example: a given_col_ordering of [2, 0, 1] gives back_col_ordering [1, 2, 0]. The order
		 // must be a permutation of 0..n-1 for every slot to be written.
		 for (int i=0; i<no_obs; i++)
			 back_col_ordering[gapProximity.given_col_ordering[i]]=i;

		 // create selection
		 Xselection1 = new SelectionBar();
		 // Two bars, each 10 pixels wide and one map high; the first stands right of the top
		 // names, the second at the same x beside the lower row.
		 Xselection1.r_height = gapProximity.r_height;
		 Xselection1.r_width = 10;
		 			 		 
		 Xselection2 = new SelectionBar();
		 Xselection2.r_height = gapProximity.r_height;
		 Xselection2.r_width = 10;
		 

		 // mouse adapter 
		 Xselection1.addMouseListener(new clickSelect_mouseAdapter(adaptee, this, 9));
		 Xselection1.addMouseMotionListener(new clickSelect_mouseAdapter(adaptee, this, 9));
		 Xselection2.addMouseListener(new clickSelect_mouseAdapter(adaptee, this, 10));
		 Xselection2.addMouseMotionListener(new clickSelect_mouseAdapter(adaptee, this, 10));
		 
		// mouse adapter end
		 
		 stripProximity = new OneColumnDisplay();
		 // Each strip is 10 pixels wide and one map high and shows a single column of a map's
		 // image, column 0 until updateStrip changes it. The four strips sit in one row starting 8
		 // pixels past Xselection1's x, spaced 12 pixels apart at offsets +0, +12, +24 and +36.
		 stripProximity.setsize(10, gapStress.r_height);
		 stripProximity.setOneColumnImage(gapProximity.image, gapProximity.no_row, gapProximity.no_col, 0, 'c');
		 stripProximity.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
				 					Xselection1.r_width+2*4, start_y+20, 10, stripProximity.r_height);

		 stripDisparity = new OneColumnDisplay();
		 stripDisparity.setsize(10, gapStress.r_height);
		 stripDisparity.setOneColumnImage(gapDisparity.image, gapDisparity.no_row, gapDisparity.no_col, 0, 'c');
		 stripDisparity.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapDisparity.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
				 					Xselection1.r_width+2*4+10+2, start_y+20, 10, stripDisparity.r_height);
			
		 stripDistance = new OneColumnDisplay();
		 stripDistance.setsize(10, gapStress.r_height);
		 stripDistance.setOneColumnImage(gapDistance.image, gapDistance.no_row, gapDistance.no_col, 0, 'c');
		 stripDistance.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapDistance.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
				 					Xselection1.r_width+2*4+10*2+4, start_y+20, 10, stripDistance.r_height);
		
		 stripStress = new OneColumnDisplay();
		 stripStress.setsize(10, gapStress.r_height);
		 stripStress.setOneColumnImage(gapStress.image, gapStress.no_row, gapStress.no_col, 0, 'c');
		 stripStress.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapStress.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
				 					Xselection1.r_width+2*4+10*3+6, start_y+20, 10, stripStress.r_height);

		 // mouse adapter 
		 stripProximity.addMouseListener(new clickSelect_mouseAdapter(adaptee, this, 5));
		 stripProximity.addMouseMotionListener(new clickSelect_mouseAdapter(adaptee, this, 5));
		 stripDisparity.addMouseListener(new clickSelect_mouseAdapter(adaptee, this, 6));
		 stripDisparity.addMouseMotionListener(new clickSelect_mouseAdapter(adaptee, this, 6));
		 stripDistance.addMouseListener(new clickSelect_mouseAdapter(adaptee, this, 7));
		 stripDistance.addMouseMotionListener(new clickSelect_mouseAdapter(adaptee, this, 7));
		 stripStress.addMouseListener(new clickSelect_mouseAdapter(adaptee, this, 8));
		 stripStress.addMouseMotionListener(new clickSelect_mouseAdapter(adaptee, this, 8));
		// mouse adapter end
		 
							
		 selectedDot = new SelectionDot();
		 // The vertical dot column sits at offset +48, just right of the stress strip. The four
		 // map dots are horizontal rows, 10 pixels high and one map wide, placed under each map;
		 // all five use listener id 11.
		 selectedDot.r_width = 10;
		 selectedDot.r_height = stripProximity.r_height;
		 selectedDot.addMouseListener(new clickSelect_mouseAdapter(adaptee, this, 11));
		 selectedDot.addMouseMotionListener(new clickSelect_mouseAdapter(adaptee, this, 11));
		
		 selectedDotProximity = new SelectionDot();
		 selectedDotProximity.r_height = 10;
		 selectedDotProximity.r_width = gapProximity.r_width;
		 selectedDotProximity.addMouseListener(new clickSelect_mouseAdapter(adaptee, this, 11));
		 selectedDotProximity.addMouseMotionListener(new clickSelect_mouseAdapter(adaptee, this, 11));
		 
		 selectedDotDisparity = new SelectionDot();
		 selectedDotDisparity.r_height = 10;
		 selectedDotDisparity.r_width = gapDisparity.r_width;
		 selectedDotDisparity.addMouseListener(new clickSelect_mouseAdapter(adaptee, this, 11));
		 selectedDotDisparity.addMouseMotionListener(new clickSelect_mouseAdapter(adaptee, this, 11));
		 
		 selectedDotDistance = new SelectionDot();
		 selectedDotDistance.r_height = 10;
		 selectedDotDistance.r_width = gapDistance.r_width;
		 selectedDotDistance.addMouseListener(new clickSelect_mouseAdapter(adaptee, this, 11));
		 selectedDotDistance.addMouseMotionListener(new clickSelect_mouseAdapter(adaptee, this, 11));
		 
		 selectedDotStress = new SelectionDot();
		 selectedDotStress.r_height = 10;
		 selectedDotStress.r_width = gapStress.r_width;
		 selectedDotStress.addMouseListener(new clickSelect_mouseAdapter(adaptee, this, 11));
		 selectedDotStress.addMouseMotionListener(new clickSelect_mouseAdapter(adaptee, this, 11));
		 
			
		 // name columns -- end

		 
		// color Toggle button - begin
		URL im_check = CalraVio_2.class.getResource("images/check.gif");
		URL img_uncheck = CalraVio_2.class.getResource("images/uncheck.gif");
		// define toggle button
		jToggleB_SelectionBar = new JToggleButton();
		// Six toggles in bg3 choose the diagnostic plot's colour mode, stored in usedColor. Each
		// is placed at y = start_y, directly above the bar, strip or dot column at the same x.
		jToggleB_Proximity = new JToggleButton();
		jToggleB_Disparity = new JToggleButton();
		jToggleB_Distance = new JToggleButton();
		jToggleB_Stress = new JToggleButton();
		jToggleB_none = new JToggleButton();
		
		// customized button
		jToggleB_SelectionBar.setRolloverEnabled(true);
		jToggleB_SelectionBar.setBorder(BorderFactory.createEmptyBorder());
		jToggleB_SelectionBar.setIcon(new ImageIcon(img_uncheck));
		jToggleB_SelectionBar.setSelectedIcon(new ImageIcon(im_check));
		jToggleB_SelectionBar.setToolTipText("Multiple Selection Color");
		
		jToggleB_Proximity.setRolloverEnabled(true);
		jToggleB_Proximity.setBorder(BorderFactory.createEmptyBorder());
		jToggleB_Proximity.setIcon(new ImageIcon(img_uncheck));
		jToggleB_Proximity.setSelectedIcon(new ImageIcon(im_check));
		jToggleB_Proximity.setToolTipText("Proximity Color");

		jToggleB_Disparity.setRolloverEnabled(true);
		jToggleB_Disparity.setBorder(BorderFactory.createEmptyBorder());
		jToggleB_Disparity.setIcon(new ImageIcon(img_uncheck));
		jToggleB_Disparity.setSelectedIcon(new ImageIcon(im_check));
		jToggleB_Disparity.setToolTipText("Disparity Color");

		jToggleB_Distance.setRolloverEnabled(true);
		jToggleB_Distance.setBorder(BorderFactory.createEmptyBorder());
		jToggleB_Distance.setIcon(new ImageIcon(img_uncheck));
		jToggleB_Distance.setSelectedIcon(new ImageIcon(im_check));
		jToggleB_Distance.setToolTipText("Distance Color");

		jToggleB_Stress.setRolloverEnabled(true);
		jToggleB_Stress.setBorder(BorderFactory.createEmptyBorder());
		jToggleB_Stress.setIcon(new ImageIcon(img_uncheck));
		jToggleB_Stress.setSelectedIcon(new ImageIcon(im_check));
		jToggleB_Stress.setToolTipText("Stress Color");

		jToggleB_none.setRolloverEnabled(true);
		jToggleB_none.setBorder(BorderFactory.createEmptyBorder());
		jToggleB_none.setIcon(new ImageIcon(img_uncheck));
		jToggleB_none.setSelectedIcon(new ImageIcon(im_check));
		jToggleB_none.setToolTipText("none Color");

		jToggleB_SelectionBar.setPreferredSize(new Dimension(9, 9));
		jToggleB_Proximity.setPreferredSize(new Dimension(9, 9));
		jToggleB_Disparity.setPreferredSize(new Dimension(9, 9));
		jToggleB_Distance.setPreferredSize(new Dimension(9, 9));
		jToggleB_Stress.setPreferredSize(new Dimension(9, 9));
		jToggleB_none.setPreferredSize(new Dimension(9, 9));
		jToggleB_SelectionBar.setBackground(java.awt.Color.white);
		jToggleB_Proximity.setBackground(java.awt.Color.white);
		jToggleB_Disparity.setBackground(java.awt.Color.white);
		jToggleB_Distance.setBackground(java.awt.Color.white);
		jToggleB_Stress.setBackground(java.awt.Color.white);
		jToggleB_none.setBackground(java.awt.Color.white);
		
		
		// button group
		ButtonGroup bg3 = new ButtonGroup();
		// Only one colour mode can be active. jToggleB_none is preselected with setSelected, which
		// fires no action event, so usedColor keeps its field value of 0.
		bg3.add(jToggleB_SelectionBar);
		bg3.add(jToggleB_Proximity);
		bg3.add(jToggleB_Disparity);
		bg3.add(jToggleB_Distance);
		bg3.add(jToggleB_Stress);
		bg3.add(jToggleB_none);
		//make none default
		jToggleB_none.setSelected(true);
		// button add listener
		jToggleB_SelectionBar.addActionListener(this);
		jToggleB_Proximity.addActionListener(this);
		jToggleB_Disparity.addActionListener(this);
		jToggleB_Distance.addActionListener(this);
		jToggleB_Stress.addActionListener(this);
		jToggleB_none.addActionListener(this);		
		
		// sttach to the panel
		jToggleB_SelectionBar.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
				Xselection1.r_width-4, start_y, 10, 10);	 	 
		jToggleB_Proximity.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
													 					Xselection1.r_width+2*4, start_y, 10, 10);		
		jToggleB_Disparity.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapDisparity.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
				 														Xselection1.r_width+2*4+10+2, start_y, 10, 10);		
		jToggleB_Distance.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapDistance.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
				 															Xselection1.r_width+2*4+10*2+4, start_y, 10, 10);		
		jToggleB_Stress.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapStress.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
				 														Xselection1.r_width+2*4+10*3+6, start_y, 10, 10);		
		jToggleB_none.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapStress.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
				 														Xselection1.r_width+2*4+10*4+8, start_y, 10, 10);	

		// control panel - color personal	
		
		jToggleB_Proximity_color = new JToggleButton();
		// A second group, bg4, picks which map colours the two-line plot through TwoLine_color_id.
		// Its toggles are positioned later, once TP_PM.width is known.
		jToggleB_Disparity_color = new JToggleButton();
		jToggleB_Distance_color = new JToggleButton();
		jToggleB_Stress_color = new JToggleButton();
		jToggleB_none_color = new JToggleButton();
		
		jToggleB_Proximity_color.setRolloverEnabled(true);
		jToggleB_Proximity_color.setBorder(BorderFactory.createEmptyBorder());
		jToggleB_Proximity_color.setIcon(new ImageIcon(img_uncheck));
		jToggleB_Proximity_color.setSelectedIcon(new ImageIcon(im_check));
		jToggleB_Proximity_color.setToolTipText("Proximity Color");

		jToggleB_Disparity_color.setRolloverEnabled(true);
		jToggleB_Disparity_color.setBorder(BorderFactory.createEmptyBorder());
		jToggleB_Disparity_color.setIcon(new ImageIcon(img_uncheck));
		jToggleB_Disparity_color.setSelectedIcon(new ImageIcon(im_check));
		jToggleB_Disparity_color.setToolTipText("Disparity Color");

		jToggleB_Distance_color.setRolloverEnabled(true);
		jToggleB_Distance_color.setBorder(BorderFactory.createEmptyBorder());
		jToggleB_Distance_color.setIcon(new ImageIcon(img_uncheck));
		jToggleB_Distance_color.setSelectedIcon(new ImageIcon(im_check));
		jToggleB_Distance_color.setToolTipText("Distance Color");

		jToggleB_Stress_color.setRolloverEnabled(true);
		jToggleB_Stress_color.setBorder(BorderFactory.createEmptyBorder());
		jToggleB_Stress_color.setIcon(new ImageIcon(img_uncheck));
		jToggleB_Stress_color.setSelectedIcon(new ImageIcon(im_check));
		jToggleB_Stress_color.setToolTipText("Stress Color");

		jToggleB_none_color.setRolloverEnabled(true);
		jToggleB_none_color.setBorder(BorderFactory.createEmptyBorder());
		jToggleB_none_color.setIcon(new ImageIcon(img_uncheck));
		jToggleB_none_color.setSelectedIcon(new ImageIcon(im_check));
		jToggleB_none_color.setToolTipText("none Color");

		jToggleB_Proximity_color.setPreferredSize(new Dimension(9, 9));
		jToggleB_Disparity_color.setPreferredSize(new Dimension(9, 9));
		jToggleB_Distance_color.setPreferredSize(new Dimension(9, 9));
		jToggleB_Stress_color.setPreferredSize(new Dimension(9, 9));
		jToggleB_none_color.setPreferredSize(new Dimension(9, 9));

		jToggleB_Proximity_color.setBackground(java.awt.Color.white);
		jToggleB_Disparity_color.setBackground(java.awt.Color.white);
		jToggleB_Distance_color.setBackground(java.awt.Color.white);
		jToggleB_Stress_color.setBackground(java.awt.Color.white);
		jToggleB_none_color.setBackground(java.awt.Color.white);

		// button group
		ButtonGroup bg4 = new ButtonGroup();
		bg4.add(jToggleB_Proximity_color);
		bg4.add(jToggleB_Disparity_color);
		bg4.add(jToggleB_Distance_color);
		bg4.add(jToggleB_Stress_color);
		bg4.add(jToggleB_none_color);
		//make none default
		jToggleB_none_color.setSelected(true);
		// button add listener
		jToggleB_Proximity_color.addActionListener(this);
		jToggleB_Disparity_color.addActionListener(this);
		jToggleB_Distance_color.addActionListener(this);
		jToggleB_Stress_color.addActionListener(this);
		jToggleB_none_color.addActionListener(this);		
		
		
		// tree widget
		URL im_pointTree = CalraVio_2.class.getResource("images/selectTree.gif");		
		// Three mutually exclusive tree tools: point, select and cut. Each TP_PM mouse handler
		// checks which one is selected, and point is the default.
		URL im_selectTree = CalraVio_2.class.getResource("images/treeSelect.gif");
		URL im_cutTree = CalraVio_2.class.getResource("images/cutTree.gif");

		jTgB_pointTree = new JToggleButton(new ImageIcon(im_pointTree));
		jTgB_selectTree = new JToggleButton(new ImageIcon(im_selectTree));
		jTgB_cutTree = new JToggleButton(new ImageIcon(im_cutTree));

		jTgB_pointTree.setToolTipText("Tree point");
		jTgB_selectTree.setToolTipText("Tree select");
		jTgB_cutTree.setToolTipText("Tree cut");
		
		// grouping the button
		ButtonGroup bg_tree = new ButtonGroup();	    
		bg_tree.add(jTgB_pointTree);
		bg_tree.add(jTgB_selectTree);
		bg_tree.add(jTgB_cutTree);
		
		jTgB_pointTree.setSelected(true);
		
	    jTgB_pointTree.setPreferredSize(new Dimension(19, 19));	    
	    jTgB_selectTree.setPreferredSize(new Dimension(19, 19));
	    jTgB_cutTree.setPreferredSize(new Dimension(19, 19));

	    jP_treeTool = new JPanel();
		jP_treeTool.setBackground(java.awt.Color.white);	
		jP_treeTool.setForeground(java.awt.Color.white);
		jP_treeTool.add(jTgB_pointTree);
		jP_treeTool.add(jTgB_selectTree);
		jP_treeTool.add(jTgB_cutTree);	
		
		jP_treeTool.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapStress.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
				 														Xselection1.r_width+2*4+10*4+6*2+8, 6, 80, 24);	
		// tree widget end	
		 
		// dendrogram//
		TP_PM = new TreePanel(adaptee);
		// DataProc builds a dendrogram for the modelled side, but only the four linkage methods
		// keep it. Any other modelling_id sets DendrogramPM to null, so the TP_PM click, press,
		// release and drag handlers do nothing; point-mode hover still works.
		if (Row_or_Col=='r') {
			this.DendrogramPM = DP.DendrogramRow;			
		} else {
			this.DendrogramPM = DP.DendrogramCol;
		}
		if (modelling_id.equals("Average-linkage") || modelling_id.equals("Centroid-linkage") 
				|| modelling_id.equals("Complete-linkage") || modelling_id.equals("Single-linkage")) {
				isDendrogramPM = true;
				TP_PM.setTree(this.DendrogramPM);
			} else {
				isDendrogramPM = false;
				this.DendrogramPM = null;
		}
		// dendrogram_end//
		
		// treePanel_TwoLinePlot//
		int DendrogramPM_id = 0;
		if (isDendrogramPM) {
			// define Dendrogram
			DendrogramPM_id = 1;
			// Leaf spacing ratio_Y equals the maps' pixels per object, so leaves line up with map
			// rows. The panel is half a map wide and one map high. Y positions are computed first,
			// then X positions for the panel width.
			DendrogramPM.drawLocation = 'r';			
			DendrogramPM.ratio_Y = (double)gapProximity.r_height/no_obs;
					
			TP_PM.width=gapProximity.r_width/2;
			TP_PM.height=gapProximity.r_height;		
			DendrogramPM.DenWidth=TP_PM.width;
			DendrogramPM.DenHeight=TP_PM.height;
			DendrogramPM.calculatePositionY();				
			DendrogramPM.calculatePositionX(TP_PM.width);		
					
			TP_PM.setSize(new Dimension(TP_PM.width, TP_PM.height));		
			TP_PM.repaint();						
			TP_PM.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+Xselection1.r_width+2*23+10+selectedDot.r_width, start_y+20, 
					TP_PM.width, TP_PM.height);
			System.out.println("TP_PM.width: "+TP_PM.width);
			System.out.println("TP_PM.height: "+TP_PM.height);
							
			// text value
			jP_textValueDendrogram = new TextValue(2);
			// Value labels for the tree are placed 10 pixels under it, 40 pixels wider and 100
			// high, and filled from DP.TreeHighMaxMin entries 1 and 0.
			jP_textValueDendrogram.setFontSize(12);
			jP_textValueDendrogram.r_width = TP_PM.width+40;
			jP_textValueDendrogram.r_height = 100;
			jP_textValueDendrogram.setSize(new Dimension(jP_textValueDendrogram.r_width, jP_textValueDendrogram.r_height));
			jP_textValueDendrogram.setValues(DP.TreeHighMaxMin[1], DP.TreeHighMaxMin[0], 5);
			jP_textValueDendrogram.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapDisparity.r_width+hspace-12+
							gapColName1.NameWidth+Xselection1.r_width+2*23+10+selectedDot.r_width, start_y+20+TP_PM.height+10, 
							jP_textValueDendrogram.r_width, jP_textValueDendrogram.r_height);					
		}
		addTP_PM_MouseListener();
		// The tree popup offers two TreeProcessing actions, ids 0 and 1; it is shown by the press
		// and release handlers on a popup trigger.
		jPop_Dendrogram = new JPopupMenu(); 
		jPop_Dendrogram.setBorder(BorderFactory.createLineBorder(java.awt.Color.blue, 1)); 		
		jPop_Dendrogram.add(item_clearSelection = new JMenuItem("Clear Selection"));
		jPop_Dendrogram.add(item_clearCut = new JMenuItem("Clear Cut"));			
		item_clearSelection.addActionListener(new TreeProcessing(adaptee, 0));
		item_clearCut.addActionListener(new TreeProcessing(adaptee, 1));
				
		int treeWidth = 0;
		int Den_id = 0;
		if (isDendrogramPM) {		
			if (TP_PM != null)
				treeWidth = DendrogramPM_id*TP_PM.width;			
			Den_id = 1;
		}		
		
		// treePanel_TwoLinePlot
		int[][] indata=null;
		int no_select=0;
		// The two-line plot starts with no pairs (null data, 0 selected) over n objects, 100
		// pixels wide and TP_PM.height high, and runSelection fills it. It sits right of the tree,
		// followed by a name column and the 80-pixel count plot; each x is the previous x plus the
		// previous width.
		pm_TwoLine = new TwoVerticalLinePlot(indata, no_select, no_obs, 100, TP_PM.height);
		pm_TwoLine.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+Xselection1.r_width+
												2*23+10+selectedDot.r_width+TP_PM.width, start_y+20, pm_TwoLine.r_width, pm_TwoLine.r_height);

		gapColNameTwoLine = new TextDisplay('l');
		gapColNameTwoLine.setAdaptee(adaptee);
		gapColNameTwoLine.givenOrdering(ordering, no_obs);
		gapColNameTwoLine.setFontSize(gapProximity.r_height/no_obs-1);
		gapColNameTwoLine.setNameWidth(20);
		gapColNameTwoLine.setNameWidth(adaptee.myfile[adaptee.atfile].col_max_length*gapColName1.fontsize);
		gapColNameTwoLine.setNameRatio((double)gapProximity.r_height/no_obs);
		gapColNameTwoLine.setName(ordered_name, no_obs);
		gapColNameTwoLine.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+Xselection1.r_width+
				2*23+10+selectedDot.r_width+TP_PM.width+pm_TwoLine.r_width, start_y+20, gapColNameTwoLine.NameWidth, gapProximity.r_height);
		
		// These toggles run in a row above the two-line plot, 12 pixels apart, in the order
		// proximity, disparity, distance, stress, none.
		jToggleB_Proximity_color.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
												Xselection1.r_width+23*2+10+selectedDot.r_width+TP_PM.width, start_y, 10, 10);
		jToggleB_Disparity_color.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapDisparity.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
												 						Xselection1.r_width+23*2+10+selectedDot.r_width+TP_PM.width+10+2, start_y, 10, 10);		
		jToggleB_Distance_color.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapDistance.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
															Xselection1.r_width+23*2+10+selectedDot.r_width+TP_PM.width+10*2+4, start_y, 10, 10);		
		jToggleB_Stress_color.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapStress.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
															Xselection1.r_width+23*2+10+selectedDot.r_width+TP_PM.width+10*3+6, start_y, 10, 10);		
		jToggleB_none_color.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapStress.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
															Xselection1.r_width+23*2+10+selectedDot.r_width+TP_PM.width+10*4+8, start_y, 10, 10);
		
		pm_count = new countPlot(indata, no_select, no_obs, 80, TP_PM.height);
		pm_count.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+Xselection1.r_width+
				2*23+10+selectedDot.r_width+TP_PM.width+pm_TwoLine.r_width+gapColNameTwoLine.NameWidth, start_y+20, pm_count.r_width, pm_count.r_height);
		
		// Label
		jL_Proximity = new JLabel("Input Proximity Map (P)");
		// Map titles use the letters P, T, D and S that the stress formula refers to.
		jL_Disparity = new JLabel("Transformed Disparity Map (T)");
		jL_Distance = new JLabel("Output Distance Map (D)");	
		jL_Stress = new JLabel("Stress (Residual) Map (S=D-T)");
		
		jL_Proximity.setBackground(java.awt.Color.white);
		jL_Disparity.setBackground(java.awt.Color.white);
		jL_Distance.setBackground(java.awt.Color.white);
		jL_Stress.setBackground(java.awt.Color.white);
		
		// features on the component				
		jRadioB_Distance_corr = new JRadioButton("Prox.");
		// Distance options and stress display options; Disp. and residual. are preselected without
		// firing an action event.
		jRadioB_Distance_dist = new JRadioButton("Disp.");
		
		jRadioB_Stress_dist = new JRadioButton("residual.");		
		jRadioB_Stress_square = new JRadioButton("^2");		
		jRadioB_Stress_signsquare = new JRadioButton("sign(^2)");
				
		// button group
		ButtonGroup bg_Distance = new ButtonGroup();
		bg_Distance.add(jRadioB_Distance_corr);
		bg_Distance.add(jRadioB_Distance_dist);
		
		ButtonGroup bg_Stress = new ButtonGroup();
		bg_Stress.add(jRadioB_Stress_square);
		bg_Stress.add(jRadioB_Stress_signsquare);
		bg_Stress.add(jRadioB_Stress_dist);
				
		//make none default default
		jRadioB_Distance_dist.setSelected(true);		
		jRadioB_Stress_dist.setSelected(true);
		
		jRadioB_Distance_corr.setBackground(java.awt.Color.white);
		jRadioB_Distance_dist.setBackground(java.awt.Color.white);
			
		jRadioB_Stress_dist.setBackground(java.awt.Color.white);
		jRadioB_Stress_square.setBackground(java.awt.Color.white);
		jRadioB_Stress_signsquare.setBackground(java.awt.Color.white);
			
		// button add listener
		jRadioB_Distance_corr.addActionListener(new Switch_corr_dist(adaptee, 0, disp_id));
		// Switch_corr_dist gets ids 0 to 4. Only the Prox. option also receives disp_id, which is
		// 1 for the square-root transform and 0 otherwise; the others receive -1.
		jRadioB_Distance_dist.addActionListener(new Switch_corr_dist(adaptee, 1, -1));		
		jRadioB_Stress_square.addActionListener(new Switch_corr_dist(adaptee, 2, -1));
		jRadioB_Stress_signsquare.addActionListener(new Switch_corr_dist(adaptee, 3, -1));			
		jRadioB_Stress_dist.addActionListener(new Switch_corr_dist(adaptee, 4, -1));
				
		b_Distance = Box.createHorizontalBox();
		b_Stress =  Box.createHorizontalBox();			
		b_Distance.add(jRadioB_Distance_corr);
		b_Distance.add(jRadioB_Distance_dist);
		b_Stress.add(jRadioB_Stress_dist);
		b_Stress.add(jRadioB_Stress_square);
		b_Stress.add(jRadioB_Stress_signsquare);
				
		// Vertical layout below the top maps, measured from start_y + r_height: top dot rows at
		// +23 (3 pixels under maps that start at start_y + 20), lower labels at +40, radio rows at
		// +62 and the lower maps at +82.
		gapColName3.setBounds(start_x, start_y+gapProximity.r_height+2*hspace+20*2+22, gapColName1.NameWidth, gapProximity.r_height);		
		 if (Xd_id!=0) {
			gapXd2.setBounds(start_x, start_y+20, gapXd2.r_width, gapXd2.r_height);		
		 }				
		
		gapDistance.setBounds(0, 0, gapDistance.r_width, gapDistance.r_height);
		lgapDistance.setBounds(start_x+gapColName1.NameWidth+2*hspace, start_y+gapProximity.r_height+2*hspace+20*2+22, gapDistance.r_width, gapDistance.r_height);
		
		gapStress.setBounds(0, 0, gapStress.r_width, gapStress.r_height);
		lgapStress.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace, start_y+gapProximity.r_height+2*vspace+20*2+22, gapStress.r_width, gapStress.r_height);
		
		gapColName4.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapDisparity.r_width+3, 
							  start_y+gapProximity.r_height+2*vspace+20*2+22, gapColName1.NameWidth, gapProximity.r_height);
		
		jL_Proximity.setBounds(start_x+gapColName1.NameWidth+2*hspace, start_y, gapProximity.r_width, 20);
		jL_Disparity.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace, start_y, gapDisparity.r_width, 20);
		jL_Distance.setBounds(start_x+gapColName1.NameWidth+2*hspace, start_y+gapProximity.r_height+2*hspace+20, gapDistance.r_width, 20);
		jL_Stress.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace, start_y+gapProximity.r_height+2*vspace+20, gapStress.r_width, 20);
	
		b_Distance.setBounds(start_x+gapColName1.NameWidth+2*hspace, start_y+gapProximity.r_height+2*hspace+20*2+2, gapDistance.r_width, 20);
		b_Stress.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace, start_y+gapProximity.r_height+2*vspace+20*2+2, gapStress.r_width, 20);
		
		// selection number	
		jL_ColNo = new JLabel("0");
		// Shows how many table rows are selected.
		jL_ColNo.setPreferredSize(new Dimension(15, 13));
		jL_ColNo.setToolTipText("#selections");
		// button
	    URL im_disselect = CalraVio_2.class.getResource("images/disselect.gif");		
		JButton jB_ColRemove = new JButton(new ImageIcon(im_disselect));
		jB_ColRemove.setPreferredSize(new Dimension(18, 16));
		// button listener
		jB_ColRemove.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				removeColSelection();
			}
		});
		JToolBar jTbar_ColName = new JToolBar();
		jTbar_ColName.setFloatable(false);
		jTbar_ColName.add(jL_ColNo);
		jTbar_ColName.add(jB_ColRemove);		
		
		
		// Lists the objects from ordering and ordered_name. clickSelect and the dendrogram code
		// select rows by display position, so a row index is treated as a display position.
		colNameTable = new nameTable();		
		colNameTable.setData(ordering, ordered_name, no_obs, 'c');
		colNameTable.addTableModelListener(this);
		
		// The table is read-only and allows multi-row selection by rows only.
		jT_ColName = new JTable(colNameTable){		           
		    public boolean isCellEditable(int rowIndex, int vColIndex){	        
		       return false;
		    }
		};			
		
		jT_ColName.setSelectionForeground(java.awt.Color.red);
		jT_ColName.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		jT_ColName.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		jT_ColName.setColumnSelectionAllowed(false);
		jT_ColName.setRowSelectionAllowed(true);
				        	      
		JScrollPane jScP_ColName = new JScrollPane(jT_ColName);
		jScP_ColName.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jScP_ColName.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		JPanel jP_ColName = new JPanel();
		jP_ColName.setBorder(BorderFactory.createEmptyBorder());
		jP_ColName.setLayout(new BoxLayout(jP_ColName, BoxLayout.Y_AXIS));
		jP_ColName.add(jTbar_ColName);
		jP_ColName.add(jScP_ColName);
		
		// ColSelectedIndex starts as {0}, so the bars and dots mark row 0 before any selection is
		// made.
		if (ColSelectedIndex==null)
			ColSelectedIndex = new int[1];
		ColSelectedIndex[0] = 0;
		Xselection1.makeBarData(ColSelectedIndex, ColSelectedIndex.length, no_col, true);
		Xselection1.saveID(jT_ColName);
		
		Xselection2.makeBarData(ColSelectedIndex, ColSelectedIndex.length, no_col, true);
		Xselection2.saveID(jT_ColName);
		
		Xselection1.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+Xselection1.r_width-4
				, start_y+20, Xselection1.r_width, Xselection1.r_height);		
		Xselection2.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+Xselection1.r_width-4
				, start_y+gapProximity.r_height+2*vspace+20*2+22, Xselection1.r_width, Xselection1.r_height);	
		
		// Ask to be notified of selection changes.
		ListSelectionModel colSM = jT_ColName.getSelectionModel();
		
		// Handles only selections made by the user. Both setColSelection methods clear
		// isRunByMouseSelectOnTheTable while they edit the table, and events fired during a drag
		// are skipped so only the final selection is handled.
		colSM.addListSelectionListener(new ListSelectionListener() {
		    public void valueChanged(ListSelectionEvent e) {
		    	if (isRunByMouseSelectOnTheTable) {
		    		if (e.getValueIsAdjusting()) return;  
		        	ListSelectionModel lsm=(ListSelectionModel)e.getSource();

		    		// An empty selection only resets the count. The dots, previews, strips and
		    		// diagnostic colours are then redrawn from the first entry of the previous
		    		// ColSelectedIndex, which stays unchanged.
		    		if (lsm.isSelectionEmpty()) {		    			
		    			jL_ColNo.setText("0");		    			
		    		} else {		        		
		    			// The first selected row drives the single-object views: dots, previews,
		    			// strips and diagnostic colours.
		    			ColSelectedIndex = jT_ColName.getSelectedRows();		            		
		            	Xselection1.makeBarData(ColSelectedIndex, ColSelectedIndex.length, no_col, true);
		            	Xselection1.saveID(jT_ColName);
		            	
		            	Xselection2.makeBarData(ColSelectedIndex, ColSelectedIndex.length, no_col, true);
		            	Xselection2.saveID(jT_ColName);		        		
		        	}
		    		selectedDot.r_width = 10;
		        	selectedDot.r_height = gapProximity.r_height;		    		
		    		selectedDot.makeDotData(ColSelectedIndex[0], no_col, true);
		    		selectedDotProximity.makeDotData(ColSelectedIndex[0], no_col, false);
		    		selectedDotDisparity.makeDotData(ColSelectedIndex[0], no_col, false);
		    		selectedDotDistance.makeDotData(ColSelectedIndex[0], no_col, false);
		    		selectedDotStress.makeDotData(ColSelectedIndex[0], no_col, false);
		    		updatePreview(ColSelectedIndex[0]);
		    		
		    		updateStrip(ColSelectedIndex[0]);
		    		updatePlotColor(ColSelectedIndex[0]);
		    		// Example: with a given order of [2, 0, 1], row 0 stores currentAt = back[0] =
		    		// 1, and actionPerformed later reads given_col_ordering[1] = 0, the same row.
		    		currentAt = back_col_ordering[ColSelectedIndex[0]];
		        	jL_ColNo.setText(String.valueOf(ColSelectedIndex.length));
		        	repaint();
		    	}
		    }
		});
		// With auto-creation off, a structure change in the model does not rebuild the columns, so
		// the widths set next are kept.
		jT_ColName.setAutoCreateColumnsFromModel(false);	
		
		TableColumn Colc_id = jT_ColName.getColumnModel().getColumn(0);
		TableColumn Colc_name = jT_ColName.getColumnModel().getColumn(1);
		
		Colc_id.setPreferredWidth(40);
		Colc_name.setPreferredWidth(100);		
		
		// The dot column starts at row 0, at the same x as the none toggle above it.
		selectedDot.makeDotData(ColSelectedIndex[0], no_col, true);
		selectedDot.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapStress.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
				 														Xselection1.r_width+2*4+10*4+8, start_y+20, selectedDot.r_width, selectedDot.r_height);
		selectedDotProximity.makeDotData(ColSelectedIndex[0], no_col, false);
		selectedDotDisparity.makeDotData(ColSelectedIndex[0], no_col, false);
		selectedDotDistance.makeDotData(ColSelectedIndex[0], no_col, false);
		selectedDotStress.makeDotData(ColSelectedIndex[0], no_col, false);
		
		selectedDotProximity.setShapeAndSize(0, 6);
		selectedDotDisparity.setShapeAndSize(0, 6);
		selectedDotDistance.setShapeAndSize(0, 6);
		selectedDotStress.setShapeAndSize(0, 6);
		
		// Each horizontal dot row sits 3 pixels under its map.
		selectedDotProximity.setBounds(start_x+gapColName1.NameWidth+2*hspace, start_y+gapProximity.r_height+2*vspace+3, selectedDotProximity.r_width, selectedDotProximity.r_height);
		selectedDotDisparity.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace, start_y+gapProximity.r_height+2*vspace+3, selectedDotDisparity.r_width, selectedDotDisparity.r_height);
		selectedDotDistance.setBounds(start_x+gapColName1.NameWidth+2*hspace, start_y+gapProximity.r_height+2*vspace+20*2+22+gapDistance.r_height+3, selectedDotDistance.r_width, selectedDotDistance.r_height);
		selectedDotStress.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace, start_y+gapProximity.r_height+2*vspace+20*2+22+gapStress.r_height+3, selectedDotStress.r_width, selectedDotStress.r_height);

		// data source for init preview
		double[][] data = null;		
		// The previews start with null data and get their first column from updatePreview(0)
		// below. Each is a quarter of a map wide; r_height and r_width are set explicitly right
		// after construction. The four fill the space right of the lower maps, hspace apart.
		previewProximity = new LinePlotPreviewVertical(data, no_col, gapStress.r_width/4, gapStress.height);
		previewDisparity = new LinePlotPreviewVertical(data, no_col, gapStress.r_width/4, gapStress.height);
		previewDistance = new LinePlotPreviewVertical(data, no_col, gapStress.r_width/4, gapStress.height);
		previewStress = new LinePlotPreviewVertical(data, no_col, gapStress.r_width/4, gapStress.r_height);

		previewProximity.r_height = gapStress.r_height; previewProximity.r_width = gapStress.r_width/4;
		previewDisparity.r_height = gapStress.r_height; previewDisparity.r_width = gapStress.r_width/4;
		previewDistance.r_height = gapStress.r_height; previewDistance.r_width = gapStress.r_width/4;
		previewStress.r_height = gapStress.r_height; previewStress.r_width = gapStress.r_width/4;
			
		
		previewProximity.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
										Xselection1.r_width+2*4, start_y+gapProximity.r_height+2*vspace+20*2+22, gapStress.r_width/4, gapStress.r_height);		
		previewDisparity.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapDisparity.r_width+gapColName1.NameWidth+
										Xselection1.r_width+2*4+hspace+gapStress.r_width/4, start_y+gapProximity.r_height+2*vspace+20*2+22, gapStress.r_width/4, gapStress.r_height);		
		previewDistance.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapStress.r_width+gapColName1.NameWidth+
				    					Xselection1.r_width+2*4+2*hspace+gapStress.r_width/2, start_y+gapProximity.r_height+2*vspace+20*2+22, gapStress.r_width/4, gapStress.r_height);		
		previewStress.setBounds(start_x+gapColName1.NameWidth+2*hspace+gapProximity.r_width+2*hspace+gapStress.r_width+gapColName1.NameWidth+4*hspace+3*gapStress.r_width/4, 
				                  start_y+gapProximity.r_height+2*vspace+20*2+22, gapStress.r_width/4, gapStress.r_height);
		
		// Fills the previews with column 0 before any selection is made.
		updatePreview(0);		
		// for Conditional diagnostic plot
		 no_ccc = no_obs*(no_obs-1)/2;
		 // Pairs i < j are packed row by row as k = i*n - i(i+1)/2 + (j - i - 1). For n = 4 this
		 // gives (0,1)=0, (0,2)=1, (0,3)=2, (1,2)=3, (1,3)=4, (2,3)=5.
		 matrixID = new int[no_col][no_col-1];		
		 
		 // Upper part: row i lists its pairs with larger partners j, starting at slot j-1 = i.
		 for (int i=0; i<=no_col-2; i++){
			 for (int j=i+1; j<=no_col-1; j++){
				 // upper
				 matrixID[i][j-1] = i*no_col-i*(i+1)/2+(j-(i+1));				 
			 }			 
		 }
		 
		 
		 // Lower part: row j lists its pairs with smaller partners i, in slots 0..j-1. For n = 4,
		 // matrixID[2] becomes {1, 3, 5}, the pairs (0,2), (1,2) and (2,3).
		 for (int j=1; j<=no_col-1; j++){
			 for (int i=0; i<=j-1; i++){
				 // lower
				 matrixID[j][i] = i*no_col-i*(i+1)/2+(j-(i+1));
			 }
		 }
				 		 
		// adding
		jP_desk = new JPanel();
		// With a null layout every child needs explicit bounds, which is why each widget above was
		// given setBounds before being added.
		jP_desk.setLayout(null);
		jP_desk.add(gapColName1);
		jP_desk.add(gapXd1);
		jP_desk.add(lgapProximity);
		jP_desk.add(gapColName2);
		jP_desk.add(lgapDisparity);
		jP_desk.add(gapColName3);
		jP_desk.add(gapXd2);
		jP_desk.add(lgapDistance);
		jP_desk.add(gapColName4);
		jP_desk.add(lgapStress);
		jP_desk.add(Xselection1);
		jP_desk.add(Xselection2);
		jP_desk.add(stripProximity);
		jP_desk.add(stripDisparity);
		jP_desk.add(stripDistance);
		jP_desk.add(stripStress);
		jP_desk.add(selectedDot);
		
		jP_desk.add(jL_Proximity);
		jP_desk.add(jL_Disparity);					
		jP_desk.add(jL_Distance);
		jP_desk.add(jL_Stress);	
		
		jP_desk.add(b_Distance);
		jP_desk.add(b_Stress);
		jP_desk.add(previewProximity);
		jP_desk.add(previewDisparity);
		jP_desk.add(previewDistance);
		jP_desk.add(previewStress);
		jP_desk.add(selectedDotProximity);
		jP_desk.add(selectedDotDisparity);
		jP_desk.add(selectedDotDistance);
		jP_desk.add(selectedDotStress);
		
		jP_desk.add(jToggleB_SelectionBar);
		jP_desk.add(jToggleB_Proximity);
		jP_desk.add(jToggleB_Disparity);
		jP_desk.add(jToggleB_Distance);
		jP_desk.add(jToggleB_Stress);
		jP_desk.add(jToggleB_none);
		jP_desk.add(jToggleB_Proximity_color);
		jP_desk.add(jToggleB_Disparity_color);
		jP_desk.add(jToggleB_Distance_color);
		jP_desk.add(jToggleB_Stress_color);
		jP_desk.add(jToggleB_none_color);
		jP_desk.add(jP_treeTool);
		
		if (isDendrogramPM) {			
			jP_desk.add(TP_PM);
			jP_desk.add(jP_textValueDendrogram);
		}
		
		jP_desk.add(pm_TwoLine);	
		jP_desk.add(gapColNameTwoLine);
		jP_desk.add(pm_count);
		
		jP_desk.setBackground(java.awt.Color.white);
		// The explicit preferred size is what lets jSP_GAP scroll across the absolutely placed
		// widgets.
		jP_desk.setPreferredSize(new Dimension(start_x+gapColName1.NameWidth+hspace+gapProximity.r_width+hspace
											+hspace+gapDisparity.r_width+hspace
											+hspace+gapDistance.r_width
											+8*hspace+gapProximity.r_width
											,start_y+gapProximity.r_height+2*vspace+20*2+22+gapDistance.r_height+3+selectedDotDistance.r_height+vspace));
		// adding end
	     
        // adding scrollpane
        jSP_GAP = new JScrollPane(jP_desk);
        jSP_GAP.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        jSP_GAP.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        jSP_GAP.setBackground(java.awt.Color.white);
        
        JPanel jP_Variable_ColorLegend = new JPanel();
		jP_Variable_ColorLegend.setLayout(new BorderLayout());
		jP_Variable_ColorLegend.add(jP_ColName, BorderLayout.CENTER);
		jP_Variable_ColorLegend.add(jP_colorLegend, BorderLayout.SOUTH);
		// The left panel is the legend's width plus 20 pixels and as tall as the frame's preferred
		// height.
		Dimension thisSize = getPreferredSize();
		Dimension legendSize = jP_colorLegend.getPreferredSize();
		jP_Variable_ColorLegend.setPreferredSize(new Dimension((legendSize.width+20), thisSize.height));

		// IF panel
        // adding        
        getContentPane().add(jP_PM_top, BorderLayout.NORTH);
        getContentPane().add(jSP_GAP, BorderLayout.CENTER);
        getContentPane().add(jP_Variable_ColorLegend,BorderLayout.WEST);

        // CD
        runConDiagnosticPlot(Proximity, Disparity, Distance);
        
        // The flashing blocks start empty and are attached to the layered panes at the first
        // setAreaSelection.
        addwProximity = new addWindow();
        addwDisparity = new addWindow();
        addwDistance = new addWindow();
        addwStress = new addWindow();
        
        // Selecting row 0 last fires the table listener only once everything it touches exists,
        // including cdIF, the strips and the previews, and gives the view its initial selection.
        jT_ColName.setRowSelectionInterval(0, 0);
	}// PM_Performed
	
	/**
	 * Model changes are only logged.
	 */
	public void tableChanged(TableModelEvent e){
		System.out.println("table change");
	}

	/**
	 * One handler serves every toggle and radio button registered with this frame. Each branch
	 * compares the event source with one field, so one branch acts per event.
	 */
	public void actionPerformed(ActionEvent e) {
		// Condition diagnostic plot
		if (e.getSource()==jToggleB_SelectionBar){
			// Block mode pairs with tree selection, so the tree tool is switched to select mode.
			// The recolour index given_col_ordering[currentAt] is the row of the last selection.
			usedColor = 5;
			if (!jTgB_selectTree.isSelected())
			jTgB_selectTree.setSelected(true);
			
			updatePlotColor(gapProximity.given_col_ordering[currentAt]);
		}
		if (e.getSource()==jToggleB_Proximity){
			usedColor = 1;
			updatePlotColor(gapProximity.given_col_ordering[currentAt]);
		}
		if (e.getSource()==jToggleB_Disparity){
			usedColor = 2;
			updatePlotColor(gapProximity.given_col_ordering[currentAt]);
		}
		if (e.getSource()==jToggleB_Distance){
			usedColor = 3;
			updatePlotColor(gapProximity.given_col_ordering[currentAt]);
		}
		if (e.getSource()==jToggleB_Stress){
			usedColor = 4;
			updatePlotColor(gapProximity.given_col_ordering[currentAt]);
		}
		if (e.getSource()==jToggleB_none){
			usedColor = 0;
			updatePlotColor(gapProximity.given_col_ordering[currentAt]);
		}
		
		// Changing the two-line colour source recolours the pairs the plot already holds.
		if (e.getSource()==jToggleB_Proximity_color){
			this.TwoLine_color_id = 1;
			this.setTwoLinePlotColor(pm_TwoLine.data, pm_TwoLine.no_select);
		}
		if (e.getSource()==jToggleB_Disparity_color){
			this.TwoLine_color_id = 2;
			this.setTwoLinePlotColor(pm_TwoLine.data, pm_TwoLine.no_select);
		}
		if (e.getSource()==jToggleB_Distance_color){
			this.TwoLine_color_id = 3;
			this.setTwoLinePlotColor(pm_TwoLine.data, pm_TwoLine.no_select);
		}
		if (e.getSource()==jToggleB_Stress_color){
			this.TwoLine_color_id = 4;
			this.setTwoLinePlotColor(pm_TwoLine.data, pm_TwoLine.no_select);
		}
		if (e.getSource()==jToggleB_none_color){
			this.TwoLine_color_id = 0;
			this.setTwoLinePlotColor(pm_TwoLine.data, pm_TwoLine.no_select);
		}
		
		// Switching on opens a new diagnostic frame; switching off disposes the current one.
		if (e.getSource()==jToggleB_ConDiagnosticPlot){
			runConDiagnosticPlot(Proximity, Disparity, Distance);
		}
		
		if (e.getSource()==jRadioB_colorLegend_Proximity) {
			this.updatePMcolorLegend_Proximity();
		}
		if (e.getSource()==jRadioB_colorLegend_Disparity) {
			this.updatePMcolorLegend_Disparity();
		}
		if (e.getSource()==jRadioB_colorLegend_Distance) {
			this.updatePMcolorLegend_Distance();
		}
		if (e.getSource()==jRadioB_colorLegend_Stress) {
			this.updatePMcolorLegend_Stress();
		}
	}
	
	/**
	 * Shows the proximity map's spectrum, bar values and scale in the legend, with its range
	 * rounded to two decimals; for example, 0.4567 appears as 0.46. The other three legend methods
	 * do the same for their maps.
	 */
	public void updatePMcolorLegend_Proximity(){
		PMcolorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum_Proximity]);
		PMcolorLegend.jP_textValueM.setValues(gapProximity.barValue, gapProximity.barValue.length, gapProximity.scale_id);
		PMcolorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(gapProximity.dataMax*100)/100.0));
		PMcolorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(gapProximity.dataMin*100)/100.0)+" ");							
		
		PMcolorLegend.redrawM();
	}
	
	public void updatePMcolorLegend_Disparity(){
		PMcolorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum_Disparity]);
		PMcolorLegend.jP_textValueM.setValues(gapDisparity.barValue, gapDisparity.barValue.length, gapDisparity.scale_id);
		PMcolorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(gapDisparity.dataMax*100)/100.0));
		PMcolorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(gapDisparity.dataMin*100)/100.0)+" ");							
		
		PMcolorLegend.redrawM();
	}
	
	public void updatePMcolorLegend_Distance(){
		PMcolorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum_Distance]);
		PMcolorLegend.jP_textValueM.setValues(gapDistance.barValue, gapDistance.barValue.length, gapDistance.scale_id);
		PMcolorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(gapDistance.dataMax*100)/100.0));
		PMcolorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(gapDistance.dataMin*100)/100.0)+" ");							
		
		PMcolorLegend.redrawM();
	}
	
	public void updatePMcolorLegend_Stress(){
		PMcolorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum_Stress]);
		PMcolorLegend.jP_textValueM.setValues(gapStress.barValue, gapStress.barValue.length, gapStress.scale_id);
		PMcolorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(gapStress.dataMax*100)/100.0));
		PMcolorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(gapStress.dataMin*100)/100.0)+" ");							
		
		PMcolorLegend.redrawM();
	}
	
	/**
	 * Builds the conditional diagnostic frame when the toggle is on; otherwise it disposes the
	 * frame held in cdIF and clears the field, which turns updatePlotColor into a no-op.
	 */
	private void runConDiagnosticPlot(double[][] Proximity, double[][] Disparity, double[][] Distance){
		if (jToggleB_ConDiagnosticPlot.isSelected()) {					
			cdIF = new ConDiagnosticPlotFrame(adaptee);
			String CD_title = "Conditional Diagnostic Plots";
			cdIF.setTitle(CD_title);			
			// The tree title adds a running counter to the file name minus its last four
			// characters; for example, counter 3 and "data.txt" give "CD_3: data".
			String Tree_title = "CD_"+adaptee.fcount_bw+": "+
			 			 		adaptee.file.getName().substring(0, adaptee.file.getName().length()-4);					
			// Registers the frame in adaptee's graph tree and in both title lookup maps, and
			// enables the ordering, data and image menu items.
			adaptee.fcount_bw++;
			// tree			
			adaptee.dTM.insertNodeInto(new DefaultMutableTreeNode(Tree_title), 
					 		 			 		   	adaptee.jtGraph, adaptee.jtGraph.getChildCount());
			adaptee.expandAll(adaptee.jtree, true);			
			adaptee.tree_graph.put(Tree_title, CD_title);
			adaptee.graph_tree.put(CD_title, Tree_title);
			adaptee.no_current++;
			adaptee.item_ordering.setEnabled(true);
			adaptee.item_data.setEnabled(true);
			adaptee.item_saveImages.setEnabled(true);
			// tree stuff end.						
			cdIF.CD_Performed(atfile, Proximity, Disparity, Distance, no_col);							
			// CD_Performed receives the object-indexed matrices and n (no_col was set to n
			// earlier).
			URL im_gaplogo = CalraVio_2.class.getResource("images/gaplogo.gif");
			cdIF.setFrameIcon(new ImageIcon(im_gaplogo));
			cdIF.setSize(320, 450);
			adaptee.desk.add(cdIF);
			cdIF.setVisible(true);							
			// The popup layer keeps the diagnostic frame above the other internal frames on the
			// desk.
			cdIF.getLayeredPane().setLayer(cdIF,(JLayeredPane.POPUP_LAYER).intValue());
		} else {						
			cdIF.dispose();
			cdIF=null;
		}
	}
	
	/**
	 * Copies the selection held by Xselection1 into the table. Entries of Xselection1.id are
	 * treated as object ids and converted to rows through a local inverse order that shadows the
	 * field of the same name.
	 */
	public void setColSelection() {
    	int[] back_col_ordering = new int[no_col];
		for (int i=0; i<no_col; i++)
			back_col_ordering[gapProximity.given_col_ordering[i]]=i;
				
		// Mutes the table listener while rows are changed here.
		isRunByMouseSelectOnTheTable = false;
	    if (Xselection1.selection!=null){
	    	int r = Xselection1.selection.length;
            int[] index;
            index = new int[r];    		
    		// Copies the first selection.length entries of Xselection1.id.
    		System.arraycopy(Xselection1.id, 0, index, 0, r);
	    	if (r!=0){
	    		// The first row replaces any existing selection and is scrolled to the centre; the
	    		// others are added to it.
	    		jT_ColName.setRowSelectionInterval(back_col_ordering[index[0]], back_col_ordering[index[0]]);
	    		scrollToCenter(jT_ColName, back_col_ordering[index[0]], 0);
	    		for (int i=1; i<r; i++)
	    			jT_ColName.addRowSelectionInterval(back_col_ordering[index[i]], back_col_ordering[index[i]]);	 
	    	}	    
	    	
	    	// The dots are drawn from index[0] as it is, without the conversion used for the table
	    	// rows.
	    	selectedDot.r_width = 10;
	    	selectedDot.r_height = gapProximity.r_width;	    	
	    	selectedDot.makeDotData(index[0], no_col, true);
			selectedDotProximity.makeDotData(index[0], no_col, false);
			selectedDotDisparity.makeDotData(index[0], no_col, false);
			selectedDotDistance.makeDotData(index[0], no_col, false);
			selectedDotStress.makeDotData(index[0], no_col, false);
			
	    }
	    isRunByMouseSelectOnTheTable = true;     	
	    int[] index = null;
    }
	
	/**
	 * Selects the given entries in the table. Method 0 treats input as object ids and converts
	 * them through the inverse order; method 1 treats them as table rows; any other id leaves the
	 * table untouched. input must hold at least one entry.
	 */
	public void setColSelection(int[] input, int method_id){
    	int r = input.length;
    	isRunByMouseSelectOnTheTable = false;
    	
    	switch (method_id) {
    		case 0:
    			int[] back_col_ordering = new int[no_col];
    			for (int i=0; i<no_col; i++)
    				back_col_ordering[gapProximity.given_col_ordering[i]]=i;
	    		jT_ColName.setRowSelectionInterval(back_col_ordering[input[0]], back_col_ordering[input[0]]);
	    		scrollToCenter(jT_ColName, back_col_ordering[input[0]], 0);
	    		for (int i=1; i<r; i++)
	    			jT_ColName.addRowSelectionInterval(back_col_ordering[input[i]], back_col_ordering[input[i]]);	    			    		
	    	break;
    		
    		case 1:
	    		jT_ColName.setRowSelectionInterval(input[0], input[0]);
	    		scrollToCenter(jT_ColName, input[0], 0);
	    		for (int i=1; i<r; i++)
	    			jT_ColName.addRowSelectionInterval(input[i], input[i]);	    			    		
	    	break;
	    }
    	
    	// In every method the bars and dots receive input unconverted.
    	Xselection1.makeBarData(input, r, no_col, true);
    	Xselection2.makeBarData(input, r, no_col, true);
    	
    	selectedDot.makeDotData(input[0], no_col, true);
    	selectedDotProximity.makeDotData(input[0], no_col, false);   
    	selectedDotDisparity.makeDotData(input[0], no_col, false);   
    	selectedDotDistance.makeDotData(input[0], no_col, false);   
    	selectedDotStress.makeDotData(input[0], no_col, false);   
    	
    	jL_ColNo.setText(String.valueOf(r));        	
    	repaint();
    	// The listener ran muted, so the count and repaint are done here before it is re-enabled.
    	isRunByMouseSelectOnTheTable = true;  
    }
    
    /**
     * Deselects in the table each object marked on Xselection1 through the inverse order, then
     * clears both bars and the count. The mute flag is not set, so each removal can run the table
     * listener.
     */
    public void removeColSelection() {
    	int[] back_col_ordering = new int[no_col];
		for (int i=0; i<no_col; i++)
			back_col_ordering[gapProximity.given_col_ordering[i]]=i;
				
	    
		if (Xselection1.selection!=null){
	    	int r = Xselection1.selection.length;
            int[] index;
            index = new int[r];    		
            System.arraycopy(Xselection1.id, 0, index, 0, r);
	    	if (r!=0){
	    		for (int i=0; i<r; i++)
	    			jT_ColName.removeRowSelectionInterval(back_col_ordering[index[i]], back_col_ordering[index[i]]);	 
	    	}	    	
		}	    
	    // With selection null, a later setColSelection() skips its body until the bars are
	    // refilled.
	    Xselection1.selection = null;	      
	    Xselection2.selection = null;
	    jL_ColNo.setText("0");	        
	}
    
    /**
     * Marks a block of display positions on all four maps. Example: 3 to 7 gives SelectedLength 5.
     * On a 269-pixel map with 30 objects the ratio is about 8.97, so the block is placed at (26,
     * 26) with size 44 by 44.
     */
    public void setAreaSelection(int selectFrom, int selectTo) {
    	this.selectFrom = selectFrom;
		this.selectTo = selectTo;
		this.SelectedLength = selectTo-selectFrom+1;
	
		// change size of area
		double ratio_x = (double)gapProximity.r_width/no_obs;
		double ratio_y = (double)gapProximity.r_height/no_obs;
		addwProximity.r_width = (int)(SelectedLength*ratio_x); addwProximity.r_height = (int)(SelectedLength*ratio_y);
		addwProximity.setBounds((int)(selectFrom*ratio_x), (int)(selectFrom*ratio_y), addwProximity.r_width, addwProximity.r_height);
		addwDisparity.r_width = addwProximity.r_width; addwDisparity.r_height = addwProximity.r_height;
		addwDisparity.setBounds((int)(selectFrom*ratio_x), (int)(selectFrom*ratio_y), addwDisparity.r_width, addwDisparity.r_height);		
		addwDistance.r_width = addwProximity.r_width; addwDistance.r_height = addwProximity.r_height;
		addwDistance.setBounds((int)(selectFrom*ratio_x), (int)(selectFrom*ratio_y), addwDistance.r_width, addwDistance.r_height);
		addwStress.r_width = addwProximity.r_width; addwStress.r_height = addwProximity.r_height;
		addwStress.setBounds((int)(selectFrom*ratio_x), (int)(selectFrom*ratio_y), addwStress.r_width, addwStress.r_height);
		
		// Later calls only move and resize the same four blocks.
		if (!isaddw) {
			lgapProximity.add(addwProximity, JLayeredPane.DRAG_LAYER);
			lgapDisparity.add(addwDisparity, JLayeredPane.DRAG_LAYER);
			lgapDistance.add(addwDistance, JLayeredPane.DRAG_LAYER);
			lgapStress.add(addwStress, JLayeredPane.DRAG_LAYER);
			isaddw = true;		
		}
		
		// flashing
		int delay = 300;
		// One 300 ms timer is created and reused. Each tick changes the colour of all four blocks
		// and repaints; the frame's close listener stops it.
		if (addwTimer == null) addwTimer = new Timer(delay, new ActionListener(){
			public void actionPerformed(ActionEvent e){
				addwProximity.setTimerColor();
				addwDisparity.setTimerColor();
				addwDistance.setTimerColor();
				addwStress.setTimerColor();
				repaint();
			}
		});
		if (!addwTimer.isRunning()) addwTimer.start();
	}
	
	public void scrollToCenter(JTable table, int rowIndex, int vColIndex) {
	    // A table outside a viewport is left where it is.
	    if (!(table.getParent() instanceof JViewport)) {
	        return;
	    }
	    JViewport viewport = (JViewport) table.getParent();

	    // This rectangle is relative to the table where the
	    // northwest corner of cell (0,0) is always (0,0).
	    Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);

	    // The location of the viewport relative to the table
	    Rectangle viewRect = viewport.getViewRect();

	    // Translate the cell location so that it is relative
	    // to the view, assuming the northwest corner of the
	    // view is (0,0)
	    rect.setLocation(rect.x - viewRect.x, rect.y - viewRect.y);

	    // Calculate location of rect if it were at the center of view
	    int centerX = (viewRect.width - rect.width) / 2;
	    int centerY = (viewRect.height - rect.height) / 2;

	    // Fake the location of the cell so that scrollRectToVisible
	    // will move the cell to the center
	    if (rect.x < centerX) centerX = -centerX;
	    // Example: a 200-pixel view and a 16-pixel row give centerY = 92. A cell at relative y 10
	    // becomes a target at -82, and scrolling that into view leaves the cell at y 92, the
	    // centre.
	    if (rect.y < centerY) centerY = -centerY;
	    rect.translate(centerX, centerY);

	    // Scroll the area into view.
	    viewport.scrollRectToVisible(rect);
	}
    
    /**
     * Redraws the four previews from column at of each map as returned by getOneColumnData. The
     * arrays allocated first are replaced by the returned ones, and nulling them only drops the
     * local references.
     */
    public void updatePreview(int at){
    	double[] dataProximity = new double[no_col];
		double[] dataDisparity = new double[no_col];
		double[] dataDistance = new double[no_col];
		double[] dataStress = new double[no_col];
		
		
		dataProximity = gapProximity.getOneColumnData(at, 'c');
		dataDisparity = gapDisparity.getOneColumnData(at, 'c');
		dataDistance = gapDistance.getOneColumnData(at, 'c');
		dataStress = gapStress.getOneColumnData(at, 'c');
		
		
		previewProximity.redoOneColumn(dataProximity, no_col);
		previewDisparity.redoOneColumn(dataDisparity, no_col);
		previewDistance.redoOneColumn(dataDistance, no_col);
		previewStress.redoOneColumn(dataStress, no_col);
		
		dataProximity = null;
		dataDisparity = null;
		dataDistance = null;
		dataStress = null;
    }
	
	public void updateStrip(int at){
		// Each strip reads column at from its own map image.
		stripProximity.setOneColumnImage(gapProximity.image, gapProximity.no_row, gapProximity.no_col, at, 'c');
		stripDisparity.setOneColumnImage(gapDisparity.image, gapDisparity.no_row, gapDisparity.no_col, at, 'c');
		stripDistance.setOneColumnImage(gapDistance.image, gapDistance.no_row, gapDistance.no_col, at, 'c');
		stripStress.setOneColumnImage(gapStress.image, gapStress.no_row, gapStress.no_col, at, 'c');
	}
	
	/**
	 * Recolours the pairs in the diagnostic frame for display position at, or for a tree block in
	 * mode 5, and marks those pairs. It does nothing when cdIF is null.
	 */
	public void updatePlotColor(int at) {
		Color[] outCL = new Color[no_col];
		int c=0;
		
		// A fresh mark array on each call, so pairs marked by an earlier call are no longer
		// marked.
		boolean[] PointSelection = new boolean[no_ccc];
		// Overwrites the field selectFrom with at; block mode starts its walk from this value.
		selectFrom = at;
		if (cdIF!=null){				
			if (this.usedColor!=5) {
				// Modes 1 to 4 copy the colours of that strip. Mode 0 leaves outCL full of nulls,
				// but that mode paints red and never reads it.
				switch (usedColor){
					case 1: outCL = stripProximity.getCL(); break;
					case 2: outCL = stripDisparity.getCL(); break;
					case 3: outCL = stripDistance.getCL(); break;
					case 4: outCL = stripStress.getCL(); break;							
				}
				// Every pair starts black, so only the current object's pairs stand out.
				for (int j=0; j<no_ccc; j++)
					cdIF.CLmain[j] = java.awt.Color.black;
			
				if (usedColor!=0) {
					// For object k = back_col_ordering[at], c walks matrixID[k] from 0 to n-2, one
					// slot per partner j != k in increasing order, and pair (k, j) takes the strip
					// colour at back_col_ordering[j]. For n = 4 and k = 2, pairs 1, 3 and 5 take
					// the colours for j = 0, 1 and 3.
					for (int j=0; j<no_col; j++)if (j!=back_col_ordering[at]){
						cdIF.CLmain[matrixID[back_col_ordering[at]][c]] = outCL[back_col_ordering[j]];
						PointSelection[matrixID[back_col_ordering[at]][c]] = true;						
						c++;
					}			
				} else {
					// Same walk as above, but every pair of the current object is painted red.
					for (int j=0; j<no_col; j++)if (j!=back_col_ordering[at]){
						cdIF.CLmain[matrixID[back_col_ordering[at]][c]] = java.awt.Color.red;
						PointSelection[matrixID[back_col_ordering[at]][c]] = true;						
						c++;
					}
				}
				outCL=null;
			} else {
				// clear the color first
				for (int j=0; j<no_ccc; j++)
					cdIF.CLmain[j] = java.awt.Color.black;
				
				// Block mode covers every pair inside the block of SelectedLength positions
				// starting at at, which is step(step+1)/2 pairs. With the default SelectedLength
				// of 1 there are none, so everything stays black.
				int step = SelectedLength-1;
				int no = (1+step)*step/2;
				int[] id = new int[no];
				c=0;
				
				for (int i=0; i<step; i++){
					for (int j=0; j<step-i; j++){						
						// Packed index of pair (at, at+1+j). Example with n = 5, block 1..3: row 1
						// gives 5-1+0 = 4 for (1,2) and 5 for (1,3), and row 2 gives 10-3+0 = 7
						// for (2,3).
						id[c] = at*no_obs-(at+1)*at/2+j; 						
						c++;
					}
					// Each later row pairs with one fewer partner, since pairs before it were
					// listed by earlier rows.
					at++;
				}
				
				for (int j=0; j<no; j++){					
					cdIF.CLmain[id[j]] = java.awt.Color.blue;						
					PointSelection[id[j]] = true;
				}
				
				// The diagnostic frame also computes its statistic over exactly these block pairs.
				cdIF.calculateCCC(id);
				
				id=null;
			}
			cdIF.setPointSelection(PointSelection);
			cdIF.repaint();
			PointSelection=null;
		}
	}
		
	void setinfo(int col_at, int row_at) {
		// Maps display positions to data indices through each map's own orders, then reads the
		// unscaled value.
		double value_gapProximity = gapProximity.origdata[gapProximity.given_row_ordering[row_at]][gapProximity.given_col_ordering[col_at]];
		double value_gapDisparity = gapDisparity.origdata[gapDisparity.given_row_ordering[row_at]][gapDisparity.given_col_ordering[col_at]];
		double value_gapDistance = gapDistance.origdata[gapDistance.given_row_ordering[row_at]][gapDistance.given_col_ordering[col_at]];
		double value_gapStress = gapStress.origdata[gapStress.given_row_ordering[row_at]][gapStress.given_col_ordering[col_at]];
								
		// The status bar shows both object names and the four values rounded to four decimals; for
		// example, 0.123456 appears as 0.1235.
		adaptee.statusBar.setText("("+gapColName1.name[gapColName1.given_ordering[row_at]]+","+
				gapColName1.name[gapColName1.given_ordering[col_at]]+") "+
				"Proximity: "+Math.round(value_gapProximity*10000)/10000.0+", "+
				"Disparity: "+Math.round(value_gapDisparity*10000)/10000.0+", "+
				"Distance: "+Math.round(value_gapDistance*10000)/10000.0+", "+
				"Stress: "+Math.round(value_gapStress*10000)/10000.0+". ");
		repaint();
	}
	
	public void clickSelect(MouseEvent e) {		
		int locY = e.getY();		
		// Converts the pixel y to a display position; for example, y = 100 on a 270-pixel map with
		// 30 objects gives 100*30/270 ≈ 11.1, so 11.
		int pointAt = (int)(locY*(double)no_obs/gapProximity.r_height);
			
		if ((e.getSource()==selectedDotProximity) || (e.getSource()==selectedDotDisparity) || 
				(e.getSource()==selectedDotDistance) || (e.getSource()==selectedDotStress)) {
			// The horizontal dot rows run along x, so they use x and the map width instead.
			pointAt = (int)(e.getX()*(double)no_obs/gapProximity.r_width);			
		}
			
		// The position is selected as a table row (method 1), then the single-object views follow
		// it.
		setColSelection(new int[]{pointAt}, 1);
		updatePreview(pointAt);
		updateStrip(pointAt);
		updatePlotColor(pointAt);
		currentAt = back_col_ordering[pointAt];
	}
	
	/**
	 * Turns a selection made in another plot into this view's selection. For tabPlotID 0 to 4,
	 * isSelect flags packed pairs and feeds the two-line and count plots. For 5, it flags objects
	 * and selects them here too. Other ids change nothing.
	 */
	public void runSelection(boolean[] isSelect, int no, int tabPlotID){
		int[] id = null;
		int no_select=0, row_id=0, col_id=0;
		int[][] indata = null;
		System.out.println("tabPlotID: "+tabPlotID);
		switch (tabPlotID){
			case 0: case 1: case 2: case 3: case 4:
				int i=0;
				no_select=0;
				id = new int[no];
				for (i=0; i<no; i++)
					if (isSelect[i]){
						id[no_select] = i;
						no_select++;
					}
				if (no_select!=0){
					indata = new int[no_select][2];
					// back to the location of vectorial
					for (i=0; i<no_select; i++){
						row_id=0;
						// Decodes a packed pair index by subtracting row lengths n-1, n-2 and so
						// on. Example with n = 4 and index 4: 4 - 3 = 1 gives row 1; 1 - 2 < 0
						// stops; column = 1 + 1 + 1 = 3, so the pair is (1,3).
						while ((id[i]-(no_obs-(row_id+1)))>=0){
												id[i] -= (no_obs-(row_id+1));
												row_id++;
											}
						col_id = (row_id+id[i]+1);
						// Both ends are converted from object id to display position.
						indata[i][0] = back_col_ordering[row_id];
						indata[i][1] = back_col_ordering[col_id];
					}
					
					// When nothing is selected the plots keep their earlier content.
					pm_TwoLine.redo(indata, no_select);
					pm_count.redo(indata, no_select);	
					setTwoLinePlotColor(indata, no_select);
					id=null;
				}
				
			break;
			
			case 5:
				i=0;				
				// no_select still holds its starting 0 here, because the case 0 to 4 branch did
				// not run.
				id = new int[no];
				for (i=0; i<no; i++)
					if (isSelect[i]){
						id[no_select] = i;
						no_select++;
					}
				if (no_select!=0){
					int[] input = new int[no_select];
					
					// Converts each selected object to its display position.
					for (i=0; i<no_select; i++)
						input[i] = back_col_ordering[id[i]];
						
					id=null;
					
					if (no_select!=0){
						setColSelection(input, 1);							
						updatePreview(input[0]);
						updateStrip(input[0]);
						updatePlotColor(input[0]);
						currentAt = back_col_ordering[input[0]];
					}
					
					// The array has room for k(k+1)/2 rows, but only c = k(k-1)/2 are filled and c
					// is passed on; for example, k = 3 gives 6 rows with 3 used.
					indata = new int[((no_select+1)*no_select)/2][2];
					
					int c=0;
					for (i=0; i<no_select; i++)
						for (int j=i+1; j<no_select; j++){
							indata[c][0] =input[i];
							indata[c][1] =input[j];
							c++;
						}
					
					pm_TwoLine.redo(indata, c);
					pm_count.redo(indata, c);	
					setTwoLinePlotColor(indata, c);
				}
			break;
		}
	}
		
	/**
	 * Builds one colour per selected pair from the map chosen by TwoLine_color_id. Mode 0 passes
	 * null instead, and the preallocated array is replaced in every other mode.
	 */
	void setTwoLinePlotColor(int[][] indata, int no_select){
		System.out.println("no_select:"+no_select);
		Color[] CL = new Color[no_select];
			
		switch (this.TwoLine_color_id) {
			case 0:					
				CL=null;				
			break;
			case 1:
				CL = gapProximity.getCL(indata, no_select);						
			break;
			
			case 2:
				CL = gapDisparity.getCL(indata, no_select);
			break;
			
			case 3:
				CL = gapDistance.getCL(indata, no_select);
			break;
			
			case 4:
				CL = gapStress.getCL(indata, no_select);
			break;
		}
			
		pm_TwoLine.setCL(CL, no_select);
	}
	
	/**
	 * Selects table row back_col_ordering[at], while the preview, strip and colours use at itself.
	 */
	public void SelectAt(int at) {
		setColSelection(new int[]{back_col_ordering[at]}, 1);							
		updatePreview(at);
		updateStrip(at);
		updatePlotColor(at);
		currentAt = back_col_ordering[at];
	}
	
	/**
	 * Connects the dendrogram panel to the maps. Point mode tracks and selects single objects.
	 * Select mode picks a subtree and outlines it on every map. Cut mode draws a cut line and, on
	 * a double click, separates the clusters. Every handler sets treeObject to 'c'.
	 */
	private void addTP_PM_MouseListener(){
		TP_PM.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				treeObject = 'c';
				if (DendrogramPM!=null) {
					int start_at=0, end_at=0;
					
					// clickSelect scales y by gapProximity.r_height, which matches TP_PM.height
					// set in PM_Performed.
					if (jTgB_pointTree.isSelected()){					
						clickSelect(e);
					}
					
					if (jTgB_selectTree.isSelected()) {
						DendrogramPM.mouseSelect(e.getX(), e.getY());
						TP_PM.repaint();
						
						// Nothing more happens when start_subject is -99 after mouseSelect.
						if (DendrogramPM.start_subject!=-99) {
							start_at=0;
							end_at=no_obs-1;							
							// Finds the block's first display position by scanning the row order.
							// The subject must occur in given_row_ordering, or the scan runs past
							// its end. No line is drawn when the block starts at the first
							// subject.
							if (DendrogramPM.start_subject!=DendrogramPM.first_subject) {
								while (DendrogramPM.start_subject!=gapProximity.given_row_ordering[start_at])
									start_at++;
								
								// Separator lines go into the rows and columns of all four maps so
								// the block is outlined on each.
								gapProximity.addRowAt(start_at);
								gapProximity.addColAt(start_at);
								
								gapDisparity.addRowAt(start_at);
								gapDisparity.addColAt(start_at);
								
								gapDistance.addRowAt(start_at);
								gapDistance.addColAt(start_at);
								
								gapStress.addRowAt(start_at);
								gapStress.addColAt(start_at);
							}
							
							// The closing line goes after end_at, unless the block ends at the
							// last subject, in which case end_at stays n-1.
							if (DendrogramPM.end_subject!=DendrogramPM.last_subject) {
								end_at=0;
								while (DendrogramPM.end_subject!=gapProximity.given_row_ordering[end_at])
									end_at++;
								
								gapProximity.addRowAt(end_at+1);
								gapProximity.addColAt(end_at+1);
								
								gapDisparity.addRowAt(end_at+1);
								gapDisparity.addColAt(end_at+1);
								
								gapDistance.addRowAt(end_at+1);								
								gapDistance.addColAt(end_at+1);
								
								gapStress.addRowAt(end_at+1);
								gapStress.addColAt(end_at+1);
							}
							
							// Display positions start_at..end_at; for example, 4..9 gives six
							// rows.
							int[] input = new int[end_at-start_at+1];
							for (int i=0; i<input.length; i++)
								input[i] = start_at+i; 
							
							// selection on table
							setColSelection(input, 1);   
							
							// The block flashes on every map and sets SelectedLength, which
							// updatePlotColor reads in block mode.
							setAreaSelection(start_at, end_at);
							
							// setSelected fires no action event, so usedColor is set to block mode
							// by hand.
							if (!jToggleB_SelectionBar.isSelected()) {
								jToggleB_SelectionBar.setSelected(true);
								usedColor = 5;								
							}							
							updatePlotColor(start_at);							
						}
					}
					
					// Every cut click first clears all separators on the four maps.
					if (jTgB_cutTree.isSelected()) {
						gapProximity.ClearRowAt();
						gapProximity.ClearColAt();
						
						gapDisparity.ClearRowAt();
						gapDisparity.ClearColAt();
						
						gapDistance.ClearRowAt();
						gapDistance.ClearColAt();
						
						gapStress.ClearRowAt();
						gapStress.ClearColAt();
						
						// Draws the vertical cut line at the click.
						DendrogramPM.isMouseOnTree = true;
						DendrogramPM.isVerticalLine = true;	
						DendrogramPM.setMouseLocation(e.getX(), e.getY());
						
						TP_PM.repaint();
						// A double click adds a separator before each cluster start in
						// start_split, skipping -99 entries and the first subject; the entries are
						// strings parsed as ints.
						if (e.getClickCount() == 2) {
							int size = DendrogramPM.start_split.size();
							for (int i=0; i<size; i++) {
								start_at=0;
								int start_split = Integer.parseInt((String)DendrogramPM.start_split.get(i));
								if (start_split != -99) {									
									if (start_split!=DendrogramPM.first_subject) {
										while (start_split!=gapProximity.given_row_ordering[start_at])
											start_at++;
										
										gapProximity.addRowAt(start_at);
										gapProximity.addColAt(start_at);
										
										gapDisparity.addRowAt(start_at);
										gapDisparity.addColAt(start_at);
										
										gapDistance.addRowAt(start_at);
										gapDistance.addColAt(start_at);
										
										gapStress.addRowAt(start_at);
										gapStress.addColAt(start_at);
									}
								}
							}												
						}
						// The split list is emptied after every cut click, single or double.
						DendrogramPM.start_split.clear(); 
						repaint();
					}					
				}				
			}
						
			// The popup is shown on release here and on press below, because platforms differ in
			// which event is the popup trigger.
			public void mouseReleased(MouseEvent evt){
				treeObject = 'c';
				if (DendrogramPM!=null)					
					if (evt.isPopupTrigger()) {						
						object='c';
						jPop_Dendrogram.show(evt.getComponent(), evt.getX(), evt.getY());
					}
				repaint();
			}
			
			public void mousePressed(MouseEvent evt){
				treeObject = 'c';
				if (DendrogramPM!=null)
					if (evt.isPopupTrigger()) { // Mac and X11 signal the popup on the press
							object='c';
							jPop_Dendrogram.show(evt.getComponent(), evt.getX(), evt.getY());
						}				
			}	
			
			public void mouseEntered(MouseEvent e){
				treeObject = 'c';
				// The cursor shows the active tool: ids 6 and 3 of MyCursor for point and select.
				if (jTgB_pointTree.isSelected()) {
					treeObject = 'c';
					setCursor(MyCursor.getCursor(6));
				}				
				if (jTgB_selectTree.isSelected())
					setCursor(MyCursor.getCursor(3));
			}
			
			public void mouseExited(MouseEvent e){
				treeObject = 'c';
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				// Leaving the panel hides the crosshair lines on all four maps.
				gapProximity.drawLineRow = false;
				gapProximity.drawLineCol = false;
				
				gapDisparity.drawLineRow = false;
				gapDisparity.drawLineCol = false;
				
				gapDistance.drawLineRow = false;
				gapDistance.drawLineCol = false;
				
				gapStress.drawLineRow = false;
				gapStress.drawLineCol = false;
			}	        				
		});
		
		TP_PM.addMouseMotionListener(new MouseMotionAdapter() {		
			public void mouseDragged(MouseEvent e){
				treeObject = 'c';
				if (DendrogramPM!=null) {
					// Dragging in cut mode moves the cut line with the mouse.
					if (jTgB_cutTree.isSelected()) {
						DendrogramPM.isVerticalLine = true;	
						DendrogramPM.setMouseLocation(e.getX(), e.getY());
						
						TP_PM.repaint();	
					}
				}
			}
			
			public void mouseMoved(MouseEvent e) {
				treeObject = 'c';
				if (jTgB_pointTree.isSelected()){
					int Yat = e.getY();
					// Scales y by the panel height to a display position, then puts the crosshair
					// on row and column pointAt of every map. The status bar then shows the
					// diagonal cell, that is, the object paired with itself.
					int pointAt = (int)(Yat*(double)no_obs/TP_PM.height);
					
					gapProximity.mouseAtRow = pointAt;
					gapProximity.mouseAtCol = pointAt;
					
					gapDisparity.mouseAtRow = pointAt;
					gapDisparity.mouseAtCol = pointAt;
					
					gapDistance.mouseAtRow = pointAt;
					gapDistance.mouseAtCol = pointAt;
					
					gapStress.mouseAtRow = pointAt;
					gapStress.mouseAtCol = pointAt;
					
					gapProximity.drawLineRow = true;
					gapProximity.drawLineCol = true;
					
					gapDisparity.drawLineRow = true;
					gapDisparity.drawLineCol = true;
					
					gapDistance.drawLineRow = true;
					gapDistance.drawLineCol = true;
					
					gapStress.drawLineRow = true;
					gapStress.drawLineCol = true;
					
					setinfo(pointAt, pointAt);
					
					repaint();
				}
			}
		});
	}

}
