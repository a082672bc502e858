/*
 * Shows a modal settings dialog for deriving a new data set from the active file,
 * adaptee.myfile[adaptee.atfile], and displays that file's name and its row-by-column size. The
 * combo box picks the method and swaps the matching settings panel into jP_Settings. The radio
 * buttons record in selection_id whether Center, Scale or Standardize work over the whole matrix,
 * each row or each column. Pressing OK closes the dialog and hands the method name, selection_id
 * and the typed name to a TransformData built in runTransform, which computes and stores the
 * result. Cancel or the window close box only dispose of the dialog.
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
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The dialog is its own listener for the buttons, the combo box and the radio buttons, so each
 * handler tells the controls apart by comparing the event source with these fields.
 */
public class Transform extends JDialog implements ActionListener,ItemListener,DocumentListener{
    private static final long serialVersionUID = 1L;
    Container c;
    CalraVio_2 adaptee;
    JTextField jTF_newDataName=null;
    /**
     * The left label shows the input's size and the right one sits next to the new name; both are
     * built from the same row and column counts.
     */
    JLabel jL_Data_L_dim,jL_Data_R_dim;
    JComboBox jCB_transform;
    JPanel jP_log,jP_power,jP_center,jP_scale,jP_std,jP_transpose;
    /**
     * Holds the chosen method's name, which must match one of the combo box strings exactly, since
     * runTransform and TransformData branch on equals.
     */
    String method_id_string;
    JPanel jP_object;
    /**
     * Read by Center, Scale and Standardize at run time; set from whichever radio button last
     * fired an item event.
     */
    int selection_id=0;    //matrix-wise or row-wise or column-wise
    JRadioButton jRadioB_matrix,jRadioB_row,jRadioB_col;
    JPanel jP_Settings;
    ButtonGroup BG=null;
    JButton jB_OK,jB_Cancel;
    boolean is_jB_OK=false;
    
