/*
 * Shows a dialog for projecting the rows of one loaded file onto directions learned from another.
 * The user picks a train file and a test file from the frame's file list, a method, and that
 * method's options. Changing the train combo points the frame's atfile at the new file and
 * rebuilds the SIR response list from it. On OK, PCA or SIR computes directions from the train
 * data and multiplies each test row by up to 10 of them. The result is handed to makeInputData
 * under a name with a PCA_ or SIR_ prefix, and the eigenvalues are printed to the frame's text
 * pane.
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
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * The dialog is its own listener for the buttons and combos, and for the item changes of the
 * "Estimated" radio button. Its parent frame, adaptee, holds the file table (myfile, total_file,
 * atfile) that every handler reads.
 */
public class Projection extends JDialog implements ActionListener,ItemListener{

    private static final long serialVersionUID = 1L;

    /**
     * Content pane, filled in jbInit with the data, option and button panels.
     */
    Container c;
    /**
     * Parent frame; myfile[0..total_file-1] are the loaded files that the combo indexes refer to.
     */
    CalraVio_2 adaptee;

    JComboBox jCB_train,jCB_test;
    JCheckBox jChkB_train_Standardize,jChkB_test_Standardize;

    JComboBox jCB_Methods;
    
    /**
     * Holder for the single option panel of the chosen method; actionPerformed swaps its child
     * when the method changes.
     */
    JPanel jP_Option_desk;
    JPanel jP_Option_SVD;
    JPanel jP_Option_PCA;
    JPanel jP_Option_SIR;
    JRadioButton jRadioB_cov,jRadioB_corr;
    
    /**
     * Response names of the current train file, shared by the response combo; the train handler
     * refills it when the train file changes.
     */
    Vector<String> v_YXvariables;
    JComboBox jCB_SIR_y,jCB_SIR_NoSlices;
    JRadioButton jRadioB_SIR_y;
    JRadioButton jRadioB_est_y;
    
    JCheckBox jCheckB_isKernelData;

    /**
     * Editor of the slice-count combo, kept from setup, where it is set to show the initial
     * "default" entry.
     */
    ComboBoxEditor editor;
    
    /**
     * Last train index handled, so the response list is rebuilt only when the train selection
     * actually changes.
     */
    int SelectTrainData_id;
    
    JLabel jL_Warning = null;
    JButton jB_OK, jB_Cancel;

    /**
     * Set when OK is pressed.
     */
    boolean is_jB_OK = false;

    /**
     * Set only by the Cancel button; ProjectionDialog_actionAdapter reads it after the modal
     * dialog returns.
     */
    boolean isEND = false;

