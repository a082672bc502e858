/*
 * Shows a settings dialog over a CalraVio_2 frame for the elliptical seriation epsilon, the
 * clustering-tree flip linkage, the external reference and the split line color. At build time the
 * frame's current values fill the controls and the pending fields flip_linkage and
 * ExternalReference. itemStateChanged then updates those fields as boxes are picked. OK writes the
 * epsilon and both choices back to the frame, while Cancel or closing disposes without writing
 * them.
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
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class SettingDialog extends JDialog implements ActionListener, ItemListener
{
	  private static final long serialVersionUID = 1L;

	/**
	 * Owner frame: source of the values shown at build time and target of the writes on OK and on
	 * a color choice.
	 */
	CalraVio_2 adaptee;
	
	Container c;
	
	protected JRadioButton  previousButton;
	
	//options
	JTextField jTF_epsilon;
	JCheckBox jChkB_averageLinkage;
	JCheckBox jChkB_singleLinkage;
	JCheckBox jChkB_completeLinkage;
	/**
	 * Pending linkage choice, 0 average, 1 single, 2 complete; reaches the frame only on OK.
	 */
	int flip_linkage = 0;
	
	JCheckBox jChkB_EisenMean;
	JCheckBox jChkB_EisenMedian;
	JCheckBox jChkB_Match;
	JCheckBox jChkB_SumOfSquare;
	/**
	 * Pending external-reference choice, 0 Eisen's mean, 1 Eisen's median, 2 Match, 3 SumOfSquare;
	 * reaches the frame only on OK.
	 */
	int ExternalReference = 0;
	
	JButton jB_splitColor;
	
	//decisions
	JButton jB_OK;
	JButton jB_Cancel;
	
	
	/**
	 * Becomes true only on the OK path, after all three writes succeed; Cancel or closing leaves
	 * it false.
	 */
	boolean is_jB_OK;
	
	public SettingDialog(CalraVio_2 adaptee)
	{
		super(adaptee);
		this.adaptee=adaptee;
		// Needed so processWindowEvent receives the closing event and can route it through cancel.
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
		setTitle("Setting");

		c=getContentPane();

		//Option
		JPanel jP_Option = new JPanel();
			jP_Option.setLayout(new BoxLayout(jP_Option,BoxLayout.Y_AXIS));
			jP_Option.setBorder(BorderFactory.createTitledBorder("Option"));

		JPanel jP_Ellipse = new JPanel();
			jP_Ellipse.setBorder(BorderFactory.createTitledBorder("Ellipse"));
		
		JLabel jL__epsilon = new JLabel("epsilon for Rank-Two Elliptical Seriation: ");
			jTF_epsilon = new JTextField(String.valueOf(adaptee.Ellipse_epsilon),8);
		jP_Ellipse.add(jL__epsilon);
		jP_Ellipse.add(jTF_epsilon);
		jP_Option.add(jP_Ellipse);	
		
		JPanel jP_flip = new JPanel();
			jP_flip.setBorder(BorderFactory.createTitledBorder("Clustering Tree: Flip"));
			jChkB_averageLinkage = new JCheckBox("Average Linkage");
			jChkB_singleLinkage = new JCheckBox("Single Linkage");
			jChkB_completeLinkage = new JCheckBox("Complete Linkage");
				// start from the current setting so OK without a change keeps it
				flip_linkage = adaptee.flip_linkage;
				// A stored value outside 0 to 2 selects no box; flip_linkage keeps that value, so
				// OK writes it back unchanged unless the user picks a box.
				switch(adaptee.flip_linkage)
				{
					case 0:
						jChkB_averageLinkage.setSelected(true);
						break;
					case 1:
						jChkB_singleLinkage.setSelected(true);
						break;
					case 2:
						jChkB_completeLinkage.setSelected(true);
						break;
				}
				// Listeners are attached after the preselection, so the initial setSelected does
				// not fire itemStateChanged.
				jChkB_averageLinkage.addItemListener(this);
				jChkB_singleLinkage.addItemListener(this);
				jChkB_completeLinkage.addItemListener(this);
				
				// The group makes the three boxes exclusive: choosing one clears the previous one,
				// which fires a DESELECTED event that itemStateChanged ignores.
				ButtonGroup bg = new ButtonGroup();
				bg.add(jChkB_averageLinkage);bg.add(jChkB_singleLinkage);bg.add(jChkB_completeLinkage);
			jP_flip.add(jChkB_averageLinkage);jP_flip.add(jChkB_singleLinkage);jP_flip.add(jChkB_completeLinkage);
		jP_Option.add(jP_flip);
		
		JPanel jP_ExternalReference = new JPanel();
			jP_ExternalReference.setBorder(BorderFactory.createTitledBorder("Clustering Tree: External Reference"));
			jChkB_EisenMean = new JCheckBox("Eisen's Mean");
			jChkB_EisenMedian = new JCheckBox("Eisen's Median");
			jChkB_Match = new JCheckBox("Match");
			jChkB_SumOfSquare = new JCheckBox("SumOfSquare");
				ExternalReference = adaptee.ExternalReference;
				// Same mapping as the linkage boxes, over 0 to 3; any other stored value selects
				// nothing and is written back as is on OK.
				switch(adaptee.ExternalReference)
				{
					case 0:
						jChkB_EisenMean.setSelected(true);
						break;
					case 1:
						jChkB_EisenMedian.setSelected(true);
						break;
					case 2:
						jChkB_Match.setSelected(true);
						break;
					case 3:
						jChkB_SumOfSquare.setSelected(true);
						break;
				}
				jChkB_EisenMean.addItemListener(this);
				jChkB_EisenMedian.addItemListener(this);
				jChkB_Match.addItemListener(this);
				jChkB_SumOfSquare.addItemListener(this);
				
				ButtonGroup bg2 = new ButtonGroup();
				bg2.add(jChkB_EisenMean);bg2.add(jChkB_EisenMedian);bg2.add(jChkB_Match);bg2.add(jChkB_SumOfSquare);	
			jP_ExternalReference.add(jChkB_EisenMean);jP_ExternalReference.add(jChkB_EisenMedian);jP_ExternalReference.add(jChkB_Match);jP_ExternalReference.add(jChkB_SumOfSquare);
		jP_Option.add(jP_ExternalReference);
		
		JPanel jP_Color = new JPanel();
			jP_Color.setBorder(BorderFactory.createTitledBorder("Split"));
			jB_splitColor = new JButton("Line Color");
			jB_splitColor.setForeground(Color.black);jB_splitColor.setBackground(adaptee.Color_split);jB_splitColor.addActionListener(this);
		jP_Color.add(jB_splitColor);
		jP_Option.add(jP_Color);
			
		//Look and Feel
		JPanel jP_LookandFeel = new JPanel();
			jP_LookandFeel.setBorder(BorderFactory.createTitledBorder("Skins"));
			jP_LookandFeel.setLayout(new GridLayout(1,1,2,2));
			
			Vector<String> v_lookandfeel = new Vector<String>();
			v_lookandfeel.add("Metal");
			v_lookandfeel.add("Windows");
			v_lookandfeel.add("Motif");
			v_lookandfeel.add("Mac");
			v_lookandfeel.add("Default");
		JComboBox jCB_lookandfeel = new JComboBox(v_lookandfeel);
			jCB_lookandfeel.setBackground(Color.white);
			jCB_lookandfeel.addActionListener(this);
		
		//Decision
		jB_OK = new JButton("   OK    ");
		jB_Cancel = new JButton("  Cancel ");
		jB_OK.addActionListener(this);
		jB_Cancel.addActionListener(this);
		JPanel jP_Decision = new JPanel();
			jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jP_Decision.add(jB_OK);
		jP_Decision.add(jB_Cancel);
		 
		JPanel EmptyjP_Option = new JPanel();
			EmptyjP_Option.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
			EmptyjP_Option.setLayout(new GridLayout(1,1,1,1));
		EmptyjP_Option.add(jP_Option);
		
		JPanel EmptyjP_Decision = new JPanel();
			EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));
			EmptyjP_Decision.setLayout(new GridLayout(1,1,1,1));
		EmptyjP_Decision.add(jP_Decision);
		 
		c.add(EmptyjP_Option,BorderLayout.NORTH);
		c.add(EmptyjP_Decision,BorderLayout.SOUTH);
		
		// The size comes from pack in the code that opens the dialog, so the layout stays fixed.
		setResizable(false);
		
	}
	protected void processWindowEvent(WindowEvent e)
	{
		// Title-bar closing goes through cancel, so it discards pending choices like Cancel; super
		// still runs for normal window handling.
		if(e.getID()==WindowEvent.WINDOW_CLOSING) cancel();
		super.processWindowEvent(e);
	}
	void cancel()
	{
		dispose();
	}
	public void actionPerformed(ActionEvent e)
	{
		// Each branch compares the event source, so one listener serves OK, Cancel and the color
		// button.
		if(e.getSource()==jB_OK)
		{
			// parseDouble accepts forms such as 0.05 or 1e-3; text like abc or an empty field
			// throws NumberFormatException here, before either pending choice is written, so
			// is_jB_OK stays false and the dialog stays open.
			adaptee.Ellipse_epsilon = Double.parseDouble(jTF_epsilon.getText());
			adaptee.flip_linkage = flip_linkage;
			adaptee.ExternalReference = ExternalReference;
			
			is_jB_OK = true;
			cancel();
		}
		if(e.getSource()==jB_Cancel)
		{
			cancel();
		}
		if(e.getSource() == jB_splitColor)
		{
			// This takes effect immediately and is not undone by Cancel. If the chooser is
			// dismissed it returns null, and the current color and button background are kept.
			Color picked = JColorChooser.showDialog(adaptee, "Change Split Color", Color.green);
			if(picked!=null)
			{
				adaptee.Color_split = picked;
				jB_splitColor.setBackground(picked);
			}
		}
	}
	/**
	 * Maps each box to its index on SELECTED only. Example: with Average selected, clicking Single
	 * Linkage fires DESELECTED for Average, ignored, and SELECTED for Single, setting flip_linkage
	 * to 1 and leaving ExternalReference untouched.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		if(e.getStateChange()==ItemEvent.SELECTED)
		{
			if(e.getSource()==jChkB_averageLinkage) flip_linkage=0;
			if(e.getSource()==jChkB_singleLinkage) flip_linkage=1;
			if(e.getSource()==jChkB_completeLinkage) flip_linkage=2;
			
			if(e.getSource()==jChkB_EisenMean) ExternalReference=0;
			if(e.getSource()==jChkB_EisenMedian) ExternalReference=1;
			if(e.getSource()==jChkB_Match) ExternalReference=2;
			if(e.getSource()==jChkB_SumOfSquare) ExternalReference=3;	
		}
	}
}
