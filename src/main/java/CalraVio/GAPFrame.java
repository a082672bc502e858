/*
 * Builds the window for one GAP analysis of the data file selected in the owning CalraVio_2
 * window, then handles every later interaction in it. The constructor only copies spacing
 * constants. GAP_Performed does the real work in one pass: it computes orderings and proximity
 * matrices, renders the heatmap, the two proximity maps and the Y/X side strips into images,
 * places them by absolute bounds, and wires up the controls, popups, dendrograms and name tables.
 * Until it has run, the displays and most fields are null. Afterwards the handlers share state
 * through fields such as object, treeObject, Yat, Xat and the split markers on gap, gaprow and
 * gapcol.
 */
package CalraVio;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.Timer;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.TableModelListener;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.net.URL;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.beans.PropertyVetoException;
import javax.swing.JViewport;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * An internal frame holding one GAP analysis: the heatmap, proximity maps, side strips,
 * dendrograms and name tables. It registers itself as the listener for many of its own controls.
 *
 * Internal frame whose buttons, toggles, combo boxes and menu items all report to the single
 * actionPerformed below. It branches on the event source, and more than one branch never matches
 * the same source.
 */
class GAPFrame extends JInternalFrame implements ActionListener, 
  ItemListener, TableModelListener, InternalFrameListener{

  	private static final long serialVersionUID = 1L;

  	/**
  	 * The owning main window. The constructor copies its spacing constants, GAP_Performed reads
  	 * the data through adaptee.myfile[adaptee.atfile], and it is the parent of every message box
  	 * and dialog this frame opens.
  	 */
  	CalraVio_2 adaptee; // for the position of warning message
  	/**
  	 * Set in GAP_Performed to adaptee.atfile. It records which loaded file this frame was built
  	 * from, even after the selection in the main window moves on.
  	 */
  	int DATA_ID;

  	/**
  	 * Created in GAP_Performed and first filled by runGAP(this). Afterwards only the
  	 * jCB_colorLegend branch of actionPerformed redraws it, using the spectrum, range and bar
  	 * values of whichever display that combo box names.
  	 */
  	ColorLegend GAPColorLegend=null;
  	JComboBox jCB_colorLegend;
  	/**
  	 * Holds the same text as the "SEPARATOR" entries added to the seriation lists in
  	 * GAP_Performed.
  	 */
  	final String SEPARATOR = "SEPARATOR";

  	/**
  	 * Selection rectangles for the main heatmap (M), the row proximity map (R) and the column
  	 * proximity map (C); each lives in the layered pane of its own display. The jB_recycle branch
  	 * removes every non-null one from lgap, lgaprow or lgapcol and clears the flag that belongs to
  	 * it.
  	 */
  	DragDrawRectangle M_selectedArea=null, M1_selectedArea=null, M2_selectedArea=null;
  	DragDrawRectangle R_selectedArea=null, R1_selectedArea=null, R2_selectedArea=null;
  	DragDrawRectangle C_selectedArea=null, C1_selectedArea=null, C2_selectedArea=null;
  	/**
  	 * Flags telling whether the matching rectangle is on its pane. Each numbered pair shares one
  	 * flag, so removing either M1 or M2 clears M12isselectedAreaadd, and likewise for R and C.
  	 */
  	boolean MisselectedAreaadd=false, M12isselectedAreaadd=false;
  	boolean RisselectedAreaadd=false, R12isselectedAreaadd=false;
  	boolean CisselectedAreaadd=false, C12isselectedAreaadd=false;

  	int M_Mouse_start_x, M_Mouse_start_y, M_selectedArea_start_x, M_selectedArea_start_y;
  	int M_Mouse_end_x, M_Mouse_end_y, M_selectedArea_end_x, M_selectedArea_end_y;
  	int R_Mouse_start_x, R_Mouse_start_y, R_selectedArea_start_x, R_selectedArea_start_y;
  	int R_Mouse_end_x, R_Mouse_end_y, R_selectedArea_end_x, R_selectedArea_end_y;
  	int C_Mouse_start_x, C_Mouse_start_y, C_selectedArea_start_x, C_selectedArea_start_y;
  	int C_Mouse_end_x, C_Mouse_end_y, C_selectedArea_end_x, C_selectedArea_end_y;

  	JLabel jL_RowNo, jL_ColNo;
  	/**
  	 * Table row indices last selected in the row and column name tables. The selection listeners
  	 * fill them from getSelectedRows and pass them on to the name displays.
  	 */
  	int[] RowSelectedIndex, ColSelectedIndex;
  	
  	JTable jT_RowName, jT_ColName;
  	/**
  	 * Table models for the two name lists. GAP_Performed fills them from the orderings and names,
  	 * and this frame listens to them through tableChanged.
  	 */
  	nameTable rowNameTable;
  	nameTable colNameTable;
  	/**
  	 * Renderers for the name tables. The jB_cid branch hands them the current ordering and the
  	 * cluster ID arrays, and sets their CID to null when no splits exist.
  	 */
  	AttributiveCellRenderer Renderer_RowName;
  	AttributiveCellRenderer Renderer_ColName;
  	
  	/**
  	 * Cluster ID for each row and each column, indexed by data ID rather than by display position.
  	 * Each array is allocated on the first jB_cid click and reused after that; no_ClustersRow and
  	 * no_ClustersCol hold the split count plus one.
  	 */
  	int[] CID_row=null;
  	int[] CID_col=null;
  	int no_ClustersRow, no_ClustersCol;

  	JSplitPane jSplitP_NameTable, jSplitP_Variable_ColorLegend;
  	/**
  	 * Names of the displays that actually exist, in the order raw data, row and column proximity,
  	 * then the side strips. It backs jCB_colorLegend.
  	 */
  	Vector<String> v_colorLegend;

  	int no_iteration_Row=0;
  	int no_iteration_Col=0;
  	
  	/**
  	 * Starting indices into adaptee.color_id for each display. GAP_Performed overwrites each one
  	 * with the main window's current spectrum right after rendering that display, and the legend
  	 * branch of actionPerformed reads them to redraw the bar with the same spectrum.
  	 */
  	int ColorSpectrum_M=2;
  	int ColorSpectrum_R=0;
  	int ColorSpectrum_C=1;
  	
  	int ColorSpectrum_Yd=4;
  	int ColorSpectrum_Yc=3;
  	int ColorSpectrum_Xd=4;
  	int ColorSpectrum_Xc=3;

  	double pixelRatio_x=1.0;
  	double pixelRatio_y=1.0;
  	double pixelRatio_xy=1.0;
  	
  	/**
  	 * Heatmap base size as reported by the display before scaling. It is kept so the unscaled size
  	 * stays known after r_width and r_height are set from the fit ratio.
  	 */
  	double based_init_width;
  	double based_init_height;

  	boolean isColorReverse_M, isColorReverse_R, isColorReverse_C;
  	boolean isColorReverse_Yd, isColorReverse_Yc, isColorReverse_Xd, isColorReverse_Xc;

  	int gapDisplayConditionIndex=0;
  	int[] gapZoomIndex=new int[3];

  	/**
  	 * The scale factor GAP_Performed applied to the heatmap's base size to fit the desktop; the
  	 * worked example is where it is computed.
  	 */
  	double init_ratio;
  	double mS_fix_Lv, mS_fix_Rv;
  	int mS_fix_Lat=0;
  	int mS_fix_Rat=100;
  	double mS_vary_Lv, mS_vary_Rv;
  	int mS_vary_Lat=0;
  	int mS_vary_Rat=100;

  	/**
  	 * Zoom rectangle drawn over a map. It is created on the first selection of jTB_Window, then
  	 * reused and re-added to whichever map's layered pane object names.
  	 */
  	addWindow addw=null;
  	/**
  	 * Enlarged view of part of the heatmap image. It is built in GAP_Performed and moved into
  	 * jP_addw when the zoom dialog is created.
  	 */
  	subGAPDisplay subgap;
  	
  	/**
  	 * Dialog that holds the zoom view; it is null whenever no dialog is open. actionPerformed
  	 * builds it only when it is null, and itemStateChanged disposes it and sets it back to null
  	 * when jTB_Window loses its selection.
  	 */
  	JDialog jd_addw;
  	JPanel jP_addw;
  	
  	TextDisplay LeftName, TopName;
  	JSlider jS_subgap;
  	
  	/**
  	 * Cells on each side of the zoom window's centre cell, so the window spans 2 * margin + 1
  	 * cells; with 3 it spans 7. actionPerformed only lowers it, when the map has fewer cells than
  	 * the window.
  	 */
  	int margin = 3;  	
  	/**
  	 * The file's longest row and column name lengths minus one. They size the labels in the zoom
  	 * dialog.
  	 */
  	int row_max_length, col_max_length;
  
  	JToggleButton jToggleB_showRow, jToggleB_showCol;
  	/**
  	 * One when the proximity map is shown, zero when hidden. The layout sums multiply offsets by
  	 * these values and by one minus them, so a single formula covers both arrangements.
  	 */
  	int isShowRowProximity_id=1;
  	int isShowColProximity_id=1;
  	
  	JToggleButton jTB_point, jTB_drag, jTB_Window, jTB_info, jTgB_Manual, jTgB_removeManual, jTgB_pointTree,
  		jTgB_flipTree, jTgB_cutTree;
  	JButton jB_removeAll, jB_findSimilarPattern, jB_cid, jB_cv, jB_sv, jB_recycle;  	
  	JToggleButton JToggle_Show_view;
  	
  	JLayeredPane lgap,lgaprow,lgapcol; // layer of matrix plots

  	boolean isDendrogramRow=false;
  	boolean isDendrogramCol=false;
  	/**
  	 * Panels that draw the row and column dendrograms, each inside its own layered pane. Their
  	 * width and height stay zero when no tree exists, and the desk size sums rely on that.
  	 */
  	TreePanel TP_Row, TP_Col;
  	Dendrogram DendrogramRow, DendrogramCol;
  	JLayeredPane lTP_Row, lTP_Col; // layer of dendrogram plots
  	/**
  	 * One popup shared by both dendrograms. The handlers set object and treeObject before showing
  	 * it.
  	 */
  	JPopupMenu jPop_Dendrogram=null;

  	JMenuItem item_clearSelection, item_clearCut, item_clearSplits, item_randomFlip, item_reverseFlip;
  	JCheckBoxMenuItem jchk_showSplits;
  	/**
  	 * removeAllSplits switches on this value to decide which split markers to clear.
  	 */
  	char treeObject='r'; //default is 'r' when user click the tree; r: Row; c: Col; m: Matrix
  	int treeXat, treeYat;

  	TextValue jP_textValueDendrogramRow, jP_textValueDendrogramCol;  		  	

  	/**
  	 * The seven displays: gap is the ordered data matrix, gaprow and gapcol are the square
  	 * proximity maps for rows and columns, the Y strips sit beside the rows and the X strips above
  	 * the columns. GAP_Performed creates each one even when its data is absent, and then gives it
  	 * zero size.
  	 */
  	GAPDisplay gap=null;
  	GAPDisplay gaprow=null;
  	GAPDisplay gapcol=null;
  	GAPDisplay gapYc=null;
  	GAPDisplay gapYd=null;
  	GAPDisplay gapXc=null;
  	GAPDisplay gapXd=null;  	

  	TextDisplay gapRowName, gapColName;
  	
  	TextDisplay Yd_name;
  	TextDisplay Yc_name;
  	TextDisplay Xd_name;
  	TextDisplay Xc_name;
	
  	/**
  	 * Images with one pixel per cell: width equals the number of columns and height the number of
  	 * rows. makeGAPData fills each one for its display.
  	 */
  	BufferedImage GAPimage=null;
  	BufferedImage GAProwimage=null;
  	BufferedImage GAPcolimage=null;
  	BufferedImage GAPYcimage=null;
  	BufferedImage GAPYdimage=null;
  	BufferedImage GAPXcimage=null;
  	BufferedImage GAPXdimage=null;
  	
  	JScrollPane jSP_GAP;
  	/**
  	 * Desk panel with a null layout. Every display, label and tree pane on it is placed by
  	 * setBounds.
  	 */
  	JPanel jP_desk;
  	  	
  	/**
  	 * Which analysis path GAP_Performed took. Paths 0 and 4 order the raw data, 1 derives matrices
  	 * using Yc_data, 2 derives them using Yd_data, and 3 uses the nonlinear ordering routine.
  	 */
  	int gapMethod_id;

  	int Data_id;  	
  	int variable_id=0;
  	int DataType_id;

  	/**
  	 * Names of the chosen proximity measures and seriation methods. The code compares them with
  	 * literal strings such as "Ellipse Sorting" and "Pearson's Correlation" to choose colours,
  	 * buttons and trees. They are null for a side that was not ordered.
  	 */
  	String RowMeasure_ids, RowSeriation_ids;
  	String ColMeasure_ids, ColSeriation_ids;
	
	boolean isRowSimilarity=false;
	boolean isColSimilarity=false;
	boolean is_Row, is_Col;

  	int Row_id, Col_id; //1: row proximity
  	int Yc_id, Yd_id; //1: Yc data present
  	/**
  	 * Xc_id and Xd_id follow the same rule as the Y flags. All four also serve as 0/1 multipliers
  	 * of hspace or vspace in the layout, so an absent strip leaves no gap.
  	 */
  	int Xc_id, Xd_id;

  	int Yc_n_col, Yd_n_col;
  	int Xc_n_row, Xd_n_row;

  	/**
  	 * Selects the matrix that methods 1 and 2 order and display: 0 original data, 1 the fitted
  	 * part, 2 the residual part, per the switches in GAP_Performed. setModel sets it, so it must
  	 * be set before GAP_Performed runs to take effect.
  	 */
  	int model_id;
  	JComboBox jCB_model, jCB_GAP_Row_Seriation, jCB_GAP_Col_Seriation;
  	JButton jB_GAP_Update;
  	
  	/**
  	 * Row and column names in file order, and the orderings produced by the analysis; the
  	 * current_* arrays start as copies of row_ordering and col_ordering.
  	 */
  	String[] ordered_row_name, ordered_col_name;  	
  	int[] current_row_ordering, current_col_ordering;
  	int[] row_ordering, col_ordering;

  	/**
  	 * Copies of the orderings, filled and flagged only when Ellipse Sorting was used for that
  	 * side.
  	 */
  	int[] Ellipse_row_ordering, Ellipse_col_ordering;
  	boolean isEllipse_row_ordering=false;
  	boolean isEllipse_col_ordering=false;

  	DataProc DP;
  	JToggleButton jTB_row, jTB_col; // go up

  	/**
  	 * Repeating timers with a 500 ms period and no initial delay. GAP_Performed creates them, each
  	 * driving its own jTB_GAP_timer_actionAdapter; no method in this class starts them.
  	 */
  	Timer timer_row, timer_col;
  	
	int n_row, n_col;
	int nameWidth, start_x, start_y, hspace, vspace, addvspace, addhspace;

	/**
	 * Pixel width of one strip column, or height of one strip row. With 11, a Yd strip of three
	 * columns is 33 pixels wide and its names use a font size of 9.
	 */
	int Y_width=11;
	
	boolean setMinRange_id;
	
	/**
	 * Options for the nonlinear path, method 3. GAP_Performed forwards them before calling
	 * getOrderingAndProxMatrix_nonlinear.
	 */
	int Nonlinear_id, isomap_id, isomap_k, CL_id;
	double isomap_e;
	boolean is_3DPlot, is_d_isomap;

	int color_variable;	

  	JComboBox jCB_Sedimented=null;
  	/**
  	 * jPop_gap is shared by the heatmap and both proximity maps, jPop_conti by the Yc and Xc
  	 * strips, and jPop_discrete by the Yd and Xd strips. The last two are created only when one of
  	 * their strips exists.
  	 */
  	JPopupMenu jPop_gap=null, jPop_gaprow=null, jPop_gapcol=null, jPop_conti=null, jPop_discrete=null;
  	JMenuItem item_sort_conti=null, item_sort_dis=null;
  	JMenuItem item_means, item_medians, item_stds, item_CVs, item_random, item_reverse, item_impute;
  	JMenuItem item_means_row, item_random_row, item_reverse_row;
  	JMenuItem item_means_col, item_random_col, item_reverse_col;
  	JMenuItem item_stat, item_stat_row, item_stat_col, item_orig, item_Sed_up;
  	JMenuItem item_Sed_down, item_Sed_left, item_Sed_right;
  	JMenuItem item_ProfilePlot_thisRow, item_ProfilePlot_thisBlockAll, item_ProfilePlot_thisBlockMean,
  		item_ProfilePlot_allBlockAll, item_ProfilePlot_allBlockMean, item_saveData, item_saveImage,
  		item_saveData_conti, item_saveImage_conti, item_saveData_dis, item_saveImage_dis, item_cophenetic, item_cla;
  	/**
  	 * The strip handlers extend this set with 'y' for Yc, 'x' for Xc, 'a' for Yd and 'd' for Xd.
  	 * runSedimentedData and the zoom window read it to know which display was clicked last.
  	 */
  	char object='m'; // active display: 'm' main, 'r' row, 'c' column
  		
  	JMenuItem item_sort_row=null, item_sort_col=null;

  	/**
  	 * Row and column index of the cell last clicked in the heatmap or a strip. The mouse handlers
  	 * compute them from pixel coordinates and clamp them into range.
  	 */
  	int Yat, Xat;

  	Vector<String> v_Rowflip=null;
  	Vector<String> v_Colflip=null;
  	/**
  	 * Flip choices. row_flip_id and col_flip_id keep the selected indices and are passed to
  	 * getOrderingAndProxMatrix on the next GAP_Performed run.
  	 */
  	JComboBox jCB_Row_Flip=null, jCB_Col_Flip=null;
  	int row_flip_id=0, col_flip_id=0;  	
  	
  	JPanel jP_Variable_ColorLegend;
  	/**
  	 * Validation dialogs, created on first use and then reused.
  	 */
  	ClusterValidationDialog cvD=null;
  	SeriationValidationDialog svD=null;
  	
  	 /**
  	  * Creates the frame with an empty title; it is resizable, closable, maximizable and
  	  * iconifiable. Only a listener and the spacing constants are set here. The constants are
  	  * copied once, so later changes to them in the main window do not reach this frame.
  	  * GAP_Performed must run before the frame is usable.
  	  */
  	 GAPFrame(CalraVio_2 adaptee){
  		 super("",true,true,true,true);
  		 this.adaptee=adaptee;
  		 addInternalFrameListener(new myInternalFrameEvent(adaptee, this));
  		 
  		 nameWidth=adaptee.nameWidth;
  		 start_x=adaptee.start_x;
  		 start_y=adaptee.start_y;
  		 hspace=adaptee.hspace;
  		 vspace=adaptee.vspace;
  		 addvspace=adaptee.addvspace;
  		 addhspace=adaptee.addhspace;
  	 	
  	 }

  	 /**
  	  * Accessors for the displays, images, panes and flags. Each returns the field as it stands,
  	  * so every one yields null or zero until GAP_Performed has built the frame.
  	  */
  	 public DataProc getDP(){
  		 return DP;
  		 
  	 }
  	 
  	 public GAPDisplay getgap(){
  		 return gap;
  		 
  	 }

  	 public GAPDisplay getgaprow(){
  		 return gaprow;
  		 
  	 }  	 

  	 public GAPDisplay getgapcol(){
  		 return gapcol;
  		 
  	 }

  	 public GAPDisplay getgapYc(){
  		 return gapYc;
  		 
  	 }

  	 public GAPDisplay getgapYd(){
  		 return gapYd;
  		 
  	 }

  	 public GAPDisplay getgapXc(){
  		 return gapXc;
  		 
  	 }

  	 public GAPDisplay getgapXd(){
  		 return gapXd;
  		 
  	 }
  	 
  	public subGAPDisplay getsubgap(){
		 return subgap;
	 }
  	
  	 public TextDisplay getgapRowName(){
  		 return gapRowName;
  		 
  	 }
  	 
  	 public TextDisplay getgapColName(){
  		 return gapColName;
  		 
  	 }

  	 public TextDisplay getYd_name(){
  		 return Yd_name;
  		 
  	 }

  	 public TextDisplay getYc_name(){
  		 return Yc_name;
  		 
  	 }

  	 public TextDisplay getXd_name(){
  		 return Xd_name;
  		 
  	 }

  	 public TextDisplay getXc_name(){
  		 return Xc_name;
  		 
  	 }
  	 
  	 
  	 public JScrollPane getjSP_GAP(){
  		 return jSP_GAP;
  		 
  	 }

  	 public BufferedImage getGAPimage(){
  		 return GAPimage;
  		 
  	 }

  	 public BufferedImage getGAProwimage(){
  		 return GAProwimage;
  		 
  	 }

  	 public BufferedImage getGAPcolimage(){
  		 return GAPcolimage;
  		 
  	 }

  	 public BufferedImage getGAPYcimage(){
  		 return GAPYcimage;
  		 
  	 }

  	 public BufferedImage getGAPYdimage(){
  		 return GAPYdimage;
  		 
  	 }

  	 public BufferedImage getGAPXcimage(){
  		 return GAPXcimage;
  		 
  	 }

  	 public BufferedImage getGAPXdimage(){
  		 return GAPXdimage;
  		 
  	 }
  	 
  	 public TreePanel getTP_Row(){
  		 return TP_Row;  		 
  	 }
  	 
  	public TreePanel getTP_Col(){
  		 return TP_Col;  		 
  	 }

  	public JLayeredPane getlTP_Row(){
  		 return lTP_Row;  		 
  	 }
  	 
  	public JLayeredPane getlTP_Col(){
  		 return lTP_Col;  		 
  	 }
  	 
  	public TextValue getjP_textValueDendrogramRow(){
  		 return jP_textValueDendrogramRow;  		 
  	 }
  	
  	public TextValue getjP_textValueDendrogramCol(){
  		 return jP_textValueDendrogramCol;  		 
  	 }

  	public Dendrogram getDendrogramRow(){
  		 return DendrogramRow;  		 
  	 }

  	public Dendrogram getDendrogramCol(){
  		 return DendrogramCol;  		 
  	 }
  	
  	public JPanel getjP_desk(){
  		return jP_desk;  		
  	}

  	public int getYd_id(){
  		return Yd_id;
  	}
  	
  	public int getYc_id(){
  		return Yc_id;
  	}
  	
  	public int getXd_id(){
  		return Xd_id;
  	}
  	
  	public int getXc_id(){
  		return Xc_id;
  	}
  	
  	public JLayeredPane getlgap(){
  		return lgap; 		
  	}

  	public JLayeredPane getlgaprow(){
  		return lgaprow; 		
  	}

  	public JLayeredPane getlgapcol(){
  		return lgapcol; 		
  	}

  	/**
  	 * Stores which matrix methods 1 and 2 display. It also becomes the initial index of jCB_model,
  	 * so it must be 0, 1 or 2 before GAP_Performed runs.
  	 */
  	public void setModel(int model_id){
  		this.model_id=model_id;
  	}

    /**
     * Runs the analysis and builds the frame's contents in one pass. It reads the selected file
     * from the main window, computes orderings and proximities according to gapMethod_id, renders
     * every display into an image, lays everything out, and creates the controls, popups, trees
     * and name tables. RowSeriation_ids and ColSeriation_ids are compared with equals even when
     * their side is off, so callers pass non-null names for both.
     */
    public void GAP_Performed(int gapMethod_id,
                              boolean is_Row, boolean is_Col,
                              String RowMeasure_ids,
                              String RowSeriation_ids,
                              String ColMeasure_ids,
                              String ColSeriation_ids,
                              int Data_id,
                              int variable_id,
                              int Nonlinear_id,
                              int isomap_id,
                              int isomap_k,
                              double isomap_e,
                              int DataType_id) {
        this.gapMethod_id = gapMethod_id;
        this.is_Row = is_Row;
        this.is_Col = is_Col;
        // Row_id and Col_id mirror the flags as 0 or 1 for the colour legend list. The names are
        // copied only for a side that is ordered and are set to null otherwise.
        if (is_Row) {
            Row_id = 1;
            this.RowMeasure_ids = new String(RowMeasure_ids);
            this.RowSeriation_ids = new String(RowSeriation_ids);
        }
        else {
            Row_id = 0;
            this.RowMeasure_ids = null;
            this.RowSeriation_ids = null;
        }
        if (is_Col) {
            Col_id = 1;
            this.ColMeasure_ids = new String(ColMeasure_ids);
            this.ColSeriation_ids = new String(ColSeriation_ids);
        }
        else {
            Col_id = 0;
            this.ColMeasure_ids = null;
            this.ColSeriation_ids = null;
        }
        this.Data_id = Data_id;
        // Snapshot of the selected file index. Most data reads below go through it, while a few
        // later lines read adaptee.atfile directly again.
        int atfile = adaptee.atfile;
        DATA_ID = adaptee.atfile;

        this.variable_id = variable_id;
        this.DataType_id = DataType_id;

        this.Nonlinear_id = Nonlinear_id;

        this.isomap_id = isomap_id;
        this.isomap_k = isomap_k;
        this.isomap_e = isomap_e;

        //set up the timers
        int delay = 500; //milliseconds
        // Once started, both timers fire every 500 ms with no initial delay.
        timer_row = new Timer(delay, new jTB_GAP_timer_actionAdapter(adaptee));
        timer_row.setInitialDelay(0);
        timer_col = new Timer(delay, new jTB_GAP_timer_actionAdapter(adaptee));
        timer_col.setInitialDelay(0);

        // Matrix size and strip sizes from the file. A zero count for a strip means that strip is
        // absent.
        n_row = adaptee.myfile[atfile].no_row;
        n_col = adaptee.myfile[atfile].no_col;
        Yc_n_col = adaptee.myfile[atfile].Yc_no_col;
        Yd_n_col = adaptee.myfile[atfile].Yd_no_col;
        Xc_n_row = adaptee.myfile[atfile].Xc_no_row;
        Xd_n_row = adaptee.myfile[atfile].Xd_no_row;

        // Turn the strip counts into 0/1 presence flags. Besides gating code, these flags are
        // multiplied into the layout sums below, so hspace * Yd_id adds a gap only when the Yd
        // strip exists.
        if (Yc_n_col == 0) {
            Yc_id = 0;
        }
        else {
            Yc_id = 1;
        }
        if (Yd_n_col == 0) {
            Yd_id = 0;
        }
        else {
            Yd_id = 1;
        }
        if (Xc_n_row == 0) {
            Xc_id = 0;
        }
        else {
            Xc_id = 1;
        }
        if (Xd_n_row == 0) {
            Xd_id = 0;
        }
        else {
            Xd_id = 1;
        }

        adaptee.jTextPane_setText("\n === Starting GAP Analysis ===", 2);

        DP = new DataProc(adaptee);
        DP.setRowCol(n_row, n_col);

        // Output arrays for the ordering step. They are created empty here and read afterwards as
        // the row and column orderings, so their lengths must match n_row and n_col.
        row_ordering = new int[n_row];
        col_ordering = new int[n_col];
        current_row_ordering = new int[n_row];
        current_col_ordering = new int[n_col];

        double[][] orderedData = null;
        double[][] orderedProxRow = null;
        double[][] orderedProxCol = null;
        double[][] orderedData_Yc = null;
        double[][] orderedData_Yd = null;
        double[][] orderedData_Xc = null;
        double[][] orderedData_Xd = null;

        DataProc myDP1;
        myDP1 = new DataProc();
        long startTime1 = System.currentTimeMillis();
        int increase = 15;
        StatMath ma = new StatMath();
        // Each case chooses the matrix to order and display, then calls an ordering routine.
        // Afterwards the code reads the orderings from row_ordering and col_ordering and the
        // proximities from ProxRow and ProxCol. Cases 0 and 4 use the raw data, case 0 with the
        // file's missing-value mask and case 4 with false. Cases 1 and 2 first derive fitted and
        // residual matrices; case 3 uses the nonlinear routine, which takes no flip choices. Every
        // case passes the strips and names through unchanged.
        switch (gapMethod_id) {
            case 0:
                startTime1 = System.currentTimeMillis();
                DP.getOrderingAndProxMatrix(adaptee.myfile[atfile].data, n_row, n_col,
                                            is_Row, is_Col,
                                            RowMeasure_ids, RowSeriation_ids,
                                            ColMeasure_ids, ColSeriation_ids,
                                            row_ordering, col_ordering,
                                            adaptee.myfile[atfile].isOriginalNA,
                                            DataType_id,
                        row_flip_id,col_flip_id);
                // The raw matrix is displayed as it is; only the orderings differ from file order.
                orderedData = adaptee.myfile[atfile].data;
                if (is_Row) {
                    orderedProxRow = DP.ProxRow;
                }
                if (is_Col) {
                    orderedProxCol = DP.ProxCol;
                }
                orderedData_Yc = adaptee.myfile[atfile].Yc_data;
                orderedData_Yd = adaptee.myfile[atfile].Yd_data;
                orderedData_Xc = adaptee.myfile[atfile].Xc_data;
                orderedData_Xd = adaptee.myfile[atfile].Xd_data;
                ordered_row_name = adaptee.myfile[atfile].row_name;
                ordered_col_name = adaptee.myfile[atfile].col_name;
                // Only this case copies the similarity flags; in the other cases they keep their
                // previous values.
                isRowSimilarity = DP.isRowSimilarity;
                isColSimilarity = DP.isColSimilarity;
                long endTime1 = System.currentTimeMillis();
                System.out.println("   DP.getOrderingAndProxMatrix: " +
                                   (float) (endTime1 - startTime1) / 1000 +
                                   " seconds.");
                break;

            case 1:
                // Three n_row by n_col buffers. PartialData receives whichever matrix model_id
                // selects; the other two receive the fitted and residual parts computed with
                // Yc_data.
                double[][] PartialData = new double[n_row][n_col];
                double[][] PartialData_fit = new double[n_row][n_col];
                double[][] PartialData_res = new double[n_row][n_col];

                myDP1.PartialData(adaptee.myfile[atfile].data, n_row, n_col,
                                  adaptee.myfile[atfile].Yc_data,
                                  PartialData_fit, PartialData_res);
                // With a model_id outside 0 to 2, PartialData stays all zeros, because new double
                // arrays start at zero.
                switch (model_id) {
                    case 0: //original data
                        ma.arraycopy(adaptee.myfile[atfile].data, n_row, n_col,
                                     PartialData);
                        break;
                    case 1: //fitted data
                        ma.arraycopy(PartialData_fit, n_row, n_col, PartialData);
                        break;
                    case 2: //residual data
                        ma.arraycopy(PartialData_res, n_row, n_col, PartialData);
                        break;
                    default:
                        break;
                }

                // The derived matrix has no missing-value mask of its own, so false is passed in
                // place of isOriginalNA.
                DP.getOrderingAndProxMatrix(PartialData, n_row, n_col,
                                            is_Row, is_Col,
                                            RowMeasure_ids, RowSeriation_ids,
                                            ColMeasure_ids, ColSeriation_ids,
                                            row_ordering, col_ordering, false,
                                            DataType_id,
                        row_flip_id,col_flip_id);
                orderedData = PartialData;
                if (is_Row) {
                    orderedProxRow = DP.ProxRow;
                }
                if (is_Col) {
                    orderedProxCol = DP.ProxCol;
                }
                orderedData_Yc = adaptee.myfile[atfile].Yc_data;
                orderedData_Yd = adaptee.myfile[atfile].Yd_data;
                orderedData_Xc = adaptee.myfile[atfile].Xc_data;
                orderedData_Xd = adaptee.myfile[atfile].Xd_data;
                ordered_row_name = adaptee.myfile[atfile].row_name;
                ordered_col_name = adaptee.myfile[atfile].col_name;
                break;

            case 2:
                // The slice count comes from the first entry of the file's Y group counts.
                // variable_id selects the class column of Yd_data used for slicing.
                int no_slice = adaptee.myfile[atfile].Y_no_group[0];
                double[][] SIRData = new double[n_row][n_col];
                double[][] SIRData_fit = new double[n_row][n_col];
                double[][] SIRData_res = new double[n_row][n_col];
                boolean isConti = false;
                int no_beta = 1;
                double[] beta = new double[n_col * no_beta];
                SIR sir = new SIR(adaptee, isConti);

                //variable_id is the class variable id
                System.out.println("variable_id: " + variable_id);
                sir.SlicedMean(adaptee.myfile[atfile].data, n_row, n_col,
                               adaptee.myfile[atfile].Yd_data, no_slice,
                               variable_id,
                               SIRData_fit, SIRData_res);

                // Same selection by model_id as in case 1, applied to the sliced results.
                switch (model_id) {
                    case 0: //original data
                        ma.arraycopy(adaptee.myfile[atfile].data, n_row, n_col,
                                     SIRData);
                        break;
                    case 1: //fitted data
                        ma.arraycopy(SIRData_fit, n_row, n_col, SIRData);
                        break;
                    case 2: //residual data
                        ma.arraycopy(SIRData_res, n_row, n_col, SIRData);
                        break;
                    default:
                        break;
                }

                DP.getOrderingAndProxMatrix(SIRData, n_row, n_col,
                                            is_Row, is_Col,
                                            RowMeasure_ids, RowSeriation_ids,
                                            ColMeasure_ids, ColSeriation_ids,
                                            row_ordering, col_ordering, false,
                                            DataType_id,
                        row_flip_id,col_flip_id);
                orderedData = SIRData;
                if (is_Row) {
                    orderedProxRow = DP.ProxRow;
                }
                if (is_Col) {
                    orderedProxCol = DP.ProxCol;
                }
                orderedData_Yc = adaptee.myfile[atfile].Yc_data;
                orderedData_Yd = adaptee.myfile[atfile].Yd_data;
                orderedData_Xc = adaptee.myfile[atfile].Xc_data;
                orderedData_Xd = adaptee.myfile[atfile].Xd_data;
                ordered_row_name = adaptee.myfile[atfile].row_name;
                ordered_col_name = adaptee.myfile[atfile].col_name;
                break;

            case 3:
                // These four options are copied in before the call so they are in place when the
                // nonlinear routine runs.
                DP.is_3DPlot = is_3DPlot;
                DP.is_d_isomap = is_d_isomap;
                DP.CL_id = CL_id;
                DP.color_variable = color_variable;

                DP.getOrderingAndProxMatrix_nonlinear(adaptee.myfile[atfile].
                    data, n_row, n_col,
                    is_Row, is_Col,
                    RowMeasure_ids,
                    RowSeriation_ids,
                    ColMeasure_ids,
                    ColSeriation_ids,
                    row_ordering,
                    col_ordering,
                    Nonlinear_id,
                    isomap_id,
                    isomap_k,
                    isomap_e,
                    adaptee.myfile[atfile].
                    isOriginalNA,
                    DataType_id);

                orderedData = adaptee.myfile[atfile].data;
                if (is_Row) {
                    orderedProxRow = DP.ProxRow;
                }
                if (is_Col) {
                    orderedProxCol = DP.ProxCol;
                }
                orderedData_Yc = adaptee.myfile[atfile].Yc_data;
                orderedData_Yd = adaptee.myfile[atfile].Yd_data;
                orderedData_Xc = adaptee.myfile[atfile].Xc_data;
                orderedData_Xd = adaptee.myfile[atfile].Xd_data;
                ordered_row_name = adaptee.myfile[atfile].row_name;
                ordered_col_name = adaptee.myfile[atfile].col_name;
                break;

            // Same as case 0, except that false replaces the file's missing-value mask, no timing
            // is printed and the similarity flags are not copied.
            case 4:
                DP.getOrderingAndProxMatrix(adaptee.myfile[atfile].data, n_row,
                                            n_col,
                                            is_Row, is_Col,
                                            RowMeasure_ids, RowSeriation_ids,
                                            ColMeasure_ids, ColSeriation_ids,
                                            row_ordering, col_ordering, false,
                                            DataType_id,
                                            row_flip_id,col_flip_id);
                orderedData = adaptee.myfile[atfile].data;
                if (is_Row) {
                    orderedProxRow = DP.ProxRow;
                }
                if (is_Col) {
                    orderedProxCol = DP.ProxCol;
                }
                orderedData_Yc = adaptee.myfile[atfile].Yc_data;
                orderedData_Yd = adaptee.myfile[atfile].Yd_data;
                orderedData_Xc = adaptee.myfile[atfile].Xc_data;
                orderedData_Xd = adaptee.myfile[atfile].Xd_data;
                ordered_row_name = adaptee.myfile[atfile].row_name;
                ordered_col_name = adaptee.myfile[atfile].col_name;
                break;

            default:
                break;
        }

        // A null proximity after ordering is reported in a message box. The side is then turned
        // off for the rest of this method, so it gets no proximity map, no enabled toggle and no
        // proximity-sized layout.
        if (is_Row && (DP.ProxRow == null)) {
            is_Row = false;
            int type = JOptionPane.ERROR_MESSAGE;
            String message = new String("Row Proximity Calculation Error!");
            JOptionPane.showMessageDialog(adaptee, message,
                                          "Error Message", type);
        }
        if (is_Col && (DP.ProxCol == null)) {
            is_Col = false;
            int type = JOptionPane.ERROR_MESSAGE;
            String message = new String("Column Proximity Calculation Error!");
            JOptionPane.showMessageDialog(adaptee, message,
                                          "Error Message", type);
        }

        // The show flags start equal to the final proximity flags; the toggles in actionPerformed
        // flip them later.
        if (is_Row) {
            isShowRowProximity_id = 1;
        }
        else {
            isShowRowProximity_id = 0;
        }
        if (is_Col) {
            isShowColProximity_id = 1;
        }
        else {
            isShowColProximity_id = 0;
        }

        // The ellipse arrays are always allocated, but they are filled and flagged only for
        // Ellipse Sorting.
        Ellipse_row_ordering = new int[n_row];
        if (RowSeriation_ids.equals("Ellipse Sorting")) {
            System.arraycopy(row_ordering, 0, Ellipse_row_ordering, 0, n_row);
            isEllipse_row_ordering = true;
        }
        Ellipse_col_ordering = new int[n_col];
        if (ColSeriation_ids.equals("Ellipse Sorting")) {
            System.arraycopy(col_ordering, 0, Ellipse_col_ordering, 0, n_col);
            isEllipse_col_ordering = true;
        }

        // Initial GAP Display
        startTime1 = System.currentTimeMillis();
        // The heatmap display receives the file's missing-value mask and the orderings before
        // makeGAPData renders the chosen matrix into GAPimage. DataType_id 2 marks it as discrete.
        gap = new GAPDisplay(adaptee);
        gap.isNA = adaptee.myfile[atfile].isNA;
        gap.addBox = true;
        gap.givenOrdering(row_ordering, n_row, col_ordering, n_col);
        GAPimage = new BufferedImage(n_col, n_row, BufferedImage.TYPE_INT_RGB);
        if (DataType_id == 2) {
            gap.isDiscrete = true;
        }

        gap.makeGAPData(orderedData, n_row, n_col,
                        adaptee.color_id[adaptee.ColorSpectrum_M], 3,
                        GAPimage);
        // Record the spectrum actually used, so the colour legend can rebuild the same bar later.
        ColorSpectrum_M = adaptee.ColorSpectrum_M;

        // These are copies, not references: later changes to current_row_ordering leave
        // row_ordering untouched.
        System.arraycopy(row_ordering, 0, current_row_ordering, 0, n_row);
        System.arraycopy(col_ordering, 0, current_col_ordering, 0, n_col);

        // calculate ratio
        int height = (int) Math.min(adaptee.desk.getWidth() - start_x -
                                    hspace - hspace,
                                    adaptee.desk.getHeight() - start_y -
                                    vspace - vspace);
        // height is the smaller of the free desktop width and height after margins. 140 pixels are
        // held back, and the rest is shared by the heatmap's base width, base height and one
        // vspace. Example: free sizes 1170 and 770 give 770; with a base of 200 by 300 and vspace
        // 10 the ratio is 630 / 510 = 1.235, so r_width is 247 and r_height is 370.
        double ratio = (double) (height - 140) /
            (double) (gap.init_width + gap.init_height + vspace);
        based_init_width = gap.init_width;
        based_init_height = gap.init_height;
        gap.r_width = (int) (gap.init_width * ratio);
        gap.r_height = (int) (gap.init_height * ratio);
        init_ratio = ratio;
        long endTime2 = System.currentTimeMillis();
        System.out.println("gap: " + (float) (endTime2 - startTime1) / 1000 +
                           " seconds.");

        // GAProw
        long startTime3 = System.currentTimeMillis();
        // The row proximity map is square and as tall as the heatmap, so its row i lines up with
        // heatmap row i. When rows are not ordered, it gets zero size.
        gaprow = new GAPDisplay(adaptee, true); //isVertical=true
        if (is_Row == true) {
            gaprow.addBox = true;
            gaprow.givenOrdering(row_ordering, n_row, row_ordering, n_row);
            GAProwimage = new BufferedImage(n_row, n_row
                                            , BufferedImage.TYPE_INT_RGB);
            // Pearson's correlation changes the main window's shared state: the row spectrum
            // becomes index 1 and color_bar_run_id becomes false. Those values stay in the main
            // window after this call returns.
            if (RowMeasure_ids.equals("Pearson's Correlation")) {
                adaptee.color_bar_run_id = false;
                adaptee.ColorSpectrum_R = 1;
            }

            gaprow.makeGAPData(orderedProxRow, n_row, n_row,
                               adaptee.color_id[adaptee.ColorSpectrum_R],
                               DP.row_Scale_id,
                               GAProwimage);
            ColorSpectrum_R = adaptee.ColorSpectrum_R;

            //graph positions
            gaprow.r_width = gap.r_height;
            gaprow.r_height = gaprow.r_width;
        }
        else {
            gaprow.r_width = 0;
            gaprow.r_height = 0;
        }
        long endTime3 = System.currentTimeMillis();
        System.out.println("gaprow: " + (float) (endTime3 - startTime3) / 1000 +
                           " seconds.");

        // GAPcol
        long startTime4 = System.currentTimeMillis();
        // The column proximity map is square and as wide as the heatmap, so its column j lines up
        // with heatmap column j.
        gapcol = new GAPDisplay(adaptee, true);
        if (is_Col == true) {
            gapcol.addBox = true;
            gapcol.givenOrdering(col_ordering, n_col, col_ordering, n_col);
            GAPcolimage = new BufferedImage(n_col, n_col,
                                            BufferedImage.TYPE_INT_RGB);

            // Same Pearson override as for rows, applied to the column spectrum.
            if (ColMeasure_ids.equals("Pearson's Correlation")) {
                adaptee.color_bar_run_id = false;
                adaptee.ColorSpectrum_C = 1;
            }

            gapcol.makeGAPData(orderedProxCol, n_col, n_col,
                               adaptee.color_id[adaptee.ColorSpectrum_C],
                               DP.col_Scale_id,
                               GAPcolimage);
            ColorSpectrum_C = adaptee.ColorSpectrum_C;

            //graph positions
            gapcol.r_width = gap.r_width;
            gapcol.r_height = gapcol.r_width;
        }
        else {
            gapcol.r_width = 0;
            gapcol.r_height = 0;
        }
        long endTime4 = System.currentTimeMillis();
        System.out.println("gapcol: " + (float) (endTime4 - startTime4) / 1000 +
                           " seconds.");

        // GAPY
        long startTime5 = System.currentTimeMillis();
        // Yd strip: one image column per Yd variable and one row per data row. It is given the row
        // ordering so it stays aligned with the heatmap, and it is marked as discrete.
        gapYd = new GAPDisplay(adaptee);
        if (Yd_id == 1) {
            gapYd.givenOrderingXY(row_ordering, n_row, Yd_n_col, true);
            GAPYdimage = new BufferedImage(Yd_n_col, n_row
                                           , BufferedImage.TYPE_INT_RGB);

            gapYd.isDiscrete = true;
            gapYd.makeGAPData(orderedData_Yd, n_row, Yd_n_col,
                              adaptee.color_id[adaptee.ColorSpectrum_Yd], 5,
                              GAPYdimage);
            ColorSpectrum_Yd = adaptee.ColorSpectrum_Yd;

            // Strip width is Y_width per variable and its height equals the heatmap's. A strip
            // with k > 1 columns gets k - 1 separator lines and a single-column strip gets one, so
            // 3 columns give 2 lines and 1 column gives 1.
            gapYd.r_width = Y_width * Yd_n_col;
            gapYd.r_height = gap.r_height;
            if (Yd_n_col > 1) {
                gapYd.addVerticalLine = Yd_n_col - 1;
            }
            if (Yd_n_col == 1) {
                gapYd.addVerticalLine = 1;
            }

            // Header names for the strip, drawn with a font two smaller than Y_width and spaced
            // Y_width apart.
            Yd_name = new TextDisplay('y');
            Yd_name.setAdaptee(adaptee); //global text
            Yd_name.givenOrderingNOchange(Yd_n_col);
            Yd_name.setFontSize(Y_width - 2);
            Yd_name.setNameRatio(Y_width);
            Yd_name.setName(adaptee.myfile[atfile].Yd_name, Yd_n_col);
            for (int i = 0; i < Yd_n_col; i++) {
                System.out.println("Yd_name: " + adaptee.myfile[atfile].Yd_name[i]);
            }
        }
        else {
            // An absent strip keeps zero width, so the layout sums below skip it.
            gapYd.r_width = 0;
        }
        gapYc = new GAPDisplay(adaptee);
        // The Yc strip follows the Yd pattern, but it sets MissingColor and is not marked
        // discrete.
        if (Yc_id == 1) {
            gapYc.givenOrderingXY(row_ordering, n_row, Yc_n_col, true);
            GAPYcimage = new BufferedImage(Yc_n_col, n_row
                                           , BufferedImage.TYPE_INT_RGB);
            gapYc.MissingColor = 3;
            gapYc.makeGAPData(orderedData_Yc, n_row, Yc_n_col,
                              adaptee.color_id[adaptee.ColorSpectrum_Yc], 5,
                              GAPYcimage);
            ColorSpectrum_Yc = adaptee.ColorSpectrum_Yc;

            gapYc.r_width = Y_width * Yc_n_col;
            gapYc.r_height = gap.r_height;
            if (Yc_n_col > 1) {
                gapYc.addVerticalLine = Yc_n_col - 1;
            }
            if (Yc_n_col == 1) {
                gapYc.addVerticalLine = 1;
            }

            Yc_name = new TextDisplay('y');
            Yc_name.setAdaptee(adaptee); //global text
            Yc_name.givenOrderingNOchange(Yc_n_col);
            Yc_name.setFontSize(Y_width - 2);
            Yc_name.setNameRatio(Y_width);
            Yc_name.setName(adaptee.myfile[atfile].Yc_name, Yc_n_col);
        }
        else {
            gapYc.r_width = 0;
        }

        // GAPX
        gapXd = new GAPDisplay(adaptee);
        // The X strips mirror the Y strips on the other axis. They follow the column ordering, are
        // as wide as the heatmap and Y_width tall per variable, and use horizontal separator lines
        // counted the same way.
        if (Xd_id == 1) {
            gapXd.givenOrderingXY(col_ordering, Xd_n_row, n_col, false);
            GAPXdimage = new BufferedImage(n_col, Xd_n_row
                                           , BufferedImage.TYPE_INT_RGB);
            gapXd.isDiscrete = true;
            gapXd.makeGAPData(orderedData_Xd, Xd_n_row, n_col,
                              adaptee.color_id[adaptee.ColorSpectrum_Xd], 4,
                              GAPXdimage);
            ColorSpectrum_Xd = adaptee.ColorSpectrum_Xd;

            gapXd.r_width = gap.r_width;
            gapXd.r_height = Y_width * Xd_n_row;
            if (Xd_n_row > 1) {
                gapXd.addHorizontalLine = Xd_n_row - 1;
            }
            if (Xd_n_row == 1) {
                gapXd.addHorizontalLine = 1;
            }

            Xd_name = new TextDisplay('l');
            Xd_name.setAdaptee(adaptee); //global text
            Xd_name.colorID = 1;
            Xd_name.givenOrderingNOchange(Xd_n_row);
            Xd_name.setFontSize(Y_width - 2);
            Xd_name.setNameRatio(Y_width);
            Xd_name.setName(adaptee.myfile[atfile].Xd_name, Xd_n_row);
        }
        else {
            gapXd.r_width = 0;
        }
        gapXc = new GAPDisplay(adaptee);
        if (Xc_id == 1) {
            gapXc.givenOrderingXY(col_ordering, Xc_n_row, n_col, false);
            GAPXcimage = new BufferedImage(n_col, Xc_n_row
                                           , BufferedImage.TYPE_INT_RGB);
            gapXc.MissingColor = 3;
            gapXc.makeGAPData(orderedData_Xc, Xc_n_row, n_col,
                              adaptee.color_id[adaptee.ColorSpectrum_Xc], 4,
                              GAPXcimage);
            ColorSpectrum_Xc = adaptee.ColorSpectrum_Xc;

            gapXc.r_width = gap.r_width;
            gapXc.r_height = Y_width * Xc_n_row;
            if (Xc_n_row > 1) {
                gapXc.addHorizontalLine = Xc_n_row - 1;
            }
            if (Xc_n_row == 1) {
                gapXc.addHorizontalLine = 1;
            }

            Xc_name = new TextDisplay('l');
            Xc_name.setAdaptee(adaptee); //global text
            Xc_name.colorID = 1;
            Xc_name.givenOrderingNOchange(Xc_n_row);
            Xc_name.setFontSize(Y_width - 2);
            Xc_name.setNameRatio(Y_width);
            Xc_name.setName(adaptee.myfile[atfile].Xc_name, Xc_n_row);
        }
        else {
            gapXc.r_width = 0;
        }

        long endTime5 = System.currentTimeMillis();
        System.out.println("Yc, Yd, Xd. Xc: " +
                           (float) (endTime5 - startTime5) / 1000 + " seconds.");

        // Row Name (Text)
        long startTime6 = System.currentTimeMillis();
        // Row labels: the font size is the whole number of pixels per row minus one, the name
        // width is that size times the longest name length less one, and the ratio keeps the
        // fractional pixels per row. With r_height 370 and 50 rows, the font is 6 and the ratio
        // 7.4, and a 12-character longest name gives a width of 66.
        gapRowName = new TextDisplay('r');
        gapRowName.setAdaptee(adaptee); //global text
        gapRowName.givenOrdering(row_ordering, n_row);
        gapRowName.setFontSize((int)(gap.r_height / n_row) - 1);
        gapRowName.setNameWidth(
            (adaptee.myfile[adaptee.atfile].row_max_length - 1) *
            gapRowName.fontsize);
        gapRowName.setNameRatio((double) gap.r_height / (double) n_row);
        gapRowName.setName(ordered_row_name, n_row);

        // Col Name (Text)

        row_max_length = adaptee.myfile[adaptee.atfile].row_max_length - 1;
        col_max_length = adaptee.myfile[adaptee.atfile].col_max_length - 1;
        // With the column proximity map visible, column names sit beside it ('l'); otherwise they
        // run across the top ('t'). The column toggle in actionPerformed switches the alignment
        // the same way.
        if (isShowColProximity_id == 1) {
            gapColName = new TextDisplay('l');
        }
        else {
            gapColName = new TextDisplay('t');
        }
        gapColName.setAdaptee(adaptee);
        gapColName.givenOrdering(col_ordering, n_col);
        // This uses the same integer formula as the row labels, based on the matrix width and
        // n_col.
        gapColName.setFontSize( (int)(gap.r_width / n_col) - 1);
        gapColName.setNameWidth(
            (adaptee.myfile[adaptee.atfile].col_max_length - 1) *
            gapColName.fontsize);
        gapColName.setNameRatio((double) gap.r_width / (double) n_col);
        gapColName.setName(ordered_col_name, n_col);

        long endTime6 = System.currentTimeMillis();
        System.out.println("row col names: " +
                           (float) (endTime6 - startTime6) / 1000 +
                           " seconds.");

        long startTime7 = System.currentTimeMillis();
        // The zoom view gets limits from the heatmap's size, an initial 6 by 6 corner of GAPimage
        // and a provisional position. The zoom dialog positions it again when it is built.
        subgap = new subGAPDisplay();
        subgap.addBox = true;
        subgap.setLimit(gap.no_row, gap.no_col);
        subgap.getSubImage(GAPimage, 0, 0, 6, 6);
        subgap.setBounds(100, 100, subgap.r_width, subgap.r_height);

        //Variable Dendrogram Plot
        TP_Row = new TreePanel(adaptee);
        TP_Col = new TreePanel(adaptee);
        lTP_Row = new JLayeredPane();
        lTP_Col = new JLayeredPane();

        TP_Col.height = 0;
        TP_Col.width = 0;
        // L below means the heatmap's left edge: start_x, the row name width, and the Yd and Yc
        // strips, each followed by hspace only when present. With the column map shown, its names
        // sit to the right of that map at L + r_width + hspace. Otherwise they form a band over
        // the heatmap at x = L, as wide as the heatmap and as tall as the longest name.
        if (isShowColProximity_id == 1) {
            gapColName.setBounds(start_x + gapRowName.NameWidth + hspace +
                                 gapYd.r_width +
                                 hspace * Yd_id + gapYc.r_width + // close space Y and GAP display
                                 hspace * Yc_id + gap.r_width + hspace,
                                 start_y + addvspace, // the value depends on the width of result name.
                                 gapColName.NameWidth,
                                 gapcol.r_height);
        }
        else {
            gapColName.setBounds(start_x + gapRowName.NameWidth + hspace +
                                 gapYd.r_width +
                                 hspace * Yd_id + gapYc.r_width + // close space Y and GAP display
                                 hspace * Yc_id, start_y + TP_Col.height,
                                 gap.r_width, gapColName.NameWidth);
        }

        lgap = new JLayeredPane();
        lgaprow = new JLayeredPane();
        lgapcol = new JLayeredPane();

        // The column proximity map sits at x = L. isShowColProximity_id is 1 exactly when columns
        // were ordered, so its top here is start_y + addvspace.
        if (is_Col) {
            gapcol.setBounds(0, 0, gapcol.r_width, gapcol.r_height);
            lgapcol.setBounds(start_x + gapRowName.NameWidth + hspace +
                              gapYd.r_width
                              + hspace * Yd_id + gapYc.r_width + // close space Y and GAP display
                              hspace * Yc_id,
                              start_y + addvspace * isShowColProximity_id +
                              (TP_Col.height + gapColName.NameWidth +
                               vspace) *
                              (1 - isShowColProximity_id),
                              gapcol.r_width, gapcol.r_height);
        }
        else {
            gapcol.r_width = 0;
            gapcol.r_height = 0;
        }

        // The heatmap's top, T, stacks everything above it. With the column map shown, that is
        // addvspace plus the map's height (equal to r_width) plus vspace; otherwise it is the name
        // band and vspace. Each present X strip and its vspace follow. Example: start_y 10,
        // addvspace 20, r_width 247, vspace 10 and no X strips give T = 10 + 20 + 257 = 287.
        gap.setBounds(0, 0, gap.r_width, gap.r_height);
        lgap.setBounds(start_x + gapRowName.NameWidth + hspace + gapYd.r_width
                       + hspace * Yd_id + gapYc.r_width + // close space Y and GAP display
                       hspace * Yc_id,
                       start_y + addvspace * isShowColProximity_id +
                       (TP_Col.height + gapColName.NameWidth + vspace) *
                       (1 - isShowColProximity_id) +
                       (gap.r_width + vspace) * isShowColProximity_id +
                       gapXd.r_height + vspace * Xd_id + gapXc.r_height +
                       vspace *
                       Xc_id,
                       gap.r_width, gap.r_height);

        // The row proximity map shares the heatmap's top T and starts hspace to its right.
        if (is_Row) {
            gaprow.setBounds(0, 0, gaprow.r_width, gaprow.r_height);
            lgaprow.setBounds(start_x + gapRowName.NameWidth + hspace +
                              gapYd.r_width
                              + hspace * Yd_id + gapYc.r_width + // close space Y and GAP display
                              hspace * Yc_id + gap.r_width + hspace,
                              start_y + addvspace * isShowColProximity_id +
                              (TP_Col.height + gapColName.NameWidth +
                               vspace) *
                              (1 - isShowColProximity_id) +
                              (gap.r_width + vspace) * isShowColProximity_id +
                              gapXd.r_height + vspace * Xd_id + gapXc.r_height +
                              vspace * Xc_id, gaprow.r_width, gaprow.r_height);
        }
        else {
            gaprow.r_width = 0;
            gaprow.r_height = 0;
        }

        // Row names start at start_x and share the matrix's y, so label i sits beside matrix row
        // i. Their height is taken from the matrix.
        gapRowName.setBounds(start_x,
                             start_y + addvspace * isShowColProximity_id +
                             (TP_Col.height + gapColName.NameWidth + vspace) *
                             (1 - isShowColProximity_id) +
                             (gap.r_width + vspace) * isShowColProximity_id +
                             gapXd.r_height + vspace * Xd_id +
                             gapXc.r_height + vspace * Xc_id,
                             gapRowName.NameWidth, gap.r_height);

        // The strips share T with the heatmap; Yd comes first after the row names and Yc after it.
        // Their name panels are shifted left and up by the panel's own tr_x and tr_y and get fixed
        // boxes of 400 by 400 and 1000 by 600.
        if (Yd_id == 1) {
            gapYd.setBounds(start_x + gapRowName.NameWidth + hspace,
                            start_y + addvspace * isShowColProximity_id +
                            (TP_Col.height + gapColName.NameWidth + vspace) *
                            (1 - isShowColProximity_id) +
                            (gap.r_width + vspace) * isShowColProximity_id +
                            gapXd.r_height + vspace * Xd_id +
                            gapXc.r_height + vspace * Xc_id,
                            gapYd.r_width, gapYd.r_height);
            Yd_name.setBounds(start_x + gapRowName.NameWidth + hspace -
                              Yd_name.tr_x,
                              start_y + addvspace * isShowColProximity_id +
                              (TP_Col.height + gapColName.NameWidth + vspace) *
                              (1 - isShowColProximity_id) +
                              (gap.r_width + vspace) *
                              isShowColProximity_id + gapXd.r_height +
                              vspace * Xd_id +
                              gapXc.r_height + vspace * Xc_id - Yd_name.tr_y,
                              400, 400);
        }

        if (Yc_id == 1) {
            gapYc.setBounds(start_x + gapRowName.NameWidth + hspace +
                            gapYd.r_width
                            + hspace * Yd_id,
                            start_y + addvspace * isShowColProximity_id +
                            (TP_Col.height + gapColName.NameWidth + vspace) *
                            (1 - isShowColProximity_id) +
                            (gap.r_width + vspace) * isShowColProximity_id +
                            gapXd.r_height + vspace * Xd_id +
                            gapXc.r_height + vspace * Xc_id,
                            gapYc.r_width, gapYc.r_height);
            Yc_name.setBounds(start_x + gapRowName.NameWidth + hspace +
                              gapYd.r_width +
                              hspace * Yd_id - Yc_name.tr_x,
                              start_y + addvspace * isShowColProximity_id +
                              (TP_Col.height + gapColName.NameWidth + vspace) *
                              (1 - isShowColProximity_id) +
                              (gap.r_width + vspace) * isShowColProximity_id +
                              gapXd.r_height + vspace * Xd_id +
                              gapXc.r_height + vspace * Xc_id - Yc_name.tr_y,
                              1000, 600);
        }

        // The X strips stack downward between the column area and the heatmap. Xd starts right
        // after the column map or name band and Xc right after Xd, so Xc ends vspace above T.
        // Their names go to the right of the heatmap, at L + r_width + hspace.
        if (Xd_id == 1) {
            gapXd.setBounds(start_x + gapRowName.NameWidth + hspace +
                            gapYd.r_width
                            + hspace * Yd_id + gapYc.r_width + // close space Y and GAP display
                            hspace * Yc_id,
                            start_y + addvspace * isShowColProximity_id +
                            (TP_Col.height + gapColName.NameWidth + vspace) *
                            (1 - isShowColProximity_id) +
                            (gap.r_width + vspace) * isShowColProximity_id,
                            gapXd.r_width, gapXd.r_height);
            Xd_name.setBounds(start_x + gapRowName.NameWidth + hspace +
                              gapYd.r_width
                              + hspace * Yd_id + gapYc.r_width +
                              hspace * Yc_id + gap.r_width + hspace,
                              start_y + addvspace * isShowColProximity_id +
                              (TP_Col.height + gapColName.NameWidth + vspace) *
                              (1 - isShowColProximity_id) +
                              (gap.r_width + vspace) * isShowColProximity_id,
                              400, 400);
        }

        if (Xc_id == 1) {
            gapXc.setBounds(start_x + gapRowName.NameWidth + hspace +
                            gapYd.r_width
                            + hspace * Yd_id + gapYc.r_width + // close space Y and GAP display
                            hspace * Yc_id,
                            start_y + addvspace * isShowColProximity_id +
                            (TP_Col.height + gapColName.NameWidth + vspace) *
                            (1 - isShowColProximity_id) +
                            (gap.r_width + vspace) * isShowColProximity_id +
                            gapXd.r_height + vspace * Xd_id,
                            gapXc.r_width, gapXc.r_height);
            Xc_name.setBounds(start_x + gapRowName.NameWidth + hspace +
                              gapYd.r_width
                              + hspace * Yd_id + gapYc.r_width +
                              hspace * Yc_id + gap.r_width + hspace,
                              start_y + addvspace * isShowColProximity_id +
                              (TP_Col.height + gapColName.NameWidth + vspace) *
                              (1 - isShowColProximity_id) +
                              (gap.r_width + vspace) * isShowColProximity_id +
                              gapXd.r_height + vspace * Xd_id,
                              400, 400);
        }

        long endTime7 = System.currentTimeMillis();
        System.out.println("set bounds: " +
                           (float) (endTime7 - startTime7) / 1000 + " seconds.");

        long startTime8 = System.currentTimeMillis();

        //Color Legend
        v_colorLegend = new Vector<String>();
        v_colorLegend.addElement("Raw Data");
        if (Row_id == 1) {
            v_colorLegend.addElement("Row Proximity");
        }
        if (Col_id == 1) {
            v_colorLegend.addElement("Column Proximity");
        }
        if (Yd_id == 1) {
            v_colorLegend.addElement("Ydisc.");
        }
        if (Yc_id == 1) {
            v_colorLegend.addElement("Yconti.");
        }
        if (Xd_id == 1) {
            v_colorLegend.addElement("Xdisc.");
        }
        if (Xc_id == 1) {
            v_colorLegend.addElement("Xconti.");
        }

        jCB_colorLegend = new JComboBox(v_colorLegend);
        jCB_colorLegend.setBackground(Color.white);
        jCB_colorLegend.setBorder(BorderFactory.createEtchedBorder());
        jCB_colorLegend.setSelectedIndex(0);
        jCB_colorLegend.setPreferredSize(new Dimension(100, 23));
        // Only the legend combo box reports to actionPerformed here. The legend already shows raw
        // data, matching index 0, through runGAP.
        jCB_colorLegend.addActionListener(this);

        GAPColorLegend = new ColorLegend(adaptee);
        GAPColorLegend.setObjectGAP(0);
        GAPColorLegend.runGAP(this);

        JPanel jP_colorLegend = new JPanel();
        jP_colorLegend.setLayout(new BorderLayout());
        jP_colorLegend.add(jCB_colorLegend, BorderLayout.NORTH);
        jP_colorLegend.add(GAPColorLegend, BorderLayout.CENTER);

        JPanel jP_GAP_top = new JPanel();
        jP_GAP_top.setLayout(new FlowLayout(FlowLayout.LEFT));
        jP_GAP_top.setBorder(BorderFactory.createEtchedBorder());

        //Seriation Method
        Vector<String> v_Seriation = new Vector<String>();
        v_Seriation.addElement("Average-linkage");
        v_Seriation.addElement("Centroid-linkage");
        v_Seriation.addElement("Complete-linkage");
        v_Seriation.addElement("Single-linkage");
        v_Seriation.addElement("SEPARATOR");
        v_Seriation.addElement("GAP Tree");
        v_Seriation.addElement("SEPARATOR");
        v_Seriation.addElement("Ellipse Sorting");
        v_Seriation.addElement("Sampling Ellipse Sorting");
        v_Seriation.addElement("Original Order");
        v_Seriation.addElement("External");
        v_Seriation.addElement("Customized");

        jCB_GAP_Row_Seriation = new JComboBox(v_Seriation);
        jCB_GAP_Row_Seriation.setBackground(Color.white);
        jCB_GAP_Row_Seriation.setPreferredSize(new Dimension(120, 23));
        // The current methods are preselected before the listeners below are added, so this
        // initial selection does not reach actionPerformed.
        jCB_GAP_Row_Seriation.setSelectedItem(RowSeriation_ids);
        jCB_GAP_Row_Seriation.setRenderer(new ComboBoxRenderer());
        jCB_GAP_Row_Seriation.setMaximumRowCount(12);

        jCB_GAP_Col_Seriation = new JComboBox(v_Seriation);
        jCB_GAP_Col_Seriation.setBackground(Color.white);
        jCB_GAP_Col_Seriation.setPreferredSize(new Dimension(120, 23));
        jCB_GAP_Col_Seriation.setSelectedItem(ColSeriation_ids);
        jCB_GAP_Col_Seriation.setRenderer(new ComboBoxRenderer());
        jCB_GAP_Col_Seriation.setMaximumRowCount(12);

        jCB_GAP_Col_Seriation.addActionListener(this);
        jCB_GAP_Row_Seriation.addActionListener(this);

        // The flip index picked here becomes row_flip_id or col_flip_id. "Elliptical Guide" exists
        // only after Ellipse Sorting, at index 4.
        v_Rowflip = new Vector<String>();
        v_Rowflip.add("Flip: None");
        v_Rowflip.add("Flip: Uncle");
        v_Rowflip.add("Flip: GrandPa");
        v_Rowflip.add("External Reference");
        if (RowSeriation_ids.equals("Ellipse Sorting")) {
            v_Rowflip.addElement("Elliptical Guide");
        }
        v_Colflip = new Vector<String>();
        v_Colflip.add("Flip: None");
        v_Colflip.add("Flip: Uncle");
        v_Colflip.add("Flip: GrandPa");
        v_Colflip.add("External Reference");
        if (ColSeriation_ids.equals("Ellipse Sorting")) {
            v_Colflip.addElement("Elliptical Guide");
        }

        jCB_Row_Flip = new JComboBox(v_Rowflip);
        jCB_Row_Flip.setSelectedIndex(0);
        jCB_Row_Flip.setBackground(Color.white);
        jCB_Row_Flip.setPreferredSize(new Dimension(100, 23));
        jCB_Col_Flip = new JComboBox(v_Colflip);
        jCB_Col_Flip.setSelectedIndex(0);
        jCB_Col_Flip.setBackground(Color.white);
        jCB_Col_Flip.setPreferredSize(new Dimension(100, 23));

        JLabel jL_r = new JLabel("Row:");
        jL_r.setPreferredSize(new Dimension(32, 23));
        JLabel jL_c = new JLabel("  Column:");
        jL_c.setPreferredSize(new Dimension(42, 23));

        jP_GAP_top.add(jL_r);
        jP_GAP_top.add(jCB_GAP_Row_Seriation);
        jP_GAP_top.add(jCB_Row_Flip);
        jP_GAP_top.add(jL_c);
        jP_GAP_top.add(jCB_GAP_Col_Seriation);
        jP_GAP_top.add(jCB_Col_Flip);

        // Both flip boxes start disabled and select index 0 before their listener is attached. The
        // seriation branch of actionPerformed enables one only when the user picks a tree-building
        // method.
        jCB_Row_Flip.addActionListener(this);
        jCB_Row_Flip.setEnabled(false);
        jCB_Col_Flip.addActionListener(this);
        jCB_Col_Flip.setEnabled(false);

        // The image path is resolved relative to CalraVio_2's package, so the images directory
        // must sit beside that class.
        URL im_update = CalraVio_2.class.getResource("images/update.gif");
        //update button
        jB_GAP_Update = new JButton(new ImageIcon(im_update));
        jB_GAP_Update.setPreferredSize(new Dimension(47, 23));
        // The update button reports to the main window's adapter rather than to this frame's
        // actionPerformed.
        jB_GAP_Update.addActionListener(new GAPUpdated_actionAdapter(adaptee));
        jP_GAP_top.add(jB_GAP_Update);

        Vector<String> v_model = new Vector<String>();
        v_model.addElement("Raw Data");
        v_model.addElement("Fitted Data");
        v_model.addElement("Residual Data");

        jCB_model = new JComboBox(v_model);
        jCB_model.setBackground(Color.white);
        // model_id is preselected before the listener is attached, so it must be a valid index
        // from 0 to 2. Method 0 computes no fitted or residual data, so the box is disabled for
        // it.
        jCB_model.setSelectedIndex(model_id);
        jCB_model.addActionListener(new jCB_Model_actionAdapter(adaptee, this));
        if (gapMethod_id == 0) {
            jCB_model.setEnabled(false);
        }

        // Heatmap Matrix
        jP_desk = new JPanel();

        jP_desk.setLayout(null);
        jP_desk.setBackground(Color.white);

        // Once each proximity image is rendered, the matrices are released from ProxCol, ProxRow
        // and the local variables; the displays keep their images in GAPcolimage and GAProwimage.
        if (is_Col) {
            lgapcol.add(gapcol, JLayeredPane.DEFAULT_LAYER);
            jP_desk.add(lgapcol);
            DP.ProxCol = null; //clear space
            orderedProxCol = null;
        }

        lgap.add(gap, JLayeredPane.DEFAULT_LAYER);
        jP_desk.add(lgap);
        orderedData = null;

        if (is_Row) {
            lgaprow.add(gaprow, JLayeredPane.DEFAULT_LAYER);
            jP_desk.add(lgaprow);
            DP.ProxRow = null;
            orderedProxRow = null;
        }

        if (Yc_id == 1) {
            jP_desk.add(gapYc);
            jP_desk.add(Yc_name);
        }
        if (Yd_id == 1) {
            jP_desk.add(gapYd);
            jP_desk.add(Yd_name);
        }
        if (Xc_id == 1) {
            jP_desk.add(gapXc);
            jP_desk.add(Xc_name);
        }
        if (Xd_id == 1) {
            jP_desk.add(gapXd);
            jP_desk.add(Xd_name);
        }
        jP_desk.add(gapRowName);
        jP_desk.add(gapColName);

        // The toolbar can be dragged out of the frame.
        JToolBar toolbar = new JToolBar(JToolBar.HORIZONTAL);
        toolbar.setFloatable(true);

        URL im_point = CalraVio_2.class.getResource("images/point.gif");
        URL im_focus = CalraVio_2.class.getResource("images/focus.gif");
        URL im_showrow1 = CalraVio_2.class.getResource("images/showrow1.gif");
        URL im_showrow2 = CalraVio_2.class.getResource("images/showrow2.gif");
        URL im_showcol1 = CalraVio_2.class.getResource("images/showcol1.gif");
        URL im_showcol2 = CalraVio_2.class.getResource("images/showcol2.gif");
        URL im_timer_row = CalraVio_2.class.getResource("images/timerrow.gif");
        URL im_timer_col = CalraVio_2.class.getResource("images/timercol.gif");
        URL im_hand = CalraVio_2.class.getResource("images/hand.gif");
        URL im_info = CalraVio_2.class.getResource("images/info.gif");
        URL im_Manual = CalraVio_2.class.getResource("images/manual.gif");
        URL im_removeManual = CalraVio_2.class.getResource("images/removemanual.gif");
        URL im_removeAll = CalraVio_2.class.getResource("images/removeall.gif");

        URL im_pointTree = CalraVio_2.class.getResource("images/treeSelect.gif");
        URL im_flipTree = CalraVio_2.class.getResource("images/flip.gif");
        URL im_cutTree = CalraVio_2.class.getResource("images/cutTree.gif");
        URL im_findSimilarPattern = CalraVio_2.class.getResource(
            "images/findsimilarpattern.gif");

        URL im_cid = CalraVio_2.class.getResource("images/cid.gif");
        URL im_cv = CalraVio_2.class.getResource("images/cv.gif");
        URL im_sv = CalraVio_2.class.getResource("images/sv.gif");
        URL im_recycle = CalraVio_2.class.getResource("images/recycle.gif");

        jTB_point = new JToggleButton(new ImageIcon(im_point));
        jTB_Window = new JToggleButton(new ImageIcon(im_focus));

        jToggleB_showRow = new JToggleButton();
        jToggleB_showRow.setRolloverEnabled(true);
        jToggleB_showRow.setBorder(BorderFactory.createEmptyBorder());
        jToggleB_showRow.setIcon(new ImageIcon(im_showrow2));
        jToggleB_showRow.setSelectedIcon(new ImageIcon(im_showrow1));
        jToggleB_showRow.setToolTipText("Show Row Proximity");

        jToggleB_showCol = new JToggleButton();
        jToggleB_showCol.setRolloverEnabled(true);
        jToggleB_showCol.setBorder(BorderFactory.createEmptyBorder());
        jToggleB_showCol.setIcon(new ImageIcon(im_showcol2));
        jToggleB_showCol.setSelectedIcon(new ImageIcon(im_showcol1));
        jToggleB_showCol.setToolTipText("Show Column Proximity");

        jTB_row = new JToggleButton(new ImageIcon(im_timer_row));
        jTB_col = new JToggleButton(new ImageIcon(im_timer_col));
        jTB_drag = new JToggleButton(new ImageIcon(im_hand));
        jTB_info = new JToggleButton(new ImageIcon(im_info));

        jTgB_Manual = new JToggleButton(new ImageIcon(im_Manual));
        jTgB_removeManual = new JToggleButton(new ImageIcon(im_removeManual));
        jB_removeAll = new JButton(new ImageIcon(im_removeAll));

        jTgB_pointTree = new JToggleButton(new ImageIcon(im_pointTree));
        jTgB_flipTree = new JToggleButton(new ImageIcon(im_flipTree));
        jTgB_cutTree = new JToggleButton(new ImageIcon(im_cutTree));
        jB_findSimilarPattern = new JButton(new ImageIcon(im_findSimilarPattern));

        jB_cid = new JButton(new ImageIcon(im_cid));
        jB_cv = new JButton(new ImageIcon(im_cv));
        jB_sv = new JButton(new ImageIcon(im_sv));
        jB_recycle = new JButton(new ImageIcon(im_recycle));

        jTB_point.setToolTipText("Standard mode");
        jTB_row.setToolTipText("Row go up");
        jTB_col.setToolTipText("Column go up");
        jTB_drag.setToolTipText("Drag the map");
        jTB_info.setToolTipText("Show information");

        jTgB_Manual.setToolTipText("Manual split");
        jTgB_removeManual.setToolTipText("Remove split");
        jB_removeAll.setToolTipText("Remove all split");

        jTgB_pointTree.setToolTipText("Tree selection");
        jTgB_flipTree.setToolTipText("Tree flip");
        jTgB_cutTree.setToolTipText("Tree cut");
        jB_findSimilarPattern.setToolTipText("Find similar patterns");

        jB_cid.setToolTipText("Report clustering ID");
        jB_cv.setToolTipText("Cluster validation indices");
        jB_sv.setToolTipText("Seriation validation indices");
        jB_recycle.setToolTipText("Clear");

        jTB_point.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        jTB_Window.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        jToggleB_showRow.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        jToggleB_showCol.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        jTB_row.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        jTB_col.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        jTB_drag.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        jTB_info.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        jTgB_Manual.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        jTgB_removeManual.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        jB_removeAll.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        jTgB_pointTree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        jTgB_flipTree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        jTgB_cutTree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        jB_findSimilarPattern.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        jB_cid.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        jB_cv.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        jB_sv.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        jB_recycle.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        URL im_sview = CalraVio_2.class.getResource("images/sview-frame.gif");
        JToggle_Show_view = new JToggleButton(new ImageIcon(im_sview));
        JToggle_Show_view.setToolTipText("Name Panel");
        JToggle_Show_view.addActionListener(this);
        JToggle_Show_view.setSelected(true);
        JToggle_Show_view.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        // Standard mode is the default tool.
        jTB_point.setSelected(true);

        // jTB_Window needs both listeners. The action event opens the zoom window, while the item
        // event also fires when another button in its group takes the selection, which is how
        // itemStateChanged knows to close the dialog.
        jTB_Window.addActionListener(this);
        jTB_Window.addItemListener(this);
        // Each show toggle starts selected for an ordered side and is disabled for a side without
        // proximity.
        if (is_Row) {
            if (isShowRowProximity_id == 1) {
                jToggleB_showRow.setSelected(true);
            }
        }
        else {
            jToggleB_showRow.setEnabled(false);
        }
        if (is_Col) {
            if (isShowColProximity_id == 1) {
                jToggleB_showCol.setSelected(true);
            }
        }
        else {
            jToggleB_showCol.setEnabled(false);
        }
        jToggleB_showRow.addActionListener(this);
        jToggleB_showCol.addActionListener(this);

        // At most one button in each group is selected. The tool group and the tree group are
        // separate, so one tool and one tree mode can be active together.
        ButtonGroup bg_tool = new ButtonGroup();
        bg_tool.add(jTB_point);
        bg_tool.add(jTB_Window);
        bg_tool.add(jTB_drag);
        bg_tool.add(jTB_info);
        bg_tool.add(jTgB_Manual);
        bg_tool.add(jTgB_removeManual);

        ButtonGroup bg_tree = new ButtonGroup();
        bg_tree.add(jTgB_pointTree);
        bg_tree.add(jTgB_flipTree);
        bg_tree.add(jTgB_cutTree);

        // itemStateChanged reacts only to jTB_Window, so item events from these buttons have no
        // effect.
        jTB_point.addItemListener(this);

        jTB_drag.addActionListener(this);
        jTB_info.addActionListener(this);
        jTB_info.addItemListener(this);

        jTgB_pointTree.addActionListener(this);
        jB_removeAll.addActionListener(this);
        jTgB_flipTree.addActionListener(this);
        jTgB_cutTree.addActionListener(this);
        // Tree selection is the default tree mode.
        jTgB_pointTree.setSelected(true);
        jB_findSimilarPattern.addActionListener(this);

        jB_cid.addActionListener(this);
        jB_cv.addActionListener(this);
        jB_sv.addActionListener(this);
        jB_recycle.addActionListener(this);

        toolbar.add(jTB_point);
        toolbar.add(jTB_Window);
        toolbar.add(jToggleB_showRow);
        toolbar.add(jToggleB_showCol);
        toolbar.add(jTB_row);
        toolbar.add(jTB_col);
        toolbar.add(jTB_drag);
        toolbar.add(jTB_info);

        toolbar.add(jTgB_Manual);
        toolbar.add(jTgB_removeManual);
        toolbar.add(jB_removeAll);
        toolbar.addSeparator();

        toolbar.add(jTgB_pointTree);
        toolbar.add(jTgB_flipTree);
        toolbar.add(jTgB_cutTree);
        toolbar.addSeparator();

        toolbar.add(jB_findSimilarPattern);
        toolbar.add(jB_cid);
        toolbar.add(jB_cv);
        toolbar.add(jB_sv);
        toolbar.add(jB_recycle);
        toolbar.add(JToggle_Show_view);

        //local Popup Menu
        gap.addMouseListener(new gap_mouseAdapter(adaptee, this, 'm'));
        gap.addMouseMotionListener(new gap_mouseAdapter(adaptee, this, 'm'));

        gaprow.addMouseListener(new gap_mouseAdapter(adaptee, this, 'r'));
        gaprow.addMouseMotionListener(new gap_mouseAdapter(adaptee, this, 'r'));

        gapcol.addMouseListener(new gap_mouseAdapter(adaptee, this, 'c'));
        gapcol.addMouseMotionListener(new gap_mouseAdapter(adaptee, this, 'c'));

        gapYd.addMouseListener(new gap_mouseAdapter(adaptee, this, 'a'));
        gapYd.addMouseMotionListener(new gap_mouseAdapter(adaptee, this, 'a'));

        gapYc.addMouseListener(new gap_mouseAdapter(adaptee, this, 'y'));
        gapYc.addMouseMotionListener(new gap_mouseAdapter(adaptee, this, 'y'));

        gapXd.addMouseListener(new gap_mouseAdapter(adaptee, this, 'd'));
        gapXd.addMouseMotionListener(new gap_mouseAdapter(adaptee, this, 'd'));

        gapXc.addMouseListener(new gap_mouseAdapter(adaptee, this, 'x'));
        gapXc.addMouseMotionListener(new gap_mouseAdapter(adaptee, this, 'x'));

        // The go-up buttons use the same adapter type as timer_row and timer_col. They are enabled
        // only for Ellipse Sorting or Original Order.
        jTB_row.addActionListener(new jTB_GAP_timer_actionAdapter(adaptee));
        jTB_col.addActionListener(new jTB_GAP_timer_actionAdapter(adaptee));

        if (RowSeriation_ids.equals("Ellipse Sorting") ||
            RowSeriation_ids.equals("Original Order")) {
            jTB_row.setEnabled(true);
        }
        else {
            jTB_row.setEnabled(false);
        }

        if (ColSeriation_ids.equals("Ellipse Sorting") ||
            ColSeriation_ids.equals("Original Order")) {
            jTB_col.setEnabled(true);
        }
        else {
            jTB_col.setEnabled(false);
        }

        // One popup serves the heatmap and both proximity maps. The handlers below set object to
        // 'm', 'r' or 'c' when showing it, so actions such as runSedimentedData work on the map
        // that was clicked.
        jPop_gap = new JPopupMenu();
        jPop_gap.setLabel("Data Matrix");
        jPop_gap.setBorder(BorderFactory.createLineBorder(Color.blue, 1));

        URL im_summary = CalraVio_2.class.getResource("images/summary.gif");
        URL im_orig = CalraVio_2.class.getResource("images/raw.gif");
        URL im_randomize = CalraVio_2.class.getResource("images/randomize.gif");
        URL im_reverse = CalraVio_2.class.getResource("images/reverse.gif");

        jPop_gap.add(item_orig = new JMenuItem("Restore", new ImageIcon(im_orig)));
        jPop_gap.add(item_random = new JMenuItem("Randomize",
                                                 new ImageIcon(im_randomize)));
        jPop_gap.add(item_reverse = new JMenuItem("Reverse",
                                                  new ImageIcon(im_reverse)));
        JMenu jm_gap_sort = new JMenu("Sort by...");
        jm_gap_sort.add(item_means = new JMenuItem("Means"));
        jm_gap_sort.add(item_medians = new JMenuItem("Medians"));
        jm_gap_sort.add(item_stds = new JMenuItem("Stds"));
        jm_gap_sort.add(item_CVs = new JMenuItem("CVs"));

        JMenu jm_gap_Sed = new JMenu("Sedimented");

        URL im_se_up = CalraVio_2.class.getResource("images/se_up.gif");
        URL im_se_down = CalraVio_2.class.getResource("images/se_down.gif");
        URL im_se_left = CalraVio_2.class.getResource("images/se_left.gif");
        URL im_se_right = CalraVio_2.class.getResource("images/se_right.gif");

        jm_gap_Sed.add(item_Sed_up = new JMenuItem("up",
                                                   new ImageIcon(im_se_up)));
        jm_gap_Sed.add(item_Sed_down = new JMenuItem("down",
                                                     new ImageIcon(im_se_down)));
        jm_gap_Sed.add(item_Sed_left = new JMenuItem("left",
                                                     new ImageIcon(im_se_left)));
        jm_gap_Sed.add(item_Sed_right = new JMenuItem("right",
                                                      new ImageIcon(im_se_right)));

        JMenu jm_gap_ProfilePlot = new JMenu("Profile plot for...");
        URL im_pp_thisRow = CalraVio_2.class.getResource(
            "images/ProfilePlot_thisRow.gif");
        URL im_pp_thisBlockMean = CalraVio_2.class.getResource(
            "images/ProfilePlot_thisBlockMean.gif");
        URL im_pp_thisBlockAll = CalraVio_2.class.getResource(
            "images/ProfilePlot_thisBlockAll.gif");
        URL im_pp_allBlockMean = CalraVio_2.class.getResource(
            "images/ProfilePlot_allBlockMean.gif");
        URL im_pp_allBlockAll = CalraVio_2.class.getResource(
            "images/ProfilePlot_allBlockAll.gif");

        jm_gap_ProfilePlot.add(item_ProfilePlot_thisRow =
                               new JMenuItem("this row",
                                                                         new ImageIcon(im_pp_thisRow)));
        jm_gap_ProfilePlot.add(item_ProfilePlot_thisBlockMean = new JMenuItem(
            "this block (mean)", new ImageIcon(im_pp_thisBlockMean)));
        jm_gap_ProfilePlot.add(item_ProfilePlot_allBlockMean = new JMenuItem(
            "all blocks (mean)", new ImageIcon(im_pp_allBlockMean)));

        jPop_gap.add(jm_gap_sort);
        jPop_gap.add(item_sort_row = new JMenuItem("Sort by this row"));
        jPop_gap.add(item_sort_col = new JMenuItem("Sort by this col"));
        item_sort_row.addActionListener(new UpdatedOrdering(adaptee, 6)); //=6: get row at and sort row order
        item_sort_col.addActionListener(new UpdatedOrdering(adaptee, 7)); //=7: get column at and sort col order

        jPop_gap.addSeparator();
        jPop_gap.add(jm_gap_Sed);
        jPop_gap.add(jm_gap_ProfilePlot);

        jPop_gap.addSeparator();

        JMenu jm_gap_export = new JMenu("Export...");
        jm_gap_export.add(item_saveData = new JMenuItem("data"));
        jm_gap_export.add(item_saveImage = new JMenuItem("image"));
        jPop_gap.add(jm_gap_export);

        // The release handler updates Yat and Xat on every release, popup or not. A pixel maps to
        // a cell as no_row * y / r_height, truncated: with 50 rows, r_height 370 and y = 100 this
        // gives 13.5, so Yat is 13. A release outside the map gives negative or too-large values,
        // so both indices are clamped into range.
        gap.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                repaint(); //clear
                if (evt.isPopupTrigger()) {
                    jPop_gap.show(evt.getComponent(), evt.getX(),
                                         evt.getY());
                    object = 'm';
                }
                repaint(); //mouse pressed

                /**calculate data matrix position**/
                Yat = (int) ( (double) gap.no_row * (double) evt.getY() /
                             (double) gap.r_height);
                Xat = (int) ( (double) gap.no_col * (double) evt.getX() /
                             (double) gap.r_width);
                if (Yat >= gap.no_row) {
                    Yat = gap.no_row - 1;
                }
                if (Yat < 0) {
                    Yat = 0;
                }
                if (Xat >= gap.no_col) {
                    Xat = gap.no_col - 1;
                }
                if (Xat < 0) {
                    Xat = 0;
                }
            }

            public void mousePressed(MouseEvent evt) {
                // On macOS and X11 the popup trigger is reported on press rather than release, so
                // the press handler repeats the release logic only for a trigger press. That way
                // every platform gets the popup exactly once.
                if (evt.isPopupTrigger()) { //=Mac and X11
                    repaint(); //clear
                    if (evt.isPopupTrigger()) {
                        jPop_gap.show(evt.getComponent(), evt.getX(),
                                             evt.getY());
                        object = 'm';
                    }
                    repaint(); //mouse pressed

                    /**calculate data matrix position**/
                    Yat = (int) ( (double) gap.no_row * (double) evt.getY() /
                                 (double) gap.r_height);
                    Xat = (int) ( (double) gap.no_col * (double) evt.getX() /
                                 (double) gap.r_width);
                    if (Yat >= gap.no_row) {
                        Yat = gap.no_row - 1;
                    }
                    if (Yat < 0) {
                        Yat = 0;
                    }
                    if (Xat >= gap.no_col) {
                        Xat = gap.no_col - 1;
                    }
                    if (Xat < 0) {
                        Xat = 0;
                    }
                } //=Mac and X11
            }
        });

        // The proximity map handlers only set object and show the shared popup; they leave Yat and
        // Xat unchanged.
        gaprow.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                repaint();
                if (evt.isPopupTrigger()) {
                    jPop_gap.show(evt.getComponent(), evt.getX(),
                                         evt.getY());
                    object = 'r';
                }
                repaint();
            }

            public void mousePressed(MouseEvent evt) {
                if (evt.isPopupTrigger()) { //=Mac and X11
                    repaint();
                    if (evt.isPopupTrigger()) {
                        jPop_gap.show(evt.getComponent(), evt.getX(),
                                             evt.getY());
                        object = 'r';
                    }
                    repaint();
                } //=Mac and X11
            }
        });

        gapcol.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                repaint();
                if (evt.isPopupTrigger()) {
                    jPop_gap.show(evt.getComponent(), evt.getX(),
                                         evt.getY());
                    object = 'c';
                }
                repaint();
            }

            public void mousePressed(MouseEvent evt) {
                if (evt.isPopupTrigger()) { //=Mac and X11
                    repaint();
                    if (evt.isPopupTrigger()) {
                        jPop_gap.show(evt.getComponent(), evt.getX(),
                                             evt.getY());
                        object = 'c';
                    }
                    repaint();
                } //=Mac and X11
            }
        });

        item_orig.addActionListener(new UpdatedOrdering(adaptee, 0)); //=0: original order
        item_reverse.addActionListener(new UpdatedOrdering(adaptee, 1)); //=1: reverse order
        item_random.addActionListener(new UpdatedOrdering(adaptee, 2)); //=2: random order
        item_means.addActionListener(new UpdatedOrdering(adaptee, 3, 0)); //=3: summary order, 0=mean
        item_medians.addActionListener(new UpdatedOrdering(adaptee, 3, 1)); //=3: summary order, 1=median
        item_stds.addActionListener(new UpdatedOrdering(adaptee, 3, 2)); //=3: summary order, 2=std
        item_CVs.addActionListener(new UpdatedOrdering(adaptee, 3, 3)); //=3: summary order, 3=cv

        // The four sediment items report to actionPerformed, which maps them to directions 1 to 4.
        item_Sed_up.addActionListener(this);
        item_Sed_down.addActionListener(this);
        item_Sed_left.addActionListener(this);
        item_Sed_right.addActionListener(this);

        item_ProfilePlot_thisRow.addActionListener(new ProfilePlot(adaptee, 0));
        item_ProfilePlot_thisBlockMean.addActionListener(new ProfilePlot(
            adaptee, 1));
        item_ProfilePlot_allBlockMean.addActionListener(new ProfilePlot(
            adaptee, 3));

        item_saveData.addActionListener(new export_actionAdapter(adaptee, this));
        item_saveImage.addActionListener(new saveImageDialogAdapter(adaptee));

        // The strip items are created even when no continuous strip exists, so the listeners
        // attached further down always have a target. The popup itself exists only with a Yc or Xc
        // strip.
        item_sort_conti = new JMenuItem("Sort");
        item_saveData_conti = new JMenuItem("Export data");
        item_saveImage_conti = new JMenuItem("Export image");
        if ( (Yc_id == 1) || (Xc_id == 1)) {
            jPop_conti = new JPopupMenu();
            jPop_conti.setBorder(BorderFactory.createLineBorder(Color.blue, 1));
            jPop_conti.add(item_sort_conti);
            jPop_conti.add(item_saveData_conti);
            jPop_conti.add(item_saveImage_conti);
        }

        // Unlike the heatmap handler, this one sets object to 'y' on every release, popup or not,
        // and computes the cell from the strip's own rows and columns.
        if (Yc_id == 1) {
            //file --> Yc
            gapYc.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent evt) {
                    if (evt.isPopupTrigger()) {
                        jPop_conti.show(evt.getComponent(), evt.getX(),
                                               evt.getY());
                        repaint();
                    }
                    object = 'y';

                    Yat = (int) ( (double) gapYc.no_row *
                                 (double) evt.getY() /
                                 (double) gapYc.r_height);
                    Xat = (int) ( (double) gapYc.no_col *
                                 (double) evt.getX() /
                                 (double) gapYc.r_width);
                    if (Yat >= gapYc.no_row) {
                        Yat = gapYc.no_row - 1;
                    }
                    if (Yat < 0) {
                        Yat = 0;
                    }
                    if (Xat >= gapYc.no_col) {
                        Xat = gapYc.no_col - 1;
                    }
                    if (Xat < 0) {
                        Xat = 0;
                    }
                }

                public void mousePressed(MouseEvent evt) {
                    if (evt.isPopupTrigger()) { //=Mac and X11
                        if (evt.isPopupTrigger()) {
                            jPop_conti.show(evt.getComponent(), evt.getX(),
                                                   evt.getY());
                            repaint();
                        }
                        object = 'y';
                        Yat = (int) ( (double) gapYc.no_row *
                                     (double) evt.getY() /
                                     (double) gapYc.r_height);
                        Xat = (int) ( (double) gapYc.no_col *
                                     (double) evt.getX() /
                                     (double) gapYc.r_width);
                        if (Yat >= gapYc.no_row) {
                            Yat = gapYc.no_row - 1;
                        }
                        if (Yat < 0) {
                            Yat = 0;
                        }
                        if (Xat >= gapYc.no_col) {
                            Xat = gapYc.no_col - 1;
                        }
                        if (Xat < 0) {
                            Xat = 0;
                        }
                    } //=Mac and X11
                }
            });
        }

        // Same as the Yc handler, but tagged 'x' and using the Xc strip's size.
        if (Xc_id == 1) {
            //variable --> Xc
            gapXc.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent evt) {
                    if (evt.isPopupTrigger()) {
                        jPop_conti.show(evt.getComponent(), evt.getX(),
                                               evt.getY());
                        repaint();
                        System.out.println("Xc=======jPop_conti.show");
                    }
                    object = 'x';
                    Yat = (int) ( (double) gapXc.no_row *
                                 (double) evt.getY() /
                                 (double) gapXc.r_height);
                    Xat = (int) ( (double) gapXc.no_col *
                                 (double) evt.getX() /
                                 (double) gapXc.r_width);
                    if (Yat >= gapXc.no_row) {
                        Yat = gapXc.no_row - 1;
                    }
                    if (Yat < 0) {
                        Yat = 0;
                    }
                    if (Xat >= gapXc.no_col) {
                        Xat = gapXc.no_col - 1;
                    }
                    if (Xat < 0) {
                        Xat = 0;
                    }
                }

                public void mousePressed(MouseEvent evt) {
                    if (evt.isPopupTrigger()) { //=Mac and X11
                        if (evt.isPopupTrigger()) {
                            jPop_conti.show(evt.getComponent(), evt.getX(),
                                                   evt.getY());
                            repaint();
                        }
                        object = 'x';
                        Yat = (int) ( (double) gapXc.no_row *
                                     (double) evt.getY() /
                                     (double) gapXc.r_height);
                        Xat = (int) ( (double) gapXc.no_col *
                                     (double) evt.getX() /
                                     (double) gapXc.r_width);
                        if (Yat >= gapXc.no_row) {
                            Yat = gapXc.no_row - 1;
                        }
                        if (Yat < 0) {
                            Yat = 0;
                        }
                        if (Xat >= gapXc.no_col) {
                            Xat = gapXc.no_col - 1;
                        }
                        if (Xat < 0) {
                            Xat = 0;
                        }
                    } //=Mac and X11
                }
            });
        }

        // Both sort items use UpdatedOrdering code 5. Which strip was last clicked is left in
        // object by the handler that opened the popup.
        item_sort_conti.addActionListener(new UpdatedOrdering(adaptee, 5)); //=5: sort_conti
        item_saveData_conti.addActionListener(new export_actionAdapter(adaptee,
            this));
        item_saveImage_conti.addActionListener(new saveImageDialogAdapter(
            adaptee));

        item_sort_dis = new JMenuItem("Sort");
        item_saveData_dis = new JMenuItem("Export data");
        item_saveImage_dis = new JMenuItem("Export image");
        if ( (Yd_id == 1) || (Xd_id == 1)) {
            //file --> Yd
            jPop_discrete = new JPopupMenu();
            jPop_discrete.setBorder(BorderFactory.createLineBorder(Color.blue, 1));
            jPop_discrete.add(item_sort_dis);
            jPop_discrete.add(item_saveData_dis);
            jPop_discrete.add(item_saveImage_dis);
        }

        if (Yd_id == 1) {
            gapYd.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent evt) {
                    if (evt.isPopupTrigger()) {
                        jPop_discrete.show(evt.getComponent(), evt.getX(),
                                                  evt.getY());
                        repaint();
                        System.out.println("Yd=======jPop_conti.show");
                    }
                    object = 'a';
                    Yat = (int) ( (double) gapYd.no_row *
                                 (double) evt.getY() /
                                 (double) gapYd.r_height);
                    Xat = (int) ( (double) gapYd.no_col *
                                 (double) evt.getX() /
                                 (double) gapYd.r_width);
                    if (Yat >= gapYd.no_row) {
                        Yat = gapYd.no_row - 1;
                    }
                    if (Yat < 0) {
                        Yat = 0;
                    }
                    if (Xat >= gapYd.no_col) {
                        Xat = gapYd.no_col - 1;
                    }
                    if (Xat < 0) {
                        Xat = 0;
                    }
                }

                public void mousePressed(MouseEvent evt) {
                    if (evt.isPopupTrigger()) { //=Mac and X11
                        if (evt.isPopupTrigger()) {
                            jPop_discrete.show(evt.getComponent(), evt.getX(),
                                                      evt.getY());
                            repaint();
                        }
                        object = 'a';
                        Yat = (int) ( (double) gapYd.no_row *
                                     (double) evt.getY() /
                                     (double) gapYd.r_height);
                        Xat = (int) ( (double) gapYd.no_col *
                                     (double) evt.getX() /
                                     (double) gapYd.r_width);
                        if (Yat >= gapYd.no_row) {
                            Yat = gapYd.no_row - 1;
                        }
                        if (Yat < 0) {
                            Yat = 0;
                        }
                        if (Xat >= gapYd.no_col) {
                            Xat = gapYd.no_col - 1;
                        }
                        if (Xat < 0) {
                            Xat = 0;
                        }
                    } //=Mac and X11
                }
            });
        }

        if (Xd_id == 1) {
            //variable --> Xd
            gapXd.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent evt) {
                    if (evt.isPopupTrigger()) {
                        jPop_discrete.show(evt.getComponent(), evt.getX(),
                                                  evt.getY());
                        repaint();
                    }
                    object = 'd';
                    Yat = (int) ( (double) gapXd.no_row *
                                 (double) evt.getY() /
                                 (double) gapXd.r_height);
                    Xat = (int) ( (double) gapXd.no_col *
                                 (double) evt.getX() /
                                 (double) gapXd.r_width);
                    if (Yat >= gapXd.no_row) {
                        Yat = gapXd.no_row - 1;
                    }
                    if (Yat < 0) {
                        Yat = 0;
                    }
                    if (Xat >= gapXd.no_col) {
                        Xat = gapXd.no_col - 1;
                    }
                    if (Xat < 0) {
                        Xat = 0;
                    }
                }

                public void mousePressed(MouseEvent evt) {
                    if (evt.isPopupTrigger()) { //=Mac and X11
                        if (evt.isPopupTrigger()) {
                            jPop_discrete.show(evt.getComponent(), evt.getX(),
                                                      evt.getY());
                            repaint();
                        }
                        object = 'd';
                        Yat = (int) ( (double) gapXd.no_row *
                                     (double) evt.getY() /
                                     (double) gapXd.r_height);
                        Xat = (int) ( (double) gapXd.no_col *
                                     (double) evt.getX() /
                                     (double) gapXd.r_width);
                        if (Yat >= gapXd.no_row) {
                            Yat = gapXd.no_row - 1;
                        }
                        if (Yat < 0) {
                            Yat = 0;
                        }
                        if (Xat >= gapXd.no_col) {
                            Xat = gapXd.no_col - 1;
                        }
                        if (Xat < 0) {
                            Xat = 0;
                        }
                    } //=Mac and X11
                }
            });
        }

        item_sort_dis.addActionListener(new UpdatedOrdering(adaptee, 5)); //=5: sort_dis
        item_saveData_dis.addActionListener(new export_actionAdapter(adaptee,
            this));
        item_saveImage_dis.addActionListener(new saveImageDialogAdapter(
            adaptee));

        jP_textValueDendrogramRow = new TextValue(6); //row
        if (isShowColProximity_id == 1) {
            jP_textValueDendrogramCol = new TextValue(5); //col
        }
        else {
            jP_textValueDendrogramCol = new TextValue(4); //col
        }

        // A tree exists only for the tree-building seriation methods. In that case DendrogramRow
        // is taken from the ordering run and given to its panel; otherwise it stays null and the
        // click handlers skip their work.
        if (RowSeriation_ids.equals("Average-linkage") |
            RowSeriation_ids.equals("Centroid-linkage") |
            RowSeriation_ids.equals("GAP Tree") |
            RowSeriation_ids.equals("Pre-Sorted GAP Tree") |
            RowSeriation_ids.equals("Complete-linkage") |
            RowSeriation_ids.equals("Single-linkage")) {
            isDendrogramRow = true;
            DendrogramRow = DP.DendrogramRow;
            TP_Row.setTree(DendrogramRow);
        }
        else {
            isDendrogramRow = false;
            DendrogramRow = null;
        }

        if (ColSeriation_ids.equals("Average-linkage") |
            ColSeriation_ids.equals("Centroid-linkage") |
            ColSeriation_ids.equals("GAP Tree") |
            ColSeriation_ids.equals("Pre-Sorted GAP Tree") |
            ColSeriation_ids.equals("Complete-linkage") |
            ColSeriation_ids.equals("Single-linkage")) {
            isDendrogramCol = true;
            DendrogramCol = DP.DendrogramCol;
            TP_Col.setTree(DendrogramCol);
        }
        else {
            isDendrogramCol = false;
            DendrogramCol = null;
        }

        jPop_Dendrogram = new JPopupMenu();
        jPop_Dendrogram.setBorder(BorderFactory.createLineBorder(Color.blue, 1));
        jPop_Dendrogram.add(item_clearSelection = new JMenuItem(
            "Clear selection"));
        jPop_Dendrogram.add(item_clearCut = new JMenuItem("Clear cut"));
        jPop_Dendrogram.add(item_clearSplits = new JMenuItem("Clear splits"));
        jPop_Dendrogram.add(item_randomFlip = new JMenuItem("Random flip"));
        jPop_Dendrogram.add(item_reverseFlip = new JMenuItem("Reverse"));
        JMenuItem item_getSubTree;
        jPop_Dendrogram.add(item_getSubTree = new JMenuItem("Get subtree"));
        item_getSubTree.setEnabled(false);
        jPop_Dendrogram.add(item_cophenetic = new JMenuItem(
            "Cophenetic correlation"));
        jPop_Dendrogram.add(item_cla = new JMenuItem("Export LCA matrix"));
        jPop_Dendrogram.add(jchk_showSplits = new JCheckBoxMenuItem(
            "Show splits"));
        jchk_showSplits.setSelected(false);

        item_clearSelection.addActionListener(new TreeProcessing(adaptee, 0));
        item_clearCut.addActionListener(new TreeProcessing(adaptee, 1));
        item_randomFlip.addActionListener(new TreeProcessing(adaptee, 2));
        item_reverseFlip.addActionListener(new TreeProcessing(adaptee, 3));
        item_cophenetic.addActionListener(new TreeProcessing(adaptee, 5));
        item_cla.addActionListener(new TreeProcessing(adaptee, 6));
        // Clear splits is handled here rather than by TreeProcessing. It clears according to
        // treeObject, which the tree handlers set to 'r' or 'c'.
        item_clearSplits.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeAllSplits();
            }
        });

        // 0/1 multipliers for the desk width sum below, set to 1 only for a tree that was built.
        int DendrogramRow_id = 0;
        int DendrogramCol_id = 0;
        if (isDendrogramRow) {
            DendrogramRow_id = 1;
            // The row tree is drawn to the right ('r'), with ratio_Y pixels per leaf so its leaves
            // line up with the map's rows. It takes two thirds of the map's width, so a 370-pixel
            // map gives a 246-pixel tree. Node positions are computed once here from DenWidth and
            // DenHeight.
            DendrogramRow.drawLocation = 'r';
            DendrogramRow.ratio_Y = (double) gaprow.r_height /
                (double) gaprow.no_row;
            TP_Row.width = gaprow.r_width * 2 / 3;
            TP_Row.height = gaprow.r_height;

            DendrogramRow.DenWidth = TP_Row.width;
            DendrogramRow.DenHeight = TP_Row.height;
            DendrogramRow.calculatePositionY();
            DendrogramRow.calculatePositionX(TP_Row.width);

            TP_Row.setSize(new Dimension(TP_Row.width, TP_Row.height));
            TP_Row.repaint();
            TP_Row.setBounds(0, 0, TP_Row.width, TP_Row.height);
            // The tree pane sits directly right of the row proximity map, with no gap, and takes
            // lgap's y, so its leaves align with the heatmap rows.
            lTP_Row.setBounds(start_x + gapRowName.NameWidth + hspace +
                              gapYd.r_width
                              + hspace * Yd_id + gapYc.r_width + // close space Y and GAP display
                              hspace * Yc_id + gap.r_width + hspace +
                              gaprow.r_width,
                              lgap.getY(),
                              TP_Row.width, TP_Row.height);
            lTP_Row.add(TP_Row, JLayeredPane.DEFAULT_LAYER);
            jP_desk.add(lTP_Row);
        }
        else {
            TP_Row.width = 0;
            TP_Row.height = 0;
        }

        // Clicks act according to the selected tree mode. All three checks run, but the
        // ButtonGroup allows only one of them to be selected.
        TP_Row.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                treeObject = 'r';
                if (DendrogramRow != null) {
                    if (jTgB_pointTree.isSelected()) {
                        DendrogramRow.isVerticalLine = false; //set false to show nodes in order to select them
                        DendrogramRow.mouseSelect(e.getX(), e.getY());
                        TP_Row.repaint();

                        // The selected cluster's first leaf is converted to its display position
                        // by a linear scan of the ordering. A split is then marked before it on
                        // both axes of the row map and on the heatmap rows. The value -99 and the
                        // first leaf are skipped, since no boundary is needed before the first
                        // leaf.
                        int at;

                        /** the start element of selected cluster **/
                        if ( (DendrogramRow.start_subject != -99) &&
                            (DendrogramRow.start_subject !=
                             DendrogramRow.first_subject)) {
                            at = 0;
                            while (DendrogramRow.start_subject !=
                                   gaprow.given_row_ordering[at]) {
                                at++;
                            }
                            gaprow.addRowAt(at); //add a row in gaprow
                            gaprow.addColAt(at); //add a column in gaprow
                            gap.addRowAt(at); //add a row in gap
                        }

                        /** the end element of selected cluster **/
                        if ( (DendrogramRow.end_subject != -99) &&
                            (DendrogramRow.end_subject !=
                             DendrogramRow.last_subject)) {
                            // The end leaf gets a split after its position, at at + 1, unless it
                            // is the last leaf. Example: for ordering [4, 1, 3, 0, 2] and a
                            // cluster running from leaf 1 to leaf 0, the splits go at 1 and 4.
                            at = 0;
                            while (DendrogramRow.end_subject !=
                                   gaprow.given_row_ordering[at]) {
                                at++;
                            }

                            gaprow.addRowAt(at + 1); //add a row in gaprow
                            gaprow.addColAt(at + 1); //add a column in gaprow
                            gap.addRowAt(at + 1); //add a row in gap

                        }
                        repaint();
                    }

                    /** tree flipping **/
                    if (jTgB_flipTree.isSelected()) {
                        // Only a negative node id is flipped. The tree's new leaf order is then
                        // passed through setINrow_odering to an UpdatedOrdering with code 8, with
                        // object set to 'r' beforehand.
                        int flipNode = DendrogramRow.getNodeID(e.getX(),
                            e.getY());
                        if (flipNode < 0) {
                            DendrogramRow.flipSingle(flipNode);
                            object = 'r';
                            UpdatedOrdering up = new UpdatedOrdering(
                                adaptee, 8);
                            up.setINrow_odering(DendrogramRow.getOrdering());
                            TP_Row.repaint();
                        }
                    }

                    /** tree cut **/
                    if (jTgB_cutTree.isSelected()) {
                        // Each cut click first clears the existing row splits, then moves the cut
                        // line to the mouse. On a double click, every start_split entry except -99
                        // and the first leaf is mapped through back_row_ordering to a display
                        // position, and all the splits are installed at once on the row map and
                        // the heatmap. start_split is cleared after every click, so each click
                        // starts empty.
                        gaprow.ClearRowAt();
                        gaprow.ClearColAt();
                        gap.ClearRowAt();
                        DendrogramRow.isMouseOnTree = true; //to process 'cut tree'
                        DendrogramRow.isVerticalLine = true; //set true to show a vertical line in order to cut the tree
                        DendrogramRow.setMouseLocation(e.getX(), e.getY());
                        TP_Row.repaint();

                        if (e.getClickCount() == 2) {
                            // start_split holds leaf IDs as strings. They are parsed, mapped,
                            // turned back into strings and parsed again into sp.
                            int size = DendrogramRow.start_split.size();
                            gaprow.back_row_order();
                            Vector v = new Vector();
                            for (int i = 0; i < size; i++) {
                                int start_split = Integer.parseInt( (String)
                                    DendrogramRow.start_split.get(i));
                                if ( (start_split != -99) &&
                                    (start_split != DendrogramRow.first_subject)) {
                                    v.add(String.valueOf(gaprow.back_row_ordering[start_split]));
                                }
                            }

                            size = v.size();
                            int[] sp = new int[size];
                            for (int i = 0; i < size; i++) {
                                sp[i] = Integer.parseInt(String.valueOf( (
                                    String) v.get(i)));
                            }
                            gaprow.setRowsAt(sp);
                            gaprow.setColsAt(sp);
                            gap.setRowsAt(sp);

                            v = null;
                        }

                        DendrogramRow.start_split.clear();
                        repaint();
                    }
                }
            }

            /** provide local popup menu for cleaning selection **/
            public void mouseReleased(MouseEvent evt) {
                treeObject = 'r';
                if ( (DendrogramRow != null) && (evt.isPopupTrigger())) {
                    object = 'r';
                    jPop_Dendrogram.show(evt.getComponent(), evt.getX(),
                                                evt.getY());
                }
            }

            public void mousePressed(MouseEvent evt) {
                treeObject = 'r';
                if ( (DendrogramRow != null) && (evt.isPopupTrigger())) { //=Mac and X11
                    object = 'r';
                    jPop_Dendrogram.show(evt.getComponent(), evt.getX(),
                                                evt.getY());
                } //=Mac and X11
            }

            // Sets the cursor for the current tree mode and marks the mouse as over the tree;
            // leaving the panel clears the mark and restores the default cursor.
            public void mouseEntered(MouseEvent e) {
                //Set the MouseCursor
                treeObject = 'r';
                DendrogramRow.isMouseOnTree = true;
                if (jTgB_pointTree.isSelected()) {
                    setCursor(MyCursor.getCursor(3));
                } //for pointing a node in a tree
                if (jTgB_flipTree.isSelected()) {
                    setCursor(MyCursor.getCursor(4));
                } //for flipping a node in a tree
            }

            public void mouseExited(MouseEvent e) {
                treeObject = 'r';
                DendrogramRow.isMouseOnTree = false;
                //Set the MouseCursor
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }

        });

        // While dragging in cut mode, the cut line follows the mouse. With Show splits checked,
        // the splits are recomputed on every drag event the same way a double click does, so the
        // maps preview the cut live.
        TP_Row.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                treeObject = 'r';
                if (DendrogramRow != null) {
                    if (jTgB_cutTree.isSelected()) {
                        DendrogramRow.isVerticalLine = true; //set true to show a vertical line in order to cut the tree
                        DendrogramRow.setMouseLocation(e.getX(), e.getY());
                        TP_Row.repaint();

                        if (jchk_showSplits.isSelected()) {
                            gaprow.ClearRowAt();
                            gaprow.ClearColAt();
                            gap.ClearRowAt();
                            int size = DendrogramRow.start_split.size();
                            gaprow.back_row_order();
                            Vector v = new Vector();
                            for (int i = 0; i < size; i++) {
                                int start_split = Integer.parseInt( (String)
                                    DendrogramRow.start_split.get(i));
                                if ( (start_split != -99) &&
                                    (start_split != DendrogramRow.first_subject)) {
                                    v.add(String.valueOf(gaprow.back_row_ordering[start_split]));
                                }
                            }

                            size = v.size();
                            int[] sp = new int[size];
                            for (int i = 0; i < size; i++) {
                                sp[i] = Integer.parseInt(String.valueOf( (
                                    String) v.get(i)));
                            }
                            gaprow.setRowsAt(sp);
                            gaprow.setColsAt(sp);
                            gap.setRowsAt(sp);
                            DendrogramRow.start_split.clear();
                            repaint();
                            v = null;
                        }
                    }
                }
            }

            public void mouseMoved(MouseEvent e) {
                treeObject = 'r';
            }

        });

        // With the column map shown, the column tree lies on its right, like the row tree.
        // Otherwise the tree runs along the top ('t'): the panel is as wide as the map is tall and
        // half as tall as the map is wide. DenWidth and DenHeight are swapped so the tree lays out
        // in its own unrotated frame, which the mouse handlers map back to.
        if (isDendrogramCol) {
            DendrogramCol_id = 1;
            if (isShowColProximity_id == 1) {
                DendrogramCol.drawLocation = 'r';
                DendrogramCol.ratio_Y = (double) gapcol.r_height /
                    (double) gapcol.no_col;
                TP_Col.width = gapcol.r_width * 2 / 3;
                TP_Col.height = gapcol.r_height;
                DendrogramCol.DenWidth = TP_Col.width;
                DendrogramCol.DenHeight = TP_Col.height;
                DendrogramCol.calculatePositionY();
                DendrogramCol.calculatePositionX(TP_Col.width);
            }
            else {
                DendrogramCol.drawLocation = 't';
                DendrogramCol.ratio_Y = (double) gapcol.r_height /
                    (double) gapcol.no_col;
                TP_Col.width = gapcol.r_height;
                TP_Col.height = gapcol.r_width / 2;

                DendrogramCol.DenWidth = TP_Col.height;
                DendrogramCol.DenHeight = TP_Col.width;
                DendrogramCol.calculatePositionY();
                DendrogramCol.calculatePositionX(TP_Col.height);
            }

            TP_Col.setSize(new Dimension(TP_Col.width, TP_Col.height));
            TP_Col.repaint();
            TP_Col.setBounds(0, 0, TP_Col.width, TP_Col.height);
            if (isShowColProximity_id == 1) {
                // With the map shown, the tree sits right of the column names at x = L + r_width +
                // gapColName.NameWidth; with it hidden, the tree sits at x = L, y = start_y.
                lTP_Col.setBounds(start_x + gapRowName.NameWidth + hspace +
                                  gapYd.r_width
                                  + hspace * Yd_id + gapYc.r_width
                                  + // close space Y and GAP display
                                  hspace * Yc_id + gap.r_width +
                                  gapColName.NameWidth,
                                  start_y + addvspace,
                                  TP_Col.width, TP_Col.height);
            }
            else {
                lTP_Col.setBounds(start_x + gapRowName.NameWidth + hspace +
                                  gapYd.r_width
                                  + hspace * Yd_id + gapYc.r_width + // close space Y and GAP display
                                  hspace * Yc_id,
                                  start_y,
                                  TP_Col.width, TP_Col.height);
            }
            lTP_Col.add(TP_Col, JLayeredPane.DEFAULT_LAYER);
            jP_desk.add(lTP_Col);
        }
        else {
            TP_Col.width = 0;
            TP_Col.height = 0;
        }

        TP_Col.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                treeObject = 'c';
                int egetX = e.getX();
                int egetY = e.getY();

                // When the tree lies on top it is drawn rotated, so the click is mapped back
                // through the inverse of translate(0, DenWidth) followed by a rotation of -90
                // degrees. The inverse sends (u, v) to (DenWidth - v, u): with DenWidth 200, a
                // click at (30, 50) becomes (150, 30). The transform has determinant 1, so the
                // exception is not expected.
                if (isShowColProximity_id == 0) {
                    try {
                        AffineTransform transformer = new AffineTransform();
                        transformer.translate(0, DendrogramCol.DenWidth);
                        transformer.rotate( -Math.PI / 2);
                        AffineTransform reverse = transformer.createInverse();
                        Point mousePositionUC = new Point();
                        Point mousePositionDC = new Point(e.getX(), e.getY());

                        reverse.transform(mousePositionDC, mousePositionUC);
                        egetX = (int) mousePositionUC.getX();
                        egetY = (int) mousePositionUC.getY();
                    }
                    catch (NoninvertibleTransformException e1) {}
                }

                if (DendrogramCol != null) {
                    if (jTgB_pointTree.isSelected()) {
                        DendrogramCol.isVerticalLine = false; //set false to show nodes in order to select them
                        DendrogramCol.mouseSelect(egetX, egetY);
                        TP_Col.repaint();

                        int at;

                        /** the start element of selected cluster **/
                        if (DendrogramCol.start_subject != -99) {
                            if (DendrogramCol.start_subject !=
                                DendrogramCol.first_subject) {
                                at = 0;

                                while (DendrogramCol.start_subject !=
                                       gapcol.given_row_ordering[at]) {
                                    at++;
                                }
                                gapcol.addRowAt(at); //add a row in gapcol
                                gapcol.addColAt(at); //add a column in gapcol
                                gap.addColAt(at); //add a column in gap
                            }

                            /** the end element of selected cluster **/
                            if (DendrogramCol.end_subject !=
                                DendrogramCol.last_subject) {
                                at = 0;

                                while (DendrogramCol.end_subject !=
                                       gapcol.given_row_ordering[at]) {
                                    at++;
                                }
                                gapcol.addRowAt(at + 1); //add a row in gapcol
                                gapcol.addColAt(at + 1); //add a column in gapcol
                                gap.addColAt(at + 1); //add a column in gap
                            }

                            repaint();
                        }
                    }

                    /** tree flipping **/
                    if (jTgB_flipTree.isSelected()) {
                        // Same flip rule as for rows, passing the new leaf order through
                        // setINcol_odering with object set to 'c'.
                        int flipNode = DendrogramCol.getNodeID(egetX, egetY);
                        if (flipNode < 0) {
                            DendrogramCol.flipSingle(flipNode);
                            object = 'c';
                            UpdatedOrdering up = new UpdatedOrdering(
                                adaptee, 8);
                            up.setINcol_odering(DendrogramCol.getOrdering());
                            TP_Col.repaint();
                        }
                    }

                    /** tree cut **/
                    if (jTgB_cutTree.isSelected()) {
                        // The column cut mirrors the row cut, using the mapped coordinates and
                        // back_col_ordering.
                        gapcol.ClearRowAt();
                        gapcol.ClearColAt();
                        gap.ClearColAt();
                        DendrogramCol.isMouseOnTree = true; //to process 'cut tree'
                        DendrogramCol.isVerticalLine = true;
                        DendrogramCol.setMouseLocation(egetX, egetY);
                        TP_Col.repaint();

                        if (e.getClickCount() == 2) {
                            int size = DendrogramCol.start_split.size();
                            gapcol.back_col_order();
                            Vector v = new Vector();
                            for (int i = 0; i < size; i++) {
                                int start_split = Integer.parseInt( (String)
                                    DendrogramCol.start_split.get(i));
                                if ( (start_split != -99) &&
                                    (start_split != DendrogramCol.first_subject))
                                {
                                    v.add(String.valueOf(gapcol.back_col_ordering[start_split]));
                                }
                            }
                            size = v.size();
                            int[] sp = new int[size];
                            for (int i = 0; i < size; i++) {
                                sp[i] = Integer.parseInt(String.valueOf( (
                                    String) v.get(i)));
                            }
                            gapcol.setRowsAt(sp);
                            gapcol.setColsAt(sp);
                            gap.setColsAt(sp);

                            v = null;
                        }

                        DendrogramCol.start_split.clear();
                        repaint();
                    }
                }

            }

            /** provide local popup menu for cleaning selection **/
            public void mouseReleased(MouseEvent evt) {
                treeObject = 'c';
                if (DendrogramCol != null) {
                    int egetX = evt.getX();
                    int egetY = evt.getY();
                    if (isShowColProximity_id == 0) {
                        try {
                            AffineTransform transformer = new AffineTransform();
                            transformer.translate(0, DendrogramCol.DenWidth);
                            transformer.rotate( -Math.PI / 2);
                            AffineTransform reverse = transformer.
                                createInverse();
                            Point mousePositionUC = new Point();
                            Point mousePositionDC = new Point(evt.getX(),
                                evt.getY());
                            reverse.transform(mousePositionDC,
                                              mousePositionUC);
                            egetX = (int) mousePositionUC.getX();
                            egetY = (int) mousePositionUC.getY();
                        }
                        catch (NoninvertibleTransformException e) {}
                    }

                    if (evt.isPopupTrigger()) {
                        object = 'c';
                        jPop_Dendrogram.show(evt.getComponent(), evt.getX(),
                                                    evt.getY());
                    }
                }
            }

            public void mousePressed(MouseEvent evt) {
                treeObject = 'c';
                if (DendrogramCol != null) {
                    int egetX = evt.getX();
                    int egetY = evt.getY();
                    if (isShowColProximity_id == 0) {
                        try {
                            AffineTransform transformer = new AffineTransform();
                            transformer.translate(0, DendrogramCol.DenWidth);
                            transformer.rotate( -Math.PI / 2);
                            AffineTransform reverse = transformer.
                                createInverse();
                            Point mousePositionUC = new Point();
                            Point mousePositionDC = new Point(evt.getX(),
                                evt.getY());
                            reverse.transform(mousePositionDC,
                                              mousePositionUC);
                            egetX = (int) mousePositionUC.getX();
                            egetY = (int) mousePositionUC.getY();
                        }
                        catch (NoninvertibleTransformException e) {}
                    }

                    if (evt.isPopupTrigger()) { //=Mac and X11
                        object = 'c';
                        jPop_Dendrogram.show(evt.getComponent(), evt.getX(),
                                                    evt.getY());
                    } //=Mac and X11
                }
            }

            public void mouseEntered(MouseEvent e) {
                treeObject = 'c';
                if (jTgB_pointTree.isSelected()) { //for pointing a node in a tree
                    setCursor(MyCursor.getCursor(3));
                }
                if (jTgB_flipTree.isSelected()) {
                    treeObject = 'c';
                    setCursor(MyCursor.getCursor(4));
                } //for flipping a node in a tree
            }

            public void mouseExited(MouseEvent e) {
                treeObject = 'c';
                //Set the MouseCursor
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }

        });

        // Drag in cut mode: the same rotation mapping is applied before the cut line moves, and
        // with Show splits the column splits are recomputed live.
        TP_Col.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                treeObject = 'c';
                if (DendrogramCol != null) {
                    if (jTgB_cutTree.isSelected()) {
                        DendrogramCol.isVerticalLine = true; //set true to show a vertical line in order to cut the tree
                        if (isShowColProximity_id == 0) {
                            try {
                                AffineTransform transformer = new AffineTransform();
                                transformer.translate(0, DendrogramCol.DenWidth);
                                transformer.rotate( -Math.PI / 2);
                                AffineTransform reverse = transformer.
                                    createInverse();
                                Point mousePositionUC = new Point();
                                Point mousePositionDC = new Point(e.getX(),
                                    e.getY());
                                reverse.transform(mousePositionDC,
                                    mousePositionUC);
                                DendrogramCol.setMouseLocation( (int)
                                    mousePositionUC.getX(),
                                    (int) mousePositionUC.getY());
                            }
                            catch (NoninvertibleTransformException e1) {}
                        }
                        else {
                            DendrogramCol.setMouseLocation(e.getX(), e.getY());
                        }
                        TP_Col.repaint();

                        if (jchk_showSplits.isSelected()) {
                            gapcol.ClearRowAt();
                            gapcol.ClearColAt();
                            gap.ClearColAt();
                            DendrogramCol.isMouseOnTree = true; //to process 'cut tree'
                            DendrogramCol.isVerticalLine = true;
                            TP_Col.repaint();

                            int size = DendrogramCol.start_split.size();
                            gapcol.back_col_order();
                            Vector v = new Vector();
                            for (int i = 0; i < size; i++) {
                                int start_split = Integer.parseInt( (String)
                                    DendrogramCol.start_split.get(i));
                                if ( (start_split != -99) &&
                                    (start_split != DendrogramCol.first_subject))
                                {
                                    v.add(String.valueOf(gapcol.back_col_ordering[start_split]));
                                }
                            }

                            size = v.size();
                            int[] sp = new int[size];
                            for (int i = 0; i < size; i++) {
                                sp[i] = Integer.parseInt(String.valueOf( (
                                    String) v.get(i)));
                            }
                            gapcol.setRowsAt(sp);
                            gapcol.setColsAt(sp);
                            gap.setColsAt(sp);
                            DendrogramCol.start_split.clear();
                            repaint();

                            v = null;
                        }
                    }
                }
            }

            public void mouseMoved(MouseEvent e) {
                treeObject = 'c';
            }

        });

        // treeWidth is the width reserved for a tree. When the row names plus the column tree are
        // wider than the row map plus the row tree, the column tree's width is used; otherwise the
        // row tree's width is used. Den_id adds one hspace when any tree exists.
        int treeWidth = 0;
        int Den_id = 0;
        if (isDendrogramRow | isDendrogramCol) {
            if ( ( (TP_Row != null) & (TP_Col != null))) {
                if (gapRowName.NameWidth + TP_Col.width * DendrogramCol_id >
                    gaprow.r_width + DendrogramRow_id * TP_Row.width) {
                    treeWidth = DendrogramCol_id * TP_Col.width;
                }
                else {
                    treeWidth = DendrogramRow_id * TP_Row.width;
                }
            }
            if ( ( (TP_Row != null) & (TP_Col == null))) {
                treeWidth = DendrogramRow_id * TP_Row.width;
            }
            if ( ( (TP_Row == null) & (TP_Col != null))) {
                treeWidth = DendrogramCol_id * TP_Col.width;
            }
            Den_id = 1;
        }

        // The desk width sums every column of the layout, each followed by hspace whether or not
        // that part exists. Example: start_x 10, row names 66, no strips, heatmap 247, row map
        // 370, tree 246 and hspace 10 give 86 + 10 + 10 + 257 + 380 + 256 = 999.
        int desk_r_width =
            start_x + gapRowName.NameWidth + hspace +
            gapYd.r_width + hspace +
            gapYc.r_width + hspace +
            gap.r_width + hspace +
            gaprow.r_width + hspace +
            treeWidth + Den_id * hspace;

        // The desk height stacks the top tree, the name band and vspace, the column map when
        // shown, the X strips, the heatmap and a final hspace. Unlike the bounds above, it uses
        // TP_Col.height after the tree has been sized.
        int desk_r_height = start_y
            +
            TP_Col.height +
            gapColName.NameWidth + vspace + // the value depends on the width of result name
            (gap.r_width + vspace) * isShowColProximity_id +
            gapXd.r_height + vspace * Xd_id +
            gapXc.r_height + vspace * Xc_id +
            gap.r_height + hspace;

        jP_desk.setPreferredSize(new Dimension(desk_r_width, desk_r_height));

        jSP_GAP = new JScrollPane(jP_desk);
        jSP_GAP.setHorizontalScrollBarPolicy(
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        jSP_GAP.setVerticalScrollBarPolicy(
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

        // The name tables receive the orderings and names; this frame listens to them through
        // tableChanged.
        rowNameTable = new nameTable();
        colNameTable = new nameTable();
        rowNameTable.setData(row_ordering, ordered_row_name, n_row, 'r');
        colNameTable.setData(col_ordering, ordered_col_name, n_col, 'c');
        rowNameTable.addTableModelListener(this);
        colNameTable.addTableModelListener(this);

        // The cells are read-only; selecting rows is the only interaction.
        jT_RowName = new JTable(rowNameTable) {
            public boolean isCellEditable(int rowIndex, int vColIndex) {
                return false;
            }
        };
        jT_ColName = new JTable(colNameTable) {
            public boolean isCellEditable(int rowIndex, int vColIndex) {
                return false;
            }
        };

        jT_RowName.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        jT_ColName.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        jT_RowName.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jT_RowName.setColumnSelectionAllowed(false);
        jT_RowName.setRowSelectionAllowed(true);

        jT_ColName.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jT_ColName.setColumnSelectionAllowed(false);
        jT_ColName.setRowSelectionAllowed(true);

        /**attributed table cell renderer**/
        Renderer_RowName = new AttributiveCellRenderer();
        jT_RowName.setDefaultRenderer(Object.class, Renderer_RowName);

        Renderer_ColName = new AttributiveCellRenderer();
        jT_ColName.setDefaultRenderer(Object.class, Renderer_ColName);

        jL_RowNo = new JLabel("#rows: 0");
        jL_RowNo.setToolTipText("#selections");
        ListSelectionModel rowSM = jT_RowName.getSelectionModel();
        // Only the final selection is handled. A non-empty selection is passed to the row name
        // display as table row indices and recorded with saveID. An empty one only resets the
        // counter label, leaving the display's selection for removeRowSelection to clear.
        rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) {
                    return;
                }

                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                if (lsm.isSelectionEmpty()) {
                    jL_RowNo.setText("#rows: 0");
                }
                else {
                    RowSelectedIndex = jT_RowName.getSelectedRows();

                    gapRowName.setSelection(RowSelectedIndex,
                                            RowSelectedIndex.length);
                    gapRowName.saveID(jT_RowName);

                    jL_RowNo.setText("#rows: " +
                                     String.valueOf(RowSelectedIndex.length));

                }
                repaint();
            }
        });

        jL_ColNo = new JLabel("#cols: 0");
        jL_ColNo.setToolTipText("#selections");
        ListSelectionModel colSM = jT_ColName.getSelectionModel();
        // Column twin of the row selection listener.
        colSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) {
                    return;
                }

                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                if (lsm.isSelectionEmpty()) {
                    jL_ColNo.setText("#cols: 0");
                }
                else {
                    ColSelectedIndex = jT_ColName.getSelectedRows();
                    gapColName.setSelection(ColSelectedIndex,
                                            ColSelectedIndex.length);
                    gapColName.saveID(jT_ColName);

                    jL_ColNo.setText("#cols: " +
                                     String.valueOf(ColSelectedIndex.length));
                }
                repaint();
            }
        });

        // With automatic column creation off, a change in the model's structure no longer rebuilds
        // the columns, so the widths set next stay in force.
        jT_RowName.setAutoCreateColumnsFromModel(false);
        jT_ColName.setAutoCreateColumnsFromModel(false);
        TableColumn Rowc_id = jT_RowName.getColumnModel().getColumn(0);
        TableColumn Rowc_name = jT_RowName.getColumnModel().getColumn(1);
        TableColumn Colc_id = jT_ColName.getColumnModel().getColumn(0);
        TableColumn Colc_name = jT_ColName.getColumnModel().getColumn(1);
        Rowc_id.setPreferredWidth(40);
        Rowc_name.setPreferredWidth(100);
        Colc_id.setPreferredWidth(40);
        Colc_name.setPreferredWidth(100);

        JScrollPane jScP_RowName = new JScrollPane(jT_RowName);
        jT_RowName.setTableHeader(null);
        jScP_RowName.setHorizontalScrollBarPolicy(ScrollPaneConstants.
                                                  HORIZONTAL_SCROLLBAR_AS_NEEDED);
        jScP_RowName.setVerticalScrollBarPolicy(ScrollPaneConstants.
                                                VERTICAL_SCROLLBAR_AS_NEEDED);

        JScrollPane jScP_ColName = new JScrollPane(jT_ColName);
        jT_ColName.setTableHeader(null);
        jScP_ColName.setHorizontalScrollBarPolicy(ScrollPaneConstants.
                                                  HORIZONTAL_SCROLLBAR_AS_NEEDED);
        jScP_ColName.setVerticalScrollBarPolicy(ScrollPaneConstants.
                                                VERTICAL_SCROLLBAR_AS_NEEDED);

        URL im_disselect = CalraVio_2.class.getResource(
            "images/disselect.gif");
        JButton jB_RowRemove = new JButton(new ImageIcon(im_disselect));
        jB_RowRemove.setPreferredSize(new Dimension(18, 16));
        jB_RowRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeRowSelection();
            }
        });

        JPanel jP_RowName_top = new JPanel();
        jP_RowName_top.add(jL_RowNo);
        jP_RowName_top.add(jB_RowRemove);
        JPanel jP_RowName = new JPanel();
        jP_RowName.setBorder(BorderFactory.createEmptyBorder());
        jP_RowName.setLayout(new BoxLayout(jP_RowName, BoxLayout.Y_AXIS));
        jP_RowName.add(jP_RowName_top);
        jP_RowName.add(jScP_RowName);

        JButton jB_ColRemove = new JButton(new ImageIcon(im_disselect));
        jB_ColRemove.setPreferredSize(new Dimension(18, 16));
        jB_ColRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeColSelection();
            }
        });

        JPanel jP_ColName_top = new JPanel();
        jP_ColName_top.add(jL_ColNo);
        jP_ColName_top.add(jB_ColRemove);
        JPanel jP_ColName = new JPanel();
        jP_ColName.setBorder(BorderFactory.createEmptyBorder());
        jP_ColName.setLayout(new BoxLayout(jP_ColName, BoxLayout.Y_AXIS));
        jP_ColName.add(jP_ColName_top);
        jP_ColName.add(jScP_ColName);

        // Sizes are read before the panels are added; of thisSize only the height is used, for the
        // west panel.
        Dimension thisSize = getPreferredSize();
        Dimension legendSize = jP_colorLegend.getPreferredSize();

        //set split pane
        jSplitP_NameTable = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        jSplitP_NameTable.setDividerLocation(200);
        jSplitP_NameTable.setDividerSize(4);

        jSplitP_NameTable.setRightComponent(jP_RowName);
        jSplitP_NameTable.setLeftComponent(jP_ColName);

        // The tables and legend form the west panel, whose visibility JToggle_Show_view switches.
        // Its width is the legend's preferred width plus 20.
        jP_Variable_ColorLegend = new JPanel();
        jP_Variable_ColorLegend.setLayout(new BorderLayout());
        jP_Variable_ColorLegend.add(jSplitP_NameTable, BorderLayout.CENTER);
        jP_Variable_ColorLegend.add(jP_colorLegend, BorderLayout.SOUTH);
        jP_Variable_ColorLegend.setPreferredSize(new Dimension(legendSize.width + 20, thisSize.height));

        JPanel jP_center = new JPanel();
        jP_center.setLayout(new BorderLayout());
        jP_center.add(toolbar, BorderLayout.NORTH);
        jP_center.add(jSP_GAP, BorderLayout.CENTER);

        getContentPane().add(jP_Variable_ColorLegend, BorderLayout.WEST);
        getContentPane().add(jP_GAP_top, BorderLayout.NORTH);
        getContentPane().add(jP_center, BorderLayout.CENTER);

        jP_desk.setBackground(Color.white);
        jP_desk.setForeground(Color.white);
        jSP_GAP.setBackground(Color.white);
        jSP_GAP.setForeground(Color.white);
        long endTime8 = System.currentTimeMillis();
        System.out.println("other: " + (float) (endTime8 - startTime8) / 1000 +
                           " seconds.");
        // This frame becomes a second internal frame listener, beside the myInternalFrameEvent
        // added in the constructor.
        addInternalFrameListener(this);
    }

