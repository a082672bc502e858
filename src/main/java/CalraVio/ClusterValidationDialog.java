/*
 * Builds a dialog for choosing cluster validation output: internal measures on the selected
 * frame's row clusters, and optionally a comparison of those clusters with a partition read from a
 * file. The check boxes are watched by itemStateChanged, which enables or greys out the matching
 * labels and file inputs. Each "..." button makes a new ExternalClusterIn, opens it and shows its
 * fileName. Report routes through the selected desktop frame's title to GAPcvReport, which runs
 * the comparison only after the internal measures have run; closing the window or pressing Close
 * disposes the dialog.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class ClusterValidationDialog extends JDialog implements ActionListener,ItemListener{

    private static final long serialVersionUID = 1L;
	Container c;
    
    /**
     * Owner frame; its desk supplies the internal frame whose clusters are reported.
     */
    CalraVio_2 adaptee;
    JCheckBox jCheckB_row, jCheckB_column, jCheckB_InternalMeasures, jCheckB_ComparingPartitions;
    JLabel jL_dunn, jL_var, jL_sw, jL_conn, jL_adjRand, jL_Rand, jL_jaccard, jL_minkowski;
    /**
     * Null until the matching "..." button is pressed; each press replaces it with a fresh reader.
     */
    ExternalClusterIn cCID_r, cCID_c;
    JPanel jP_internal;
    JTextField jTF_ClusterInput_r, jTF_ClusterInput_c;
    JButton jB_ClusterInput_r, jB_ClusterInput_c, jB_Report, jB_Close;
    
    public ClusterValidationDialog(CalraVio_2 adaptee){
        super(adaptee);
        this.adaptee = adaptee;
        // Makes processWindowEvent receive window events, so closing the window runs cancel.
        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try{
            jbInit();
        }
        
        catch(Exception e){   e.printStackTrace(); }
    }
    
    
    private void jbInit() throws Exception{
        this.setTitle("Cluster Validation");
        c = this.getContentPane();
        
        // Apply to rows or columns
        jCheckB_row = new JCheckBox("row clusters");
        jCheckB_column = new JCheckBox("column clusters");
        // The column box starts unselected and disabled, and nothing in this class enables it, so
        // from this dialog only row partitions can be chosen.
        jCheckB_row.setSelected(true);
        jCheckB_column.setEnabled(false);
        JPanel jP_matrix = new JPanel();
        jP_matrix.setBorder(BorderFactory.createTitledBorder("Apply to ..."));
        jP_matrix.setLayout(new GridLayout(1,2,4,4));
        jP_matrix.add(jCheckB_row);
        jP_matrix.add(jCheckB_column);
        
        // Select Internal Measures or Comparing Partitions
        jCheckB_InternalMeasures = new JCheckBox("Internal Measures");
        jCheckB_ComparingPartitions = new JCheckBox("Comparing Partitions");
        JPanel jP_index = new JPanel();
        jP_index.setBorder(BorderFactory.createTitledBorder("Validation Index"));
        jP_index.setLayout(new GridLayout(1,2,4,4));
        jP_index.add(jCheckB_InternalMeasures);
        jP_index.add(jCheckB_ComparingPartitions);
        // The selections are set before the listeners are added, so itemStateChanged does not fire
        // for them; the internal labels keep their default enabled state to match.
        jCheckB_InternalMeasures.setSelected(true);
        jCheckB_ComparingPartitions.setSelected(false);
        
        // The two boxes are not grouped, so both measures can be selected at once.
        jCheckB_InternalMeasures.addItemListener(this);
        jCheckB_ComparingPartitions.addItemListener(this);
        
        // Internal Measures
        jL_dunn = new JLabel(" (1) Dunn Index");
        jL_var = new JLabel(" (2) Within Cluster Variance");
        jL_sw = new JLabel(" (3) Silhouette Width");
        jL_conn = new JLabel(" (4) Connectivity");
        jP_internal = new JPanel();
        jP_internal.setBorder(BorderFactory.createTitledBorder("Internal Measures"));
        jP_internal.setLayout(new GridLayout(2,2,4,4));
        jP_internal.add(jL_dunn);
        jP_internal.add(jL_var);
        jP_internal.add(jL_sw);
        jP_internal.add(jL_conn);
        
        // Comparing Partitions
        jL_Rand = new JLabel(" (1) Rand Index");
        jL_adjRand = new JLabel(" (2) Adjusted Rand Index");
        jL_jaccard = new JLabel(" (3) Jaccard Coefficient");
        jL_minkowski = new JLabel(" (4) Minkowski Index");
        jTF_ClusterInput_r = new JTextField();
        jB_ClusterInput_r = new JButton("...");
        jTF_ClusterInput_c = new JTextField();
        jB_ClusterInput_c = new JButton("...");
        JPanel jP_Comparing = new JPanel();
        jP_Comparing.setBorder(BorderFactory.createTitledBorder("Comparing Partitions"));
        jP_Comparing.setLayout(new GridLayout(1,1,4,4));
        JPanel jP_C = new JPanel();
        jP_C.setLayout(new GridLayout(2,2,4,4));
        Box c1 = Box.createHorizontalBox();
        c1.add(new JLabel("row:      "));
        c1.add(jTF_ClusterInput_r);
        c1.add(jB_ClusterInput_r);
        Box c2 = Box.createHorizontalBox();
        c2.add(new JLabel("column: "));
        c2.add(jTF_ClusterInput_c);
        c2.add(jB_ClusterInput_c);
        
        jP_C.add(jL_Rand);
        jP_C.add(jL_adjRand);
        jP_C.add(jL_jaccard);
        jP_C.add(jL_minkowski);
        
        Box c3 = Box.createVerticalBox();
        c3.add(jP_C);
        c3.add(Box.createVerticalStrut(2));
        c3.add(c1);
        c3.add(Box.createVerticalStrut(2));
        c3.add(c2);
        jP_Comparing.add(c3);
        
        // Greyed out by hand to match the unselected Comparing Partitions box, since no item event
        // fires for the initial state.
        jL_adjRand.setEnabled(false);
        jL_Rand.setEnabled(false);
        jL_jaccard.setEnabled(false);
        jL_minkowski.setEnabled(false);
        
        jTF_ClusterInput_r.setEnabled(false);
        jB_ClusterInput_r.setEnabled(false);
        // A disabled button fires no action, so this listener only matters once itemStateChanged
        // enables the button.
        jB_ClusterInput_r.addActionListener(this);
        jTF_ClusterInput_c.setEnabled(false);
        jB_ClusterInput_c.setEnabled(false);
        jB_ClusterInput_c.addActionListener(this);
        
        // Now,  adding
        JPanel jP_Center = new JPanel();
        jP_Center.setLayout(new BoxLayout(jP_Center, BoxLayout.Y_AXIS));
        jP_Center.add(jP_matrix);
        jP_Center.add(jP_index);
        jP_Center.add(jP_internal);
        jP_Center.add(jP_Comparing);
        
        jB_Close = new JButton("Close");
        jB_Report = new JButton("Report");
        jB_Close.addActionListener(this);
        jB_Report.addActionListener(this);
        JPanel jP_Decision = new JPanel();
        jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
        jP_Decision.add(jB_Report);
        jP_Decision.add(jB_Close);
        
        // A one-cell grid with an empty border pads the centre panel and stretches it to fill the
        // space.
        JPanel EmptyjP_Center = new JPanel();
        EmptyjP_Center.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
        EmptyjP_Center.setLayout(new GridLayout(1,1,1,1));
        EmptyjP_Center.add(jP_Center);
        
        JPanel EmptyjP_Decision = new JPanel();
        EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
        EmptyjP_Decision.setLayout(new GridLayout(1,1,1,1));
        EmptyjP_Decision.add(jP_Decision);
        
        c.add(EmptyjP_Center, BorderLayout.CENTER);
        c.add(EmptyjP_Decision, BorderLayout.SOUTH);
        this.setResizable(false);
    }
    
    
    /**
     * Disposes before the default handling, so the close box behaves like the Close button.
     */
    protected void processWindowEvent(WindowEvent e){
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            cancel();
        super.processWindowEvent(e);
    }
    
    
    public void cancel(){
        dispose();
    }
    
    
    /**
     * The sources are tested one after another and each press matches at most one of them.
     */
    public void actionPerformed(ActionEvent e){
        
        if(e.getSource()==jB_Report){
            // Nothing happens unless a desktop frame is selected; a title starting with
            // "Generalized" leads to GAPcvReport, which relies on that frame being a GAPFrame.
            if (adaptee.desk.getSelectedFrame() !=null){
                if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized"))
                    GAPcvReport();
                else if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Dimension Reduction (SIR)"))
                    ;
            }
        }
        
        if(e.getSource()==jB_Close){
            this.cancel();
        }
        
        if (e.getSource()==jB_ClusterInput_r){
            // The text field is set after Open whether or not Open threw, so it shows whatever
            // fileName holds at that point.
            this.cCID_r = new ExternalClusterIn(adaptee);
            try{ cCID_r.Open();}
            catch(Exception E){};
            this.jTF_ClusterInput_r.setText(cCID_r.fileName);
        }
        
        if (e.getSource()==jB_ClusterInput_c){
            this.cCID_c = new ExternalClusterIn(adaptee);
            try{ cCID_c.Open();}
            catch(Exception E){};
            this.jTF_ClusterInput_c.setText(cCID_c.fileName);
        }
    }
    
    
    /**
     * Reads the data and row clusters from the selected GAP frame, reports internal indices, and
     * then compares the clusters with the external row partition if that option is chosen.
     */
    private void GAPcvReport(){
        GAPFrame gapIF = (GAPFrame)adaptee.desk.getSelectedFrame();
        GAPDisplay gap = gapIF.getgap();
        ClusterValidation cv = new ClusterValidation(adaptee);
        cv.setMeasure(0);
        int no_row = gap.no_row;
        int no_col = gap.no_col;
        // Records whether the internal measures ran; the comparison below needs this, so with only
        // Comparing Partitions checked no report is produced.
        boolean isRUN = false;
        
        if(jCheckB_InternalMeasures.isSelected()){
            // Needs at least two row clusters and an assigned CID array; with one cluster, for
            // example, only the warning is shown.
            if (gapIF.no_ClustersRow>1 && gapIF.gapRowName.CID != null){
                cv.ComputeCluster(gap.origdata, gap.no_row, gap.no_col, gapIF.gapRowName.CID, gapIF.no_ClustersRow);
                cv.ReportInternalIndex();
                isRUN = true;
            }
            else{
                int type=JOptionPane.WARNING_MESSAGE;
                String message="No clusters exist! Please run CID first.";
                String title="Warning Message Dialog!";
                JOptionPane.showMessageDialog(gapIF, message, title, type);
            }
        }
        
        if(jCheckB_ComparingPartitions.isSelected() && isRUN){
            if (jCheckB_row.isSelected()){
                // One entry per data row, filled by getCID from the chosen file.
                int[] ClusterCID_r = new int[no_row];
                // If no row file was chosen or it cannot be read, a warning is shown and no
                // comparison is reported.
                try{ cCID_r.getCID(no_row, ClusterCID_r); }
                catch(Exception E){
                    JOptionPane.showMessageDialog(gapIF, "Cannot read the row partition file.", "Warning Message Dialog!", JOptionPane.WARNING_MESSAGE);
                    return;
                }
                // The frame's own row partition and the external one are passed with their cluster
                // counts and the row count, so both arrays must have no_row entries.
                cv.ReportCompareClusters(gapIF.gapRowName.CID, ClusterCID_r, gapIF.no_ClustersRow, cCID_r.noCluster, gap.no_row);
            }
            
            if (jCheckB_column.isSelected()){
                // Sized to the column count, in the same way as the row case.
                int[] ClusterCID_c = new int[no_col];
                try{ cCID_c.getCID(no_col, ClusterCID_c); }
                catch(Exception E){};
            }
        }
    }


	@Override
	public void itemStateChanged(ItemEvent e) {
		if(e.getSource()==jCheckB_InternalMeasures){
            if(jCheckB_InternalMeasures.isSelected()){
                jL_dunn.setEnabled(true);
                jL_var.setEnabled(true);
                jL_sw.setEnabled(true);
                jL_conn.setEnabled(true);
            }
            else{
                jL_dunn.setEnabled(false);
                jL_var.setEnabled(false);
                jL_sw.setEnabled(false);
                jL_conn.setEnabled(false);
            }
        }
        
        if(e.getSource()==jCheckB_ComparingPartitions){
            if(jCheckB_ComparingPartitions.isSelected()){
                jL_adjRand.setEnabled(true);
                jL_Rand.setEnabled(true);
                jL_jaccard.setEnabled(true);
                jL_minkowski.setEnabled(true);
                // A file input is enabled only for a matrix side that is selected, but unchecking
                // Comparing Partitions disables both sides.
                if (jCheckB_row.isSelected()){
                    jTF_ClusterInput_r.setEnabled(true);
                    jB_ClusterInput_r.setEnabled(true);
                }
                
                if (jCheckB_column.isSelected()){
                    jTF_ClusterInput_c.setEnabled(true);
                    jB_ClusterInput_c.setEnabled(true);
                }
            }
            else{
                jL_adjRand.setEnabled(false);
                jL_Rand.setEnabled(false);
                jL_jaccard.setEnabled(false);
                jL_minkowski.setEnabled(false);
                jTF_ClusterInput_r.setEnabled(false);
                jB_ClusterInput_r.setEnabled(false);
                jTF_ClusterInput_c.setEnabled(false);
                jB_ClusterInput_c.setEnabled(false);
            }
        }
		
	}
    
}
