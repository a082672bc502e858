/*
 * Lets the user pick columns by moving them between an available list and a selected list, and
 * choose a mask variable and mask values. The constructor numbers each name from the given list as
 * "i. name" and shows them on the left; the arrow buttons move selected entries across and keep
 * v_SelectList, the plain names without that prefix, in step with the right-hand list. The Select
 * All checkboxes select or clear a whole list, and selecting on the left shows the entry in the
 * description area. OK splits the mask values, records the chosen mask variable and closes with
 * is_jB_OK set, unless no column was selected.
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
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectColumnDialog
    extends JDialog
    implements ItemListener,ActionListener,ListSelectionListener {

	private static final long serialVersionUID = 1L;
	Container c;
    CalraVio_2 adaptee;
    gprFormat gpr;

	Vector<String>	v_SelectList; // selected column names
	JList  jList_InList = null;
	JList  jList_SelectList = null;
	/**
	 * Backs the left list; each entry keeps its "i. " prefix wherever it moves.
	 */
	DefaultListModel Model_InList;
	/**
	 * Backs the right list; its entries, with the prefix cut off, are what v_SelectList holds.
	 */
	DefaultListModel Model_SelectList;
	JButton jB_ToRight;
	JButton jB_ToLeft;
	JCheckBox jChB_selectAll_ToLeft;
	JCheckBox jChB_selectAll_ToRight;

    JTextField jTF_maskValue;
	JComboBox jCB_mask;
	/**
	 * Filled on OK with one entry per token of the mask text field.
	 */
	Vector<String> MaskValue;
	/**
	 * Copied on OK from maskVariable at the combo box's selected index.
	 */
	String MaskVariable;
	Vector<String> maskVariable;

	int 		ChipType_id;

	JTextArea jTA_desc;
	JPanel	jP_Desc;
	
    JButton jB_OK;
    JButton jB_Cancel;
    /**
     * Set only when OK closes the dialog with at least one column selected.
     */
    boolean is_jB_OK;

    /**
     * Construct the dialog
     */
    public SelectColumnDialog(CalraVio_2 adaptee,gprFormat gpr, Vector list) {

      super(adaptee);
      this.adaptee = adaptee;
      this.gpr = gpr;
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      try {
        jbInit(list);
      }
      catch (Exception e) {
        e.printStackTrace();
      }

    }

    private void jbInit(Vector list) throws Exception 	
    {
    	//Setting the title of the frame
    	setTitle("Select Column to Display");
    	c = getContentPane();

		v_SelectList = new Vector<String>();
		Model_InList = new DefaultListModel<String>();
		Model_SelectList = new DefaultListModel<String>();

		for (int i=0;i<list.size(); i++) 
		{
			// Prefixes each name with its position: element 3 named Intensity shows as "3.
			// Intensity".
			Model_InList.addElement(i + ". " + list.get(i));
		}    


        // Building the User interface
        JPanel jP_Column = new JPanel();
        jP_Column.setLayout(new java.awt.GridLayout(1,2,10,10));
        JPanel jP_List = new JPanel();
        jP_List.setLayout(new java.awt.GridLayout(2,1,10,10));

		jList_InList = new JList<String>(Model_InList);
		jList_InList.setBorder(BorderFactory.createEtchedBorder());
		jList_SelectList = new JList<String>(Model_SelectList);
		jList_SelectList.setBorder(BorderFactory.createEtchedBorder());

        jList_InList.setVisibleRowCount(10);
        jList_SelectList.setVisibleRowCount(10);

        jP_Column.add(new JScrollPane(jList_InList));
        jP_Column.add(new JScrollPane(jList_SelectList));


        // Adding Buttons
        URL im_right = CalraVio_2.class.getResource("images/right.gif");
        URL im_left = CalraVio_2.class.getResource("images/left.gif");
        jB_ToRight = new JButton(new ImageIcon(im_right));
        jB_ToLeft = new JButton(new ImageIcon(im_left));
        
        jChB_selectAll_ToRight = new JCheckBox("Select All");
        jChB_selectAll_ToLeft = new JCheckBox("Select All");

        jB_ToRight.addActionListener(this);
        jB_ToLeft.addActionListener(this);
        jChB_selectAll_ToRight.addItemListener(this);
        jChB_selectAll_ToLeft.addItemListener(this);

		// Mouse handling for both lists goes to ListMouse objects that are given this dialog.
		jList_InList.addMouseListener( new ListMouse(this) );
        jList_SelectList.addMouseListener( new ListMouse(this) );
        // Both lists report selections here, but only jList_InList changes the description; see
        // valueChanged.
        jList_InList.addListSelectionListener(this);
        jList_SelectList.addListSelectionListener(this);

        JPanel jP_button = new JPanel();
        jP_button.add(jB_ToRight);
        jP_button.add(jB_ToLeft);

		// Left to right: Select All for the left list, the move-right arrow, stretchable space,
		// the move-left arrow, and Select All for the right list.
		Box box_button = Box.createHorizontalBox();
		box_button.setBorder(BorderFactory.createEtchedBorder());
		box_button.add(jChB_selectAll_ToRight);
		box_button.add(Box.createHorizontalStrut(60));
		box_button.add(jB_ToRight);
		box_button.add(Box.createHorizontalGlue());
		box_button.add(jB_ToLeft);
		box_button.add(Box.createHorizontalStrut(60));
		box_button.add(jChB_selectAll_ToLeft);

        JPanel jP_Option = new JPanel();
        //    Border Setting for jP_Option
        jP_Option.setBorder(BorderFactory.createTitledBorder("Select Columns"));
        jP_Option.setLayout(new BoxLayout(jP_Option,BoxLayout.Y_AXIS));
        jP_Option.add(jP_Column);
        jP_Option.add(box_button);

	    //  Adding Description text 
	    jTA_desc = new JTextArea("Description");
	    // Read-only and given the panel's colours so it looks like a label; word wrapping keeps
	    // long names inside the three rows.
	    jTA_desc.setRows(3);
	    jTA_desc.setEditable(false);
	    jTA_desc.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,
						jP_Option.getBackground(),jP_Option.getBackground()));
		jTA_desc.setBackground(jP_Option.getBackground());
	    jTA_desc.setForeground(jP_Option.getForeground());
	    jTA_desc.setLineWrap(true);
	    jTA_desc.setWrapStyleWord(true);
    

	
	 	// Adding Mask Information Text Field    
	 	maskVariable = new Vector<String>();
	 	maskVariable.addElement("ID");
	 	maskVariable.addElement("Name");
	 	maskVariable.addElement("Both");
	 	JLabel jL_maskVariable = new JLabel ("Mask Variable: ");
	 	// Combo order matches maskVariable, so the selected index maps straight to the same name
	 	// on OK.
	 	jCB_mask = new JComboBox<String>(maskVariable);
	 	jCB_mask.setBackground(Color.white);
	 	
        JLabel jL_maskValue = new JLabel("  Mask Values: ");
        // Default mask text; on OK it is split on commas and spaces with the quote marks kept,
        // giving the four tokens "empty", "blank", "NA" and "" each still in quotes.
        jTF_maskValue = new JTextField("\"empty\",\"blank\",\"NA\",\"\"");
        MaskValue = new Vector<String>();
        
        Box box = Box.createHorizontalBox();
        box.add(jL_maskVariable);
        box.add(jCB_mask);
        box.add(jL_maskValue);
        box.add(jTF_maskValue);     	 	
	 
		jP_Option.add(Box.createVerticalStrut(10));
		jP_Option.add(box);

	    // Adding Description Panel		
	    jP_Desc = new JPanel();
	    jP_Desc.setBorder(BorderFactory.createTitledBorder("Description of Columns"));
	    jP_Desc.setLayout(new GridLayout(1,1,1,1));
	    jP_Desc.add(jTA_desc);
	    
	    
        // Adding OK and Cancel Button
        jB_OK = new JButton("   OK    ");
        jB_Cancel =new JButton("  Cancel ");
        jB_OK.addActionListener(this);
        jB_Cancel.addActionListener(this);

        // Setting jPanel to add the buttons
        JPanel jP_Decision = new JPanel();
        jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
        jP_Decision.add(jB_OK);
        jP_Decision.add(jB_Cancel);

        // Adding border to the jPanels
        JPanel EmptyjP_Option= new JPanel();
        EmptyjP_Option.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
        EmptyjP_Option.setLayout(new GridLayout(1,1,1,1));
        EmptyjP_Option.add(jP_Option);
        JPanel EmptyjP_Desc= new JPanel();
        EmptyjP_Desc.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));
        EmptyjP_Desc.setLayout(new GridLayout(1,1,1,1));
        EmptyjP_Desc.add(jP_Desc);
        JPanel EmptyjP_Decision= new JPanel();
        EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));
        EmptyjP_Decision.setLayout(new GridLayout(1,1,1,1));
        EmptyjP_Decision.add(jP_Decision);

        // Add to the dialog
        c.add(EmptyjP_Option,BorderLayout.NORTH);
		c.add(EmptyjP_Desc,BorderLayout.CENTER);
        c.add(EmptyjP_Decision,BorderLayout.SOUTH);
        setResizable(false);    	
    }

	
	//Overridden so the dialog closes when the user clicks the window's close button
	@Override
	protected void processWindowEvent(WindowEvent e) 
	{
		if (e.getID() == WindowEvent.WINDOW_CLOSING) 
		{
			cancel();
		}
		super.processWindowEvent(e);
	}

	//Close the dialog
	void cancel() 
	{
		dispose();
	}

	//Move columns between the lists, or close the dialog on a button event
    @Override
    public void actionPerformed(ActionEvent e) 
    {
    	if(e.getSource() == jB_ToRight)
    	{
		    // getSelectedIndices returns indices in ascending order, which the removal loop below
		    // relies on.
		    int	index[] = jList_InList.getSelectedIndices();
		    String	tmp;


			for (int i=0; i<index.length; i++) 
			{
			    tmp = (String) Model_InList.getElementAt(index[i]);
			    Model_SelectList.addElement(tmp);
				// Stores the name without its prefix: in "12. Mean" the first period is at index
				// 2, so the substring starts at 4 and gives "Mean". A name that contains periods
				// still works, since the prefix period comes first.
				v_SelectList.addElement(tmp.substring(tmp.indexOf(".")+2,tmp.length()));
			}

			// indices shift down by one for every element already removed
			for (int i=0; i<index.length; i++) 
			{
			    // With rows 2, 5 and 7 selected, the removals hit 2, then 4, then 5, which are the
			    // first, second and third selected entries as the list shrinks.
			    index[i] -= i;
			    Model_InList.removeElementAt(index[i]);
			}

			jList_InList.setModel(Model_InList);
			jList_SelectList.setModel(Model_SelectList);
			// Unchecking fires itemStateChanged, which clears the left list's selection.
			if (jChB_selectAll_ToRight.isSelected()) jChB_selectAll_ToRight.setSelected(false);
    	}


    	if(e.getSource() == jB_ToLeft)
    	{		    
			int	index[] = jList_SelectList.getSelectedIndices();
		    String	tmp;

		    for (int i=0; i<index.length; i++) 
		    {
				tmp = (String) Model_SelectList.getElementAt(index[i]);
				// Returned entries go to the end of the left list with their original number, so
				// the left list can end up out of numeric order.
				Model_InList.addElement(tmp);
				// Vector.remove(Object) drops the first equal name, one name per entry moved back.
				v_SelectList.remove(tmp.substring(tmp.indexOf(".")+2,tmp.length()));
			}

			for (int i=0; i<index.length; i++) 
			{
			    // Same ascending-index shift as in the move to the right.
			    index[i] -= i;
			    Model_SelectList.removeElementAt(index[i]);
			}

			// Unchecking fires itemStateChanged, which clears the right list's selection.
			if (jChB_selectAll_ToLeft.isSelected()) jChB_selectAll_ToLeft.setSelected(false);
			jList_InList.setModel(Model_InList);
			jList_SelectList.setModel(Model_SelectList);
		}

		
    	//Error Warning
    	if(e.getSource() == jB_OK){
    	    int messageType = JOptionPane.WARNING_MESSAGE;
    	    String message2 = new String("Nothing Selected!");
            // Splits on commas and on spaces, so a mask value containing a space becomes two
            // tokens.
            StringTokenizer tokenizer = new StringTokenizer(jTF_maskValue.getText(),", ");

            // The selected index picks ID, Name or Both from maskVariable.
            MaskVariable = new String(maskVariable.get(jCB_mask.getSelectedIndex()));
            System.out.println("MaskVariable: "+MaskVariable);

            int i;
            String str;
            for ( i=0; tokenizer.hasMoreTokens(); i++)
            {
                 str = tokenizer.nextToken();
                 MaskValue.addElement(str);
            }

			// With nothing selected a warning is shown and the dialog stays open with is_jB_OK
			// unchanged.
			if ( v_SelectList.size() == 0 ) {
                JOptionPane.showMessageDialog(adaptee,message2,"Warning Message",messageType);
            }
            else{
	            is_jB_OK = true;
	            cancel();
            }
    	}
    	if(e.getSource() == jB_Cancel){
    		cancel();
    	}	    
    }
    
	@Override
	public void itemStateChanged(ItemEvent evt)
	{
		if ( evt.getSource() == jChB_selectAll_ToRight ) {
			if ( jChB_selectAll_ToRight.isSelected() ) {
				// Selects every row of the left list, from 0 to size-1.
				jList_InList.setSelectionInterval(0,Model_InList.getSize()-1);
			}
			else {
				jList_InList.clearSelection();			
			}
			jList_InList.repaint();
		}

		if ( evt.getSource() == jChB_selectAll_ToLeft ) {
			if ( jChB_selectAll_ToLeft.isSelected() ) {
				// Selects every row of the right list, from 0 to size-1.
				jList_SelectList.setSelectionInterval(0,Model_SelectList.getSize()-1);
			}
			else {
				jList_SelectList.clearSelection();				
			}
			jList_SelectList.repaint();
		}
	}

	/*********************/
	/* For Description   */
	/*********************/
	@Override
	public void valueChanged(ListSelectionEvent evt)
	{
		if ( evt.getSource() == jList_InList ) 
		{
			// Skips the update when the left list has no rows at all.
			if(Model_InList.size()!=0){
				// getSelectedValue gives the first selected entry with its prefix, e.g.
				// "Description of 3. Intensity".
				jTA_desc.setText("Description of " + jList_InList.getSelectedValue());
			}
		}
	}
}