/**
 * Marks the splits recorded in start_split by an earlier tree cut onto the row or column maps and
 * the heatmap. It warns and returns when the requested tree does not exist. With no recorded
 * splits it warns, and the loop then has nothing to do. Unlike the double-click cut, it neither
 * clears existing splits nor empties start_split, and it finds each position by a linear scan.
 */
public void makeSplits(char object){    
    if(this.DendrogramRow==null&&object=='r'){
                        // warn
                int type = JOptionPane.WARNING_MESSAGE;
                String message = new String("No Row dendrogram exist!");
                JOptionPane.showMessageDialog(adaptee, message, "Warning Message", type);
                return;
        }
         if(this.DendrogramCol==null&&object=='c'){
                        // warn
                int type = JOptionPane.WARNING_MESSAGE;
                String message = new String("No Col dendrogram exist!");
                JOptionPane.showMessageDialog(adaptee, message, "Warning Message", type);
                return;
         }
    
      
        switch (object) {
            case 'c':
                int NoSplitCol = DendrogramCol.start_split.size();
                if (NoSplitCol == 0){
                      // warn
                int type = JOptionPane.WARNING_MESSAGE;
                String message = new String("Please use TreeCut for Col Proximity first!");
                JOptionPane.showMessageDialog(adaptee, message, "Warning Message", type);
                }  
                // Entries of -99 and the first leaf are skipped. Each other entry gets a split
                // before its display position on both axes of the column map and on the heatmap
                // columns.
                for (int s = 0; s < NoSplitCol; s++) {
                    int SplitPlace = Integer.parseInt(DendrogramCol.start_split.get(s));
                    if (SplitPlace != -99 && SplitPlace != DendrogramCol.first_subject) {
                        int i = 0;
                        while (SplitPlace != gapcol.given_row_ordering[i]) {
                            i++;
                        }
                        gapcol.addRowAt(i);gapcol.addColAt(i);
                        gap.addColAt(i);
                    } 
                } break;
            case 'r':
                int NoSplitRow = DendrogramRow.start_split.size();
                if (NoSplitRow == 0){
                    // warn
                int type = JOptionPane.WARNING_MESSAGE;
                String message = new String("Please use TreeCut for Row Proximity first!");
                JOptionPane.showMessageDialog(adaptee, message, "Warning Message", type);
                }
                 
                for (int s = 0; s < NoSplitRow; s++) {
                    int SplitPlace = Integer.parseInt(DendrogramRow.start_split.get(s));
                    if (SplitPlace != -99 && SplitPlace != DendrogramRow.first_subject) {
                        int i = 0;
                        while (SplitPlace != gaprow.given_row_ordering[i]) {
                            i++;
                        }
                        gaprow.addRowAt(i);gaprow.addColAt(i);
                        gap.addRowAt(i);
                    }
                } 
                break;
        }

    }
    
