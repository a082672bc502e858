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

class GAPFrame extends JInternalFrame implements ActionListener, 
  ItemListener, TableModelListener, InternalFrameListener{

  	/**
  	 * A fixed value means the serialization check does not depend on a hash computed from the
  	 * class.
  	 */
  	private static final long serialVersionUID = 1L;

  	CalraVio_2 adaptee;
  	int DATA_ID;

  	ColorLegend GAPColorLegend=null;
  	JComboBox jCB_colorLegend;
  	final String SEPARATOR = "SEPARATOR";

  	/**
  	 * Each group (M, R and C) has one main area and a 1/2 pair, all null at first. Each group also
  	 * has two add flags, which start false.
  	 */
  	DragDrawRectangle M_selectedArea=null, M1_selectedArea=null, M2_selectedArea=null;
  	DragDrawRectangle R_selectedArea=null, R1_selectedArea=null, R2_selectedArea=null;
  	DragDrawRectangle C_selectedArea=null, C1_selectedArea=null, C2_selectedArea=null;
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
  	int[] RowSelectedIndex, ColSelectedIndex;
  	
  	JTable jT_RowName, jT_ColName;
  	nameTable rowNameTable;
  	nameTable colNameTable;
  	AttributiveCellRenderer Renderer_RowName;
  	AttributiveCellRenderer Renderer_ColName;
  	
  	/**
  	 * The cluster id arrays are null until they are assigned. Code that reads them or takes their
  	 * length has to check for null first.
  	 */
  	int[] CID_row=null;
  	int[] CID_col=null;
  	int no_ClustersRow, no_ClustersCol;

  	JSplitPane jSplitP_NameTable, jSplitP_Variable_ColorLegend;
  	Vector<String> v_colorLegend;

  	int no_iteration_Row=0;
  	int no_iteration_Col=0;
  	
  	int ColorSpectrum_M=2;
  	int ColorSpectrum_R=0;
  	int ColorSpectrum_C=1;
  	
  	int ColorSpectrum_Yd=4;
  	int ColorSpectrum_Yc=3;
  	int ColorSpectrum_Xd=4;
  	int ColorSpectrum_Xc=3;

  	/**
  	 * All three ratios start at 1.0. The based_init sizes have no initializer and start at 0.0.
  	 */
  	double pixelRatio_x=1.0;
  	double pixelRatio_y=1.0;
  	double pixelRatio_xy=1.0;
  	
  	double based_init_width;
  	double based_init_height;

  	boolean isColorReverse_M, isColorReverse_R, isColorReverse_C;
  	boolean isColorReverse_Yd, isColorReverse_Yc, isColorReverse_Xd, isColorReverse_Xc;

  	int gapDisplayConditionIndex=0;
  	/**
  	 * There are three zoom slots, and Java initializes each one to 0.
  	 */
  	int[] gapZoomIndex=new int[3];

  	double init_ratio;
  	double mS_fix_Lv, mS_fix_Rv;
  	/**
  	 * For both the fix and vary pairs, the L position starts at 0 and the R position starts at
  	 * 100. The matching Lv and Rv doubles have no initializer, so they start at 0.0.
  	 */
  	int mS_fix_Lat=0;
  	int mS_fix_Rat=100;
  	double mS_vary_Lv, mS_vary_Rv;
  	int mS_vary_Lat=0;
  	int mS_vary_Rat=100;

  	/**
  	 * These start as null: addw, jPop_Dendrogram, the popup menus, the sort items, the flip combo
  	 * boxes and the two validation dialogs. Code that uses them must expect null until they are
  	 * created.
  	 */
  	addWindow addw=null;
  	subGAPDisplay subgap;
  	
  	JDialog jd_addw;
  	JPanel jP_addw;
  	
  	TextDisplay LeftName, TopName;
  	JSlider jS_subgap;
  	
  	int margin = 3;  	
  	int row_max_length, col_max_length;
  
  	JToggleButton jToggleB_showRow, jToggleB_showCol;
  	int isShowRowProximity_id=1;
  	int isShowColProximity_id=1;
  	
  	JToggleButton jTB_point, jTB_drag, jTB_Window, jTB_info, jTgB_Manual, jTgB_removeManual, jTgB_pointTree,
  		jTgB_flipTree, jTgB_cutTree;
  	JButton jB_removeAll, jB_findSimilarPattern, jB_cid, jB_cv, jB_sv, jB_recycle;  	
  	JToggleButton JToggle_Show_view;
  	
  	JLayeredPane lgap,lgaprow,lgapcol;  	

  	boolean isDendrogramRow=false;
  	boolean isDendrogramCol=false;
  	TreePanel TP_Row, TP_Col;
  	Dendrogram DendrogramRow, DendrogramCol;
  	JLayeredPane lTP_Row, lTP_Col;
  	JPopupMenu jPop_Dendrogram=null;

  	JMenuItem item_clearSelection, item_clearCut, item_clearSplits, item_randomFlip, item_reverseFlip;
  	JCheckBoxMenuItem jchk_showSplits;
  	char treeObject='r';
  	int treeXat, treeYat;

  	TextValue jP_textValueDendrogramRow, jP_textValueDendrogramCol;  		  	

  	/**
  	 * Each display starts as null and stays null until it is assigned, so callers of the matching
  	 * getters must allow for null.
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
  	 * The images also start as null. Their getters hand out the image this frame holds, so drawing
  	 * into a returned image changes this frame's copy.
  	 */
  	BufferedImage GAPimage=null;
  	BufferedImage GAProwimage=null;
  	BufferedImage GAPcolimage=null;
  	BufferedImage GAPYcimage=null;
  	BufferedImage GAPYdimage=null;
  	BufferedImage GAPXcimage=null;
  	BufferedImage GAPXdimage=null;
  	
  	JScrollPane jSP_GAP;
  	JPanel jP_desk;
  	  	
  	int gapMethod_id;

  	int Data_id;  	
  	int variable_id=0;
  	int DataType_id;

  	String RowMeasure_ids, RowSeriation_ids;
  	String ColMeasure_ids, ColSeriation_ids;
	
	boolean isRowSimilarity=false;
	boolean isColSimilarity=false;
	boolean is_Row, is_Col;

  	int Row_id, Col_id;
  	int Yc_id, Yd_id;
  	int Xc_id, Xd_id;

  	int Yc_n_col, Yd_n_col;
  	int Xc_n_row, Xd_n_row;

  	int model_id;
  	JComboBox jCB_model, jCB_GAP_Row_Seriation, jCB_GAP_Col_Seriation;
  	JButton jB_GAP_Update;
  	
  	String[] ordered_row_name, ordered_col_name;  	
  	int[] current_row_ordering, current_col_ordering;
  	int[] row_ordering, col_ordering;

  	int[] Ellipse_row_ordering, Ellipse_col_ordering;
  	boolean isEllipse_row_ordering=false;
  	boolean isEllipse_col_ordering=false;

  	DataProc DP;
  	JToggleButton jTB_row, jTB_col;

  	Timer timer_row, timer_col;
  	
	int n_row, n_col;
	int nameWidth, start_x, start_y, hspace, vspace, addvspace, addhspace;

	int Y_width=11;
	
	boolean setMinRange_id;
	
	int Nonlinear_id, isomap_id, isomap_k, CL_id;
	double isomap_e;
	boolean is_3DPlot, is_d_isomap;

	int color_variable;	

  	JComboBox jCB_Sedimented=null;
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
  	char object='m';
  		
  	JMenuItem item_sort_row=null, item_sort_col=null;

  	int Yat, Xat;

  	Vector<String> v_Rowflip=null;
  	Vector<String> v_Colflip=null;
  	JComboBox jCB_Row_Flip=null, jCB_Col_Flip=null;
  	int row_flip_id=0, col_flip_id=0;  	
  	
  	JPanel jP_Variable_ColorLegend;
  	ClusterValidationDialog cvD=null;
  	SeriationValidationDialog svD=null;
  	
  	 GAPFrame(CalraVio_2 adaptee){
  		 // The title starts blank. The four flags make the frame resizable, closable, maximizable
  		 // and iconifiable, in the order JInternalFrame's constructor takes them.
  		 super("",true,true,true,true);
  		 this.adaptee=adaptee;
  		 // Frame events go to a separate myInternalFrameEvent object that is given both the
  		 // adaptee and this frame. This frame itself is not passed to addInternalFrameListener
  		 // here.
  		 addInternalFrameListener(new myInternalFrameEvent(adaptee, this));
  		 
  		 // These layout metrics are copied by value, once, when the frame is built. Later changes
  		 // to the adaptee's fields do not reach a frame that is already open, so they would need
  		 // setting on each frame as well.
  		 nameWidth=adaptee.nameWidth;
  		 start_x=adaptee.start_x;
  		 start_y=adaptee.start_y;
  		 hspace=adaptee.hspace;
  		 vspace=adaptee.vspace;
  		 addvspace=adaptee.addvspace;
  		 addhspace=adaptee.addhspace;
  	 	
  	 }

  	 /**
  	  * This getter and the others below return the objects this frame holds, not copies, so
  	  * changes a caller makes show up in the frame. DP has no initializer and stays null until it
  	  * is assigned.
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
  	 * This only records the id. Nothing here rebuilds or repaints the displays, so callers must
  	 * trigger any refresh themselves.
  	 */
  	public void setModel(int model_id){
  		this.model_id=model_id;
  	}
}