    public Projection(CalraVio_2 adaptee) {
        super(adaptee);
        this.adaptee = adaptee;
        // Window events must be enabled for processWindowEvent to see the close request.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds all widgets. Selecting index 0 in both file combos needs at least one loaded file,
     * which ProjectionDialog_actionAdapter checks before it creates the dialog.
     */
    private void jbInit() throws Exception {

        this.setTitle("Projection Dialog");
        c = this.getContentPane();

        JPanel jP_Data = new JPanel();
        jP_Data.setLayout(new GridLayout(1,2,10,0));
        Vector<String> v_DataTrain = new Vector<String>();
        Vector<String> v_DataTest = new Vector<String>();
        // Both combos list the same files in the same order, so a combo index is also an index
        // into myfile.
        for (int i = 0; i < adaptee.total_file; i++) {
            v_DataTrain.addElement(adaptee.myfile[i].ShortFileName);
            v_DataTest.addElement(adaptee.myfile[i].ShortFileName); 
        }
        JPanel jP_train = new JPanel();
        jP_train.setBorder(BorderFactory.createTitledBorder("train"));
        jP_train.setLayout(new BoxLayout(jP_train,BoxLayout.Y_AXIS));
        jCB_train = new JComboBox(v_DataTrain);
        jCB_train.setBackground(Color.white);        
        // Selection and SelectTrainData_id start in step, so the first real train change is
        // detected.
        jCB_train.setSelectedIndex(0); SelectTrainData_id =0;
        jCB_train.addActionListener(this);   		
        // atfile follows the train selection; the response list and the slice defaults below read
        // it.
        adaptee.atfile=0; 	
        jChkB_train_Standardize = new JCheckBox("Standardize(x)",false);
        jP_train.add(jCB_train);
        jP_train.add(jChkB_train_Standardize);

        JPanel jP_test = new JPanel();
        jP_test.setBorder(BorderFactory.createTitledBorder("test"));
        jP_test.setLayout(new BoxLayout(jP_test,BoxLayout.Y_AXIS));
        jCB_test = new JComboBox(v_DataTest);
        jCB_test.setBackground(Color.white);        
        jCB_test.setSelectedIndex(0);
        jCB_test.addActionListener(this);
        jChkB_test_Standardize = new JCheckBox("Standardize(x)",false);
        jP_test.add(jCB_test);
        jP_test.add(jChkB_test_Standardize);
        
        jP_Data.add(jP_train);
        jP_Data.add(jP_test);

        Vector<String> v_methods= new Vector<String>();

        v_methods.add("SVD: Singular Values Decomposition");
        v_methods.add("PCA: Principal Component Analysis");
        v_methods.add("SIR: Sliced Inverse Regression");
        v_methods.add("pHd: principal Hessian direction");
        v_methods.add("SAVE: Sliced Average Variance Estimation");
        
        jCB_Methods = new JComboBox(v_methods);
        jCB_Methods.setBackground(Color.white);
        // PCA is preselected, which is why the option holder starts with the PCA panel further
        // down.
        jCB_Methods.setSelectedIndex(1);
        jCB_Methods.addActionListener(this);

        JPanel jP_Methods = new JPanel();

        jP_Methods.setBorder(BorderFactory.createTitledBorder("Directions"));

        jP_Methods.add(jCB_Methods);
        
        jCheckB_isKernelData = new JCheckBox("Kernel Data");
        jP_Methods.add(jCheckB_isKernelData);

        JPanel jP_Option = new JPanel();
        jP_Option.setLayout(new BoxLayout(jP_Option,BoxLayout.Y_AXIS));
        jP_Option.add(jP_Methods);

        jP_Option_SVD = new JPanel();
        jP_Option_SVD.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.gray),
                " [ Singular Values Decomposition ] ",
                TitledBorder.LEFT,
                TitledBorder.TOP,
                new Font("Arial",Font.PLAIN,12),
                Color.blue));
        JLabel jL_SVD_Model = new JLabel("Scaling:  ");
        jP_Option_SVD.add(jL_SVD_Model);

        jP_Option_PCA = new JPanel();
        jP_Option_PCA.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.gray),
                " [ Principal Component Analysis ] ",
                TitledBorder.LEFT,
                TitledBorder.TOP,
                new Font("Arial",Font.PLAIN,12),
                Color.blue));
        JLabel jL_PCA_Model = new JLabel("Scaling: ");
        jRadioB_cov = new JRadioButton("covariance ", true);
        jRadioB_corr = new JRadioButton("correlation(x)",false);
        ButtonGroup Bgroup_1 = new ButtonGroup();
        Bgroup_1.add(jRadioB_cov);
        Bgroup_1.add(jRadioB_corr);
        jP_Option_PCA.add(jL_PCA_Model);
        jP_Option_PCA.add(jRadioB_cov);
        jP_Option_PCA.add(jRadioB_corr);


        jP_Option_SIR = new JPanel();
        jP_Option_SIR.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.gray),
                " [ Sliced Inverse Regression ] ",
                TitledBorder.LEFT,
                TitledBorder.TOP,
                new Font("Arial",Font.PLAIN,12),
                Color.blue));

        jP_Option_SIR.setLayout(new GridLayout(2,1,4,4));

        v_YXvariables = new Vector<String> ();
        // Response names come from the current train file; a file with no Y factors gets a single
        // "none" entry.
        int nof = adaptee.myfile[adaptee.atfile].Y_no_factor;

        if (nof!=0){
            for (int i = 0; i < nof; i++) {
                v_YXvariables.addElement(adaptee.myfile[adaptee.atfile].Y_factor_name[i]);
            }
        }else{
            v_YXvariables.addElement("none");
        }

        JLabel jL_Respose = new JLabel("Respose Y: ");
        jRadioB_SIR_y = new JRadioButton("", false);
        jRadioB_est_y =  new JRadioButton("Estimated. ", true);      
        ButtonGroup Bgroup = new ButtonGroup();
        Bgroup.add(jRadioB_SIR_y);
        Bgroup.add(jRadioB_est_y);     
        jCB_SIR_y = new JComboBox(v_YXvariables);
        jCB_SIR_y.setBackground(Color.white);
        // The name combo starts disabled because "Estimated" starts selected.
        jCB_SIR_y.setEnabled(false);
        // With no response columns, the user cannot choose the named-response option.
        if(nof==0){
        	jRadioB_SIR_y.setEnabled(false);
        	jCB_SIR_y.setEnabled(false);
        }        
        // Only "Estimated" gets an item listener; because both radio buttons share a group,
        // selecting the other one also deselects this one and fires its event.
        jRadioB_est_y.addItemListener(this); 
        jCB_SIR_y.addActionListener(this);


        JLabel jL_SIR_NoSlices = new JLabel("Number of Slices: ");
        // Entry 0 is "default" and entry i holds the text of i for i from 1 to 99, so
        // setSelectedIndex(n) shows the count n. For example, index 23 shows "23".
        Vector<String> v_num= new Vector<String>();    
        v_num.addElement("default");    
        for(int i=1;i<100;i++){
        	v_num.addElement(String.valueOf(i));
        }
        jCB_SIR_NoSlices = new JComboBox(v_num);
        jCB_SIR_NoSlices.setBackground(Color.white);
        jCB_SIR_NoSlices.setEnabled(true);
        // Editable, so the user may type a count; actionPerformed parses the text and turns
        // "default" or non-numeric text into -1.
        jCB_SIR_NoSlices.setEditable(true);
        
        jCB_SIR_y.setSelectedIndex(0);
	    editor = jCB_SIR_NoSlices.getEditor();
	    jCB_SIR_NoSlices.configureEditor(editor,(String)jCB_SIR_NoSlices.getSelectedItem());	    
        Box Box1 = Box.createHorizontalBox();
        Box1.add(jL_Respose);
        Box1.add(jRadioB_SIR_y);
        Box1.add(jCB_SIR_y);
        Box1.add(jRadioB_est_y);
        Box Box2 = Box.createHorizontalBox();
        Box2.add(jL_SIR_NoSlices);
        Box2.add(jCB_SIR_NoSlices);
        jP_Option_SIR.add(Box1);
        jP_Option_SIR.add(Box2);

        jP_Option_desk = new JPanel();
        jP_Option_desk.setLayout(new GridLayout(1,1,4,4));
        // Must match the preselected method index 1.
        jP_Option_desk.add(jP_Option_PCA);
        jP_Option.add(jP_Option_desk);

        // A blank label of fixed width keeps space for the dimension warning.
        jL_Warning = new JLabel("                                ");
        jB_OK = new JButton("OK");
        jB_Cancel = new JButton("Cancel");
        jB_OK.addActionListener(this);
        jB_Cancel.addActionListener(this);
        JPanel jP_Decision = new JPanel();
        jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
        jP_Decision.add(jL_Warning);
        jP_Decision.add(jB_OK);
        jP_Decision.add(jB_Cancel);

        JPanel EmptyjP_Data = new JPanel();
        EmptyjP_Data.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
        EmptyjP_Data.setLayout(new GridLayout(1,1,1,1));
        EmptyjP_Data.add(jP_Data);

        JPanel EmptyjP_Option = new JPanel();
        EmptyjP_Option.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));
        EmptyjP_Option.setLayout(new GridLayout(1,1,1,1));
        EmptyjP_Option.add(jP_Option);

        JPanel EmptyjP_Decision = new JPanel();
        EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));
        EmptyjP_Decision.setLayout(new GridLayout(1,1,1,1));
        EmptyjP_Decision.add(jP_Decision);

        c.add(EmptyjP_Data,BorderLayout.NORTH);
        c.add(EmptyjP_Option,BorderLayout.CENTER);
        c.add(EmptyjP_Decision,BorderLayout.SOUTH);
     	
        this.setResizable(false);

    }
    /**
     * Closing the window disposes through cancel but sets neither is_jB_OK nor isEND.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            cancel();
        super.processWindowEvent(e);
    }
    void cancel() {
        dispose();
    }
    /**
     * Dispatches on the event source; one event can pass several of the checks below, for example
     * a train change runs both the dimension check and the rebuild of the response list.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == jB_OK) {
            is_jB_OK = true;
            // The dialog is disposed first, then the widget states are read and the chosen
            // projection runs.
            cancel();
           
            int method_id = jCB_Methods.getSelectedIndex();
            switch (method_id){
            	case 0: runSVDProjection();break;
            	// The PCA scaling radio and the Kernel Data box are read here and passed on.
            	case 1: runPCAProjection(jRadioB_cov.isSelected(),jCheckB_isKernelData.isSelected());break;
            	case 2: 
            		String noSlides = (String)jCB_SIR_NoSlices.getSelectedItem();           		
            		int SIR_no_slices;
            		// -1 lets the SIR routine choose the number of slices
            		if("default".equals(noSlides) || "auto".equals(noSlides)){
            			SIR_no_slices=-1;
            		}else{
            			// Any other text is read as an integer; text that is not one falls back to -1.
            			try {
            				SIR_no_slices = Integer.parseInt(noSlides);
            			} catch (NumberFormatException ex) {
            				SIR_no_slices = -1;
            			}
            		}            		
            		// This index is a position in the train file's response list, which
            		// runSIRProjection maps onto Yd, Yc or data columns.
            		int y_index = jCB_SIR_y.getSelectedIndex();
            		runSIRProjection(jRadioB_est_y.isSelected(),y_index,SIR_no_slices,jCheckB_isKernelData.isSelected());
            		break;
            }    
        }
        if (e.getSource() == jB_Cancel) {
            cancel();
            isEND = true;
        }
        // Compares the column counts of the two chosen files and shows a red warning when they
        // differ; the projections then use only the shared columns.
        if (e.getSource() == jCB_train || e.getSource()== jCB_test){
        	  int train_col = adaptee.myfile[jCB_train.getSelectedIndex()].no_col;
              int test_col = adaptee.myfile[jCB_test.getSelectedIndex()].no_col;

              if (train_col!=test_col){
                  jL_Warning.setForeground(Color.red);
                  jL_Warning.setText("Warning: dimension not consistant! ");
              }else{
            	  jL_Warning.setText("");
              }      		
        }    
        if (e.getSource() == jCB_train && SelectTrainData_id != jCB_train.getSelectedIndex()){
        	SelectTrainData_id=jCB_train.getSelectedIndex();
        	int train_id=jCB_train.getSelectedIndex();
            // Keeps atfile on the train file, so the response handler below reads the same file.
            adaptee.atfile = train_id;

            // The vector is cleared and refilled in place, then handed to the combo as a new model.
            if(v_YXvariables!=null){ v_YXvariables.clear(); }
    		int nof = adaptee.myfile[train_id].Y_no_factor;
            if (nof!=0){
                for (int i = 0; i < nof; i++) 
                	v_YXvariables.addElement(adaptee.myfile[train_id].Y_factor_name[i]);
            }else{
                v_YXvariables.addElement("none");
            }
            // A new model is needed for the combo to show the refilled list.
            jCB_SIR_y.setModel(new DefaultComboBoxModel(v_YXvariables));
            // Selection and enable states are reset only while SIR is the chosen method.
            if(jCB_Methods.getSelectedIndex()==2){
	            jCB_SIR_y.setSelectedIndex(0); 
	            if(nof==0){
	            	jRadioB_SIR_y.setEnabled(false);
	            	jCB_SIR_y.setEnabled(false);
	            	// With no responses, "Estimated" is forced on, so an old named-response choice
	            	// can't stay selected.
	            	jRadioB_est_y.setSelected(true);
	            }else{
	        		jRadioB_SIR_y.setEnabled(true);
	            	if(jRadioB_est_y.isSelected()==true){
	            		jCB_SIR_y.setEnabled(false);
	            	}else{
	            		jCB_SIR_y.setEnabled(true);
	            	}	 
	            }
            }           		
        }
  
        // Picks a slice count that suits the chosen response. Discrete responses (the first yd
        // entries) use their group count. Other responses use no_col+3, kept between 8 and 50. For
        // example, no_col=20 gives 23 and no_col=2 gives 8. The count is used as a combo index,
        // which works because index n shows n.
        if (e.getSource() == jCB_SIR_y){
        	int index = jCB_SIR_y.getSelectedIndex();
    		int yd=adaptee.myfile[adaptee.atfile].Yd_no_col;
    		int ydc=yd+adaptee.myfile[adaptee.atfile].Yc_no_col;
    		
    		if (index<yd){
    			jCB_SIR_NoSlices.setSelectedIndex(
    					adaptee.myfile[adaptee.atfile].Y_no_group[index]);
    		}
    		if (index>=yd && index<ydc){
    			int default_slice=Math.max(8,adaptee.myfile[adaptee.atfile].no_col+3);
    			default_slice=Math.min(50, default_slice);
    			jCB_SIR_NoSlices.setSelectedIndex(default_slice);
    		}
    		if (index>=ydc){
    			int default_slice=Math.max(8,adaptee.myfile[adaptee.atfile].no_col+3);
    			default_slice=Math.min(50, default_slice);
    			jCB_SIR_NoSlices.setSelectedIndex(default_slice);
    		}    		
        }
        if (e.getSource() == jCB_Methods) {
            int method_id = jCB_Methods.getSelectedIndex();
            // Methods 3 and 4 add no panel, so the option area is left empty for them.
            jP_Option_desk.removeAll();
            switch (method_id) {
                case 0: jP_Option_desk.add(jP_Option_SVD); break;
                case 1: jP_Option_desk.add(jP_Option_PCA); break;
                case 2: jP_Option_desk.add(jP_Option_SIR);
                		break;               
            }
            this.validate();
            

        // Resizing to the preferred size fits the dialog to the panel just swapped in, since the
        // dialog can't be resized by the user.
        Dimension s= this.getPreferredSize();
        this.setSize(s);

        }
    }

    /**
     * Enables the response-name combo exactly when "Estimated" is not selected.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == jRadioB_est_y) {
            if (jRadioB_est_y.isSelected()) {
                jCB_SIR_y.setEnabled(false);
            }
            else {
                jCB_SIR_y.setEnabled(true);
            }
        } 
        if (e.getSource() == jRadioB_SIR_y) {
            if (jRadioB_SIR_y.isSelected()) {
                jCB_SIR_y.setEnabled(true);
            }
            else {
                jCB_SIR_y.setEnabled(false);
            }
        }

    }
    void runSVDProjection(){
    	
    }
/**
 * The data of file id, with its columns standardized when the Standardize box is ticked.
 */