/**
 * Scrolls a table so that one cell ends up in the middle of its scroll pane's view. It does
 * nothing when the table's parent is not a viewport.
 */
public void scrollToCenter(JTable table, int rowIndex, int vColIndex) {
 if (!(table.getParent() instanceof JViewport)) {
  return;
 }
 JViewport viewport = (JViewport) table.getParent();
 Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);
 Rectangle viewRect = viewport.getViewRect();
 // The cell rectangle is made relative to the visible area, then pushed by half the spare space
 // away from the centre, so scrollRectToVisible overshoots by exactly that much. Example: view
 // height 200 and row height 16 give 92. A cell 300 below the top moves to 392; scrolling by 208
 // leaves it at 92. A cell 100 above becomes -192; scrolling up 192 leaves it at 92.
 rect.setLocation(rect.x - viewRect.x, rect.y - viewRect.y);
 
 int centerX = (viewRect.width - rect.width) / 2;
 int centerY = (viewRect.height - rect.height) / 2;
 if (rect.x < centerX) {
  centerX = -centerX;
 }
 if (rect.y < centerY) {
  centerY = -centerY;
 }

 rect.translate(centerX, centerY);
 viewport.scrollRectToVisible(rect);
}


/** TableModelListener interface methods * */
    public void tableChanged(TableModelEvent e) {
        // Model changes are only logged.
        System.out.println("table change");
    }

    public void setRowSelection() {
        // translate row index
        int[] back_row_ordering = new int[n_row];
        // back_row_ordering inverts the ordering, mapping a data ID to its display position, which
        // is used here as the table row. Example: ordering [2, 0, 1] gives back[2] = 0, back[0] =
        // 1 and back[1] = 2.
        for (int i = 0; i < n_row; i++) {
            back_row_ordering[gap.given_row_ordering[i]] = i;
        }

             int no_select = gapRowName.no_select;
            
        if (no_select != 0) {
            int id[] = new int[no_select];
            // The IDs are copied first because each table selection change calls the row selection
            // listener, which passes a new selection to gapRowName while this loop is still
            // running.
            System.arraycopy(gapRowName.id, 0, id, 0, no_select);
            // The first call replaces any table selection and later calls add to it; the view is
            // centred on the first selected row.
            jT_RowName.setRowSelectionInterval(back_row_ordering[id[0]], back_row_ordering[id[0]]);
            scrollToCenter(jT_RowName, back_row_ordering[id[0]], 0);
            for (int i = 1; i < no_select; i++) {
                jT_RowName.addRowSelectionInterval(back_row_ordering[id[i]], back_row_ordering[id[i]]);
            }
        }
    }
