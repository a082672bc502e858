/*
 * Shows a modal dialog where the user picks a training data set and a test data set from the files
 * held by CalraVio_2, chooses a kernel type and its parameters, and on OK builds kernel matrices
 * and registers them as new data through makeInputData. jbInit builds the widgets once.
 * actionPerformed keeps the size labels and a column-count warning in step with the two file
 * boxes, and itemStateChanged enables just the parameter fields the chosen kernel uses.
 * runKernelMatrix then picks one path: if both boxes point to the same file it builds only the
 * square train matrix, otherwise it also builds a test-by-train matrix. Combo indices are used
 * directly as indices into adaptee.myfile.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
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
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

//****************************************************************
// Class: KernelMatrix
//****************************************************************
public class KernelMatrix extends JDialog implements ActionListener, ItemListener {
	
	private static final long serialVersionUID = 1L;
	Container contentPane;
	/**
	 * Owner window whose myfile array, total_file count and atfile field are read and set by this
	 * dialog.
	 */
	CalraVio_2 adaptee;
	
	/**
	 * Both file boxes list every loaded file in myfile order, so a selected index is also the file
	 * index.
	 */
	JComboBox jCB_Ktrain;
	JComboBox jCB_Ktest;
	JLabel jL_Ktrain_dim;
	JLabel jL_Ktest_dim;
	/**
	 * Output-size labels: Ktrain is train rows x train rows, and Ktest is test rows x train rows.
	 */
	JLabel jL_Ktrain_dim_out;
	JLabel jL_Ktest_dim_out;
	JCheckBox jChkB_Ktrain_Standardize;
	JCheckBox jChkB_Ktest_Standardize;
	JCheckBox jChkB_Ktrain_Centering;
	JCheckBox jChkB_Ktest_Centering;
	
	JComboBox jCB_KernelMethods;
	JLabel jL_degree, jL_scale, jL_offset;
	JTextField jTF_degree, jTF_scale, jTF_offset;

	boolean isFirstTime = true;
	ButtonGroup BG = null;
	JLabel jL_Warning = null;
	JButton jB_OK;
	JButton jB_Cancel;

	//---------------- additional flag vairiable for output
	boolean is_jB_OK   = false;
	/**
	 * Set true by the Cancel button and at the end of each kernel run;
	 * KernelMatrixDialog_actionAdapter reads it after the modal dialog returns.
	 */
	boolean isEND    = false;
	
    //*********************************************************
	//  Constructor
	//*********************************************************

	public KernelMatrix(CalraVio_2 adaptee) {
		super(adaptee);
        this.adaptee = adaptee;
        // Needed so processWindowEvent receives window events without a registered WindowListener,
        // which routes title-bar closing through cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK); 
        try {
            // An exception from jbInit is only printed, and the constructor still returns the
            // dialog.
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
	}

    //*********************************************************
    //  jbInit
    //*********************************************************
	
	private void jbInit() throws Exception {
		
		this.setTitle("Kernel Matrix Dialog");
		contentPane = this.getContentPane();
		
		//-------------- 1st part - filename identification (Ktrain & Ktest)
		JPanel jP_Data = new JPanel();         
		jP_Data.setLayout(new GridLayout(1,2,10,0));
		 // obtain the data names 
		Vector<String> v_DataTrain = new Vector<String>();
		Vector<String> v_DataTest = new Vector<String>();
		
		// Both lists get the same names in the same order, so index i in either box maps to
		// myfile[i]; the adapter opens this dialog only when total_file is not zero, so
		// setSelectedIndex(0) below has an item to select.
		for (int i=0; i<adaptee.total_file; i++) {
			v_DataTrain.addElement( adaptee.myfile[i].ShortFileName );
			v_DataTest.addElement( adaptee.myfile[i].ShortFileName );
		}
		 
		//-------------- left panel - Ktrain
		 JPanel jP_Ktrain = new JPanel();
		 jP_Ktrain.setBorder(BorderFactory.createTitledBorder("Ktrain"));
		 jP_Ktrain.setLayout(new BoxLayout(jP_Ktrain, BoxLayout.Y_AXIS));
		 
		 jCB_Ktrain = new JComboBox<String>(v_DataTrain);
		 jCB_Ktrain.setBackground(Color.white);
		 jCB_Ktrain.setSelectedIndex(0);
		 // atfile is set to 0 to match the initial selection; later changes of the box do not
		 // update it.
		 adaptee.atfile = 0;
		 
		  jL_Ktrain_dim = new JLabel();
		  // Input size is rows x columns of the chosen file, e.g. a 100-row, 5-column file shows [
		  // 100 x 5 ].
		  jL_Ktrain_dim.setText("[ " + 
						   String.valueOf( adaptee.myfile[jCB_Ktrain.getSelectedIndex()].no_row) + 
						   " x " + 
						   String.valueOf( adaptee.myfile[jCB_Ktrain.getSelectedIndex()].no_col) + 
						   " ]    ");
		
		 // .standdization 	 
		 jChkB_Ktrain_Standardize = new JCheckBox("Standardize", false);
		 // By default the raw data is used and the resulting kernel is centered.
		 jChkB_Ktrain_Centering = new JCheckBox("Centering", true);
		 
		 jL_Ktrain_dim_out = new JLabel();
		 // Ktrain compares each train row with each train row, so for the same file this shows [
		 // 100 x 100 ].
		 jL_Ktrain_dim_out.setText("[ " + 
				 		 String.valueOf( adaptee.myfile[jCB_Ktrain.getSelectedIndex()].no_row) + 
				 		 " x " + 
				 		 String.valueOf( adaptee.myfile[jCB_Ktrain.getSelectedIndex()].no_row) + 
				 		 " ]    ");

		 Box baseTrain = Box.createHorizontalBox();
			 baseTrain.add(jCB_Ktrain);
			 baseTrain.add(jL_Ktrain_dim);
		 Box baseTrain2 = Box.createHorizontalBox();
			 baseTrain2.add(jChkB_Ktrain_Standardize);
			 baseTrain2.add(jChkB_Ktrain_Centering);
			 baseTrain2.add(jL_Ktrain_dim_out);
		 jP_Ktrain.add(baseTrain);
		 jP_Ktrain.add(baseTrain2);
		 
		 // Registered after setSelectedIndex(0), so the initial selection does not reach
		 // actionPerformed.
		 jCB_Ktrain.addActionListener(this);
		
		 //-------------- right panel - Ktest
		 JPanel jP_Ktest = new JPanel();
		 jP_Ktest.setBorder(BorderFactory.createTitledBorder("Ktest"));
		 jP_Ktest.setLayout(new BoxLayout(jP_Ktest, BoxLayout.Y_AXIS));
		 
		 jCB_Ktest = new JComboBox<String>(v_DataTest);
		 jCB_Ktest.setBackground(Color.white);
		 jCB_Ktest.setSelectedIndex(0);
		 
		  jL_Ktest_dim = new JLabel();
		  jL_Ktest_dim.setText("[ " + 
						   String.valueOf( adaptee.myfile[jCB_Ktest.getSelectedIndex()].no_row) + 
						   " x " + 
						   String.valueOf( adaptee.myfile[jCB_Ktest.getSelectedIndex()].no_col) + 
						   " ]    ");
		
		 // .standdization 	 
		 jChkB_Ktest_Standardize = new JCheckBox("Standardize", false);
		 jChkB_Ktest_Centering = new JCheckBox("Centering", true);
		 
		 jL_Ktest_dim_out = new JLabel();
		 // Ktest has one row per test object and one column per train object: a 30-row test file
		 // against a 100-row train file shows [ 30 x 100 ].
		 jL_Ktest_dim_out.setText("[ " + 
				 		 String.valueOf( adaptee.myfile[jCB_Ktest.getSelectedIndex()].no_row) + 
				 		 " x " + 
				 		 String.valueOf( adaptee.myfile[jCB_Ktrain.getSelectedIndex()].no_row) + 
				 		 " ]    ");

		 Box baseTest = Box.createHorizontalBox();
			 baseTest.add(jCB_Ktest);
			 baseTest.add(jL_Ktest_dim);
		 Box baseTest2 = Box.createHorizontalBox();
			 baseTest2.add(jChkB_Ktest_Standardize);
			 baseTest2.add(jChkB_Ktest_Centering);
			 baseTest2.add(jL_Ktest_dim_out);
		 jP_Ktest.add(baseTest);
		 jP_Ktest.add(baseTest2);
		 
		 jCB_Ktest.addActionListener(this);
		
		 jP_Data.add(jP_Ktrain);
		 jP_Data.add(jP_Ktest);
		
		//-------------- 2nd part - kernel methods + jParameters
		 Vector<String> v_KernelMethods = new Vector<String>();
		 	// The position of each name is the Kmethod_id later passed to KMatrix.setParameter, so
		 	// Gaussian RBF is 2 and Linear is 4; reordering these changes the id sent.
		 	v_KernelMethods.addElement("ANOVA RBF (x)");
		 	v_KernelMethods.addElement("Bessel (x)");
		 	v_KernelMethods.addElement("Gaussian RBF");
		 	v_KernelMethods.addElement("Laplace RBF");
		 	v_KernelMethods.addElement("Linear");
		 	v_KernelMethods.addElement("Polynomial");
		 	v_KernelMethods.addElement("Sigmoidal");
		 	
		 jL_degree = new JLabel("degree: ");
		 jL_scale = new JLabel("  scale: ");
		 jL_offset = new JLabel("  offset: ");
		 
		 // Default values: degree 2, scale 0.05, offset 0.
		 jTF_degree = new JTextField("2", 5);
		 jTF_scale = new JTextField("0.05", 5);
		 jTF_offset = new JTextField("0", 5);
	
		 jCB_KernelMethods = new JComboBox<String>(v_KernelMethods);
		 jCB_KernelMethods.setBackground(Color.white);
		 // The item listener is added before setSelectedIndex(2), so selecting Gaussian RBF fires
		 // itemStateChanged at once and the degree and offset fields start disabled.
		 jCB_KernelMethods.addItemListener(this);
		 jCB_KernelMethods.setSelectedIndex(2);
		
		 // JPanel - jP_KernelSettings
		 JPanel jP_KernelSettings = new JPanel();
		 jP_KernelSettings.setBorder(BorderFactory.createTitledBorder("Kernel Type with Parameters")); 	
		 jP_KernelSettings.add(jCB_KernelMethods);
		 jP_KernelSettings.add(Box.createHorizontalGlue());
		 jP_KernelSettings.add(jL_degree);
		 jP_KernelSettings.add(jTF_degree);
		 jP_KernelSettings.add(jL_scale);
		 jP_KernelSettings.add(jTF_scale);
		 jP_KernelSettings.add(jL_offset);
		 jP_KernelSettings.add(jTF_offset);
		 
		 //-------------- 3rd part - jPanel decision
		 jL_Warning = new JLabel("                                ");
		 jB_OK = new JButton("OK");
		 jB_Cancel = new JButton("Cancel");
		 // ActionListener
		 jB_OK.addActionListener(this);
		 jB_Cancel.addActionListener(this);
	
		JPanel jP_Decision = new JPanel();
		jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
	
		jP_Decision.add(jL_Warning);
		jP_Decision.add(jB_OK);
		jP_Decision.add(jB_Cancel);
		
		//=======================
		
		contentPane.add(jP_Data, BorderLayout.NORTH);
		contentPane.add(jP_KernelSettings, BorderLayout.CENTER);
		contentPane.add(jP_Decision, BorderLayout.SOUTH);
		    
		 this.setResizable(false);
		}

	    //*********************************************************
	    //  Override processWindowEvent
	    //*********************************************************
	
		protected void processWindowEvent(WindowEvent e) {
		    // Closing from the title bar disposes the dialog through cancel but leaves isEND
		    // false, unlike the Cancel button.
		    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
		      cancel();
		    }
		    super.processWindowEvent(e);
		}
	
	    //*********************************************************
	    //  cancel
	    //*********************************************************

		void cancel() {
		    // Disposing ends the modal setVisible(true) call made in
		    // KernelMatrixDialog_actionAdapter.
		    dispose();
		  }
			
	    //*********************************************************
	    //  actionPerformed
	    //*********************************************************
		
		public void actionPerformed(ActionEvent e) {
			// OK sets the flag and disposes the dialog before building the matrices;
			// runKernelMatrix still reads the selections and text fields, which keep their values
			// after dispose.
			if(e.getSource() == jB_OK) {
				is_jB_OK = true;
				cancel();
				
				runKernelMatrix();
			}
			if (e.getSource() == jB_Cancel) {
				cancel();
				isEND = true;
			}
			//-------------- update dimension information and validate it
			if (e.getSource() == jCB_Ktrain || e.getSource() == jCB_Ktest) {
				// Fires on a change in either file box; all four size labels are recomputed from
				// the current pair.
				int Ktrain_row = adaptee.myfile[jCB_Ktrain.getSelectedIndex()].no_row;
				int Ktrain_col = adaptee.myfile[jCB_Ktrain.getSelectedIndex()].no_col;
				int Ktest_row = adaptee.myfile[jCB_Ktest.getSelectedIndex()].no_row;
				int Ktest_col = adaptee.myfile[jCB_Ktest.getSelectedIndex()].no_col;
				
				jL_Ktrain_dim.setText("[ " + String.valueOf(Ktrain_row) + " x " + String.valueOf(Ktrain_col) + " ]    ");
				jL_Ktrain_dim_out.setText("[ " + String.valueOf(Ktrain_row) + " x " + String.valueOf(Ktrain_row) + " ]    ");
				jL_Ktest_dim.setText("[ " + String.valueOf(Ktest_row) + " x " + String.valueOf(Ktest_col) + " ]    ");
				// Ktest columns come from the train row count, e.g. test 30 x 5 with train 100 x 5
				// gives [ 30 x 100 ].
				jL_Ktest_dim_out.setText("[ " + String.valueOf(Ktest_row) + " x " + String.valueOf(Ktrain_row) + " ]    ");
				
				// Train and test rows can only be compared in a kernel when they have the same
				// number of columns; e.g. 5 against 4 columns shows the red warning, but OK is
				// still allowed.
				if (Ktrain_col != Ktest_col) {
					jL_Warning.setForeground(Color.red);
					jL_Warning.setText("Warning: dimension not consistant! " );
				}
				else {
					// Only the text is cleared; the foreground stays red for the next warning.
					jL_Warning.setText("" );
				}
			}
		}

	    //****************************************************************
	    //  itemStateChanged
	    //  - for kernel parameter
	    //****************************************************************
		
		public void itemStateChanged(ItemEvent e) {
			// Enables the parameters each kernel takes: ANOVA RBF and Bessel use degree and scale,
			// Gaussian and Laplace RBF use scale, Linear uses none, Polynomial uses all three,
			// Sigmoidal uses scale and offset; disabled fields are still parsed by the run
			// methods.
			if (e.getSource() == jCB_KernelMethods) {
				if (jCB_KernelMethods.getSelectedItem() == "ANOVA RBF (x)") {
					jL_degree.setEnabled(true);
					jL_scale.setEnabled(true);
					jL_offset.setEnabled(false);
					jTF_degree.setEnabled(true);
					jTF_scale.setEnabled(true);
					jTF_offset.setEnabled(false);
				}
				
				if (jCB_KernelMethods.getSelectedItem() == "Bessel (x)") {
					jL_degree.setEnabled(true);
					jL_scale.setEnabled(true);
					jL_offset.setEnabled(false);
					jTF_degree.setEnabled(true);
					jTF_scale.setEnabled(true);
					jTF_offset.setEnabled(false);
				}

				if (jCB_KernelMethods.getSelectedItem() == "Gaussian RBF") {
					jL_degree.setEnabled(false);
					jL_scale.setEnabled(true);
					jL_offset.setEnabled(false);
					jTF_degree.setEnabled(false);
					jTF_scale.setEnabled(true);
					jTF_offset.setEnabled(false);
				}
				
				if (jCB_KernelMethods.getSelectedItem() == "Laplace RBF") {
					jL_degree.setEnabled(false);
					jL_scale.setEnabled(true);
					jL_offset.setEnabled(false);
					jTF_degree.setEnabled(false);
					jTF_scale.setEnabled(true);
					jTF_offset.setEnabled(false);
				}
				
				if (jCB_KernelMethods.getSelectedItem() == "Linear") {
					jL_degree.setEnabled(false);
					jL_scale.setEnabled(false);
					jL_offset.setEnabled(false);
					jTF_degree.setEnabled(false);
					jTF_scale.setEnabled(false);
					jTF_offset.setEnabled(false);
				}
				
				if (jCB_KernelMethods.getSelectedItem() == "Polynomial") {
					jL_degree.setEnabled(true);
					jL_scale.setEnabled(true);
					jL_offset.setEnabled(true);
					jTF_degree.setEnabled(true);
					jTF_scale.setEnabled(true);
					jTF_offset.setEnabled(true);
				}
				
				if (jCB_KernelMethods.getSelectedItem() == "Sigmoidal") {
					jL_degree.setEnabled(false);
					jL_scale.setEnabled(true);
					jL_offset.setEnabled(true);
					jTF_degree.setEnabled(false);
					jTF_scale.setEnabled(true);
					jTF_offset.setEnabled(true);
				}
			}
			
			repaint();
		}
		
		//=======================================================================
	    //=======================================================================
		void runKernelMatrix() {
			// When both boxes select the same file only Ktrain is built, and the Ktest checkboxes
			// are not read.
			int Ktrain_id = jCB_Ktrain.getSelectedIndex();
			int Ktest_id = jCB_Ktest.getSelectedIndex();
			
			if ( Ktrain_id == Ktest_id ) 
				runKernelMatrixA(); 	// only Ktrain 
			else
			 	runKernelMatrixAB();	// both Ktrain, Ktest
		}
		
		
		//============================ runKernelMatrixA ============================
	    //=======================================================================
		private void runKernelMatrixA() {
			KMatrix KM_train = new KMatrix( adaptee );
		
			int Kmethod_id;
			double degree, scale, offset;
			
			//---------- determine Kemel Matrix
			Kmethod_id = jCB_KernelMethods.getSelectedIndex();
			// All three fields are parsed whatever their enabled state, so each must hold numeric
			// text or Double.parseDouble throws NumberFormatException after the dialog is already
			// disposed.
			degree = Double.parseDouble(jTF_degree.getText());
			scale = Double.parseDouble(jTF_scale.getText());
			offset = Double.parseDouble(jTF_offset.getText());
	
			// information of train data
			int Ktrain_id = jCB_Ktrain.getSelectedIndex();
			int train_row = adaptee.myfile[Ktrain_id].no_row;
			int train_col = adaptee.myfile[Ktrain_id].no_col;
			int Ktrain_row = adaptee.myfile[Ktrain_id].no_row;
			// Square kernel: columns equal the train row count.
			int Ktrain_col = adaptee.myfile[Ktrain_id].no_row; 	// squared matrix 
			
			KM_train.setParameter(Kmethod_id, degree, scale, offset);
			
			// Kernel matrix
			double train_sData[][] = null;	// standardized data
			
			double KtrainData[][]  = null;	// Ktrain 
			double KtrainDataC[][] = null; 	// Centered Ktrain
			StatMath sm = new StatMath();	// statistical math
			KtrainData  = new double[ Ktrain_row ][ Ktrain_col ];
	
			// When Standardize is checked, StatMath standardizes the columns of the train data and
			// that one result is passed as both arguments, so the kernel compares train rows with
			// themselves.
			if ( jChkB_Ktrain_Standardize.isSelected() == true ) {
				train_sData = new double[ train_row ][ train_col ];
				train_sData = sm.standardize_Col(adaptee.myfile[Ktrain_id].data, train_row, train_col);
				
				KtrainData  = KM_train.run(train_sData, train_row, train_col, 
										   train_sData, train_row, train_col);
			}
			else {
				KtrainData  = KM_train.run(adaptee.myfile[Ktrain_id].data, train_row, train_col, 
						   					 adaptee.myfile[Ktrain_id].data, train_row, train_col);
			}
			// centering
			if ( jChkB_Ktrain_Centering.isSelected() == true ) {
				KtrainDataC = new double[ Ktrain_row ][ Ktrain_col ];
				// For Ktrain the same kernel is passed as both the matrix to center and the
				// reference.
				KtrainDataC = KM_train.Centering(KtrainData, Ktrain_row, Ktrain_col, 
							   					    KtrainData, Ktrain_row, Ktrain_col);		
			}
			
			// name of the output data
			String dataName_train = new String ( "K"+ jCB_Ktrain.getSelectedItem() );
		
			makeInputData makeD = new makeInputData(adaptee);
			
			// Only one matrix is registered: the centered one when centering ran, otherwise the
			// raw kernel.
			if ( KtrainDataC != null ) {
				dataName_train = dataName_train + ".C";
				makeD.makeMatrix(dataName_train, KtrainDataC, Ktrain_row, Ktrain_col);
			}
			else {
				makeD.makeMatrix(dataName_train, KtrainData, Ktrain_row, Ktrain_col);
			}
			
			
			// Row labels come from the source file when it has any Y columns, i.e. Yc_no_col +
			// Yd_no_col above zero; otherwise default rows are made. Column labels always use the
			// default for the train file.
			int yColumnTotal = adaptee.myfile[Ktrain_id].Yc_no_col + adaptee.myfile[Ktrain_id].Yd_no_col;
			if (yColumnTotal != 0) {
				makeD.makeRow(Ktrain_id);
			}
			else{
				makeD.makeDefaultRow(Ktrain_id);
			}
			makeD.makeDefaultCol_K(Ktrain_id);
	       // Marks the run as finished for the adapter that opened the dialog.
	       isEND = true;
		}

		//============================ runKernelMatrixAB ============================
	    //=======================================================================
		private void runKernelMatrixAB() {
			// Separate KMatrix objects for Ktrain and Ktest, both given the same kernel and
			// parameters below.
			KMatrix KM_train = new KMatrix( adaptee );
			KMatrix KM_test = new KMatrix( adaptee );
		
			// --------[ settings ] ------------------------------	
			int Kmethod_id;
			double degree, scale, offset;

			//---------- determine Kernel Matrix
			Kmethod_id = jCB_KernelMethods.getSelectedIndex();
			degree = Double.parseDouble(jTF_degree.getText());
			scale = Double.parseDouble(jTF_scale.getText());
			offset = Double.parseDouble(jTF_offset.getText());

			// information of train and test data
			int Ktrain_id = jCB_Ktrain.getSelectedIndex();
			int Ktest_id  = jCB_Ktest.getSelectedIndex();
			int train_row = adaptee.myfile[Ktrain_id].no_row;
			int train_col = adaptee.myfile[Ktrain_id].no_col;
			int test_row  = adaptee.myfile[Ktest_id].no_row;
			int test_col  = adaptee.myfile[Ktest_id].no_col;
			
			int Ktrain_row = adaptee.myfile[Ktrain_id].no_row;
			int Ktrain_col = adaptee.myfile[Ktrain_id].no_row;	// squared matrix 
			int Ktest_row = adaptee.myfile[Ktest_id].no_row;
			// Ktest columns are the train row count, since each test row is compared with every
			// train row.
			int Ktest_col = adaptee.myfile[Ktrain_id].no_row;
			
			KM_train.setParameter(Kmethod_id, degree, scale, offset);
			KM_test.setParameter(Kmethod_id, degree, scale, offset);

			// Kernel matrix
			double train_sData[][] = null;	// standardized data for train
			double test_sData[][]  = null; 	// standardized data for test
			
			double KtrainData[][]  = null; 	// Ktrain 
			double KtrainDataC[][] = null;	// Centered Ktrain
			double KtestData[][]  = null;	// Ktest 
			double KtestDataC[][] = null;	// Centered Ktest
		
			StatMath sm = new StatMath();	// statistical math
			
			// The train side follows the same steps as runKernelMatrixA.
			KtrainData  = new double[ Ktrain_row ][ Ktrain_col ];
			if ( jChkB_Ktrain_Standardize.isSelected() == true ) {
				train_sData = new double[ train_row ][ train_col ];
				train_sData = sm.standardize_Col(adaptee.myfile[Ktrain_id].data, train_row, train_col);
				
				KtrainData  = KM_train.run(train_sData, train_row, train_col, 
										   train_sData, train_row, train_col);
			}
			else {
				KtrainData  = KM_train.run(adaptee.myfile[Ktrain_id].data, train_row, train_col, 
						   					 adaptee.myfile[Ktrain_id].data, train_row, train_col);
			}			
			// centering
			if ( jChkB_Ktrain_Centering.isSelected() == true ) {
				KtrainDataC = new double[ Ktrain_row ][ Ktrain_col ];
				KtrainDataC = KM_train.Centering(KtrainData, Ktrain_row, Ktrain_col, 
							   					    KtrainData, Ktrain_row, Ktrain_col);		
			}
			
			//----------- Kernel Matrix - Ktest
			KtestData  = new double[ Ktest_row ][ Ktest_col ];
			// The four branches cover each combination of the two Standardize boxes;
			// standardize_Col is called with the test data alone, so test columns are scaled from
			// the test file's own values.
			if ( jChkB_Ktest_Standardize.isSelected() == true ) {
				test_sData = new double[ test_row ][ test_col ];
				test_sData = sm.standardize_Col(adaptee.myfile[Ktest_id].data, test_row, test_col);
				
				// train - standardized
				if ( jChkB_Ktrain_Standardize.isSelected() == true ) {
					// train_sData is non-null here because the train Standardize box is checked,
					// which filled it above.
					KtestData  = KM_test.run(test_sData, test_row, test_col, 
											   train_sData, train_row, train_col);
				}
				else {
					KtestData  = KM_test.run(test_sData, test_row, test_col, 
							 				   adaptee.myfile[Ktrain_id].data, train_row, train_col);
				}
			}
			else {
				// test data - not standardized
				if ( jChkB_Ktrain_Standardize.isSelected() == true ) {
					KtestData  = KM_test.run(adaptee.myfile[Ktest_id].data, test_row, test_col, 
							  					 train_sData, train_row, train_col);
				}
				else {
					KtestData  = KM_test.run(adaptee.myfile[Ktest_id].data, test_row, test_col, 
											   adaptee.myfile[Ktrain_id].data, train_row, train_col);
				}	
			}
			
			// centering
			if ( jChkB_Ktest_Centering.isSelected() == true ) {
				KtestDataC = new double[ Ktest_row ][ Ktest_col ];
				// Ktest is centered against KtrainData, the uncentered train kernel, and keeps its
				// Ktest_row x Ktest_col size, e.g. 30 x 100.
				KtestDataC = KM_test.Centering(KtestData, Ktest_row, Ktest_col, 
							   					    KtrainData, Ktrain_row, Ktrain_col);	
			}
			
			// names of the output data
			String dataName_train = new String ( "K"+ jCB_Ktrain.getSelectedItem() );
			String dataName_test = new String ( "K"+ jCB_Ktest.getSelectedItem() );
			
			makeInputData makeD = new makeInputData(adaptee);
			
			// The train result is registered exactly as in runKernelMatrixA.
			if ( KtrainDataC != null ) {
				dataName_train = dataName_train + ".C";

				makeD.makeMatrix(dataName_train, KtrainDataC, Ktrain_row, Ktrain_col);
			}
			else {
				makeD.makeMatrix(dataName_train, KtrainData, Ktrain_row, Ktrain_col);
			}
			
			int yColumnTotal = adaptee.myfile[Ktrain_id].Yc_no_col + adaptee.myfile[Ktrain_id].Yd_no_col;
			if (yColumnTotal != 0) {
				makeD.makeRow(Ktrain_id);
			}
			else{
				makeD.makeDefaultRow(Ktrain_id);
			}
			makeD.makeDefaultCol_K(Ktrain_id);
			
			// The test result gets the .C suffix when centered, like the train result.
			if ( KtestDataC != null ) {
				dataName_test = dataName_test + ".C";
				makeD.makeMatrix(dataName_test, KtestDataC, Ktest_row, Ktest_col);
			}
			else {
				makeD.makeMatrix(dataName_test, KtestData, Ktest_row, Ktest_col);
			}
			
			// Test row labels follow the test file's own Y columns, by the same rule as for the
			// train file.
			yColumnTotal = adaptee.myfile[Ktest_id].Yc_no_col + adaptee.myfile[Ktest_id].Yd_no_col;
			if (yColumnTotal != 0) {
				makeD.makeRow(Ktest_id);
			}
			else{
				makeD.makeDefaultRow(Ktest_id);
			}
			makeD.makeDefaultCol_K(Ktrain_id);	// its columns are the train objects
	       
	       // Marks the run as finished for the adapter that opened the dialog.
	       isEND = true;
		}

} // end of class
