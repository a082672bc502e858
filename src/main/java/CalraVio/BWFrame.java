/*
 * Splits the column correlations of a data set into a total matrix R and two parts, either
 * between/within groups or model/residual, plus Z scores, BR/WR (or MR/ER) correlations and two
 * eta vectors. Each result is drawn as a heat-map display on a scrollable desk. BW_Performed must
 * run after the constructor: it fills every matrix, image, display, name panel and control, and
 * the listeners and the report only have data to read after that. The matrices, slash pair lists
 * and stress vector are fields shared by BW_Performed, the report in actionPerformed and the
 * legend updaters. itemStateChanged keeps the seriation and flip boxes consistent with the chosen
 * matrix.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

// class construction for BWFrame
class BWFrame extends JInternalFrame implements ActionListener, ItemListener, InternalFrameListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Application object that supplies the desktop size, colour spectra, file list and report text
	 * pane; it is also handed to the timer, update and mouse adapters.
	 */
	CalraVio_2 adaptee;

	/************************************************
	 * ColorSpectrum ids
	 ************************************************/
	int ColorSpectrum_RBW = 1;
	/**
	 * These indices, together with ColorSpectrum_RBW above, select entries of adaptee.color_id:
	 * one spectrum for the correlation-type displays, one for the eta strips and one for Z.
	 */
	int ColorSpectrum_eBW = 3;
	int ColorSpectrum_Z = 7;

	int gapZoomIndex[] = new int[3];

	/************************************************
	 * main GAP
	 ************************************************/
	final String SEPARATOR = "SEPARATOR";
	/**
	 * Every display gets the same identity ordering in BW_Performed. The square ones take R's
	 * scaled size as their side, so both rows line up.
	 */
	GAPDisplay gapR; // ==> for R
	GAPDisplay gapB; // ==> for B
	GAPDisplay gapW; // ==> for W
	GAPDisplay gapZ; // ==> for Z
	GAPDisplay gapsB; // ==> for R_B
	GAPDisplay gapsW; // ==> for R_W
	GAPDisplay gapeB; // ==> for eta_B
	GAPDisplay gapeW; // ==> for eta_W
	TextDisplay gapRName; // ==> for name of R/B/W (upper row)
	TextDisplay gapRName2; // ==> for name of R/B/W (lower row)

	/************************************************
	 * Image to display
	 ************************************************/

	BufferedImage GAPRimage;
	/**
	 * Square matrices get a no_obs by no_obs image and the eta vectors a 1 by no_obs image; each
	 * is filled through makeGAPData of its display.
	 */
	BufferedImage GAPBimage;
	BufferedImage GAPWimage;
	BufferedImage GAPZimage;
	BufferedImage GAPsBimage;
	BufferedImage GAPsWimage;
	BufferedImage GAPeBimage;
	BufferedImage GAPeWimage;

	/************************************************
	 * components
	 ************************************************/
	JScrollPane jSP_GAP;
	JPanel jP_desk;
	JPanel jP_BW_Option;
	JPanel jP_BW_stat;
	JComboBox jCB_matrix;
	JComboBox jCB_BW_Seriation;
	JComboBox jCB_Flip;
	JComboBox jCB_colorLegend;

	/************************************************
	 * ratio of width & height for resizing
	 ************************************************/
	double init_ratio;
	double pixelRatio_x = 1.0;
	double pixelRatio_y = 1.0;
	double pixelRatio_xy = 1.0;
	/**
	 * gapR's unscaled width and height, kept with init_ratio as the starting point for later
	 * rescaling.
	 */
	double based_init_width, based_init_height;

	/************************************************
	 * Labels
	 ************************************************/

	JLabel jL_R; // ==> label for R
	JLabel jL_B; // ==> label for B
	JLabel jL_W; // ==> label for W
	JLabel jL_Z; // ==> label for Z
	JLabel jL_sB; // ==> label for R_B
	JLabel jL_sW; // ==> label for R_W

	/************************************************
	 * toggle buttom & Buttons
	 ************************************************/

	JToggleButton jTB_point; // pointing toggle button


	/************************************************
	 * Matrix data
	 ************************************************/
	double R[][]; // ==> R is the total correlation
	double B[][]; // ==> B is the between-group component
	double W[][]; // ==> W is the within-group component
	double Z[][];
	double sB[][];
	double sW[][];
	double eB[];
	double eW[];
	double[][] adjData;

	// file index at creation time
	int this_atfile;

	char object = 'R';
	/**
	 * Filled by StatMath.Stress. The report prints indexes 0 to 4, so the returned array needs at
	 * least five entries.
	 */
	double stress[];
	/**
	 * Copy of the first no_col entries of Rname, used to label variable pairs in the report.
	 */
	String name[];
	/**
	 * Number of variables, taken from no_col; it is the side of every square matrix and display.
	 */
	int no_obs;
	/**
	 * Snapshot of the identity ordering, taken once all displays are set up.
	 */
	int current_ordering[];

	/**
	 * One row per lower-triangle cell, diagonal included, holding R, B, W, sB and sW in that
	 * column order. SD_row is n(n+1)/2, for example 10 rows when no_obs is 4.
	 */
	double StressData[][];
	int SD_row;
	int SD_col;


	/************************************************
	 * components: timer Variables
	 ************************************************/
	JToggleButton jTB_start;
	/**
	 * Set to a 500 ms period with no initial wait, but it is not started in this class.
	 */
	Timer timer;

	/************************************************
	 * interface variables
	 ************************************************/
	int start_x = 20; // start position in Desktop
	int start_y = 20; // start position in Desktop
	int hspace = 10; // space between displays in horizontal (width)
	int vspace = 10; // space between displays in vertival (height)
	int Y_width = 20; // width for Y data (column)
	int nameWidth = 160; // width for row & col names

	char Row_or_Col;

	ButtonGroup BG_BW;
	JButton jB_BW_Update; // Update button for BW
	int Method_id = 1; // which grouping: Method_id: 1 for between/within; 2 for model/residual

	// column names
	nameTable colNameTable;
	JTable jT_ColName;
	JLabel jL_ColNo; // ==> for the # of selected variables
	/**
	 * Rows selected in the column-name table. It starts as {0} and each non-empty selection
	 * replaces it.
	 */
	int[] ColSelectedIndex;
	AttributiveCellRenderer Renderer_ColName;

	ColorLegend BWColorLegend;

	// for Report
	JButton jB_report;
	JButton jB_reinput;
	JButton jB_reinput_between;




	// selection
	int[][] Slash_positive = null;
	/**
	 * Pairs (i, j) with i < j where R and sW have opposite signs and |Z| is at least 3.29. Pairs
	 * with sW above zero go to the positive list and the rest to the negative list. Both arrays
	 * are sized to exactly no_positive and no_negative rows.
	 */
	int[][] Slash_negative = null;
	int no_positive;
	int no_negative;

	// flip
	int row_flip_id = 0;
	int col_flip_id = 0;

	// for the tree
	JToggleButton jTB_drag;
	boolean isDendrogramRow;
	TreePanel TP_Row;
	Dendrogram DendrogramRow;

	JLayeredPane lTP_Row;

	TextValue jP_textValueDendrogramRow;

	char treeObject = 'r';
	JToggleButton jTgB_pointTree;
	JToggleButton jTgB_flipTree;
	JToggleButton jTgB_cutTree;

	JToggleButton jTB_row;
	/**
	 * Per-matrix ellipse orderings. Each isEllipse flag below tells itemStateChanged whether to
	 * offer the Elliptical Guide flip entry for that matrix.
	 */
	int[] Ellipse_col_ordering, Ellipse_col_ordering_R, Ellipse_col_ordering_B,
			Ellipse_col_ordering_W, Ellipse_col_ordering_sB, Ellipse_col_ordering_sW, Ellipse_col_ordering_Z;
	boolean isEllipse_col_ordering_R = false;
	boolean isEllipse_col_ordering_B = false;
	boolean isEllipse_col_ordering_W = false;
	boolean isEllipse_col_ordering_sB = false;
	boolean isEllipse_col_ordering_sW = false;
	boolean isEllipse_col_ordering_Z = false;

	/**
	 * Item list of the flip box. itemStateChanged appends or removes "Elliptical Guide", which
	 * lands at index 4 after the four fixed entries.
	 */
	Vector<String> v_flip = null;

	/***************************************************************************************
	 * BWFrame - Constructor
	 **************************************************************************************/
	BWFrame(CalraVio_2 adaptee) {
		// Empty title; the frame is resizable, closable, maximizable and iconifiable. No content
		// is built until BW_Performed runs.
		super("", true, true, true, true);
		this.adaptee = adaptee;

		// Records the file that was active at creation, so the reinput buttons write back to that
		// file even after adaptee.atfile changes.
		this_atfile = adaptee.atfile;

		// Frame events are handled by a separate myInternalFrameEvent object that receives both
		// the application and this frame.
		addInternalFrameListener(new myInternalFrameEvent(adaptee, this));
	}

	/***************************************************************************************
	 * accessing methods
	 **************************************************************************************/
	public double[][] getR() {
		return R;
	}

	public GAPDisplay getgapR() {
		return gapR;
	}

	public GAPDisplay getgapB() {
		return gapB;
	}

	public GAPDisplay getgapW() {
		return gapW;
	}

	public GAPDisplay getgapsB() {
		return gapsB;
	}

	public GAPDisplay getgapsW() {
		return gapsW;
	}

	public GAPDisplay getgapeB() {
		return gapeB;
	}

	public GAPDisplay getgapeW() {
		return gapeW;
	}

	public GAPDisplay getgapZ() {
		return gapZ;
	}

	public BufferedImage getGAPRimage() {
		return GAPRimage;
	}

	public BufferedImage getGAPBimage() {
		return GAPBimage;
	}

	public BufferedImage getGAPWimage() {
		return GAPWimage;
	}

	public BufferedImage getGAPsBimage() {
		return GAPsBimage;
	}

	public BufferedImage getGAPsWimage() {
		return GAPsWimage;
	}

	public BufferedImage getGAPeBimage() {
		return GAPeBimage;
	}

	public BufferedImage getGAPeWimage() {
		return GAPeWimage;
	}

	public BufferedImage getGAPZimage() {
		return GAPZimage;
	}

	public JPanel getjP_desk() {
		return jP_desk;
	}

	public TextDisplay getgapRName() {
		return gapRName;
	}

	public TextDisplay getgapRName2() {
		return gapRName2;
	}

	public TreePanel getTP_Row() {
		return TP_Row;
	}

	public JLayeredPane getlTP_Row() {
		return lTP_Row;
	}

	public Dendrogram getDendrogramRow() {
		return DendrogramRow;
	}

	public TextValue getjP_textValueDendrogramRow() {
		return jP_textValueDendrogramRow;
	}

	/************************************************************
	 * BW_Performed - Procedural call
	 ************************************************************/
	public void BW_Performed(char Row_or_Col, double[][] data, int no_row, int no_col, double Y_data[], int no_group,
			String[] Rname, int Method_id, String DataName) {
		// Stores the grouping method, the variable count and the row/column flag first. Method_id
		// must be 1 or 2, because the labels assigned in the switch below are used without a check
		// right after it.
		this.Method_id = Method_id;
		no_obs = no_col;
		this.Row_or_Col = Row_or_Col;

		/************************************************************
		 * Menu & tool bar
		 ************************************************************/
		JToolBar toolbar = new JToolBar(0);
		// JToolBar(0) is a horizontal toolbar, and the user can drag it out.
		toolbar.setFloatable(true);

		// Icons are looked up relative to CalraVio_2's class, so the images folder must sit beside
		// that class on the classpath.
		URL im_point = CalraVio_2.class.getResource("images/point.gif");
		jTB_point = new JToggleButton(new ImageIcon(im_point));
		toolbar.add(jTB_point);

		URL im_report = CalraVio_2.class.getResource("images/report.gif");
		jB_report = new JButton(new ImageIcon(im_report));
		jB_report.addActionListener(this);
		toolbar.add(jB_report);

		URL im_reinput = CalraVio_2.class.getResource("images/sopenfile2.gif");
		jB_reinput = new JButton(new ImageIcon(im_reinput));
		jB_reinput.addActionListener(this);
		toolbar.add(jB_reinput);

		URL im_reinput_between = CalraVio_2.class.getResource("images/sopenfile3.gif");
		jB_reinput_between = new JButton(new ImageIcon(im_reinput_between));
		jB_reinput_between.addActionListener(this);
		toolbar.add(jB_reinput_between);

		URL im_hand = CalraVio_2.class.getResource("images/hand.gif");
		jTB_drag = new JToggleButton(new ImageIcon(im_hand));
		jTB_drag.setToolTipText("Drag the map");
		jTB_drag.addActionListener(this);
		toolbar.add(jTB_drag);

		int delay = 500;
		// The timer and the Start button each get their own jTB_BW_timer_actionAdapter instance.
		// Once started, the timer fires immediately and then every 500 ms.
		timer = new Timer(delay, new jTB_BW_timer_actionAdapter(adaptee));
		timer.setInitialDelay(0);
		URL im_timer = CalraVio_2.class.getResource("images/timer_col.gif");
		jTB_start = new JToggleButton("Start", new ImageIcon(im_timer));
		jTB_start.addActionListener(new jTB_BW_timer_actionAdapter(adaptee));
		toolbar.add(jTB_start);

		/************************************************************
		 * Decompose the correlation matrix
		 ************************************************************/
		DataProc DP = new DataProc();
		// DataProc and StatMath both receive the shape first: no_row observations by no_col
		// variables.
		DP.setRowCol(no_row, no_col);
		StatMath SM_obj = new StatMath();
		SM_obj.setRowCol(no_row, no_col);

		// All outputs are preallocated at no_col by no_col (eta vectors no_col long), because the
		// StatMath, SIR and DataProc calls below fill the arrays they are given rather than
		// returning them.
		R = new double[no_col][no_col];
		B = new double[no_col][no_col];
		W = new double[no_col][no_col];
		Z = new double[no_col][no_col];
		sB = new double[no_col][no_col];
		sW = new double[no_col][no_col];
		eB = new double[no_col];
		eW = new double[no_col];
		stress = new double[5];
		name = new String[no_col];
		int i;
		// Rname must hold at least no_col names.
		for (i = 0; i < no_col; i++) {
			name[i] = Rname[i];
		}

		// Integer group codes for method 1. Each Y value is truncated, so 2.7 becomes group 2.
		int d_Y_data[] = new int[no_row];

		jL_R = new JLabel("Total Correlation (R)");
		jL_Z = new JLabel("Z Score (Z)");

		// Receives the output of SlicedMean (method 1) or PartialData (method 2). It feeds
		// GetZScore and is the data the reinput buttons send back to the file.
		adjData = new double[no_row][no_col];
		switch (Method_id) {
			case 1:
				jL_B = new JLabel("Between-group Component (B)");
				jL_W = new JLabel("Within-group Component (W)");
				jL_sB = new JLabel("Between-group Correlation (BR)");
				jL_sW = new JLabel("Within-group Correlation (WR)");
				for (i = 0; i < no_row; i++) {
					d_Y_data[i] = (int) Y_data[i];
				}
				// A failure here is printed and then thrown, so the frame is not built from
				// matrices that were never filled in.
				try {
					// Order matters: RBW fills R and sW and SlicedMean fills adjData before
					// GetZScore reads all three to fill Z.
					SM_obj.RBW(data, no_row, no_col, d_Y_data, no_group, R, B, W, sB, sW, eB, eW);
					boolean isConti = false;
					SIR sir = new SIR(adaptee, isConti);
					sir.SlicedMean(data, no_row, no_col, Y_data, no_group, adjData);
					SM_obj.GetZScore(data, adjData, no_row, no_col, R, sW, Z);

				} catch (IllegalArgumentException e) {
					System.out.println("illegal Error");
					throw e;
				} catch (IOException e) {
					System.out.println("IO Error 1");
					// Checked failures are wrapped in IllegalStateException with the cause kept,
					// so callers only see unchecked exceptions.
					throw new IllegalStateException(e);
				} catch (Exception e) {
					System.out.println("IO Error 2");
					throw new IllegalStateException(e);
				}

				break;
			case 2:
				jL_B = new JLabel("Model Componnet (M)");
				jL_W = new JLabel("Residual Component (E)");
				jL_sB = new JLabel("Model Correlation (MR)");
				jL_sW = new JLabel("Residual Correlation(ER)");
				// Method 2 passes Y_data as doubles without a group count, and keeps the same
				// order of filling adjData before computing Z.
				SM_obj.Partial_RBW(data, no_row, no_col, Y_data, R, B, W, sB, sW, eB, eW);
				DP.PartialData(data, no_row, no_col, Y_data, adjData);
				SM_obj.GetZScore(data, adjData, no_row, no_col, R, sW, Z);

				break;
		}

		jL_R.setBackground(Color.white);
		jL_B.setBackground(Color.white);
		jL_W.setBackground(Color.white);
		jL_Z.setBackground(Color.white);
		jL_sB.setBackground(Color.white);
		jL_sW.setBackground(Color.white);

		/******************************************
		 * stress
		 *****************************************/
		stress = SM_obj.Stress(R, B, no_col);

		/******************************************************************************************************************
		 * generation of GAPR, GAPB amd GAPW: GAP Display
		 *****************************************************************************************************************/
		// start from the original order
		int[] col_ordering = new int[no_obs];
		// Identity ordering 0 to no_obs-1, shared by every display, both name panels and the
		// column table, so all of them start in the data's own order.
		for (i = 0; i < no_obs; i++) {
			col_ordering[i] = i;
		}
		Ellipse_col_ordering = new int[no_obs];

		/**********************************************************************************************
		 * for R
		 *********************************************************************************************/
		gapR = new GAPDisplay(true);
		// addBox is set before the display is built. givenOrdering gets the same array for rows
		// and columns because the matrix is square.
		gapR.addBox = true;
		gapR.givenOrdering(col_ordering, no_obs, col_ordering, no_obs);
		GAPRimage = new BufferedImage(no_obs, no_obs, BufferedImage.TYPE_INT_RGB);
		// R, B, W, sB and sW are all built with the same spectrum index and the same fifth
		// argument, 1.
		gapR.makeGAPData(R, no_obs, no_obs, adaptee.color_id[ColorSpectrum_RBW], 1, GAPRimage);
		int height;
		double ratio;

		// fit the displays into the desktop
		height = Math.min(adaptee.desk.getWidth() - start_x - hspace - hspace,
				adaptee.desk.getHeight() - start_y - vspace - vspace);
		// height is the smaller desktop side minus margins. ratio fits two display rows and three
		// vertical gaps into it after reserving 140 px. Example: a 900 by 700 desktop gives
		// min(860, 660) = 660; with init_width 100 the ratio is 520 / 230 ≈ 2.26, so r_width
		// becomes 226.
		ratio = (double) (height - 140) / (2 * gapR.init_width + 3 * vspace);
		gapR.r_width = (int) (gapR.init_width * ratio);
		gapR.r_height = (int) (gapR.init_height * ratio);

		based_init_width = gapR.init_width;
		based_init_height = gapR.init_height;
		init_ratio = ratio;

		/**********************************************************************************************
		 * for B
		 *********************************************************************************************/
		gapB = new GAPDisplay(true);
		gapB.addBox = true;
		gapB.givenOrdering(col_ordering, no_obs, col_ordering, no_obs);
		GAPBimage = new BufferedImage(no_obs, no_obs, BufferedImage.TYPE_INT_RGB);
		gapB.makeGAPData(B, no_obs, no_obs, adaptee.color_id[ColorSpectrum_RBW], 1, GAPBimage);
		// B and sB take R's scaled height as their side, while W, Z and sW take R's scaled width.
		// Every one is forced square.
		gapB.r_width = gapR.r_height;
		gapB.r_height = gapB.r_width;

		/**********************************************************************************************
		 * for W
		 *********************************************************************************************/
		gapW = new GAPDisplay(true);
		gapW.addBox = true;
		gapW.givenOrdering(col_ordering, no_obs, col_ordering, no_obs);
		GAPWimage = new BufferedImage(no_obs, no_obs, BufferedImage.TYPE_INT_RGB);
		gapW.makeGAPData(W, no_obs, no_obs, adaptee.color_id[ColorSpectrum_RBW], 1, GAPWimage);
		gapW.r_width = gapR.r_width;
		gapW.r_height = gapW.r_width;

		/**********************************************************************************************
		 * for Z score
		 *********************************************************************************************/
		int Slash_positive_tmp[][] = new int[(no_obs * (no_obs - 1) / 2)][2];
		// The temporary lists are sized for every pair with i < j, n(n-1)/2 rows, so they cannot
		// overflow; with no_obs 4 that is 6 rows. k1 and k2 count the rows used.
		int Slash_negative_tmp[][] = new int[(no_obs * (no_obs - 1) / 2)][2];
		int j, k1 = 0, k2 = 0;

		boolean useZ = true;
		if (useZ) { // with Z score
			for (i = 0; i < no_obs; i++) {
				for (j = i + 1; j < no_obs; j++) {
					// A pair qualifies only when R and sW have strictly opposite signs; a zero in
					// either gives a product of 0 and is skipped. Example: R = -0.3, sW = 0.4 and
					// Z = 3.5 goes to the positive list.
					if ((R[i][j] * sW[i][j]) < 0) {
						if (sW[i][j] > 0) { // positive
							if (Z[i][j] >= 3.29 || Z[i][j] <= -3.29) {
								Slash_positive_tmp[k1][0] = i;
								Slash_positive_tmp[k1][1] = j;
								k1++;
							}
						} else {
							if (Z[i][j] >= 3.29 || Z[i][j] <= -3.29) {
								Slash_negative_tmp[k2][0] = i;
								Slash_negative_tmp[k2][1] = j;
								k2++;
							}
						}
					}
				}
			}
		} else { // without Z score
			for (i = 0; i < no_obs; i++) {
				for (j = i + 1; j < no_obs; j++) {
					if ((R[i][j] * sW[i][j]) < 0) {
						if (sW[i][j] > 0) { // positive
							Slash_positive_tmp[k1][0] = i;
							Slash_positive_tmp[k1][1] = j;
							k1++;
						} else {
							Slash_negative_tmp[k2][0] = i;
							Slash_negative_tmp[k2][1] = j;
							k2++;
						}
					}
				}
			}

		}

		// Trims the lists to the k1 and k2 filled rows before they are handed to the Z display's
		// slash overlay.
		Slash_positive = new int[k1][2];
		Slash_negative = new int[k2][2];
		for (i = 0; i < k1; i++) {
			Slash_positive[i][0] = Slash_positive_tmp[i][0];
			Slash_positive[i][1] = Slash_positive_tmp[i][1];
		}
		for (i = 0; i < k2; i++) {
			Slash_negative[i][0] = Slash_negative_tmp[i][0];
			Slash_negative[i][1] = Slash_negative_tmp[i][1];
		}
		no_positive = k1;
		no_negative = k2;

		gapZ = new GAPDisplay(true);
		gapZ.addBox = true;

		gapZ.givenOrdering(col_ordering, no_obs, col_ordering, no_obs);
		GAPZimage = new BufferedImage(no_obs, no_obs, BufferedImage.TYPE_INT_RGB);
		System.out.println("ColorSpectrum_Z: " + ColorSpectrum_Z);
		// Z uses its own spectrum index and a different fifth argument from the correlation
		// displays; the slash overlay then receives both pair lists with their counts.
		gapZ.makeGAPData(Z, no_obs, no_obs, adaptee.color_id[ColorSpectrum_Z], 113, GAPZimage);
		gapZ.isAddSlash = true;
		gapZ.setSlash(Slash_positive, k1, Slash_negative, k2);
		gapZ.r_width = gapR.r_width;
		gapZ.r_height = gapZ.r_width;

		Slash_positive_tmp = null;
		Slash_negative_tmp = null;

		/**********************************************************************************************
		 * for sB
		 *********************************************************************************************/
		gapsB = new GAPDisplay(true);
		gapsB.addBox = true;
		gapsB.givenOrdering(col_ordering, no_obs, col_ordering, no_obs);
		GAPsBimage = new BufferedImage(no_obs, no_obs, BufferedImage.TYPE_INT_RGB);
		gapsB.makeGAPData(sB, no_obs, no_obs, adaptee.color_id[ColorSpectrum_RBW], 1, GAPsBimage);
		gapsB.r_width = gapR.r_height;
		gapsB.r_height = gapsB.r_width;

		/**********************************************************************************************
		 * for sW
		 *********************************************************************************************/
		gapsW = new GAPDisplay(true);
		gapsW.addBox = true;
		gapsW.givenOrdering(col_ordering, no_obs, col_ordering, no_obs);
		GAPsWimage = new BufferedImage(no_obs, no_obs, BufferedImage.TYPE_INT_RGB);
		gapsW.makeGAPData(sW, no_obs, no_obs, adaptee.color_id[ColorSpectrum_RBW], 1, GAPsWimage);
		gapsW.r_width = gapR.r_width;
		gapsW.r_height = gapsW.r_width;

		/**********************************************************************************************
		 * for eB/eW
		 *********************************************************************************************/
		gapeB = new GAPDisplay();
		gapeB.addBox = true;
		// The eta displays are single-column strips built with givenOrderingXY. On screen they are
		// 16 px wide and as tall as B or W.
		gapeB.givenOrderingXY(col_ordering, no_obs, 1, true);
		GAPeBimage = new BufferedImage(1, no_obs, BufferedImage.TYPE_INT_RGB);
		gapeB.makeGAPData(eB, no_obs, 1, adaptee.color_id[ColorSpectrum_eBW], 12, GAPeBimage);
		gapeB.r_width = 16;
		gapeB.r_height = gapB.r_height;

		gapeW = new GAPDisplay();
		gapeW.addBox = true;
		gapeW.givenOrderingXY(col_ordering, no_obs, 1, true);
		GAPeWimage = new BufferedImage(1, no_obs, BufferedImage.TYPE_INT_RGB);
		gapeW.makeGAPData(eW, no_obs, 1, adaptee.color_id[ColorSpectrum_eBW], 12, GAPeWimage);
		gapeW.r_width = 16;
		gapeW.r_height = gapW.r_height;

		// r name
		gapRName = new TextDisplay('r');
		gapRName.setAdaptee(adaptee);
		gapRName.givenOrdering(col_ordering, no_obs);
		// Font size is the pixel height per name minus one, capped at 18. With r_height 226 and 10
		// names, 22 - 1 = 21 is capped to 18; with 20 names it is 11 - 1 = 10.
		if ((gapR.r_height / no_obs - 1) > 18) {
			gapRName.setFontSize(18);
		} else {
			gapRName.setFontSize(gapR.r_height / no_obs - 1);
		}

		// Panel width is the longest column-name length of the active file times the font size.
		gapRName.setNameWidth(adaptee.myfile[adaptee.atfile].col_max_length * gapRName.fontsize);
		gapRName.setNameRatio((double) (gapR.r_height) / no_obs);
		gapRName.setName(Rname, no_obs);

		// Second copy of the names for the lower display row, with identical settings.
		gapRName2 = new TextDisplay('r');
		gapRName2.setAdaptee(adaptee);
		gapRName2.givenOrdering(col_ordering, no_obs);
		if ((gapR.r_height / no_obs - 1) > 18) {
			gapRName2.setFontSize(18);
		} else {
			gapRName2.setFontSize(gapR.r_height / no_obs - 1);
		}

		gapRName2.setNameWidth(adaptee.myfile[adaptee.atfile].col_max_length * gapRName2.fontsize);
		gapRName2.setNameRatio((double) (gapR.r_height) / no_obs);
		gapRName2.setName(Rname, no_obs);

		// backup the original order
		current_ordering = new int[no_obs];
		System.arraycopy(col_ordering, 0, current_ordering, 0, no_obs);



		/*******************************************************************************************************************
		 * components for color legend
		 *******************************************************************************************************************/
		// *** Color name ***
		jL_ColNo = new JLabel("0");
		jL_ColNo.setPreferredSize(new Dimension(15, 13));
		jL_ColNo.setToolTipText("#selections");

		URL im_disselect = CalraVio_2.class.getResource("images/disselect.gif");
		JButton jB_ColRemove = new JButton(new ImageIcon(im_disselect));
		jB_ColRemove.setPreferredSize(new Dimension(18, 16));
		jB_ColRemove.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {}
		});

		JToolBar jTbar_ColName = new JToolBar();
		jTbar_ColName.setFloatable(false);
		jTbar_ColName.add(jL_ColNo);
		jTbar_ColName.add(jB_ColRemove);

		// Column name
		// set the column id and column names into the table object
		colNameTable = new nameTable();
		// The table model gets the identity ordering and the names, so row k lists variable k.
		colNameTable.setData(col_ordering, Rname, no_col, 'c');
		// create the jT_Colname through an anonymous table
		jT_ColName = new JTable(colNameTable) {
			@Override
			public boolean isCellEditable(int rowIndex, int vColIndex) {
				return false;
			}
		};
		jT_ColName.setSelectionForeground(Color.red);
		jT_ColName.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		jT_ColName.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		jT_ColName.setColumnSelectionAllowed(false);
		jT_ColName.setRowSelectionAllowed(true);

		Renderer_ColName = new AttributiveCellRenderer();
		jT_ColName.setDefaultRenderer(Object.class, Renderer_ColName);

		JScrollPane jScP_ColName = new JScrollPane(jT_ColName);
		jScP_ColName.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jScP_ColName.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

		// setup Panel
		JPanel jP_ColName = new JPanel();
		jP_ColName.setBorder(BorderFactory.createEmptyBorder());
		jP_ColName.setLayout(new BoxLayout(jP_ColName, BoxLayout.Y_AXIS));
		jP_ColName.add(jTbar_ColName);
		jP_ColName.add(jScP_ColName);


		// Creates the array on first use, then resets the selection to variable 0 in either case.
		if (ColSelectedIndex == null) {
			ColSelectedIndex = new int[1];
		}
		ColSelectedIndex[0] = 0;
		ListSelectionModel colSM = jT_ColName.getSelectionModel();
		colSM.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Ignore extra messages.
				if (e.getValueIsAdjusting())
					return;

				// A non-empty selection goes to both name panels, so the upper and lower names
				// highlight the same variables, and the label shows, for example, "#cols: 3". An
				// empty selection only resets the label text.
				ListSelectionModel lsm = (ListSelectionModel) e.getSource();
				if (lsm.isSelectionEmpty()) {
					jL_ColNo.setText("#cols: 0");
				} else {
					ColSelectedIndex = jT_ColName.getSelectedRows();
					gapRName.setSelection(ColSelectedIndex, ColSelectedIndex.length);
					gapRName.saveID(jT_ColName);
					gapRName2.setSelection(ColSelectedIndex, ColSelectedIndex.length);
					gapRName2.saveID(jT_ColName);

					jL_ColNo.setText("#cols: " + String.valueOf(ColSelectedIndex.length));
				}
				repaint();
			}
		});

		// Auto-creation is turned off before columns 0 and 1 are read, so later model changes keep
		// these widths. The model must expose at least two columns.
		jT_ColName.setAutoCreateColumnsFromModel(false);
		TableColumn Colc_id = jT_ColName.getColumnModel().getColumn(0); // for col_id
		TableColumn Colc_name = jT_ColName.getColumnModel().getColumn(1); // for col_name

		Colc_id.setPreferredWidth(40);
		Colc_name.setPreferredWidth(100);

		// jCB for color legend
		Vector<String> v_colorLegend = new Vector<>();
		// Entries depend on Method_id. actionPerformed handles only the R, Z and eta entries, so
		// choosing the B/W or M/E entry leaves the legend unchanged.
		v_colorLegend.addElement("Correlation (R)");
		switch (Method_id) {
			case 1:
				v_colorLegend.addElement("Between (B)");
				v_colorLegend.addElement("Within (W)");
				break;
			case 2:
				v_colorLegend.addElement("Model (M)");
				v_colorLegend.addElement("Residual (E)");
				break;
		}
		v_colorLegend.addElement("Z score (Z)");
		v_colorLegend.addElement("eta");
		jCB_colorLegend = new JComboBox<>(v_colorLegend);
		jCB_colorLegend.setBackground(Color.white);
		jCB_colorLegend.setBorder(BorderFactory.createEtchedBorder());
		jCB_colorLegend.setSelectedIndex(0);
		jCB_colorLegend.setPreferredSize(new Dimension(100, 23));
		jCB_colorLegend.addActionListener(this);

		// Panel to draw color bar
		BWColorLegend = new ColorLegend(adaptee);
		BWColorLegend.setObjectBW(0); // set to RBW
		BWColorLegend.runBW(this);
		// mother Panel
		JPanel jP_colorLegend = new JPanel();
		jP_colorLegend.setLayout(new BorderLayout());
		jP_colorLegend.add(jCB_colorLegend, "North");
		jP_colorLegend.add(BWColorLegend, "Center");


		// toggle buttons for dendrogram
		URL im_pointTree = CalraVio_2.class.getResource("images/treeSelect.gif");
		URL im_flipTree = CalraVio_2.class.getResource("images/flip.gif");
		URL im_cutTree = CalraVio_2.class.getResource("images/cutTree.gif");

		jTgB_pointTree = new JToggleButton(new ImageIcon(im_pointTree));
		jTgB_flipTree = new JToggleButton(new ImageIcon(im_flipTree));
		jTgB_cutTree = new JToggleButton(new ImageIcon(im_cutTree));
		jTgB_pointTree.setToolTipText("Tree selection");
		jTgB_flipTree.setToolTipText("Tree flip");
		jTgB_cutTree.setToolTipText("Tree cut");

		// The three tree tools exclude each other through the ButtonGroup, with point selected at
		// start. Their events reach actionPerformed, which has no branch for them.
		ButtonGroup bg_tree = new ButtonGroup();
		bg_tree.add(jTgB_pointTree);
		bg_tree.add(jTgB_flipTree);
		bg_tree.add(jTgB_cutTree);
		jTgB_pointTree.addActionListener(this);
		jTgB_flipTree.addActionListener(this);
		jTgB_cutTree.addActionListener(this);
		jTgB_pointTree.setSelected(true);
		toolbar.add(jTgB_pointTree);
		toolbar.add(jTgB_flipTree);
		toolbar.add(jTgB_cutTree);

		// row tree panel
		TP_Row = new TreePanel(adaptee);
		lTP_Row = new JLayeredPane();

		// The row tree starts empty: zero size, no dendrogram and the flag off.
		TP_Row.height = 0;
		TP_Row.width = 0;
		isDendrogramRow = false;
		DendrogramRow = null;
		int DendrogramCol_id = 0;

		jP_textValueDendrogramRow = new TextValue(6);

		/*******************************************************************************************************************
		 * From the start, array the data set
		 *******************************************************************************************************************/

		// The left upper corner of each TextPanel
		gapRName.setBounds(start_x, start_y + 20, gapRName.NameWidth + hspace, gapR.r_height);
		// jP_desk has a null layout, so every bound here is absolute. Name panels sit at the left
		// of both rows. The top row holds R, B and W at start_y + 20. The lower row holds Z, the
		// eB strip, sB, the eW strip and sW at start_y + r_height + 2 * vspace + 40 (306 with
		// r_height 226). Labels sit 20 px above their displays.
		gapRName2.setBounds(start_x, start_y + gapR.r_height + 2 * vspace + 40, gapRName.NameWidth + hspace,
				gapR.r_height);

		// R
		jL_R.setBounds(start_x + gapRName.NameWidth + hspace, start_y, gapR.r_width, 20);
		// x is start_x plus the name width plus one gap; with a name width of 160 that is 20 + 160
		// + 10 = 190.
		gapR.setBounds(start_x + gapRName.NameWidth + hspace, start_y + 20, gapR.r_width, gapR.r_height);

		// eB
		gapeB.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace,
				start_y + gapR.r_height + 2 * vspace + 40, gapeB.r_width, gapeB.r_height);

		// B
		jL_B.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace, start_y,
				gapR.r_width, 20);
		// B's x adds R's width, a gap, the eB strip width and half a gap: 190 + 226 + 10 + 16 + 5
		// = 447 in the running example. Its label is 5 px further right because it uses a full
		// gap.
		gapB.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace / 2,
				start_y + 20, gapB.r_width, gapB.r_height);

		// eW
		gapeW.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace
				+ gapB.r_width + hspace, start_y + gapR.r_height + 2 * vspace + 40, gapeW.r_width, gapeW.r_height);

		// W
		jL_W.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace
				+ gapB.r_width + hspace + gapeW.r_width + hspace, start_y, gapR.r_width, 20);
		gapW.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace
				+ gapB.r_width + hspace + gapeW.r_width + hspace / 2, start_y + 20, gapW.r_width, gapW.r_height);

		// Z
		jL_Z.setBounds(start_x + gapRName.NameWidth + hspace, start_y + gapR.r_height + 2 * vspace + 20, gapR.r_width,
				20);
		gapZ.setBounds(start_x + gapRName.NameWidth + hspace, start_y + gapR.r_height + 2 * vspace + 40, gapZ.r_width,
				gapZ.r_height);

		// sB
		jL_sB.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace,
				start_y + gapR.r_height + 2 * vspace + 20, gapR.r_width, 20);
		gapsB.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace / 2,
				start_y + gapR.r_height + 2 * vspace + 40, gapB.r_width, gapB.r_height);

		// sW
		jL_sW.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace
				+ gapB.r_width + hspace + gapeW.r_width + hspace / 2, start_y + gapR.r_height + 2 * vspace + 20,
				gapR.r_width, 20);
		gapsW.setBounds(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace + gapeB.r_width + hspace
				+ gapB.r_width + hspace + gapeW.r_width + hspace / 2, start_y + gapR.r_height + 2 * vspace + 40,
				gapW.r_width, gapW.r_height);

		// matrix options & seriation options
		Vector<String> v_matrix = new Vector<>();
		v_matrix.addElement("Correlation (R)");
		switch (Method_id) {
			case 1:
				v_matrix.addElement("Between (B)");
				v_matrix.addElement("Within (W)");
				v_matrix.addElement("Between (BR)");
				v_matrix.addElement("Within (WR)");
				break;
			case 2:
				v_matrix.addElement("Model (M)");
				v_matrix.addElement("Residual (E)");
				v_matrix.addElement("Model (MR)");
				v_matrix.addElement("Residual (ER)");
				break;
		}

		v_matrix.addElement("Z score (Z)");
		v_matrix.addElement("eta (eB)");
		v_matrix.addElement("eta (eW)");

		jCB_matrix = new JComboBox<>(v_matrix);
		jCB_matrix.setBackground(Color.white);
		jCB_matrix.setBorder(BorderFactory.createEtchedBorder());
		jCB_matrix.setSelectedIndex(0);
		jCB_matrix.setPreferredSize(new Dimension(150, 23));
		jCB_matrix.addItemListener(this);

		Vector<String> v_Seriation = new Vector<>();
		v_Seriation.addElement("Average-linkage");
		v_Seriation.addElement("Complete-linkage");
		v_Seriation.addElement("Single-linkage");
		v_Seriation.addElement(SEPARATOR);
		v_Seriation.addElement("GAP Tree");
		v_Seriation.addElement(SEPARATOR);
		v_Seriation.addElement("Ellipse Sorting");
		v_Seriation.addElement("Original Order");
		v_Seriation.addElement("External");
		v_Seriation.addElement("Customized");


		jCB_BW_Seriation = new JComboBox<>(v_Seriation);
		jCB_BW_Seriation.setBackground(Color.white);
		jCB_BW_Seriation.setSelectedIndex(0);
		jCB_BW_Seriation.setPreferredSize(new Dimension(150, 23));
		jCB_BW_Seriation.setRenderer(new ComboBoxRenderer());
		jCB_BW_Seriation.addItemListener(this);

		// flip
		v_flip = new Vector<>();
		v_flip.add("Flip: None");
		v_flip.add("Flip: Uncle");
		v_flip.add("Flip: GrandPa");
		v_flip.add("External Reference");

		jCB_Flip = new JComboBox<>(v_flip);
		jCB_Flip.setSelectedIndex(0);
		jCB_Flip.setBackground(Color.white);
		jCB_Flip.setPreferredSize(new Dimension(100, 23));

		// update button
		URL im_update = CalraVio_2.class.getResource("images/update.gif");
		jB_BW_Update = new JButton(new ImageIcon(im_update));
		jB_BW_Update.setPreferredSize(new Dimension(47, 23));
		jB_BW_Update.addActionListener(new BWUpdated_actionAdapter(adaptee));

		// set in one row
		JPanel jP_BW = new JPanel();
		jP_BW.setLayout(new FlowLayout(FlowLayout.LEFT));
		jP_BW.add(jCB_matrix);
		jP_BW.add(jCB_BW_Seriation);
		jP_BW.add(jCB_Flip);
		jP_BW.add(jB_BW_Update);

		// set up for the panel for canvas
		jP_desk = new JPanel();
		jP_desk.setLayout(null);
		jP_desk.add(gapRName);
		jP_desk.add(gapRName2);
		jP_desk.add(gapR);
		jP_desk.add(gapB);
		jP_desk.add(gapW);
		jP_desk.add(gapZ);
		jP_desk.add(gapsB);
		jP_desk.add(gapsW);
		jP_desk.add(jL_R);
		jP_desk.add(jL_B);
		jP_desk.add(jL_W);
		jP_desk.add(jL_Z);
		jP_desk.add(jL_sB);
		jP_desk.add(jL_sW);
		jP_desk.add(gapeB);
		jP_desk.add(gapeW);
		jP_desk.setBackground(Color.white);
		// Width sums the top-row widths plus eight extra gaps. Height is start_y plus R's and sW's
		// heights plus two gaps. The scroll pane uses this as the desk's extent.
		jP_desk.setPreferredSize(new Dimension(start_x + gapRName.NameWidth + hspace + gapR.r_width + hspace
				+ gapeB.r_width + hspace + gapB.r_width + hspace + gapeW.r_width + hspace + gapW.r_width
				+ hspace * 8, start_y + gapR.r_height + vspace + gapsW.r_height + vspace));



		/*******************************************************************************************************************
		 * Set up the entire window
		 *******************************************************************************************************************/
		jSP_GAP = new JScrollPane(jP_desk);
		jSP_GAP.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jSP_GAP.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		jSP_GAP.setBackground(Color.white);

		JPanel jP_center = new JPanel();
		jP_center.setLayout(new BorderLayout());
		jP_center.add(toolbar, "North");
		jP_center.add(jSP_GAP, "Center");

		JPanel jP_Variable_ColorLegend = new JPanel();
		jP_Variable_ColorLegend.setLayout(new BorderLayout());
		jP_Variable_ColorLegend.add(jP_ColName, "Center");
		jP_Variable_ColorLegend.add(jP_colorLegend, "South");

		// The left column takes the legend's preferred width plus 20 and the frame's preferred
		// height at this moment.
		Dimension thisSize = this.getPreferredSize();
		Dimension legendSize = jP_colorLegend.getPreferredSize();
		jP_Variable_ColorLegend.setPreferredSize(new Dimension(legendSize.width + 20, thisSize.height));

		// The string constraints are BorderLayout region names of the content pane.
		getContentPane().add(jP_BW, "North");
		getContentPane().add(jP_Variable_ColorLegend, "West");
		getContentPane().add(jP_center, "Center");

		/*******************************************************************************************************************
		 * listener for each GAP display
		 *******************************************************************************************************************/
		gapR.addMouseListener(new bw_mouseAdapter(adaptee, this, 'R'));
		// Each display gets separate click and motion adapters tagged with a character. The eta
		// strips reuse the 'b' and 'w' tags of sB and sW.
		gapR.addMouseMotionListener(new bw_mouseAdapter(adaptee, this, 'R'));
		gapB.addMouseListener(new bw_mouseAdapter(adaptee, this, 'B'));
		gapB.addMouseMotionListener(new bw_mouseAdapter(adaptee, this, 'B'));
		gapW.addMouseListener(new bw_mouseAdapter(adaptee, this, 'W'));
		gapW.addMouseMotionListener(new bw_mouseAdapter(adaptee, this, 'W'));
		gapZ.addMouseListener(new bw_mouseAdapter(adaptee, this, 'Z'));
		gapZ.addMouseMotionListener(new bw_mouseAdapter(adaptee, this, 'Z'));
		gapsB.addMouseListener(new bw_mouseAdapter(adaptee, this, 'b'));
		gapsB.addMouseMotionListener(new bw_mouseAdapter(adaptee, this, 'b'));
		gapsW.addMouseListener(new bw_mouseAdapter(adaptee, this, 'w'));
		gapsW.addMouseMotionListener(new bw_mouseAdapter(adaptee, this, 'w'));
		gapeB.addMouseListener(new bw_mouseAdapter(adaptee, this, 'b'));
		gapeB.addMouseMotionListener(new bw_mouseAdapter(adaptee, this, 'b'));
		gapeW.addMouseListener(new bw_mouseAdapter(adaptee, this, 'w'));
		gapeW.addMouseMotionListener(new bw_mouseAdapter(adaptee, this, 'w'));

		// R, B, W, sB, sW of the lower triangle (with diagonal)
		int count = 0;
		SD_row = (no_obs + 1) * no_obs / 2;
		SD_col = 5;
		StressData = new double[SD_row][SD_col];
		for (i = 0; i < no_obs; i++) {
			// j runs up to i inclusive, so row i adds i + 1 cells including the diagonal, and
			// count ends at SD_row.
			for (j = 0; j < i + 1; j++) {
				StressData[count][0] = R[i][j];
				StressData[count][1] = B[i][j];
				StressData[count][2] = W[i][j];
				StressData[count][3] = sB[i][j];
				StressData[count][4] = sW[i][j];
				count++;
			}
		}


	}



	/********************************************************************************************************
	 * actionPerformed listner
	 ********************************************************************************************************/
	@Override
	public void actionPerformed(ActionEvent e) {
		// Both reinput buttons send adjData to the file recorded at creation, passing 1 or 2 as
		// the last argument, and then open a data table view.
		if (e.getSource() == jB_reinput) {
			DataSet DS = new DataSet(adaptee);
			DS.bwIF_SendToMyfile(adaptee.myfile[this_atfile], adjData, 1);
			showDataTable sh = new showDataTable(adaptee);
			sh.run();
		}

		if (e.getSource() == jB_reinput_between) {
			DataSet DS = new DataSet(adaptee);
			DS.bwIF_SendToMyfile(adaptee.myfile[this_atfile], adjData, 2);
			showDataTable sh = new showDataTable(adaptee);
			sh.run();
		}

		// Lists the slash pairs computed in BW_Performed with R and sW rounded to four places; for
		// example, 0.123456 becomes 1235 / 10000.00 = 0.1235.
		if (e.getSource() == jB_report) {
			adaptee.jTextPane_setText("\nDecomposition of Total Correlation \n", 5);
			int color = 1;
			if (no_positive > 0) {
				adaptee.jTextPane_setText("Negative ==> Positive: (" + no_positive + ") \n", 4);
				for (int i = 0; i < no_positive; i++) {
					// Colour code is 1 by default, 11 when R or sW exceeds 0.2, and 3 when |Z| is
					// at least 3.29, which overrides 11. Pairs chosen by the Z test in
					// BW_Performed all meet that last condition.
					color = 1;
					if ((R[Slash_positive[i][0]][Slash_positive[i][1]] > 0.2)
							|| (sW[Slash_positive[i][0]][Slash_positive[i][1]] > 0.2)) {
						color = 11;
					}
					if (Z[Slash_positive[i][0]][Slash_positive[i][1]] >= 3.29
							|| Z[Slash_positive[i][0]][Slash_positive[i][1]] <= -3.29)
						color = 3;

					adaptee.jTextPane_setText("(" + name[Slash_positive[i][0]] + ", " + name[Slash_positive[i][1]]
							+ ")[" + (Math.round(R[Slash_positive[i][0]][Slash_positive[i][1]] * 10000.00) / 10000.00)
							+ ", " + (Math.round(sW[Slash_positive[i][0]][Slash_positive[i][1]] * 10000.00) / 10000.00)
							+ "]   ", color);
					// A newline follows items 5, 10, 15 and so on, so the first line holds six
					// pairs (0 to 5) and each later line holds five.
					if (i != 0 && (i % 5 == 0)) {
						adaptee.jTextPane_setText("\n", 1);
					}
				}
			}
			if (no_negative > 0) {
				adaptee.jTextPane_setText("\nPositive ==> Negative: (" + no_negative + ") \n", 4);
				for (int i = 0; i < no_negative; i++) {
					color = 1;
					if ((R[Slash_negative[i][0]][Slash_negative[i][1]] > 0.2)
							|| (sW[Slash_negative[i][0]][Slash_negative[i][1]] > 0.2)) {
						color = 11;
					}
					if (Z[Slash_negative[i][0]][Slash_negative[i][1]] >= 3.29
							|| Z[Slash_negative[i][0]][Slash_negative[i][1]] <= -3.29)
						color = 3;

					adaptee.jTextPane_setText("(" + name[Slash_negative[i][0]] + ", " + name[Slash_negative[i][1]]
							+ ")[" + (Math.round(R[Slash_negative[i][0]][Slash_negative[i][1]] * 10000.00) / 10000.00)
							+ ", " + (Math.round(sW[Slash_negative[i][0]][Slash_negative[i][1]] * 10000.00) / 10000.00)
							+ "]   ", color);
					if (i != 0 && (i % 5 == 0)) {
						adaptee.jTextPane_setText("\n", 1);
					}
				}
			}
			adaptee.jTextPane_setText("\n", 1);

			// The five stress figures are printed from stress[0] to stress[4] in that order, each
			// rounded to four places.
			adaptee.jTextPane_setText("Stress: \n", 4);
			adaptee.jTextPane_setText(
					"  RB-STRESS1(q): " + String.valueOf((Math.round(stress[0] * 10000.00) / 10000.00)) + "\n", 1);
			adaptee.jTextPane_setText(
					"  RB_STRESS2(q): " + String.valueOf((Math.round(stress[1] * 10000.00) / 10000.00)) + "\n", 1);
			adaptee.jTextPane_setText(
					"  RB-SSTRESS(q): " + String.valueOf((Math.round(stress[2] * 10000.00) / 10000.00)) + "\n", 1);

			adaptee.jTextPane_setText(
					"  RB-R-square: " + String.valueOf((Math.round(stress[3] * 10000.00) / 10000.00)) + "\n", 1);
			adaptee.jTextPane_setText(
					"  RB-Residual Variance: " + String.valueOf((Math.round(stress[4] * 10000.00) / 10000.00)) + "\n",
					1);
		}


		if (e.getSource() == jCB_colorLegend) { // color legend: RBW
			// Matching is by display text, so these strings must stay identical to the legend
			// entries added in BW_Performed.
			String id_string = new String((String) jCB_colorLegend.getSelectedItem());
			if (id_string.equals("Correlation (R)")) {
				updateBWColorLegend_RBW();
			} else if (id_string.equals("eta")) {
				updateBWColorLegend_eBW();
			} else if (id_string.equals("Z score (Z)")) {
				updateBWColorLegend_Z();
			}

		}
	}

	// end of actionPerform listener

	public void updateBWColorLegend_RBW() {
		// Copies gapR's spectrum, bar values and scale into the legend. Max and min are rounded to
		// two places, so 0.987 shows as 0.99.
		BWColorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum_RBW]);
		BWColorLegend.jP_textValueM.setValues(gapR.barValue, gapR.barValue.length, gapR.scale_id);
		BWColorLegend.jL_maxBarM
				.setText("max: " + String.valueOf((Math.round(gapR.dataMax * 100.00) / 100.00)));
		BWColorLegend.jL_minBarM
				.setText("min: " + String.valueOf((Math.round(gapR.dataMin * 100.00) / 100.00)) + " ");
		BWColorLegend.redrawM();
	}

	public void updateBWColorLegend_eBW() {
		// The eta legend reads only gapeB's values and range, although gapeW was built with the
		// same spectrum index.
		BWColorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum_eBW]);
		BWColorLegend.jP_textValueM.setValues(gapeB.barValue, gapeB.barValue.length, gapeB.scale_id);
		BWColorLegend.jL_maxBarM
				.setText("max: " + String.valueOf((Math.round(gapeB.dataMax * 100.00) / 100.00)));
		BWColorLegend.jL_minBarM
				.setText("min: " + String.valueOf((Math.round(gapeB.dataMin * 100.00) / 100.00)) + " ");
		BWColorLegend.redrawM();
	}

	public void updateBWColorLegend_Z() {
		// Same steps as the RBW legend, using the Z spectrum and gapZ's range.
		BWColorLegend.colorBarM.ChangeColorBar(adaptee.color_id[ColorSpectrum_Z]);
		BWColorLegend.jP_textValueM.setValues(gapZ.barValue, gapZ.barValue.length, gapZ.scale_id);
		BWColorLegend.jL_maxBarM
				.setText("max: " + String.valueOf((Math.round(gapZ.dataMax * 100.00) / 100.00)));
		BWColorLegend.jL_minBarM
				.setText("min: " + String.valueOf((Math.round(gapZ.dataMin * 100.00) / 100.00)) + " ");
		BWColorLegend.redrawM();
	}

	/********************************************************************************************************
	 * ItemStateChange listner
	 ********************************************************************************************************/
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Choosing an eta matrix, which is a one-dimensional vector, disables seriation and flip.
		// Any other matrix re-enables them and then updates the Elliptical Guide entry.
		if (e.getSource() == jCB_matrix) { // matrix options
			String matrix_ids = new String((String) jCB_matrix.getSelectedItem());
			if (matrix_ids.equals("eta (eB)") || matrix_ids.equals("eta (eW)")) {
				jCB_BW_Seriation.setEnabled(false);
				jCB_Flip.setEnabled(false);
			} else {
				jCB_BW_Seriation.setEnabled(true);
				jCB_Flip.setEnabled(true);

				// Each matrix's isEllipse flag decides the flip list. False removes Elliptical
				// Guide and selects Flip: None. True appends it if absent and selects index 4.
				// B/M, W/E, BR/MR and WR/ER share flags because only one naming set exists per
				// Method_id.
				if (matrix_ids.equals("Correlation (R)")) {
					if (!isEllipse_col_ordering_R) {
						if (v_flip.contains("Elliptical Guide")) {
							v_flip.removeElement("Elliptical Guide");
							jCB_Flip.setSelectedIndex(0);
						}
					} else {
						if (!v_flip.contains("Elliptical Guide")) {
							v_flip.addElement("Elliptical Guide");
							jCB_Flip.setSelectedIndex(4);
						}
					}
				} else if (matrix_ids.equals("Between (B)") || matrix_ids.equals("Model (M)")) {
					if (!isEllipse_col_ordering_B) {
						if (v_flip.contains("Elliptical Guide")) {
							v_flip.removeElement("Elliptical Guide");
							jCB_Flip.setSelectedIndex(0);
						}
					} else {
						if (!v_flip.contains("Elliptical Guide")) {
							v_flip.addElement("Elliptical Guide");
							jCB_Flip.setSelectedIndex(4);
						}
					}
				} else if (matrix_ids.equals("Within (W)") || matrix_ids.equals("Residual (E)")) {
					if (!isEllipse_col_ordering_W) {
						if (v_flip.contains("Elliptical Guide")) {
							v_flip.removeElement("Elliptical Guide");
							jCB_Flip.setSelectedIndex(0);
						}
					} else {
						if (!v_flip.contains("Elliptical Guide")) {
							v_flip.addElement("Elliptical Guide");
							jCB_Flip.setSelectedIndex(4);
						}
					}
				} else if (matrix_ids.equals("Between (BR)") || matrix_ids.equals("Model (MR)")) {
					if (!isEllipse_col_ordering_sB) {
						if (v_flip.contains("Elliptical Guide")) {
							v_flip.removeElement("Elliptical Guide");
							jCB_Flip.setSelectedIndex(0);
						}
					} else {
						if (!v_flip.contains("Elliptical Guide")) {
							v_flip.addElement("Elliptical Guide");
							jCB_Flip.setSelectedIndex(4);
						}
					}

				} else if (matrix_ids.equals("Within (WR)") || matrix_ids.equals("Residual (ER)")) {
					if (!isEllipse_col_ordering_sW) {
						if (v_flip.contains("Elliptical Guide")) {
							v_flip.removeElement("Elliptical Guide");
							jCB_Flip.setSelectedIndex(0);
						}
					} else {
						if (!v_flip.contains("Elliptical Guide")) {
							v_flip.addElement("Elliptical Guide");
							jCB_Flip.setSelectedIndex(4);
						}
					}

				} else if (matrix_ids.equals("Z score (Z)")) {
					if (!isEllipse_col_ordering_Z) {
						if (v_flip.contains("Elliptical Guide")) {
							v_flip.removeElement("Elliptical Guide");
							jCB_Flip.setSelectedIndex(0);
						}
					} else {
						if (!v_flip.contains("Elliptical Guide")) {
							v_flip.addElement("Elliptical Guide");
							jCB_Flip.setSelectedIndex(4);
						}
					}
				}
				// After the update, flip stays enabled only for the three linkage methods, the
				// same rule the seriation branch below applies.
				String Seriation_ids = new String((String) jCB_BW_Seriation.getSelectedItem());
				if (Seriation_ids.equals("Average-linkage") || Seriation_ids.equals("Complete-linkage")
						|| Seriation_ids.equals("Single-linkage")) {
					jCB_Flip.setEnabled(true);
				} else {
					jCB_Flip.setEnabled(false);
				}

			}
		}

		// GAP Tree, the ellipse and order choices, or a SEPARATOR row all disable flip.
		if (e.getSource() == jCB_BW_Seriation) { // seriation options
			String Seriation_ids = new String((String) jCB_BW_Seriation.getSelectedItem());
			if (Seriation_ids.equals("Average-linkage") || Seriation_ids.equals("Complete-linkage")
					|| Seriation_ids.equals("Single-linkage")) {
				jCB_Flip.setEnabled(true);
			} else {
				jCB_Flip.setEnabled(false);
			}
		}
	}


	/********************************************************************************************************
	 * InternalFrameListener
	 ********************************************************************************************************/
	@Override
	public void internalFrameClosed(InternalFrameEvent e) {
		// Marks the frame closed when this event arrives. A veto is swallowed, so the handler
		// returns normally.
		try {
			setClosed(true);
		} catch (PropertyVetoException e1) {

		}

	}

	/**
	 * The remaining frame events need no action in this class.
	 */
	@Override
	public void internalFrameClosing(InternalFrameEvent e) {

	}

	@Override
	public void internalFrameOpened(InternalFrameEvent e) {

	}

	@Override
	public void internalFrameIconified(InternalFrameEvent e) {

	}

	@Override
	public void internalFrameDeiconified(InternalFrameEvent e) {

	}

	@Override
	public void internalFrameActivated(InternalFrameEvent e) {

	}

	@Override
	public void internalFrameDeactivated(InternalFrameEvent e) {

	}
}
