/*
 * Builds a non-modal dialog that collects k-means settings and, on Compute, clusters the rows, the
 * columns or both of the data in the selected GAPFrame. For each checked direction it reads the
 * cluster count and measure index, runs Kmeans.run with output arrays the call fills, and builds a
 * new ordering from the cluster ids. It then marks split points between clusters on the displays
 * and writes a text report to the owner window. Changing the data type refills the measure names
 * in the vector shared by both measure combo boxes, and each check box enables or disables its own
 * controls. Closing by button or by window deselects the owner's K-means toggle and disposes the
 * dialog.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>Title: K-Means Clustering Dialog Frame</p>
 * <p>Description: jdialog frame for Kmeans Clustering </p>
 *
 */

class KmeansDialog extends JDialog implements ActionListener, ItemListener {
	private static final long serialVersionUID = 1L;

	Container         c;

    CalraVio_2  adaptee;
    boolean      is_OK = true;

    

    JComboBox         jCB_no_ClustersRow;  
    JComboBox         jCB_no_ClustersCol; 
    /**
     * Defaults only until Compute, which overwrites each with its combo index plus 2.
     */
    int               no_ClustersRow = 10;
    int               no_ClustersCol = 10;
    
    JTextField	      jTF_max_iterations;      
    JTextField        jTF_seed;         
        
    JComboBox		  jCB_Initialization;
    
    

    JButton           jB_Close;
    JButton           jB_Compute;

    /**
     * Index as chosen in the measure combo, passed unchanged to Kmeans.run; which measure it names
     * depends on the list the data type last put in v_Measure.
     */
    int               RowMeasure_id;
    int               ColMeasure_id;


    JComboBox         jCB_RowMeasure;
    JComboBox         jCB_ColMeasure;    
    JComboBox		  jCB_DataType; 

    JCheckBox		  jChB_Row;
    JCheckBox		  jChB_Col;


    int               max_iterations = 200;
    int               seed = 12345;
    int		          init_id = 0;
 
    /**
     * Backing list for both measure combo boxes; itemStateChanged clears and refills this same
     * vector, so both lists follow the data type together.
     */
    Vector<String>        v_Measure;


