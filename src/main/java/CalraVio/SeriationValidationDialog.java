/*
 * Lets the user choose row and/or column proximity and a window w, then runs SeriationValidation
 * on the selected internal frame and prints the results through it. Report acts only when the
 * selected frame's title starts with "Generalized". That frame is then cast to GAPFrame, whose
 * three GAPDisplay views supply the proximity matrices, the sizes and the given orderings. Close
 * and the window's close box both dispose the dialog.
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

class SeriationValidationDialog extends JDialog implements ActionListener, ItemListener
{
	private static final long serialVersionUID = 1L;
	Container c;

	CalraVio_2 adaptee;
	
	JCheckBox jCheckB_row;
	JCheckBox jCheckB_column;
	JCheckBox jCheckB_AR;
	JCheckBox jCheckB_GAR;
	JTextField jTF_w;
	JPanel jP_internal;
	
	JButton jB_Report;
	JButton jB_Close;
	
	public SeriationValidationDialog(CalraVio_2 adaptee) 
	{
		super(adaptee);
		this.adaptee = adaptee;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try 
		{
			jbInit();
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception 
	{
		this.setTitle("Seriation Validation");
		c = getContentPane();
		
		jCheckB_row = new JCheckBox("row seriation");
		jCheckB_column = new JCheckBox("column seriation");	
		// Row is checked by default. Both boxes may be checked, and then the row results print
		// before the column results.
		jCheckB_row.setSelected(true);
		jCheckB_column.setSelected(false);
		
		JPanel jP_matrix = new JPanel();
		
		jP_matrix.setBorder(BorderFactory.createTitledBorder("Apply to ..."));
		jP_matrix.setLayout(new GridLayout(1,2,4,4));
		
		jP_matrix.add(jCheckB_row);
		jP_matrix.add(jCheckB_column);

		jCheckB_AR = new JCheckBox("ARn, ARs, ARw");
		jCheckB_GAR = new JCheckBox("GAR(w), RGAR(w)");	
		jCheckB_AR.setSelected(true);
		
		// Default GAR window; it is parsed only when Report runs.
		jTF_w = new JTextField("3");
		Box B_GARw = Box.createHorizontalBox();
		B_GARw.add(jCheckB_GAR);
		B_GARw.add(Box.createHorizontalStrut(2));
		B_GARw.add(new JLabel(" w:"));
		B_GARw.add(jTF_w);
		B_GARw.add(Box.createHorizontalStrut(100));
				
		JPanel jP_index = new JPanel();
		jP_index.setBorder(BorderFactory.createTitledBorder("Validation Index: anti-Robinson"));
		jP_index.setLayout(new GridLayout(2,1,4,4));
		jP_index.add(jCheckB_AR);
		jP_index.add(B_GARw);
		
		JPanel jP_Center = new JPanel();
		jP_Center.setLayout(new BoxLayout(jP_Center, BoxLayout.Y_AXIS));
		jP_Center.add(jP_matrix);
		jP_Center.add(jP_index);
			
		jB_Close = new JButton("Close");
		jB_Report = new JButton("Report");
		
		jB_Close.addActionListener(this);
		jB_Report.addActionListener(this);
		
		JPanel jP_Decision=new JPanel();
		jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jP_Decision.add(jB_Report);
		jP_Decision.add(jB_Close);
		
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

	protected void processWindowEvent(WindowEvent e) 
	{
		if(e.getID() == WindowEvent.WINDOW_CLOSING) 
		{
			cancel();
		}
		super.processWindowEvent(e);
	}
	
	public void cancel() 
	{
		dispose();
	}

	public void actionPerformed(ActionEvent e)
	{
		int type = JOptionPane.ERROR_MESSAGE;
		String message = new String("Not a number!");

        // Report does nothing, with no message, when no frame is selected or its title lacks the
        // "Generalized" prefix. This prefix is the only check made before the cast in GAPsvReport.
        if (e.getSource() == jB_Report && adaptee.desk.getSelectedFrame() != null && adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized"))
        {
			// A non-integer w throws before any index is computed, so nothing is printed and only
			// the error box appears.
			try { GAPsvReport(); }
			catch (NumberFormatException ex) { JOptionPane.showMessageDialog(this, message, "Error Message", type); }
        }
		if (e.getSource() == jB_Close) cancel();	
	} // end of actionPerformed
	
	//-------------------------------------------------------------------------------//
	
	private void GAPsvReport()
    {
        GAPFrame gapIF = (GAPFrame)adaptee.desk.getSelectedFrame();
		// gap supplies the sizes and given orderings for both axes, and gaprow and gapcol supply
		// the matrices. SeriationValidation reads each matrix through the ordering, so origdata is
		// indexed by item number rather than by rank.
		GAPDisplay gap = gapIF.getgap();
		GAPDisplay gaprow = gapIF.getgaprow();
		GAPDisplay gapcol = gapIF.getgapcol();
		// One instance is reused, and each compute overwrites its fields, so every report is
		// printed right after its own computation.
		SeriationValidation sv = new SeriationValidation(adaptee);
		int w = Integer.parseInt(jTF_w.getText());
		if (jCheckB_row.isSelected())
		{
			sv.AR(gaprow.origdata, gap.no_row, gap.given_row_ordering);
			sv.ReportARIndex("Anti-Robinson for Row Proximity");
			// GAR runs only when its box is checked, and both axes use the same w.
			if (jCheckB_GAR.isSelected())
			{
				sv.GAR(gaprow.origdata, gap.no_row, gap.given_row_ordering, w);
				sv.ReportGARIndex("Generalized Anti-Robinson for Row Proximity", w);
			}
		}
		if (jCheckB_column.isSelected())
		{	
			sv.AR(gapcol.origdata, gap.no_col, gap.given_col_ordering);
			sv.ReportARIndex("Anti-Robinson for Column Proximity");
			if (jCheckB_GAR.isSelected())
			{	
				sv.GAR(gapcol.origdata, gap.no_col, gap.given_col_ordering, w);
				sv.ReportGARIndex("Generalized Anti-Robinson for Column Proximity", w);
			}
		}
	} // GAPsvReport	

	public void itemStateChanged(ItemEvent e) {}
}
