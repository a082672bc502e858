/*
 * Builds a dialog that runs HistoText over the selected MAFrame's data with a list of user-entered
 * categories, and can recolour that frame's microarray image by category. The constructor id picks
 * one of two layouts: 1 reads gpr text data at column 4, filtered by a Name or ID field, and 2
 * offers one check box and text field per gal column. Both layouts share vCate, HT and jP_Plot.
 * The Update buttons split comma-separated text into vCate, rebuild HT and resize jP_Plot so the
 * scroll pane follows. The link toggle paints every spot pixel of ma.image from HT.CateColorData.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

class CategoryDialog extends JDialog implements ActionListener
{
	private static final long serialVersionUID = 1L;

	Container c;
	CalraVio_2 adaptee = null;
	MAFrame maIF=null;
	/**
	 * Assigned only in jbInitGAL; the link branch of actionPerformed runs only while this is
	 * non-null.
	 */
	GAPDisplay ma=null;
	
	JButton jB_Update;
	JCheckBox jChB_Name;
	JCheckBox jChB_ID;
	JTextField jTF_Name;
	JTextField jTF_ID;
	
	JButton jB_UpdateGAL;
	/**
	 * Index i of both arrays matches element i of gal.vColumn; the check boxes share one
	 * ButtonGroup, so at most one is selected.
	 */
	JCheckBox[] jChB_variable;
	JTextField[] jTF_variable;
	int no_var;
	
	/**
	 * Categories passed to HistoText; starts as a copy of gpr.MaskValue and is cleared and
	 * refilled by each Update.
	 */
	Vector<String> vCate=null;
	HistoText HT=null;
	JToggleButton jTgB_Link;
	
	/**
	 * Column index handed to HistoText: 4 in the gpr layout, the selected gal column index in the
	 * gal layout.
	 */
	int columnAt;
	
	JPanel jP_Plot;
	/**
	 * Origin of HT inside jP_Plot; with both at 0 the panel's preferred size is just HT's size
	 * plus the margins.
	 */
	int startx=0;
	int starty=0;
	
	public CategoryDialog(CalraVio_2 adaptee, int id)
	{
		super(adaptee);
		this.adaptee=adaptee;
		
		// Needed so processWindowEvent receives window events without a registered listener.
		enableEvents( AWTEvent.WINDOW_EVENT_MASK );
		try
		{	
			// An id other than 1 or 2 leaves the dialog empty; setup exceptions are printed, so
			// the dialog is still constructed.
			switch (id)
			{
				case 1:	jbInitGPR();	break;					
				case 2:	jbInitGAL();	break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

   	private void jbInitGPR() throws Exception
	{
		setTitle("Categories Histogram");
		c=this.getContentPane();
		
		JPanel jP_Defind=new JPanel();
		jP_Defind.setBorder(BorderFactory.createEtchedBorder());
		jP_Defind.setLayout(new GridLayout(2,1,10,6));
		
		JPanel jP_Option=new JPanel();
		jP_Option.setBorder(BorderFactory.createTitledBorder("Defind Categories"));
		jP_Option.setLayout(new BoxLayout(jP_Option, BoxLayout.Y_AXIS));
		
		// The selected desktop frame must be an MAFrame, or the cast throws and the constructor
		// prints the exception.
		maIF=(MAFrame)adaptee.desk.getSelectedFrame();
		maIF.getma();
		
		jChB_Name=new JCheckBox("Name: ");
		jChB_ID=new JCheckBox("  ID: ");

		jChB_Name.setSelected(true);
		
		// The group makes Name and ID mutually exclusive, with Name selected by default.
		ButtonGroup bg=new ButtonGroup();
		bg.add(jChB_Name);
		bg.add(jChB_ID);

		jTF_Name=new JTextField(maIF.gpr.sMaskValue);
		jTF_ID=new JTextField();

		jB_Update=new JButton("Update");
		jB_Update.addActionListener(this);
		
		jTgB_Link=new JToggleButton("Link to MA Image");
		jTgB_Link.addActionListener(this);
		
		Box b1=Box.createHorizontalBox();
		Box b2=Box.createHorizontalBox();
		Box b3=Box.createHorizontalBox();
		
		b1.add(jChB_Name);
		b1.add(jTF_Name);
		b2.add(jChB_ID);
		b2.add(jTF_ID);
		
		b3.add(jB_Update);
		b3.add(jTgB_Link);
	
		jP_Defind.add(b1);
		jP_Defind.add(b2);

		jP_Option.add(jP_Defind);
		jP_Option.add(Box.createVerticalStrut(10));
		jP_Option.add(b3);
		
		// Copying keeps gpr.MaskValue unchanged when Update clears vCate.
		vCate=new Vector<String>(maIF.gpr.MaskValue);
		columnAt = 4;
		
		HT=new HistoText();
		HT.makeHistoTextData(maIF.gpr.StringData, maIF.gpr.no_total, columnAt, vCate);
		
		HT.setBounds(startx,starty,HT.r_width,HT.r_height);
		
		jP_Plot=new JPanel();
		jP_Plot.setBackground(Color.white);
		jP_Plot.setBorder(BorderFactory.createEtchedBorder());
		jP_Plot.setLayout(new GridLayout(1, 1, 10, 10));
			
		int hspace=20;
		int vspace=20;
			
		// Adds 20 px on each side, e.g. a 300x200 histogram gives a 340x240 panel, so the scroll
		// pane shows bars when the dialog is smaller.
		jP_Plot.setPreferredSize(new Dimension(startx+HT.r_width+2*hspace, starty+HT.r_height+2*vspace));
		jP_Plot.add(HT);

		JScrollPane jSP_Plot=new JScrollPane(jP_Plot);
		jSP_Plot.setBackground(Color.white);
		jSP_Plot.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

		JPanel EmptyjP_Option=new JPanel();
		EmptyjP_Option.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		EmptyjP_Option.setLayout(new GridLayout(1,1,1,1));
		EmptyjP_Option.add(jP_Option);
			
		JPanel EmptyjSP_Plot=new JPanel();
		EmptyjSP_Plot.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		EmptyjSP_Plot.setLayout(new GridLayout(1,1,1,1));
		EmptyjSP_Plot.add(jSP_Plot);
			
		c.add(EmptyjP_Option, BorderLayout.NORTH);
		c.add(EmptyjSP_Plot, BorderLayout.CENTER);

		setResizable(true);
	}

   	private void jbInitGAL() throws Exception
	{
		setTitle("Categories Histogram");
		c=this.getContentPane();
		
		maIF=(MAFrame)adaptee.desk.getSelectedFrame();
		ma=maIF.getma();

		// GridLayout rows, array sizes and the loops all follow this count; with zero columns,
		// jChB_variable[0] throws and the constructor catches it.
		no_var=maIF.gal.vColumn.size();
		
		JPanel jP_Defind=new JPanel();
		jP_Defind.setBorder(BorderFactory.createEtchedBorder());
		jP_Defind.setLayout(new GridLayout(no_var,1,10,6));
		
		JPanel jP_Option=new JPanel();
		jP_Option.setBorder(BorderFactory.createTitledBorder("Defind Categories"));
		jP_Option.setLayout(new BoxLayout(jP_Option, BoxLayout.Y_AXIS));
		
		jChB_variable=new JCheckBox[no_var];
		jTF_variable=new JTextField[no_var];

		JPanel jP[]=new JPanel[no_var];
		
		ButtonGroup bg=new ButtonGroup();
		
		int i;
		for (i=0; i<no_var; i++)
		{
			jChB_variable[i]=new JCheckBox(maIF.gal.vColumn.elementAt(i));
			// Every field starts with gpr.sMaskValue and is 10 columns wide.
			jTF_variable[i]=new JTextField(maIF.gpr.sMaskValue,10);
			
			jP[i]=new JPanel();
			jP[i].setLayout(new BoxLayout(jP[i], BoxLayout.X_AXIS));
			
			bg.add(jChB_variable[i]);
			
			jP[i].add(jChB_variable[i]);
			jP[i].add(jTF_variable[i]);
		}

		jChB_variable[0].setSelected(true);
		
		jB_UpdateGAL=new JButton("Update");
		jB_UpdateGAL.addActionListener(this);
		
		jTgB_Link=new JToggleButton("Link to MA Image");
		jTgB_Link.addActionListener(this);
		
		Box b3=Box.createHorizontalBox();

		b3.add(jB_UpdateGAL);
		b3.add(jTgB_Link);
	
		for (i=0; i<no_var; i++) jP_Defind.add(jP[i]);

		jP_Option.add(jP_Defind);
		jP_Option.add(Box.createVerticalStrut(10));
		jP_Option.add(b3);
		
		vCate=new Vector<String>(maIF.gpr.MaskValue);
		Vector<String> CateInfo=new Vector<String>(maIF.gal.vGeneInfo) ;
		// Matches the first check box, which is selected by default.
		columnAt = 0;
		
		HT=new HistoText();
		HT.makeHistoTextDataGAL(maIF.gal.vGeneInfo, maIF.gpr.no_total, columnAt, vCate);
		
		HT.setBounds(startx,starty,HT.r_width,HT.r_height);
		
		jP_Plot=new JPanel();
		jP_Plot.setBackground(Color.white);
		jP_Plot.setBorder(BorderFactory.createEtchedBorder());
		jP_Plot.setLayout(new GridLayout(1, 1, 10, 10));
			
		int hspace=20;
		int vspace=20;
			
		jP_Plot.setPreferredSize(new Dimension(startx+HT.r_width+2*hspace, starty+HT.r_height+2*vspace));
		jP_Plot.add(HT);

		JScrollPane jSP_Plot=new JScrollPane(jP_Plot);
		jSP_Plot.setBackground(Color.white);
		jSP_Plot.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			
		c.add(jP_Option, BorderLayout.NORTH);
		c.add(jSP_Plot, BorderLayout.CENTER);

		setResizable(true);
	}
	
   	// Closing the dialog also releases the category toggle of the frame
  	protected void processWindowEvent(WindowEvent e)
	{
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			cancel();
			// The dialog is already disposed, so the toggle is cleared on the frame to match.
			maIF.jTgB_Category.setSelected(false);
		}

    	super.processWindowEvent(e);
  	}
  
	void cancel()
	{
    	dispose();
  	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource()==jB_Update)
		{
			StringTokenizer tokenizer = null;
			
			// Cleared before refilling, so empty text leaves vCate empty.
			vCate.clear();
			if (jChB_Name.isSelected())
			{
				// Both branches use column 4; only the text that is split differs.
				columnAt = 4;
				tokenizer = new StringTokenizer(jTF_Name.getText(), ",");
			}
			if (jChB_ID.isSelected())
			{
				columnAt = 4;
				tokenizer = new StringTokenizer(jTF_ID.getText(), ",");
			}
			
			// Each comma-separated token becomes one category; StringTokenizer skips empty tokens,
			// so "a,,b" gives two.
			for (int i=0 ;tokenizer.hasMoreTokens(); i++)
			{
				vCate.addElement(tokenizer.nextToken());
			}
			
			HT.makeHistoTextData(maIF.gpr.StringData, maIF.gpr.no_total, columnAt, vCate);
			
			HT.setBounds(startx,starty,HT.r_width,HT.r_height);
			
			int hspace=20;
			int vspace=20;
					
			// Resizing the preferred size lets the scroll pane pick up the new histogram size
			// before the repaint.
			jP_Plot.setPreferredSize(new Dimension(startx+HT.r_width+2*hspace, starty+HT.r_height+2*vspace));
			
			repaint();
		}
		if (e.getSource()==jB_UpdateGAL)
		{
			StringTokenizer tokenizer = null;
			
			vCate.clear();
			
			int i=0;
			// Keeps the last selected index; the ButtonGroup makes it the only selected one.
			for (i=0; i<no_var; i++)
			{
				if ( jChB_variable[i].isSelected() ) columnAt = i;
			}

			// The text field in the chosen row supplies the categories for that column.
			tokenizer = new StringTokenizer(jTF_variable[columnAt].getText(), ",");

			for (i=0 ;tokenizer.hasMoreTokens(); i++)
			{
				vCate.addElement(tokenizer.nextToken());
			}
			HT.makeHistoTextDataGAL(maIF.gal.vGeneInfo, maIF.gpr.no_total, columnAt, vCate);
			
			HT.setBounds(startx,starty,HT.r_width,HT.r_height);
			
			int hspace=20;
			int vspace=20;
					
			jP_Plot.setPreferredSize(new Dimension(startx+HT.r_width+2*hspace, starty+HT.r_height+2*vspace));
			
			repaint();
		}
		
		if (e.getSource()==jTgB_Link && ma!=null)
		{
			if (jTgB_Link.isSelected())
			{
				// Sixteen colours of three components each; CateData wraps modulo 16, as the
				// histogram's bars do.
				double RGBvalue[]=new double[48];
				// RGBvalue is read as consecutive r, g, b triples, scaled to 0..255 below.
				ma.SelectColor(14, RGBvalue, 16, false);

				for (int i=0; i<maIF.no_grid_row; i++)
				{
					for (int j=0; j<maIF.no_grid_col; j++)
					{
						for (int k=0; k<maIF.no_spot_row; k++)
						{
							for (int l=0; l<maIF.no_spot_col; l++)
							{
								// Spots are stored block by block, row-major within a block: with
								// 12x4 blocks of 18x18 spots, block (1,2) spot (3,4) is index
								// (1*4+2)*324 + 3*18+4 = 2002.
								int CateData=HT.CateColorData[ (i*maIF.no_grid_col+j)*(maIF.no_spot_row*maIF.no_spot_col) + k*maIF.no_spot_col+l ] % 16;
								
								// The x coordinate is scaled by no_spot_col and the y coordinate
								// by no_spot_row. For example, with 18x18 spots, block (1,2) spot (3,4)
								// maps to x=2*18+4=40, y=1*18+3=21.
								ma.image.setRGB(j*maIF.no_spot_col+l, i*maIF.no_spot_row+k,
										GAPDisplay.RGB((int)(255*RGBvalue[3*CateData+0]), (int)(255*RGBvalue[3*CateData+1]), (int)(255*RGBvalue[3*CateData+2])));
							}
						}
					}
				}
				// change MAplate
				if ( maIF.maPlate!=null )
				{
					// The plate view is rebuilt from the recoloured image and shown again.
					maIF.maPlate.changeMAPlateDataToCate(ma.image);
					maIF.runMAPlateImage();
				}
				ma.repaint();
			}
			else
			{
				// Clearing the toggle hands this event to jCB_Color_actionAdapter's
				// MAactionPerformed instead of painting categories.
				jCB_Color_actionAdapter colorChange=new jCB_Color_actionAdapter(adaptee);
				colorChange.MAactionPerformed(e);
			}
		}
	}
}