    public KmeansDialog(CalraVio_2 adaptee) {

        super(adaptee);
        this.adaptee = adaptee;
        // Without this mask processWindowEvent would not see window events, and closing the window
        // would skip cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            // A failure while building is only printed, so the dialog may be left partly built.
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {

        this.setTitle("K-Means Clustering");

		c = this.getContentPane();
		
		JPanel jP_Option1 = new JPanel();
		jP_Option1.setBorder(BorderFactory.createTitledBorder("Number of Clusters and Proximity"));
        jP_Option1.setLayout(new GridLayout(2,2,10,10));

		jChB_Row = new JCheckBox(" #Row Clusters",true);	
		jChB_Col = new JCheckBox(" #Col Clusters",true);	
		jChB_Row.addItemListener(this);
		jChB_Col.addItemListener(this);
		
		JLabel jL_no_Clusters = new JLabel("#Clusters (k): ");
		Vector<String> v_cluster = new Vector<String>();
		// Entries run from "2" to "30", so a combo index maps to k as index + 2 (index 0 is k = 2,
		// index 28 is k = 30).
		for (int i=2; i<31; i++){
			v_cluster.addElement(String.valueOf(i));
		}

		jCB_no_ClustersRow = new JComboBox(v_cluster);
		jCB_no_ClustersRow.setBackground(Color.white);
		jCB_no_ClustersCol = new JComboBox(v_cluster);
		jCB_no_ClustersCol.setBackground(Color.white);

		
		//Distance Methods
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
		

		jCB_RowMeasure = new JComboBox(v_Measure);
		jCB_ColMeasure = new JComboBox(v_Measure);
		jCB_RowMeasure.setBackground(Color.white);
		jCB_ColMeasure.setBackground(Color.white);

		// Index 2 is Pearson's Correlation in the continuous list, the default for both
		// directions.
		jCB_RowMeasure.setSelectedIndex(2);
		jCB_ColMeasure.setSelectedIndex(2);
		

		Box br = Box.createHorizontalBox();
		br.add(jChB_Row);
		br.add(jCB_no_ClustersRow);
		Box bc = Box.createHorizontalBox();
		bc.add(jChB_Col);
		bc.add(jCB_no_ClustersCol);
		
        // GridLayout fills row by row: the row-cluster controls sit beside the row measure on top,
        // and the column pair sits below.
        jP_Option1.add(br);
        jP_Option1.add(jCB_RowMeasure);
        jP_Option1.add(bc);
        jP_Option1.add(jCB_ColMeasure);
        
		//...Option.....
		JPanel jP_Option2 = new JPanel();
		jP_Option2.setBorder(BorderFactory.createTitledBorder("Option"));
        jP_Option2.setLayout(new GridLayout(2,2,10,10));

        JLabel jL_DataType = new JLabel("  Data Type: ");
        Vector<String> v_DataType = new Vector<String>();
		v_DataType.addElement("Continuous");
		v_DataType.addElement("Binary");
		v_DataType.addElement("Nominal");
		v_DataType.addElement("Ordinal");
		jCB_DataType = new JComboBox(v_DataType);
		jCB_DataType.setBackground(Color.white);
		// The listener is added after the initial selection is set, so building the dialog does
		// not trigger a measure refill.
		jCB_DataType.setSelectedIndex(0);
		jCB_DataType.addItemListener(this);

		JLabel jL_max_iterations = new JLabel("  Max. iterations:");
		jTF_max_iterations = new JTextField(String.valueOf(max_iterations),6);

		
        JLabel jL_Initialization = new JLabel("  Initialization: ");
        Vector<String> v_Initialization = new Vector<String>();
		v_Initialization.addElement("Random");
		v_Initialization.addElement("Hartigan (1979)");
		jCB_Initialization = new JComboBox(v_Initialization);
		jCB_Initialization.setBackground(Color.white);
		// init_id starts at 0, so "Random" is selected first.
		jCB_Initialization.setSelectedIndex(init_id);

		JLabel jL_seed = new JLabel("  Random Seed: ");
		jTF_seed = new JTextField(String.valueOf(seed),5);
		
		Box b1 = Box.createHorizontalBox();
		b1.add(jL_DataType);
		b1.add(jCB_DataType);
  
		Box b2 = Box.createHorizontalBox();
		b2.add(jL_max_iterations);
		b2.add(jTF_max_iterations);

		Box b3 = Box.createHorizontalBox();
		b3.add(jL_Initialization);
		b3.add(jCB_Initialization);
	
		Box b4 = Box.createHorizontalBox();
		b4.add(jL_seed);
		b4.add(jTF_seed);
		
		jP_Option2.add(b1);
		jP_Option2.add(b2);
		jP_Option2.add(b3);
		jP_Option2.add(b4);

		JPanel jP_Option = new JPanel();
		jP_Option.setLayout(new BoxLayout(jP_Option,BoxLayout.Y_AXIS));
		jP_Option.add(jP_Option1);
		jP_Option.add(jP_Option2);




        //Button Panel   
        jB_Compute = new JButton("Compute");
        jB_Close   = new JButton("  Close ");

        jB_Compute.addActionListener(this);
        jB_Close.addActionListener(this);

        JPanel jP_Decision = new JPanel();
        jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
        jP_Decision.add(jB_Compute);
        jP_Decision.add(jB_Close);

        JPanel EmptyjP_Option  = new JPanel();
        EmptyjP_Option.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
        EmptyjP_Option.setLayout(new GridLayout(1,1,1,1));
        EmptyjP_Option.add(jP_Option);


        JPanel EmptyjP_Decision = new JPanel();
        EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));
        EmptyjP_Decision.setLayout(new GridLayout(1,1,1,1));
        EmptyjP_Decision.add(jP_Decision);

        c.add(EmptyjP_Option,BorderLayout.CENTER);
		c.add(EmptyjP_Decision,BorderLayout.SOUTH);

		// The dialog is placed with the owner's height only: x is 10 and y is that height minus
		// the dialog's preferred height minus 30, e.g. 800 - 350 - 30 = 420. Preferred size is
		// used because pack has not run yet.
		Dimension frmSize = adaptee.getSize();
		adaptee.getLocation();
		Dimension thisSize = this.getPreferredSize();
		this.setLocation(10,(frmSize.height-thisSize.height-30));