double[][] getData(JCheckBox jChkB_Standardize, int id){
        if(!jChkB_Standardize.isSelected())
                return adaptee.myfile[id].data;
        return new StatMath().standardize_Col(adaptee.myfile[id].data,adaptee.myfile[id].no_row,adaptee.myfile[id].no_col);
}
/**
 * Eigen-decomposes the train covariance, or its correlation when isPCA_cov is false (or the raw
 * train data when isKernelData is set), then projects the test rows onto the leading directions,
 * keeping at most 10. Each Standardize box standardizes the columns of its file first.
 */
void runPCAProjection(boolean isPCA_cov,boolean isKernelData){
        // Both file ids come from the combos, which use the same index order as myfile.
        int train_id = jCB_train.getSelectedIndex();
        int test_id = jCB_test.getSelectedIndex();
        int train_row = adaptee.myfile[train_id].no_row;
        int train_col = adaptee.myfile[train_id].no_col;
        int test_row = adaptee.myfile[test_id].no_row;
        int test_col = adaptee.myfile[test_id].no_col;
        
        double EigenVectors[][] = new double [train_col][train_col];
        double EigenValues[][] = new double [train_col][train_col];
        StatMath SMObj = new StatMath();
        // The test rows may be standardized, depending on their own Standardize box and
        // independently of the train box.
        double[][] test = getData(jChkB_test_Standardize, test_id);
        
        EigDe e=null;
        if(isKernelData){
        	// In the kernel case the train file's data itself, without standardization, is
        	// decomposed as a train_col by train_col matrix.
        	e = new EigDe(adaptee.myfile[train_id].data,train_col);
        }else{
            double[][] train = getData(jChkB_train_Standardize, train_id);
            double cov[][] = new double [train_col][train_col];
            // This result replaces the zero matrix allocated on the line before.
            cov = isPCA_cov ? SMObj.cov(train,train_row,train_col) : SMObj.corr_data(train,train_row,train_col,false);
            e = new EigDe(cov,train_col);
        }
        
        EigenVectors = e.getV();
        EigenValues = e.getD();
        double[] eval = new double[train_col];
        adaptee.jTextPane_setText("\n PCA eigenvalues: \n",4);
        // Reads the diagonal of D from the last entry back, dividing each value by train_row. For
        // train_col=3, eval[0] comes from D[2][2] and eval[2] from D[0][0].
        for (int i = 0; i < train_col; i++) {
                eval[i] = EigenValues[train_col-1-i][train_col-1-i]/train_row;
                adaptee.jTextPane_setText("\t "+eval[i],1); 
        }

        // Writing failures are swallowed, so a file that can't be written does not stop the
        // projection.
        try {
            WriteTable printtable = new WriteTable(EigenVectors,train_col,train_col,"EigenVectors.txt");
        } catch(Exception e1) {}

        // At most 10 directions are kept; a 4-column train file gives dims=4.
        int dims = 10;        
        if (dims > train_col)
                dims = train_col;
        
        double PCA_Data[][] = new double [test_row][dims];
        double evct[][] = new double [train_col][dims];
        // Column i of evct is column train_col-1-i of V, the same reversed order as the printed
        // eigenvalues.
        for (int i = 0; i < dims; i++) {
                for (int j = 0; j < train_col; j++) {
                        evct[j][i] = EigenVectors[j][train_col - 1 - i];
                }
        }

        try {
            WriteTable printtable = new WriteTable(evct,train_col,dims,"PCA_eigenvector.txt");
        } catch(Exception e1) {}

        // Each projected value is the dot product of a test row with one direction. The result has
        // test_row rows and dims columns.
        for (int i = 0; i < test_row; i++) {
                for (int j = 0; j < dims; j++) {
                        double pd = 0;
                        // The sum runs over the columns shared by the train and test files.
                        for (int k = 0; k < Math.min(train_col, test_col); k++) {
                                pd += test[i][k] * evct[k][j];
                        }
                        PCA_Data[i][j] = pd;
                }
        }

        EigenVectors = null;
        EigenValues = null;
        double[][] cov = null;
        // The new data set takes its column and row setup from the test file, since its rows are
        // the test rows.
        int InputDataID=test_id;	
        makeInputData makeD = new makeInputData(adaptee);
	    makeD.makeMatrix("PCA_"+adaptee.myfile[test_id].ShortFileName,PCA_Data, test_row,dims);
	    makeD.makeDefaultCol_DR(InputDataID);
			
		int y=adaptee.myfile[InputDataID].Yc_no_col+adaptee.myfile[InputDataID].Yd_no_col;
		// A test file with any Yc or Yd columns gets makeRow; otherwise it gets default rows.
		if (y!=0){ 
			 makeD.makeRow(InputDataID);
		}else{
			 makeD.makeDefaultRow(InputDataID);	
		}
        adaptee.jTextPane_setText("\n The projected data is saved: "+"PCA_"+adaptee.myfile[test_id].ShortFileName,5);

        
}
/**
 * Finds SIR directions from the train data and a response, then projects the test rows on the
 * first dims of them, at most 10. isEstY chooses a response estimated from the train x data
 * instead of a named one. A no_slice of -1 comes from the "default" entry.
 */
