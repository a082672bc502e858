/*
 * Shows a modal dialog that collects the settings for KNN imputation: a distance measure, a
 * neighbour count and a weighted flag. run builds the dialog, centres it on the parent frame and
 * blocks in setVisible until a button disposes it. On Ok, actionPerformed copies the combo box
 * choices into knn_measure_id and knn_num and sets isOK. The caller then reads these fields, and
 * reads the checkbox directly, after run returns.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

class knnDialog implements ActionListener
{
    CalraVio_2 adaptee;
    JDialog dialog = null;
    JButton jB_OK, jB_Cancel;
    
    /**
     * Index into the measure combo box, so 0 is Euclidean and 1 is 1-Correlation.
     */
    int knn_measure_id = 0;
    int knn_num = 10;
    
    JComboBox jCB_knn_par, jCB_knn;    
    JCheckBox jChB_weighted = null;  
    
    /**
     * Set only by the Ok button, so it stays false after Cancel or closing the window, and the two
     * defaults above are left unchanged.
     */
    boolean isOK = false;
    
    knnDialog(CalraVio_2 adaptee)
    {
        this.adaptee = adaptee;
    }
    
    public void run()
    {        
        JPanel jP_Dialog = new JPanel();
        jP_Dialog.setBorder(BorderFactory.createEtchedBorder());
        jP_Dialog.setLayout(new GridLayout(2,1,6,6));
                
        JLabel jl0 = new JLabel("Distance Measure");
        JLabel jl1 = new JLabel("Number of Neighbors");
        
        Vector<String> v_num = new Vector<String>();
        v_num.addElement("Euclidean");
        v_num.addElement("1-Correlation");       
        jCB_knn = new JComboBox(v_num);
        jCB_knn.setBorder(BorderFactory.createTitledBorder("Distance Measure"));
        
        v_num = new Vector<String>();
        v_num.addElement("10");
        v_num.addElement("15");
        v_num.addElement("20");
        jCB_knn_par = new JComboBox(v_num);
        // The list can be edited, so the user can type a count that is not listed; selecting index
        // 0 and configuring the editor makes the editor start at "10".
        jCB_knn_par.setSelectedIndex(1);
        jCB_knn_par.setEditable(true);
        ComboBoxEditor editor = jCB_knn_par.getEditor();        
        jCB_knn_par.setSelectedIndex(0);   
        jCB_knn_par.configureEditor(editor, (String)jCB_knn_par.getSelectedItem());
        jCB_knn_par.setBorder(BorderFactory.createTitledBorder("Number of Neighbors"));        
        
        Box b = Box.createHorizontalBox();
        b.add(jCB_knn);
        b.add(jCB_knn_par);
        jP_Dialog.add(b);            
        
        jChB_weighted = new JCheckBox("Weighted KNN");
        jChB_weighted.setSelected(true);
        jP_Dialog.add(jChB_weighted);
                
        jB_OK = new JButton("   Ok    ");
        jB_Cancel = new JButton("  Cancel ");
        jB_OK.addActionListener(this);
        jB_Cancel.addActionListener(this);        
        
        JPanel jP_Decision = new JPanel();
        jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
        jP_Decision.add(jB_OK);
        jP_Decision.add(jB_Cancel);
        
        dialog = new JDialog(adaptee, "KNNImpute", true);
        dialog.getContentPane().add(jP_Dialog, BorderLayout.CENTER);
        dialog.getContentPane().add(jP_Decision, BorderLayout.SOUTH);        
        Dimension jDSize = dialog.getPreferredSize();        
        Dimension frmSize = adaptee.getSize();
        Point loc = adaptee.getLocation();
        // Centres the dialog on the parent frame, for example a frame 800 wide with a dialog 300
        // wide gives x = 250 + loc.x.
        dialog.setLocation(
            (frmSize.width - jDSize.width) / 2 + loc.x,
            (frmSize.height - jDSize.height) / 2 + loc.y);
        dialog.setResizable(false);      
        dialog.pack();
        // The dialog is modal, so this call returns only after one of the buttons has disposed it.
        dialog.setVisible(true);
    }
    
    public void actionPerformed(ActionEvent e)
    {          
        if (e.getSource() == jB_OK) 
        {
            knn_measure_id = jCB_knn.getSelectedIndex();
            // If the text is not an integer, parseInt throws before isOK is set and before dispose
            // runs, so the dialog stays open.
            knn_num = Integer.parseInt((String)jCB_knn_par.getSelectedItem());            
            isOK = true;
            dialog.dispose();            
        }
        
        if (e.getSource() == jB_Cancel)
        {            
            dialog.dispose();            
        }
    }
}