    public Transform(CalraVio_2 adaptee) {
        super(adaptee);
        this.adaptee = adaptee;
        // Needed so processWindowEvent receives window events and can dispose of the dialog when
        // it is closed.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            // Any failure while building the controls is only printed, so the dialog may still be
            // shown partly built.
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        setTitle("Data Transform Dialog");
        c=getContentPane();
        setPreferredSize(new Dimension(300,300));
        /*Old Data*/
        JPanel jP_Data=new JPanel();
        jP_Data.setLayout(new GridLayout(3,1,10,4));
        jP_Data.setBorder(BorderFactory.createTitledBorder("Data"));
        Box Box_oldData=Box.createHorizontalBox();
        // Reads the active file's short name; the action adapter opens this dialog only when
        // total_file is nonzero.
        JLabel jL_Data=new JLabel(adaptee.myfile[adaptee.atfile].ShortFileName);
        jL_Data_L_dim=new JLabel();
        jL_Data_L_dim.setText(" [ "+String.valueOf(adaptee.myfile[adaptee.atfile].no_row)
                +" x "+String.valueOf(adaptee.myfile[adaptee.atfile].no_col)+" ]    ");
        Box_oldData.add(jL_Data);
        Box_oldData.add(jL_Data_L_dim);
        /*New Data name*/
        Box Box_newData=Box.createHorizontalBox();
        JLabel jL_newDataName=new JLabel("New name: ");
        // The default new name puts t- before the source's short name, e.g. data.csv gives
        // t-data.csv.
        jTF_newDataName=new JTextField("t-"+adaptee.myfile[adaptee.atfile].ShortFileName);
        jL_Data_R_dim=new JLabel();
        // Starts equal to the input size, even for Transpose, whose result swaps rows and columns.
        jL_Data_R_dim.setText("[ "+String.valueOf(adaptee.myfile[adaptee.atfile].no_row)
                +" x "+String.valueOf(adaptee.myfile[adaptee.atfile].no_col)+" ]    ");
        Box_newData.add(jL_newDataName);
        Box_newData.add(jTF_newDataName);
        Box_newData.add(jL_Data_R_dim);
        /*Methods*/
        Vector<String> v_transform= new Vector<String>();
        v_transform.add("Log");
        v_transform.add("Power");
        v_transform.add("Center");
        v_transform.add("Scale");
        v_transform.add("Standardize");
        v_transform.add("Transpose");
        jCB_transform=new JComboBox<String>(v_transform);
        jCB_transform.setBackground(Color.white);
        // Selecting a method rebuilds the settings area in itemStateChanged.
        jCB_transform.addItemListener(this);    

        // Matches the combo box's first item, so pressing OK without touching the box runs Log.
        method_id_string = new String("Log");
        
        Box Box_methods=Box.createHorizontalBox();
        JLabel jL_Methods=new JLabel("Transform Methods: ");
        Box_methods.add(jL_Methods);
        Box_methods.add(jCB_transform);
        
        jP_Data.add(Box_oldData);
        jP_Data.add(Box_newData);
        jP_Data.add(Box_methods);
        
        /*Settings*/
        //methods
        //log
        jP_log=new JPanel();
        jP_log.setLayout(new BoxLayout(jP_log,BoxLayout.X_AXIS));
        JLabel jL_log=new JLabel("base: ");
        jP_log.add(jL_log);
        //power
        jP_power = new JPanel();
        jP_power.setLayout(new BoxLayout(jP_power,BoxLayout.X_AXIS));
        //center
        jP_center = new JPanel();
        jP_center.setLayout(new BoxLayout(jP_center,BoxLayout.X_AXIS));
        //scale
        jP_scale = new JPanel();
        jP_scale.setLayout(new BoxLayout(jP_scale,BoxLayout.X_AXIS));
        //transpose
        jP_transpose = new JPanel();
        jP_transpose.setLayout(new BoxLayout(jP_transpose,BoxLayout.X_AXIS));
        //standardize
        jP_object = new JPanel();
        // Matrix starts selected, which matches the initial selection_id of 0.
        jRadioB_matrix=new JRadioButton("matrix",true); 
        jRadioB_row =new JRadioButton("rows",false);
        jRadioB_col=new JRadioButton("columns",false);
        jRadioB_matrix.addItemListener(this);
        jRadioB_row.addItemListener(this);
        jRadioB_col.addItemListener(this);
        // The group makes the three choices exclusive, so only one scope is active at a time.
        ButtonGroup BG_std=new ButtonGroup();
        BG_std.add(jRadioB_matrix);
        BG_std.add(jRadioB_row);
        BG_std.add(jRadioB_col);
        jP_object.add(jRadioB_matrix);
        jP_object.add(jRadioB_row);
        jP_object.add(jRadioB_col);
        // Stays empty, since Standardize needs only the matrix, rows or columns choice.
        jP_std = new JPanel();
        
        jP_Settings=new JPanel();
        jP_Settings.setBorder(BorderFactory.createTitledBorder("Settings"));
        // Two grid rows fit the largest case: the scope choice above a method panel.
        jP_Settings.setLayout(new GridLayout(2,1,0,0));
        // Starts with the Log panel to match the default method.
        jP_Settings.add(jP_log);
        
        /*Decision*/
        jB_OK=new JButton("OK");
        jB_Cancel=new JButton("Cancel"); 
        jB_OK.addActionListener(this);
        jB_Cancel.addActionListener(this);
        JPanel jP_Decision=new JPanel();
        jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
        jP_Decision.add(jB_OK);
        jP_Decision.add(jB_Cancel);
        /*addition*/
        JPanel EmptyjP_Data=new JPanel();
        EmptyjP_Data.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        EmptyjP_Data.setLayout(new GridLayout(1,1,1,1));
        EmptyjP_Data.add(jP_Data);
        JPanel EmptyjP_Settings=new JPanel();
        EmptyjP_Settings.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        EmptyjP_Settings.setLayout(new GridLayout(1,1,1,1));
        EmptyjP_Settings.add(jP_Settings);
        JPanel EmptyjP_Decision=new JPanel();
        EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        EmptyjP_Decision.setLayout(new GridLayout(1,1,1,1));
        EmptyjP_Decision.add(jP_Decision);
        
        c.add(EmptyjP_Data,BorderLayout.NORTH);
        c.add(EmptyjP_Settings,BorderLayout.CENTER);
        c.add(EmptyjP_Decision,BorderLayout.SOUTH);
        setResizable(false);
    }
    //Overridden so the dialog is disposed when the window is closed
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // The close box disposes of the dialog just as Cancel does; the superclass call then runs
        // the normal close handling.
        if(e.getID()==WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
        super.processWindowEvent(e);
    }
    