void runSIRProjection(boolean isEstY,int index,int no_slice, boolean isKernelData){
	int train_id= jCB_train.getSelectedIndex();
	int test_id = jCB_test.getSelectedIndex();
	int train_row =adaptee.myfile[train_id].no_row;
	int train_col =adaptee.myfile[train_id].no_col;
	int test_row=adaptee.myfile[test_id].no_row;
	int test_col=adaptee.myfile[test_id].no_col;
	int dims = 10;
	if (dims > train_col)
	   dims = train_col;
	StatMath SMObj = new StatMath();
	double[][] train = getData(jChkB_train_Standardize, train_id);
	double[][] test = getData(jChkB_test_Standardize, test_id);
	     
	SIR sirObj=null;
	double[][] cov=new double[train_col][train_col];
	double[] Y_data=new double[train_row];
	// Response index layout: the first yd entries are discrete columns (Yd_data) and the next
	// Yc_no_col entries are continuous columns (Yc_data). Anything beyond that is an x column of
	// data. For example, yd=1 and Yc_no_col=2 map index 2 to Yc column 1 and index 3 to data
	// column 0.
	int yd=adaptee.myfile[train_id].Yd_no_col;
	int ydc=yd+adaptee.myfile[train_id].Yc_no_col;;
	// The three ranges cover every index from 0 up, so a SIR object is always made on this path.
	if(isEstY==false){
		if (index<yd){
			    sirObj = new SIR(adaptee,false);
				for(int i=0;i<train_row;i++){
					Y_data[i]=adaptee.myfile[train_id].Yd_data[i][index];
				}
		}
		if (index>=yd && index<ydc){
			    sirObj = new SIR(adaptee,true);
				for(int i=0;i<train_row;i++){
					Y_data[i]=adaptee.myfile[train_id].Yc_data[i][index-yd];
				}
		}
		if (index>=ydc){
			    sirObj = new SIR(adaptee,true);
				for(int i=0;i<train_row;i++){
					Y_data[i]=adaptee.myfile[train_id].data[i][index-ydc];
				}
		}
	}else{
		sirObj = new SIR(adaptee,false);
		// The estimated response is built from the train x data with the same slice count.
		Y_data=sirObj.createY(adaptee.myfile[train_id].data,train_row,train_col,no_slice);
	}
    double[][]   SIR_I_beta=new double[train_col][train_col];
    double[][] SIR_Data= new double[test_row][dims];
    // The object's own SIR_I_beta field is set to a fresh matrix before the call.
    sirObj.SIR_I_beta= new double[train_col][train_col];
	// Returns the direction matrix; the first dims columns are used below.
	SIR_I_beta = sirObj.SIR_I_std(train,train_row,train_col,Y_data,no_slice);
	try {
	    WriteTable printtable = new WriteTable(SIR_I_beta,train_row,train_col,"SIR_I_beta.txt");
	} catch(Exception e) {}
	
	adaptee.jTextPane_setText("\n SIR eigenvalues: \n",4);
	for (int i = 0; i < train_col; i++) {
	    // eigenvalues is read from the SIR object after SIR_I_std has run.
	    adaptee.jTextPane_setText("\t "+sirObj.eigenvalues[i],1); 
	}
	// Same dot-product projection as PCA, with test_row rows and dims columns.
	for (int i = 0; i < test_row; i++) {
	    for (int j = 0; j < dims; j++) {
	        double pd = 0;
	        // Like PCA, this sum runs over the columns shared by the train and test files.
	        for (int k = 0; k < Math.min(train_col, test_col); k++) {
	                pd += test[i][k] * SIR_I_beta[k][j];
	        }
	        SIR_Data[i][j] = pd;
	    }
	}			
	// As with PCA, the new data set's setup is taken from the test file.
	int InputDataID=test_id;		
    makeInputData makeD = new makeInputData(adaptee);
    makeD.makeMatrix("SIR_"+adaptee.myfile[test_id].ShortFileName,SIR_Data, test_row,dims);
    makeD.makeDefaultCol_DR(InputDataID);
		
	int y=adaptee.myfile[InputDataID].Yc_no_col+adaptee.myfile[InputDataID].Yd_no_col;
	    if (y!=0){ 
	    	 makeD.makeRow(InputDataID);
	    }else{
	    	 makeD.makeDefaultRow(InputDataID);	
	    }
	    
	try {
	    // The response actually used is also written out, and a write failure is swallowed.
	    WriteTable printtable = new WriteTable(Y_data,train_row,1,"yData.txt");
	} catch(Exception e) {}
	adaptee.jTextPane_setText("\n The projected data is saved: "+"SIR_"+adaptee.myfile[test_id].ShortFileName,5);
		
	SIR_Data=null;
	SIR_I_beta=null;
    cov=null;
    Y_data=null;
}	

}