		this.setResizable(false);
		// Non-modal, so the owner stays usable; because setVisible runs here, constructing the
		// dialog also shows it.
		this.setModal(false); 
		this.pack();
		this.setVisible(true);
    }

    protected void processWindowEvent(WindowEvent e) {
        // cancel runs first, then the superclass still handles the closing event.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
        super.processWindowEvent(e);
    }

    /**
     * Keeps the owner's K-means toggle in step with the dialog going away, then frees the dialog.
     */
    void cancel() {
		adaptee.jToggleB_Kmeans.setSelected(false);
        dispose();
    }

	public void actionPerformed(ActionEvent e) {
       
        if (e.getSource() == jB_Compute) {
			//Set Value
	    	int method_id = 0;    
			// Non-integer text makes parseInt throw NumberFormatException, which leaves the
			// handler before any data is read or clustered.
			max_iterations = Integer.parseInt(jTF_max_iterations.getText());
			seed = Integer.parseInt(jTF_seed.getText());
			init_id = jCB_Initialization.getSelectedIndex();
			int DataType_id = jCB_DataType.getSelectedIndex();
			
			//Get Data
			GAPFrame    gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
			GAPDisplay  gap = null;
			GAPDisplay  gaprow = null;
			GAPDisplay  gapcol = null;
			if (gapIF !=null) {
				gap = gapIF.getgap();
				gaprow = gapIF.getgaprow();
				gapcol = gapIF.getgapcol();
			} 
			
			int[] clusterid = null;
			double[][] centers = null;	  
			 
	    	StatMath    SM = new StatMath() ; //used for sorting by cluster id
			
			// Runs only when row clustering is checked; the column block below may also run in the
			// same click and reuses clusterid and centers.
			if (jChB_Row.isSelected() && gapIF != null){				
				no_ClustersRow = jCB_no_ClustersRow.getSelectedIndex()+2;
				RowMeasure_id = jCB_RowMeasure.getSelectedIndex();
			
				//Preparing for return variable
				clusterid   = new int[gap.no_row];
				// Row centers are k by no_col, one center per cluster across all columns.
				centers     = new double[no_ClustersRow][gap.no_col];
				double[] withinss     = new double[no_ClustersRow];
				int[] size        = new int[no_ClustersRow];

				//Perform Kmeans
				Kmeans kmeans_obj= new Kmeans();
				char object = 'r';	
				double total = 0.0; 
				// Kmeans.run fills clusterid, centers, withinss and size in place and returns the
				// value printResult reports as the total within sum of squares; object 'r' makes
				// rows the items clustered.
				total = kmeans_obj.run(no_ClustersRow,gap.no_row,gap.no_col,gap.origdata,object,max_iterations, 
				method_id,RowMeasure_id,init_id,clusterid,centers,withinss,size,seed);

				//set gap
				gapIF.object = 'r';
				int[] ordering    = new int[gap.no_row];
				// The split positions below are cumulative cluster sizes, which match cluster
				// boundaries only when this ordering groups rows by ascending cluster id.
				ordering = SM.getSortIndex(clusterid, gap.no_row);
				UpdatedOrdering up = null;
				up = new UpdatedOrdering(adaptee,9);
				// The flag is set before setINrow_odering, so the ordering update already sees it
				// as false.
				up.isremoveSplits_r = false;
				up.setINrow_odering(ordering);


				//Setting Split
				Vector<String> v_splitAt = new Vector<String>(); 
				int loc = 0;
				// k - 1 boundaries are built from running sums, e.g. sizes {3,5,2} give "3" and
				// "8"; the end of the last cluster is the row count, so it is not added.
				for (int i=0;i<(no_ClustersRow-1);i++){
					loc += size[i];
					v_splitAt.add(String.valueOf(loc));
				}	

				// Old splits are cleared before the new ones are set. The row display gets the
				// splits on both axes, while the main display gets only row splits, so any column
				// splits on it remain.
				gaprow.ClearRowAt();
				gaprow.ClearColAt();
				gap.ClearRowAt();
				gaprow.setRowAt(v_splitAt);
				gaprow.setColAt(v_splitAt);
				gap.setRowAt(v_splitAt);	
	

				printResult(clusterid,centers, size, withinss, total, gap.no_row, 
	                	        no_ClustersRow, gap.no_row, gap.no_col, object);
				// The renderer takes gap.given_row_ordering after the ordering update, together
				// with the new cluster ids.
				gapIF.Renderer_RowName.set_ordering(gap.given_row_ordering);
				gapIF.Renderer_RowName.setCID(clusterid);
				gapIF.gapRowName.setCID(clusterid);
			
				//release references
				v_splitAt = null;
				clusterid = null;
				centers   = null;
				withinss  = null;
				size      = null;
			} 

			// Mirrors the row block with columns as the items clustered; it runs after the row
			// block, so both can apply in one click.
			if (jChB_Col.isSelected() && gapIF != null) {
				
				no_ClustersCol = jCB_no_ClustersCol.getSelectedIndex()+2;
				ColMeasure_id = jCB_ColMeasure.getSelectedIndex();
			
				//Preparing for return variable
				clusterid   = new int[gap.no_col];
				// Column centers are laid out no_row by k, transposed from the row case, and
				// printResult prints them in that layout.
				centers     = new double[gap.no_row][no_ClustersCol];
				double[] withinss     = new double[no_ClustersCol];
				int[] size        = new int[no_ClustersCol];
				
				//Perform Kmeans
  				Kmeans kmeans_obj= new Kmeans() ;
				char object = 'c';	
				double total = 0.0;
				total = kmeans_obj.run(no_ClustersCol,gap.no_row,gap.no_col,gap.origdata,object,max_iterations,	
							method_id,ColMeasure_id,init_id,clusterid,centers,withinss,size,seed);

				gapIF.object = 'c';
				int[] ordering    = new int[gap.no_col];
				ordering = SM.getSortIndex(clusterid, gap.no_col);
				UpdatedOrdering up = null;
				up = new UpdatedOrdering(adaptee,9);
				up.isremoveSplits_c = false;
				up.setINcol_odering(ordering);

				//Setting Split
				Vector<String> v_splitAt = new Vector<String>(); 
				int loc = 0;
				for (int i=0;i<(no_ClustersCol-1);i++){
					loc += size[i];
					v_splitAt.add(String.valueOf(loc));
				}	
				gapcol.ClearRowAt();
				gapcol.ClearColAt();
				// Only column splits are cleared on the main display, so row splits from a row run
				// in the same click stay.
				gap.ClearColAt();
				gapcol.setRowAt(v_splitAt);
				gapcol.setColAt(v_splitAt);
				gap.setColAt(v_splitAt);	
				
			
				printResult(clusterid, centers, size, withinss,total, gap.no_col, 
							no_ClustersCol, gap.no_row, gap.no_col, object);

				gapIF.Renderer_ColName.set_ordering(gap.given_col_ordering);
				gapIF.Renderer_ColName.setCID(clusterid);
				gapIF.gapColName.setCID(clusterid);

				//release references
				v_splitAt = null;
				clusterid = null;
				centers = null;
				withinss = null;
				size = null;
			}	
			            
		}

		
		
		
        if (e.getSource() == jB_Close) {
            cancel();
        }
    }

 	/**
 	 * Serves the data-type combo and both check boxes. A combo change delivers a deselect and a
 	 * select event, and getSelectedIndex returns the new index in both, so the list is rebuilt
 	 * twice with the same result. Combo events also reach the check-box branch, but their source
 	 * matches neither box.
 	 */
 	public void itemStateChanged(ItemEvent e){
		//for DataType
		if (e.getSource() == jCB_DataType){
			int DataType_id = jCB_DataType.getSelectedIndex();
			switch (DataType_id){
				case 0: //Continuous
					// Clearing and refilling the shared vector changes the items that both measure
					// combos draw from; setSelectedIndex then picks a default within the new list.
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

					jCB_RowMeasure.setSelectedIndex(2);
					jCB_ColMeasure.setSelectedIndex(2);
					break;

				case 1: //Binary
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

					// Index 1 picks Jaccard(0) for binary data.
					jCB_RowMeasure.setSelectedIndex(1);
					jCB_ColMeasure.setSelectedIndex(1);
					break;

				case 2:		//Nominal
					v_Measure.clear();
					v_Measure.addElement("Pearson Conti. Coeff.");
					v_Measure.addElement("Goodman-Kruskal tau");
					v_Measure.addElement("Cohen's kappa (I=J)");
					v_Measure.addElement("Nominal Jaccard");

					// Index 1 picks Goodman-Kruskal tau for nominal data.
					jCB_RowMeasure.setSelectedIndex(1);
					jCB_ColMeasure.setSelectedIndex(1);
					break;

				case 3:		//Ordinal
					v_Measure.clear();
					v_Measure.addElement("Kendall's tau_b");
					v_Measure.addElement("Kendaall-Stuart's tau_c");
					v_Measure.addElement("Goodman-Kruskal's gamma");		
					v_Measure.addElement("Somers's d");
					v_Measure.addElement("Wilson's e"); 

					// Index 1 picks the second ordinal measure, the tau_c entry.
					jCB_RowMeasure.setSelectedIndex(1);
					jCB_ColMeasure.setSelectedIndex(1);
					break;
			}
		}

		//checkBox
	 	if(e.getStateChange() == ItemEvent.SELECTED) {
			if (e.getSource() == jChB_Row) {
				jCB_no_ClustersRow.setEnabled(true);
				jCB_RowMeasure.setEnabled(true);
			}
	
			if (e.getSource() == jChB_Col) {
				jCB_no_ClustersCol.setEnabled(true);
				jCB_ColMeasure.setEnabled(true);
			}	
		} else {
			if (e.getSource() == jChB_Row) {
				jCB_no_ClustersRow.setEnabled(false);
				jCB_RowMeasure.setEnabled(false);
			}
	
			if (e.getSource() == jChB_Col) {
				jCB_no_ClustersCol.setEnabled(false);
				jCB_ColMeasure.setEnabled(false);
			}	
		}
		
	}

	
	/**
	 * Writes one run's report to the owner's text pane: a header with style 3, then cluster ids,
	 * centers, sizes and the per-cluster and total sums with style 1. no_obs is the number of
	 * items clustered, and object picks the centers layout, k by no_col for 'r' and no_row by k
	 * otherwise.
	 */
	void printResult(int[] clusterid,double[][] centers, int[] size, double[] withinss, double total, int no_obs, 
	                          int no_cluster, int no_row, int no_col, char object){
	    if (object == 'r'){
			adaptee.jTextPane_setText("K-Means Clustering for rows", 3);
		}
		else {
			adaptee.jTextPane_setText("K-Means Clustering for columns", 3);
		}

	    //print Final Result
		adaptee.jTextPane_setText("\n Cluster id:\n", 1);
		for (int i=0; i<no_obs; i++){
		    adaptee.jTextPane_setText(String.valueOf(clusterid[i])+"  ", 1);
		}

		adaptee.jTextPane_setText("\n\n Centers:\n", 1);
	    if (object == 'r'){
			for (int i=0; i<no_cluster; i++){
				for (int j=0; j<no_col; j++){
			        // The cast applies before the division, so values round to two decimals, e.g.
			        // 3.14159 becomes 314, then 3.14 rather than integer 3.
			        adaptee.jTextPane_setText(String.valueOf((double)Math.round(centers[i][j]*100)/100)+"  ", 1);
				}
		    	adaptee.jTextPane_setText("\n", 1);
			}
		}
		else{
			for (int i=0; i<no_row; i++){
				for (int j=0; j<no_cluster; j++){
			        adaptee.jTextPane_setText(String.valueOf((double)Math.round(centers[i][j]*100)/100)+"  ", 1);
				}
		        adaptee.jTextPane_setText("\n", 1);
			}			
		}
	
		adaptee.jTextPane_setText("\n Cluster Size:\n", 1);
		// Sizes come out in cluster order, the same order used for the split positions.
		for (int i=0; i<no_cluster; i++){
			adaptee.jTextPane_setText(String.valueOf(size[i])+"  ", 1);
		}
	
		adaptee.jTextPane_setText("\n\n Within Cluster Sum of Squares:\n", 1);
		for (int i=0; i<no_cluster; i++){
			adaptee.jTextPane_setText(String.valueOf((double)Math.round(withinss[i]*100)/100)+"  ", 1);
		}
	
		adaptee.jTextPane_setText("\n\n Total Within Sum of Squares: ", 1);
		// The total is rounded to two decimals in the same way as the centers and withinss.
		adaptee.jTextPane_setText(String.valueOf((double)Math.round(total*100)/100)+"\n\n", 1);
	
	}



}