    void cancel() {
        dispose();
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        // Disposing first takes the dialog off screen before the transform runs; the text field
        // and selection_id stay readable afterwards for runTransform.
        if(e.getSource()==jB_OK) {
            is_jB_OK=true;
            cancel();
            runTransform(method_id_string);
        }
        if(e.getSource()==jB_Cancel) {
            cancel();
        }
    }
    @Override
    public void itemStateChanged(ItemEvent e) {
        //methods
        if(e.getSource()==jCB_transform) {
            // JComboBox fires item events for both the deselected and the selected entry, but
            // getSelectedItem returns the new one each time, so both passes build the same panels.
            method_id_string = new String((String) jCB_transform.getSelectedItem());
            // Clearing first leaves the two-row grid holding only the current method's panels.
            jP_Settings.removeAll();
            if(method_id_string.equals("Log")) {
                jP_Settings.add(jP_log);
            }else if(method_id_string.equals("Power")){
                jP_Settings.add(jP_power);
            }else if(method_id_string.equals("Center")){
                jP_Settings.add(jP_object);
                jP_Settings.add(jP_center);
            }else if(method_id_string.equals("Scale")){
                jP_Settings.add(jP_object);
                jP_Settings.add(jP_scale);
            }else if(method_id_string.equals("Standardize")){
                jP_Settings.add(jP_object);
                jP_Settings.add(jP_std);
            }else if(method_id_string.equals("Transpose")){
                jP_Settings.add(jP_transpose);
            }
            // revalidate makes the layout take up the swapped children, and repaint redraws the
            // area.
            if(jP_Settings!=null) {
                jP_Settings.repaint();
                jP_Settings.revalidate();
            }
        }
        // The state change is not checked, so both the deselected and the newly selected button
        // write selection_id. ButtonGroup deselects the old button before the new one reports its
        // selection, which leaves the new index: 0 for matrix, 1 for rows, 2 for columns.
        if(e.getSource()==jRadioB_matrix) {
            selection_id=0;
        }
        if(e.getSource()==jRadioB_row) {
            selection_id=1;
        }
        if(e.getSource()==jRadioB_col) {
            selection_id=2;
        }
        
        repaint();
    }
    @Override
    public void changedUpdate(DocumentEvent e) {
        updateDim();
    }
    @Override
    public void insertUpdate(DocumentEvent e) {
        updateDim();
    }
    @Override
    public void removeUpdate(DocumentEvent e) {
        updateDim();
    }
    /**
     * Rebuilds the right-hand size text from the active file's counts; the null check covers
     * events that arrive before jbInit has created the label.
     */
    private void updateDim() {
        if(jL_Data_R_dim!=null) {
            try {
                jL_Data_R_dim.setText("[ "+String.valueOf(adaptee.myfile[adaptee.atfile].no_row)
                        +" x "+String.valueOf(adaptee.myfile[adaptee.atfile].no_col)+" ]    ");
            }catch(NumberFormatException e) {}
        }
    }
    /**
     * Builds a TransformData for the chosen method, passes only the settings that method reads,
     * then runs it on the active file's matrix with its stored row and column counts. Log, Power
     * and Transpose take no extra setting here, while Center, Scale and Standardize take
     * selection_id.
     */
    void runTransform(String id_string) {
        TransformData tData = new TransformData(adaptee,id_string);
        // Always passes true; TransformData stores it as isKeepFormat.
        tData.setParameter_general(true);
        
        if(id_string.equals("Log")) {
            tData.setParameter_log();
        }else if(id_string.equals("Power")) {
            tData.setParameter_power();
        }else if(id_string.equals("Center")) {
            tData.setParameter_center(selection_id);
        }else if(id_string.equals("Scale")) {
            tData.setParameter_scale(selection_id);
        }else if(id_string.equals("Standardize")) {
            tData.setParameter_std(selection_id);
        }
        // The typed name is passed as entered, so an empty field gives an empty name.
        tData.setDataName(new String(jTF_newDataName.getText()));
        int atfile = adaptee.atfile;
        int no_row = adaptee.myfile[atfile].no_row; 
        int no_col = adaptee.myfile[atfile].no_col;
        // Records the parent file, whose label counts decide how TransformData builds the new row
        // and column labels.
        tData.setInputDataID(atfile);
        tData.run(adaptee.myfile[atfile].data,no_row,no_col);
    }
}
