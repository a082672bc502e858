/*
 * Builds an options dialog for the array viewer with three tabs (Array, Expression, Color). The
 * column choices come from the currently selected MAFrame, and the color choices come from bundled
 * gradient images. The constructor runs jbInit to build every widget, and the caller then sizes,
 * shows and waits on the dialog. Button presses and window closing go through actionPerformed and
 * processWindowEvent, and both end in cancel(), which disposes the window. The result the caller
 * reads back is the is_jB_OK flag.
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

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

class MAOptionsDialog extends JDialog implements ItemListener, ActionListener 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Multiple Array Viewer Options
	 */
	  Container c;
	 /**
	  * Owning main window, and also the source of the desktop whose selected frame supplies the
	  * column names.
	  */
	 CalraVio_2 adaptee;
	  JButton jB_OK, jB_Cancel, jB_Apply;
	  /**
	   * OK and Apply set this to true, and nothing here resets it, so after Apply a later Cancel
	   * or window close still leaves it true for the caller.
	   */
	  boolean is_jB_OK;

	  public MAOptionsDialog(CalraVio_2 adaptee)
	  {
		// Passing the main window as owner ties the dialog to it, so it stays above that window.
		super (adaptee);  
	    this.adaptee=adaptee;
	    // Enabling window events makes processWindowEvent receive WINDOW_CLOSING even though no
	    // WindowListener is registered.
	    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	    try
	    {
	    	jbInit();
	    }
	    catch(Exception e)
	    {
	    	// A failure while building is only printed, for example a column list too short for
	    	// the preset selections. The dialog is still created and may have a partly built
	    	// content pane.
	    	e.printStackTrace();
	    }
	  }

	  private void jbInit() throws Exception
	  {
		  
		setTitle( "Viewer Options" ); 
	    c = getContentPane();
	    // Requires the desktop's selected internal frame to be an MAFrame. Any other type throws
	    // ClassCastException, and having no selected frame gives null here and a
	    // NullPointerException on the next line.
	    MAFrame maIF = (MAFrame)adaptee.desk.getSelectedFrame();
	    maIF.getma();
	    maIF.getMAimage();
	   
	    
		JPanel jP_Info = new JPanel();
		jP_Info.setBorder(BorderFactory.createTitledBorder("Chip Information"));
	    jP_Info.setLayout(new GridLayout(2,1,10,8));

		JPanel jP_data = new JPanel();
	    jP_data.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel jL_type = new JLabel("Chip Type: ");

		ChipType chip = new ChipType();
		JComboBox jCB_chipType = new JComboBox(chip.ChipTypeName);		
		jCB_chipType.setBackground(Color.white);
		// Preselects the second chip name, so ChipTypeName needs at least two entries, or
		// setSelectedIndex throws IllegalArgumentException.
		jCB_chipType.setSelectedIndex(1);

		jP_data.add(jL_type);
		jP_data.add(jCB_chipType);
		
		JPanel jP_control = new JPanel();
	    jP_control.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel jL_control = new JLabel("Control Coulmn: ");
		// Column names come from the frame's v_gprcolumns, and index 3 is preselected, so at least
		// four columns are required.
		JComboBox jCB_control = new JComboBox(maIF.v_gprcolumns);
		jCB_control.setBackground(Color.white);
		jCB_control.setSelectedIndex(3);
		
	    // Free-text list of control names shown beside the chosen control column, starting with a
	    // comma-separated preset.
	    JTextField jTF_control = new JTextField("eQC, NegtaiveControl, Pro25G",20);
	    
	    jP_control.add(jL_control);
	    jP_control.add(jCB_control);
	    jP_control.add(jTF_control);

	    jP_Info.add(jP_data);
	    jP_Info.add(jP_control);

	    /**
	     *  Expression Setting Panel
	     * */
	    JPanel jP_Expression = new JPanel();
	     jP_Expression.setLayout(new BoxLayout(jP_Expression, BoxLayout.X_AXIS));

	    JRadioButton jRB_oneColor = new JRadioButton("One Color: log2 Difference");
	    jRB_oneColor.setSelected(false);
	    jRB_oneColor.addItemListener(this);
	    
	    JRadioButton jRB_twoColor = new JRadioButton("Two Color: log2 Ratio");
	    jRB_twoColor.setSelected(true);
	    jRB_twoColor.addItemListener(this);
    
	    JPanel jP_Expression_left = new JPanel();
	    jP_Expression_left.setBorder(BorderFactory.createTitledBorder("Channels"));
	    jP_Expression_left.setLayout(new GridLayout(4, 1, 10, 6));
	    jP_Expression_left.add(jRB_oneColor);
	    jP_Expression_left.add(jRB_twoColor);
	    
	    // The ButtonGroup makes the two channel modes mutually exclusive, with two-color as the
	    // initial choice; both buttons report to itemStateChanged.
	    ButtonGroup Bgroup = new ButtonGroup();
	    Bgroup.add(jRB_oneColor);
	    Bgroup.add(jRB_twoColor);

	    JPanel jP_FB = new JPanel();
	    jP_FB.setLayout(new GridLayout(2, 4, 10, 6));
	        
	    JLabel jL_F = new JLabel("F: ");
	    JLabel jL_B = new JLabel("B: ");
	    JComboBox jCB_F = new JComboBox(maIF.v_gprcolumns);
	    JComboBox jCB_B= new JComboBox(maIF.v_gprcolumns);
	    jCB_F.setBackground(Color.white);
	    jCB_B.setBackground(Color.white);
	    
	    jP_FB.add(jL_F);
	    jP_FB.add(jCB_F);
	    jP_FB.add(jL_B);
	    jP_FB.add(jCB_B);

	   JPanel jP_logRatioM= new JPanel();
	   jP_logRatioM.setLayout(new GridLayout(4, 1, 10, 6));
		      
	  JLabel jL_RF = new JLabel("F635: ");
	  JLabel jL_RB = new JLabel("B635: ");
	  JLabel jL_GF = new JLabel("F532: ");
	  JLabel jL_GB = new JLabel("B532: ");
	  
	  // Each JComboBox built from the same array gets its own model, so the four channel column
	  // selections are independent of each other.
	  JComboBox jCB_RF = new JComboBox(maIF.v_gprcolumns);
	  JComboBox jCB_RB = new JComboBox(maIF.v_gprcolumns);
	  JComboBox jCB_GF = new JComboBox(maIF.v_gprcolumns);
	  JComboBox jCB_GB= new JComboBox(maIF.v_gprcolumns);
	  jCB_RF.setBackground(Color.white);
	  jCB_RB.setBackground(Color.white);
	  jCB_GF.setBackground(Color.white);
	  jCB_GB.setBackground(Color.white);

	  Box b_1=Box.createHorizontalBox();
	  Box b_2=Box.createHorizontalBox();
	  Box b_3=Box.createHorizontalBox();
	  Box b_4=Box.createHorizontalBox();
	 
	  
	  b_1.add(jL_RF);
	  b_1.add(jCB_RF);
	  b_2.add(jL_RB);
	  b_2.add(jCB_RB);
	  b_3.add(jL_GF);
	  b_3.add(jCB_GF);
	  b_4.add(jL_GB);
	  b_4.add(jCB_GB);
	  
	  jP_logRatioM.add(b_1);
	  jP_logRatioM.add(b_2);
	  jP_logRatioM.add(b_3);
	  jP_logRatioM.add(b_4);
	  
	  JPanel jP_Expression_right = new JPanel();
	  jP_Expression_right.setBorder(BorderFactory.createTitledBorder("Columns"));
	  jP_Expression_right.add(jP_logRatioM);

	  jP_Expression.add(jP_Expression_left);
	  jP_Expression.add(jP_Expression_right);
	   
	  /**
	   * Color Setting Panel
	  * */
	  URL im_0=CalraVio_2.class.getResource("images/RB100.gif");  
	  // Images are looked up relative to CalraVio_2's package, so an images folder must sit beside
	  // that class on the classpath; the order of the Gcolor array below defines the combo
	  // indices.
	  URL im_1=CalraVio_2.class.getResource("images/rainbow130.gif");
	  URL im_2=CalraVio_2.class.getResource("images/gray100.gif");
	  URL im_3=CalraVio_2.class.getResource("images/gray256.gif");
	  URL im_4=CalraVio_2.class.getResource("images/geneExp.gif");
	  URL im_5=CalraVio_2.class.getResource("images/color16.gif");
	  
      
	  ImageIcon[] Gcolor={new ImageIcon(im_0),new ImageIcon(im_1),
			  				 new ImageIcon(im_2),new ImageIcon(im_3), new ImageIcon(im_4),new ImageIcon(im_5)};

      // Six icons with a maximum row count of six shows the whole palette without scrolling.
      // ACellRenderer draws each entry, and index 1 makes the second image the default for every
      // channel.
      JComboBox jCB_F635 = new JComboBox(Gcolor);
      jCB_F635.setBackground(Color.white);
      jCB_F635 = new JComboBox(Gcolor);
      jCB_F635.setEnabled(true);
      jCB_F635.setRenderer(new ACellRenderer());
      jCB_F635.setMaximumRowCount(6);
      jCB_F635.setSelectedIndex(1);
      
      JComboBox jCB_B635 = new JComboBox(Gcolor);
      jCB_B635.setBackground(Color.white);
      jCB_B635 = new JComboBox(Gcolor);
      jCB_B635.setEnabled(true);
      jCB_B635.setRenderer(new ACellRenderer());
      jCB_B635.setMaximumRowCount(6);
      jCB_B635.setSelectedIndex(1);
      
      JComboBox jCB_F532 = new JComboBox(Gcolor);
      jCB_F532.setBackground(Color.white);
      jCB_F532 = new JComboBox(Gcolor);
      jCB_F532.setEnabled(true);
      jCB_F532.setRenderer(new ACellRenderer());
      jCB_F532.setMaximumRowCount(6);
      jCB_F532.setSelectedIndex(1);
      
      JComboBox jCB_B532= new JComboBox(Gcolor);
      jCB_B532.setBackground(Color.white);
      jCB_B532 = new JComboBox(Gcolor);
      jCB_B532.setEnabled(true);
      jCB_B532.setRenderer(new ACellRenderer());
      jCB_B532.setMaximumRowCount(6);
      jCB_B532.setSelectedIndex(1);

      JPanel jP_Color = new JPanel();
      jP_Color.setLayout(new BoxLayout(jP_Color, BoxLayout.X_AXIS));
      JPanel jP_Color_left = new JPanel();
      jP_Color_left.setBorder(BorderFactory.createTitledBorder("Setting"));
      JPanel jP_Color_right = new JPanel();
      jP_Color_right.setBorder(BorderFactory.createTitledBorder("Color Selection"));

      JCheckBox jChB_fixColor = new JCheckBox("Fix selected color");
      Box bh_F1=Box.createHorizontalBox();
      bh_F1.add(new JLabel("F635: "));
      bh_F1.add(jCB_F635);
      
      Box bh_F2=Box.createHorizontalBox();
      bh_F2.add(new JLabel("B635: "));
      bh_F2.add(jCB_B635);
      
      Box bh_B1=Box.createHorizontalBox();
      bh_B1.add(new JLabel("F532: "));
      bh_B1.add(jCB_F532);
      
      Box bh_B2=Box.createHorizontalBox();
      bh_B2.add(new JLabel("B532: "));
      bh_B2.add(jCB_B532);
	    
      // Four grid rows stack the channel selectors in the same order as the Expression tab's
      // column selectors.
      JPanel jP_Color_spectrum = new JPanel();
      jP_Color_spectrum.setLayout(new GridLayout(4, 1, 10, 6));
	  jP_Color_spectrum.add(bh_F1);
	  jP_Color_spectrum.add(bh_F2);  
      jP_Color_spectrum.add(bh_B1);
	  jP_Color_spectrum.add(bh_B2);
      jP_Color_right.add(jP_Color_spectrum);
	    
	  jP_Color_left.add(jChB_fixColor);
	  jP_Color.add(jP_Color_left);
	  jP_Color.add(jP_Color_right);
	  
	  
	  /**
	   * Tabbed Pane
	   * */
	  JTabbedPane jTP_Option = new JTabbedPane(JTabbedPane.TOP);
	  // The order of addTab fixes the tab indices: Array is 0, Expression is 1 and Color is 2.
	  jTP_Option.addTab("Array", jP_Info);
	  jTP_Option.addTab("Expression", jP_Expression);
	  jTP_Option.addTab("Color", jP_Color);
	    
	  
	  /**
	   * Panel: jP_Decision
	   * Button: jB_OK, jB_Cancel, jB_Apply
		*/
	    jB_OK = new JButton( "   Ok    " );
	    jB_Cancel = new JButton( "  Cancel " );
	    jB_Apply = new JButton( "  Apply  " );
	    // All three buttons share this dialog as listener, and actionPerformed tells them apart by
	    // event source.
	    jB_OK.addActionListener(this);
	    jB_Cancel.addActionListener(this);
	    jB_Apply.addActionListener(this);

	    JPanel jP_Decision= new JPanel();
	    jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
	    jP_Decision.add(jB_OK);
	    jP_Decision.add(jB_Cancel);
	    jP_Decision.add(jB_Apply);

	    JPanel EmptyjP_Option= new JPanel();
	    // The empty borders add padding, and a 1x1 GridLayout stretches the single child to fill
	    // the padded area.
	    EmptyjP_Option.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
	    EmptyjP_Option.setLayout(new GridLayout(1,1,1,1));
	    EmptyjP_Option.add(jTP_Option);
	    
	    JPanel EmptyjP_Decision= new JPanel();
	    EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));
	    EmptyjP_Decision.setLayout(new GridLayout(1,1,1,1));
	    EmptyjP_Decision.add(jP_Decision);
	    
	    // Tabs fill the center of the content pane and the buttons sit along its bottom edge.
	    c.add(EmptyjP_Option, BorderLayout.CENTER);
	    c.add(EmptyjP_Decision, BorderLayout.SOUTH);

	    	    
	    // The size is fixed; the caller's pack() sets it from the preferred sizes of the panels
	    // built above.
	    setResizable( false );
	  }
	  
	  protected void processWindowEvent( WindowEvent e )
	  {
	    // Closing from the title bar is treated like Cancel, so is_jB_OK keeps whatever value it
	    // had.
	    if( e.getID() == WindowEvent.WINDOW_CLOSING )
	    {
	      cancel();
	    }
	    // The superclass call still runs after dispose, so the dialog's default close handling
	    // proceeds as usual.
	    super.processWindowEvent( e );
	  }

	  void cancel()
	  {
	    // Disposing releases the window; when the dialog is modal, this is what returns control to
	    // the code that called setVisible(true).
	    dispose();
	  }


	  @Override
	  public void actionPerformed(ActionEvent e) {
	    // These are three independent checks, but an event source can match at most one button.
	    if( e.getSource() == jB_OK)
	    {
	    	is_jB_OK = true;
	    	cancel();
	    }
	    if(e.getSource()==jB_Cancel)
	    {	
	    	cancel();
	    }
	    if(e.getSource()==jB_Apply)
	    {	
	    	// Apply marks success but keeps the dialog open, and it disables itself so it can be
	    	// pressed only once per dialog.
	    	is_jB_OK=true;
	    	jB_Apply.setEnabled(false);
	    }
	  }

	  
	@Override
	public void itemStateChanged(ItemEvent evt) {
	}
}