/**
 * Selects the given rows in the table and in the row name display. method_id 0 translates data IDs
 * through the inverse ordering, 1 uses the values as table rows directly, and any other value
 * skips the table but still updates the display. input must hold at least one entry.
 */
public void setRowSelection(int input[], int method_id) {

        // method_id 0: input holds data IDs; 1: input holds table rows
        int no_selected = input.length;
          switch (method_id) {
        case 0:         
             {
        // translate row index
        int[] back_row_ordering = new int[n_row];
        for (int i = 0; i < n_row; i++) {
            back_row_ordering[gap.given_row_ordering[i]] = i;
        }
                jT_RowName.setRowSelectionInterval(back_row_ordering[input[0]], back_row_ordering[input[0]]);
                scrollToCenter(jT_RowName, back_row_ordering[input[0]], 0);
                for (int i = 1; i < no_selected; i++) {
                    jT_RowName.addRowSelectionInterval(back_row_ordering[input[i]], back_row_ordering[input[i]]);
                }
                break;
             }
        case 1:

                jT_RowName.setRowSelectionInterval(input[0], input[0]);
                scrollToCenter(jT_RowName, input[0], 0);
                for (int i = 1; i < no_selected; i++) {
                    jT_RowName.addRowSelectionInterval(input[i], input[i]);
                }
                break;
        }
        // The display receives the input as given, untranslated, whatever method_id is.
        gapRowName.setSelection(input, no_selected);
        gapRowName.saveID(jT_RowName);
        repaint();

    }

    /**
     * Removes the display's current selection from the table one row at a time, then clears the
     * display's own selection.
     */
    public void removeRowSelection() {
    
        // translate row index
        int[] back_row_ordering = new int[n_row];
        for (int i = 0; i < n_row; i++) {
            back_row_ordering[gap.given_row_ordering[i]] = i;
        }
        int no_select = gapRowName.no_select;
        if (no_select != 0) {
            int id[] = new int[no_select];
            // Copied for the same reason as in setRowSelection: each removal triggers the row
            // selection listener.
            System.arraycopy(gapRowName.id, 0, id, 0, no_select);
            for (int i = 0; i < no_select; i++) {
                jT_RowName.removeRowSelectionInterval(back_row_ordering[id[i]], back_row_ordering[id[i]]);
            }
            gapRowName.removeSelection();
            gapRowName.repaint();
        }
    }

    /**
     * Column twin of setRowSelection, using given_col_ordering and the column table.
     */
    public void setColSelection() {
     
        // translate col index
        int[] back_col_ordering = new int[n_col];
        for (int i = 0; i < n_col; i++) {
            back_col_ordering[gap.given_col_ordering[i]] = i;
        }
        
         int no_select = gapColName.no_select;
       
        if (no_select != 0) {
            int id[] = new int[no_select];
            System.arraycopy(gapColName.id, 0, id, 0, no_select);
            jT_ColName.setRowSelectionInterval(back_col_ordering[id[0]], back_col_ordering[id[0]]);
            scrollToCenter(jT_ColName, back_col_ordering[id[0]], 0);
            for (int i = 1; i < no_select; i++) {
                jT_ColName.addRowSelectionInterval(back_col_ordering[id[i]], back_col_ordering[id[i]]);
            }
        }
    }
    
    /**
     * Column twin of setRowSelection(int[], int), with the same meanings for method_id.
     */
    public void setColSelection(int input[], int method_id) {

        // method_id 0: input holds data IDs; 1: input holds table rows
        int no_selected = input.length;
          switch (method_id) {
        case 0:         
             {
            // translate col index
        int[] back_col_ordering = new int[n_col];
        for (int i = 0; i < n_col; i++) {
            back_col_ordering[gap.given_col_ordering[i]] = i;
        }
                jT_ColName.setRowSelectionInterval(back_col_ordering[input[0]], back_col_ordering[input[0]]);
                scrollToCenter(jT_ColName, back_col_ordering[input[0]], 0);
                for (int i = 1; i < no_selected; i++) {
                    jT_ColName.addRowSelectionInterval(back_col_ordering[input[i]], back_col_ordering[input[i]]);
                }
                break;
             }
        case 1:

              
                jT_ColName.setRowSelectionInterval(input[0], input[0]);
                scrollToCenter(jT_ColName, input[0], 0);
                for (int i = 1; i < no_selected; i++) {
                    jT_ColName.addRowSelectionInterval(input[i], input[i]);
                }
                break;
        }
        gapColName.setSelection(input, no_selected);
        gapColName.saveID(jT_ColName);
        repaint();

    }

    /**
     * Column twin of removeRowSelection.
     */
    public void removeColSelection() {
        // translate col index
        int[] back_col_ordering = new int[n_col];
        for (int i = 0; i < n_col; i++) {
            back_col_ordering[gap.given_col_ordering[i]] = i;
        }

        int no_select = gapColName.no_select;
        if (no_select != 0) {
            int id[] = new int[no_select];
            System.arraycopy(gapColName.id, 0, id, 0, no_select);
            for (int i = 0; i < no_select; i++) {
                jT_ColName.removeRowSelectionInterval(back_col_ordering[id[i]], back_col_ordering[id[i]]);
            }
            gapColName.removeSelection();
            gapColName.repaint();
        }
    }

  
    
    public void internalFrameClosed(InternalFrameEvent e) {
        // Closing is forced with setClosed(true), and a veto is ignored. The other internal frame
        // callbacks do nothing.
        try {
            setClosed(true);
        } catch (PropertyVetoException e1) {
        }
    }

    public void internalFrameClosing(InternalFrameEvent e) {
    }

    public void internalFrameOpened(InternalFrameEvent e) {
    }

    public void internalFrameIconified(InternalFrameEvent e) {
    }

    public void internalFrameDeiconified(InternalFrameEvent e) {
    }

    public void internalFrameActivated(InternalFrameEvent e) {
    }

    public void internalFrameDeactivated(InternalFrameEvent e) {
    }

    /**
     * Applies a sediment step in direction 1 to 4 (up, down, left or right, per the menu items) to
     * the map named by object. For any other letter, such as a strip's, nothing changes except a
     * repaint.
     */
    public void runSedimentedData(int same_level){
     switch (object) {
            case 'c':
              gapcol.SedimentedData(same_level);
              break;
            case 'm':
              gap.SedimentedData(same_level);
              break;
            case 'r':
              gaprow.SedimentedData(same_level);
              break;
        }   
     repaint();
    }  

    public void itemStateChanged(ItemEvent evt) {

        // Closes and forgets the zoom dialog when jTB_Window loses its selection, including when
        // another tool in its group is chosen. Events from other sources are ignored.
        if (evt.getSource() == jTB_Window) {
            if (!jTB_Window.isSelected() && jd_addw != null) {
                jd_addw.dispose();
                jd_addw = null;
            }
        }
    }

    public void actionPerformed(ActionEvent evt){

        // Dispatch works by comparing the event source with each control field in turn. No branch
        // returns, so every test runs for each event.
        if(evt.getSource() == JToggle_Show_view){
            Dimension size = this.getSize();
            // Adds or removes the west panel, then packs and restores the previous size, so the
            // frame keeps its size while the centre area grows or shrinks.
            if(JToggle_Show_view.isSelected()){
                this.getContentPane().add(jP_Variable_ColorLegend, BorderLayout.WEST);
            }else{
                this.getContentPane().remove(jP_Variable_ColorLegend);
            }
            this.pack();
            this.setSize(size);
        }

        if(evt.getSource() == jTB_Window){
            // Opens the zoom window on the map named by object. Each selection re-adds addw to
            // that map's pane on the drag layer and starts another 300 ms timer. The dialog is
            // built only when none is open.
            if(jTB_Window.isSelected()){

                if(addw == null){
                    addw = new addWindow();
                }

                double r_x;
                double r_y;
                r_x = 1;
                r_y = 1;

                int leng = 2*margin+1;

                // The window is shrunk when the map is too small. For the heatmap the smaller
                // dimension decides: with 50 by 5 cells, 7 >= 5, so margin becomes (int)(4 / 2.0)
                // = 2 and the window spans 5 cells. The proximity maps are square, so only no_col
                // is checked for them.
                switch(object){
                    case 'm':

						if(gap.no_row > gap.no_col){
							if(leng >= gap.no_col){  // new window is large than original matrix.
								margin = (int)((gap.no_col-1)/2.0);  // margin = (new window size - 1)/2
							}

						}else{
							if(leng >= gap.no_row){  // new window is large than original matrix.
								margin = (int)((gap.no_row-1)/2.0);
							}
						}

                        // r_x and r_y are pixels per cell; for example, 247 pixels over 50 columns
                        // gives 4.94.
                        r_x = (double) gap.r_width / gap.no_col;
                        r_y = (double) gap.r_height / gap.no_row;

                        addw.object_id = 'm';
                        lgap.add(addw, JLayeredPane.DRAG_LAYER);

                        break;
                    case 'c':
                        if(leng >= gapcol.no_col){  // new window is large than original matrix.
                            margin = (int)((gapcol.no_col-1)/2.0);  // margin = (new window size - 1)/2
                        }

                        r_x = (double) gapcol.r_width / gapcol.no_col;
                        r_y = (double) gapcol.r_height / gapcol.no_row;

                        addw.object_id = 'c';
                        lgapcol.add(addw, JLayeredPane.DRAG_LAYER);

                        break;

                    case 'r':
                        if(leng >= gaprow.no_col){  // new window is large than original matrix.
                            margin = (int)((gaprow.no_col-1)/2.0);  // margin = (new window size - 1)/2
                        }

                        r_x = (double) gaprow.r_width / gaprow.no_col;
                        r_y = (double) gaprow.r_height / gaprow.no_row;

                        addw.object_id = 'r';
                        lgaprow.add(addw, JLayeredPane.DRAG_LAYER);

                        break;
                }

                // Window size in pixels: at 4.94 pixels per cell and 7 cells, (int)(34.58) = 34.
                // The position uses addw's own Xat and Yat, moved back by margin cells, with one
                // pixel added to x; the bounds are 2 pixels larger than the window.
                leng = 2*margin+1;

                addw.r_width = (int) (r_x * leng);
                addw.r_height = (int) (r_y * leng);

                addw.current_x = (int) (r_x * (addw.Xat - margin)+1);
                addw.current_y = (int) (r_y * (addw.Yat - margin));

                addw.setBounds(addw.current_x, addw.current_y, addw.r_width+2, addw.r_height+2);

                int delay = 300; //milliseconds
                ActionListener addwTimer = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        addw.setTimerColor();
                        repaint();
                    }
                };
                new Timer(delay, addwTimer).start();

                // The dialog labels take the names at the first leng positions of the current row
                // and column orderings. Their font size is the zoom view's pixels per cell, capped
                // at 18: 140 pixels over 7 cells gives 20, which becomes 18.
                if(jd_addw == null){

                    jP_addw = new JPanel();
                    jP_addw.setLayout(null);
                    jP_addw.setBackground(Color.white);

                    int ordering[] = new int[leng];
                    String Lname[] = new String[leng];
                    String Tname[] = new String[leng];
                    for(int i = 0; i < leng; i++){
                        ordering[i] = i;
                        Lname[i] = gapRowName.name[gap.given_row_ordering[i]];
                        Tname[i] = gapColName.name[gap.given_col_ordering[i]];
                    }

                    int fontsize = (int)(((double)subgap.r_height / leng));
                    if(fontsize >= 18){
                        fontsize = 18;
                    }

                    LeftName = new TextDisplay('r');
                    LeftName.setAdaptee(adaptee);

                    LeftName.givenOrdering(ordering, leng);

                    LeftName.setFontSize(fontsize);
                    LeftName.setNameWidth(row_max_length * fontsize + 20);
                    LeftName.setNameRatio((double)subgap.r_height / leng);
                    LeftName.setName(Lname, leng);

                    TopName = new TextDisplay('t');
                    TopName.setAdaptee(adaptee);

                    TopName.givenOrdering(ordering, leng);

                    TopName.setFontSize(fontsize);
                    TopName.setNameWidth(col_max_length * fontsize);
                    TopName.setNameRatio((double)subgap.r_width / leng);
                    TopName.setName(Tname, leng);

                    LeftName.setBounds(0, TopName.NameWidth, LeftName.NameWidth, subgap.r_width);
                    TopName.setBounds(LeftName.NameWidth, 0, subgap.r_width, TopName.NameWidth);

                    jP_addw.add(LeftName);
                    jP_addw.add(TopName);

                    subgap.setBounds(LeftName.NameWidth, TopName.NameWidth, subgap.r_width, subgap.r_height);
                    jP_addw.add(subgap);

                    jP_addw.setPreferredSize(new Dimension(LeftName.NameWidth + 10 + subgap.r_width, TopName.NameWidth + 10 + subgap.r_height));

                    // The slider runs from 0 to 100, starts at 50 and reports to the main window's
                    // subgapSlider adapter.
                    jS_subgap = new JSlider(JSlider.HORIZONTAL, 0, 100, 50);
                    jS_subgap.addChangeListener(new subgapSlider_changeAdapter(adaptee));

                    jd_addw = new JDialog(adaptee);
                    jd_addw.getContentPane().add(jP_addw, BorderLayout.CENTER);
                    jd_addw.getContentPane().add(jS_subgap, BorderLayout.SOUTH);

                    DefaultMutableTreeNode selectionNode = null;

                    // The dialog title is the text of the node selected in the main window's tree,
                    // so a node must be selected.
                    selectionNode = (DefaultMutableTreeNode) adaptee.jtree.getLastSelectedPathComponent();

                    String nodeName = selectionNode.toString();

                    Dimension frmSize = adaptee.getSize();
                    Point loc = adaptee.getLocation();
                    Dimension thisSize = jd_addw.getPreferredSize();
                    // The dialog is placed at screen x 10, with its bottom at a y equal to the
                    // main window's height.
                    jd_addw.setLocation(10, frmSize.height - thisSize.height);

                    jd_addw.setTitle(nodeName);
                    jd_addw.setResizable(true);
                    jd_addw.setModal(false);

                    jd_addw.pack();

                    jd_addw.setVisible(true);
                }

            }

            this.repaint();
            adaptee.repaint();

        }

        // Both validation dialogs are created once and reopened on later clicks, aligned with the
        // frame's right edge and centred on it vertically. Example: a 300 by 200 dialog and an 800
        // by 600 frame at (50, 40) give the location (550, 240).
        if(evt.getSource() == jB_cv){
            if(cvD == null){
                cvD = new ClusterValidationDialog(adaptee);
            }

            Dimension cvDSize = cvD.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();

            cvD.setLocation((frmSize.width - cvDSize.width) + loc.x, (frmSize.height - cvDSize.height)/2 + loc.y );

            cvD.setModal(false);
            cvD.pack();
            cvD.setVisible(true);

        }

        if(evt.getSource() == jB_sv){
            if(svD == null){
                svD = new SeriationValidationDialog(adaptee);
            }

            Dimension svDSize = svD.getPreferredSize();
            Dimension frmSize = this.getSize();
            Point loc = this.getLocation();

            svD.setLocation((frmSize.width - svDSize.width) + loc.x, (frmSize.height - svDSize.height)/2 + loc.y );

            svD.setModal(false);
            svD.pack();
            svD.setVisible(true);

        }

        // Removes every selection rectangle from its map and clears the flags. The rectangle
        // objects stay referenced and can be added again.
        if(evt.getSource() == jB_recycle){
            if(M_selectedArea != null){
                lgap.remove(M_selectedArea);
                MisselectedAreaadd = false;
            }
            if(M1_selectedArea != null){
                lgap.remove(M1_selectedArea);
                M12isselectedAreaadd = false;
            }
            if(M2_selectedArea != null){
                lgap.remove(M2_selectedArea);
                M12isselectedAreaadd = false;
            }

            if(R_selectedArea != null){
                lgaprow.remove(R_selectedArea);
                RisselectedAreaadd = false;
            }
            if(R1_selectedArea != null){
                lgaprow.remove(R1_selectedArea);
                R12isselectedAreaadd = false;
            }
            if(R2_selectedArea != null){
                lgaprow.remove(R2_selectedArea);
                R12isselectedAreaadd = false;
            }
			
            if(C_selectedArea != null){
                lgapcol.remove(C_selectedArea);
                CisselectedAreaadd = false;
            }
            if(C1_selectedArea != null){
                lgapcol.remove(C1_selectedArea);
                C12isselectedAreaadd = false;
            }
            if(C2_selectedArea != null){
                lgapcol.remove(C2_selectedArea);
                C12isselectedAreaadd = false;
            }

            repaint();
        }

        // Turns the heatmap's row and column splits into cluster IDs. After sorting, display
        // positions before the first split get 0, those between split i and split i + 1 get i + 1,
        // and those from the last split on get r. IDs are stored by data ID through the ordering.
        // Example: 10 rows with splits at 3 and 7 give positions 0 to 2 cluster 0, 3 to 6 cluster
        // 1 and 7 to 9 cluster 2, so 3 clusters.
        if(evt.getSource() == jB_cid){

            if(gap.obsRowAt != null){
                int r = gap.obsRowAt.length;
                if(r != 0){
                    double dRowAt[] = new double[r];

                    for(int j = 0; j < r; j++){
                        dRowAt[j] = (double) gap.obsRowAt[j];
                    }
                    // The loops below need the split positions in ascending order.
                    new mySorting(dRowAt, false);

                    if(CID_row == null){
                        CID_row = new int[gap.no_row];
                    }

                    for(int j = 0; j < (int) dRowAt[0]; j++){
                        CID_row[gap.given_row_ordering[j]] = 0;
                    }
                    for(int i = 0; i < (r-1); i++)
                        for(int j = (int) dRowAt[i]; j < (int) dRowAt[i+1]; j++){
                            CID_row[gap.given_row_ordering[j]] = i+1;
                        }
                    for(int j = (int) dRowAt[r-1]; j < gap.no_row; j++){
                        CID_row[gap.given_row_ordering[j]] = r;
                    }

                    Renderer_RowName.set_ordering(gap.given_row_ordering);
                    Renderer_RowName.setCID(CID_row);
                    gapRowName.setCID(CID_row);
                    no_ClustersRow = r+1;

                    printCID(CID_row, r+1, 'r');

                }else{
                    // Without splits, the cluster IDs are removed from both the renderer and the
                    // name display.
                    Renderer_RowName.CID = null;
                    gapRowName.CID = null;
                }
            }else{
                Renderer_RowName.CID = null;
                gapRowName.CID = null;
            }

            if(gap.obsColAt != null){
                int c = gap.obsColAt.length;
                if(c != 0){
                    double dColAt[] = new double[c];

                    for(int j = 0; j < c; j++){
                        dColAt[j] = (double) gap.obsColAt[j];
                    }
                    new mySorting(dColAt, false);

                    if(CID_col == null){
                        CID_col = new int[gap.no_col];
                    }

                    for(int j = 0; j < (int) dColAt[0]; j++){
                        CID_col[gap.given_col_ordering[j]] = 0;
                    }
                    for(int i = 0; i < (c-1); i++)
                        for(int j = (int) dColAt[i]; j < (int) dColAt[i+1]; j++){
                            CID_col[gap.given_col_ordering[j]] = i+1;
                        }
                    for(int j = (int) dColAt[c-1]; j < gap.no_col; j++){
                        CID_col[gap.given_col_ordering[j]] = c;
                    }

                    Renderer_ColName.set_ordering(gap.given_col_ordering);
                    Renderer_ColName.setCID(CID_col);
                    gapColName.setCID(CID_col);
                    no_ClustersCol = c+1;

                    printCID(CID_col, c+1, 'c');

                }else{
                    Renderer_ColName.CID = null;
                    gapColName.CID = null;
                }
            }else{
                Renderer_ColName.CID = null;
                gapColName.CID = null;
            }

            repaint();

        }

        // Picking a tree-building method enables the flip box, and any other method disables it.
        // For DataType_id 4 or 5 the row and column choices are mirrored, so both sides use the
        // same method.
        if(evt.getSource() == jCB_GAP_Row_Seriation){

            String id_string = new String((String) jCB_GAP_Row_Seriation.getSelectedItem());
            if(id_string.equals("Average-linkage") || id_string.equals("Centroid-linkage") || id_string.equals("GAP Tree") || id_string.equals("Pre-Sorted GAP Tree") || id_string.equals("Complete-linkage") || id_string.equals("Single-linkage")){
                jCB_Row_Flip.setEnabled(true);
            }else{
                jCB_Row_Flip.setEnabled(false);
            }

            if(DataType_id == 4 || DataType_id == 5){
                jCB_GAP_Col_Seriation.setSelectedIndex(jCB_GAP_Row_Seriation.getSelectedIndex());
            }

        }

        if(evt.getSource() == jCB_GAP_Col_Seriation){

            String id_string = new String((String) jCB_GAP_Col_Seriation.getSelectedItem());
            if(id_string.equals("Average-linkage") || id_string.equals("Centroid-linkage") || id_string.equals("GAP Tree") || id_string.equals("Pre-Sorted GAP Tree") || id_string.equals("Complete-linkage") || id_string.equals("Single-linkage")){
                jCB_Col_Flip.setEnabled(true);
            }else{
                jCB_Col_Flip.setEnabled(false);
            }

            if(DataType_id == 4 || DataType_id == 5){
                jCB_GAP_Row_Seriation.setSelectedIndex(jCB_GAP_Col_Seriation.getSelectedIndex());
            }

        }

        // Flip choices are stored for the next run and are mirrored the same way for DataType_id 4
        // or 5.
        if(evt.getSource() == jCB_Row_Flip){

            row_flip_id = jCB_Row_Flip.getSelectedIndex();

            if(DataType_id == 4 || DataType_id == 5){
                jCB_Col_Flip.setSelectedIndex(row_flip_id);
            }

        }

        if(evt.getSource() == jCB_Col_Flip){

            col_flip_id = jCB_Col_Flip.getSelectedIndex();

            if(DataType_id == 4 || DataType_id == 5){
                jCB_Row_Flip.setSelectedIndex(col_flip_id);
            }

        }

        // Sedimented
        if(evt.getSource() == item_Sed_up){
            runSedimentedData(1);
        }
        if(evt.getSource() == item_Sed_down){
            runSedimentedData(2);
        }
        if(evt.getSource() == item_Sed_left){
            runSedimentedData(3);
        }
        if(evt.getSource() == item_Sed_right){
            runSedimentedData(4);
        }

        // The search dialog is non-modal and centred on the main window, and it is given the
        // column count.
        if(evt.getSource() == jB_findSimilarPattern){

            // Launch Find Similar Pattern Dialog
            FindSimilarPatternDialog fDialog = new FindSimilarPatternDialog(adaptee, this, n_col);
            Dimension fDialogSize = fDialog.getPreferredSize();
            Dimension frmSize = adaptee.getSize();
            Point loc = adaptee.getLocation();
            fDialog.setLocation((frmSize.width - fDialogSize.width)/2 + loc.x, (frmSize.height - fDialogSize.height)/2 + loc.y);
            fDialog.setModal(false);
            fDialog.pack();
            fDialog.setVisible(true);

            fDialog.setResizable(false);

        }


        //row_proximity_mapping
        if (evt.getSource() == jToggleB_showRow){
            // Showing or hiding a proximity map adds or removes its pane, then SetBounds
            // recomputes the whole layout from the new show flags.
            if (jToggleB_showRow.isSelected()){
                isShowRowProximity_id = 1;
                jP_desk.add(lgaprow);
            }else{
                isShowRowProximity_id = 0;
                jP_desk.remove(lgaprow);
            }
            jP_desk.revalidate();
            SetBounds setbounds = new SetBounds(adaptee);
            setbounds.Set();
        }

        //col_proximity_mapping
        if (evt.getSource() == jToggleB_showCol){
            // Hiding the column map also moves the column names from beside it ('l') to the band
            // above the heatmap ('t').
            if (jToggleB_showCol.isSelected()){
                isShowColProximity_id = 1;
                jP_desk.add(lgapcol);
                gapColName.alignment = 'l';
            }else{
                isShowColProximity_id = 0;
                jP_desk.remove(lgapcol);
                gapColName.alignment = 't';
            }
            jP_desk.revalidate();
            SetBounds setbounds = new SetBounds(adaptee);
            setbounds.Set();
        }

        if (evt.getSource() == jCB_colorLegend){

            // Finds the display named by the selected entry and copies its spectrum index, range,
            // bar values and scale id. When the name matches none, isRun stays false and the
            // legend is left unchanged.
            String id_string = new String((String) jCB_colorLegend.getSelectedItem());

            double dataMax = 1.0;
            double dataMin = -1.0;
            double[] barValue = null;
            int length = 2;

            int ColorSpectrum = 0;
            int scale_id = 0;
            boolean isRun = false, isDiscrete = false;
            if(id_string.equals("Raw Data")){
                ColorSpectrum = ColorSpectrum_M;
                dataMax = gap.dataMax;
                dataMin = gap.dataMin;
                length = gap.barValue.length;
                barValue = new double[length];
                System.arraycopy(gap.barValue, 0, barValue, 0, length);
                scale_id = gap.scale_id;
                isRun = true;
            }else if(id_string.equals("Row Proximity")){
                ColorSpectrum = ColorSpectrum_R;
                dataMax = gaprow.dataMax;
                dataMin = gaprow.dataMin;
                length = gaprow.barValue.length;
                barValue = new double[length];
                System.arraycopy(gaprow.barValue, 0, barValue, 0, length);
                scale_id = gaprow.scale_id;
                isRun = true;
            }else if(id_string.equals("Column Proximity")){
                ColorSpectrum = ColorSpectrum_C;
                dataMax = gapcol.dataMax;
                dataMin = gapcol.dataMin;
                length = gapcol.barValue.length;
                barValue = new double[length];
                System.arraycopy(gapcol.barValue, 0, barValue, 0, length);
                scale_id = gapcol.scale_id;
                isRun = true;
            }else if(id_string.equals("Ydisc.")){
                ColorSpectrum = ColorSpectrum_Yd;
                dataMax = gapYd.dataMax;
                dataMin = gapYd.dataMin;
                length = gapYd.barValue.length;
                barValue = new double[length];
                System.arraycopy(gapYd.barValue, 0, barValue, 0, length);
                scale_id = gapYd.scale_id;
                isRun = true;
                isDiscrete = true;
            }else if(id_string.equals("Yconti.")){
                ColorSpectrum = ColorSpectrum_Yc;
                dataMax = gapYc.dataMax;
                dataMin = gapYc.dataMin;
                length = gapYc.barValue.length;
                barValue = new double[length];
                System.arraycopy(gapYc.barValue, 0, barValue, 0, length);
                scale_id = gapYc.scale_id;
                isRun = true;
            }else if(id_string.equals("Xdisc.")){
                ColorSpectrum = ColorSpectrum_Xd;
                dataMax = gapXd.dataMax;
                dataMin = gapXd.dataMin;
                length = gapXd.barValue.length;
                barValue = new double[length];
                System.arraycopy(gapXd.barValue, 0, barValue, 0, length);
                scale_id = gapXd.scale_id;
                isRun = true;
                isDiscrete = true;
            }else if(id_string.equals("Xconti.")){
                ColorSpectrum = ColorSpectrum_Xc;
                dataMax = gapXc.dataMax;
                dataMin = gapXc.dataMin;
                length = gapXc.barValue.length;
                barValue = new double[length];
                System.arraycopy(gapXc.barValue, 0, barValue, 0, length);
                scale_id = gapXc.scale_id;
                isRun = true;
            }

            if(isRun){

                GAPColorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum]);

                GAPColorLegend.jP_textValueM.setValues(barValue, length, scale_id);

                // Discrete strips show whole numbers; other displays are rounded to two decimals,
                // so 3.14159 becomes Math.round(314.159) / 100 = 3.14.
                if(isDiscrete){
                    GAPColorLegend.jL_maxBarM.setText("max: " + String.valueOf((int) dataMax));
                    GAPColorLegend.jL_minBarM.setText("min: " + String.valueOf((int) dataMin) + " ");
                }else{
                    GAPColorLegend.jL_maxBarM.setText("max: " + String.valueOf((double)Math.round(dataMax*100)/100));
                    GAPColorLegend.jL_minBarM.setText("min: " + String.valueOf((double)Math.round(dataMin*100)/100) + " ");
                }

                GAPColorLegend.redrawM();

            }

        }

        // Cleaning up
        if(evt.getSource() == jB_removeAll){
            // The toolbar button sets treeObject to 'm', so it clears every split on all three
            // maps.
            treeObject = 'm';
            removeAllSplits();
        }

    }

    /**
     * Writes the cluster ID of each item in data order, then the size of each cluster, to the main
     * window's text pane. Every ID must lie between 0 and no_cluster - 1, because it indexes size.
     */
    void printCID(int[] clusterid, int no_cluster, char object) {
       int[] size = new int[no_cluster];
       int no_obs = clusterid.length;

       if (object == 'r') {
           adaptee.jTextPane_setText("\n Clustering for rows", 3);
       } else {
           adaptee.jTextPane_setText("\n Clustering for columns", 3);
       }
       adaptee.jTextPane_setText("\n Cluster id:\n", 1);
       for (int i = 0; i < no_obs; i++) {
           adaptee.jTextPane_setText(String.valueOf(clusterid[i]) + "  ", 1);
           size[clusterid[i]]++;
       }

       adaptee.jTextPane_setText("\n Cluster Size:\n", 1);
       for (int i = 0; i < no_cluster; i++) {
           adaptee.jTextPane_setText(i + ": " + String.valueOf(size[i]) + "  ;", 1);
       }
       adaptee.jTextPane_setText("\n", 1);

    }

    /**
     * Clears the split markers for the tree named by treeObject: 'r' clears the row map and
     * heatmap rows, 'c' the column map and heatmap columns, and 'm' or any other value clears
     * both.
     */
    void removeAllSplits() {

     switch (treeObject) {
         case 'm':
             gaprow.ClearRowAt();
             gaprow.ClearColAt();
             gap.ClearRowAt();
             gapcol.ClearRowAt();
             gapcol.ClearColAt();
             gap.ClearColAt();
             break;
         case 'c':
             gapcol.ClearRowAt();
             gapcol.ClearColAt();
             gap.ClearColAt();
             break;
          case 'r':
             gaprow.ClearRowAt();
             gaprow.ClearColAt();
             gap.ClearRowAt();
             break;
         default:
             gaprow.ClearRowAt();
             gaprow.ClearColAt();
             gap.ClearRowAt();
             gapcol.ClearRowAt();
             gapcol.ClearColAt();
             gap.ClearColAt();
             break;
      }
      repaint();

   }

    /**
     * Reorders the heatmap rows by how each row compares with patternData over the display's
     * original data. Measure 0 calls L2_distance_vector and is treated as a distance. Measures 1
     * to 3 are treated as similarities: kendallsTau_vector, corr_vector, and corr_vector applied
     * to ranks from getRankRow_tie and getRank_tie. The order is passed on as an external row
     * order through UpdatedOrdering code 8.
     */
    public void FindSimilarPatternPerformed(int SimilarMeasure_id, double[] patternData) {

      int[] ordering = new int[n_row];

      object = 'r';
      UpdatedOrdering up = new UpdatedOrdering(adaptee, 8);
      StatMath SM = new StatMath(); 
      double[] result = new double[n_row];
      switch (SimilarMeasure_id) {
          case 0:
                result = SM.L2_distance_vector(patternData, gap.origdata, n_row,n_col, true);
                break;
          case 1:
                result = SM.kendallsTau_vector(patternData, gap.origdata, n_row, n_col);
                break;
          case 2:
                result = SM.corr_vector(patternData, gap.origdata, n_row, n_col, false);
                break;
          case 3:
                 double[][] rankData = SM.getRankRow_tie(gap.origdata,n_row,n_col);

                 double[] rankpatternData = SM.getRank_tie(patternData, n_col);
                 result = SM.corr_vector(rankpatternData, rankData, n_row, n_col, false);
                break;
      }

      // similarity measures sort descending, the distance measure ascending
      if (SimilarMeasure_id != 0) {
          int[] ordering2 = new int[n_row];
          ordering2 = SM.getSortIndex(result, n_row);
          for (int i = 0; i < n_row; i++) {
              ordering[i] = ordering2[n_row - i - 1];
          }
      } else {
          ordering = SM.getSortIndex(result, n_row);
      }

      // Index 10 is "External", as UpdatedOrdering selects for an input ordering.
      up.setINrow_odering(ordering);
      // Selecting index 10 fires the seriation branch of actionPerformed, which disables both flip
      // boxes because External is not a tree-building method.
      jCB_GAP_Row_Seriation.setSelectedIndex(10);
      jCB_GAP_Col_Seriation.setSelectedIndex(10);
    }
}
