/*
 * Builds a settings dialog with a Color tab and a Range tab above an OK/Cancel row. Each colour
 * button opens a colour chooser and writes the picked colour straight into the owner's matching
 * Color1_* or Color2_* field, then calls UpdatePreview to rebuild that spectrum's preview bar. The
 * "use mid" checkboxes switch a preview between a low-mid-high bar and a low-high bar and enable
 * or disable the mid button. OK sets is_jB_OK, and OK, Cancel and closing the window all end in
 * cancel(), which disposes the dialog. Colours chosen here are already on the owner by then,
 * whichever way the dialog closes.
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
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * The dialog is its own action and item listener, so every button and checkbox registers this
 * object and the handlers tell the sources apart by comparing each source with a field.
 */
class ControlCenterOptionDialog extends JDialog implements ActionListener, ItemListener{

    private static final long serialVersionUID = 1L;

	/**
	 * Owning frame: it supplies the six starting colours and receives every colour picked here.
	 */
	CalraVio_2 adaptee;
	Container contentPane;
	
    /**
     * When selected, the matching preview is built from low, mid and high; when cleared, only from
     * low and high.
     */
    JCheckBox jCheckB_Usemid1;
    JCheckBox jCheckB_Usemid2;

	JButton   jB_Color1_low, jB_Color1_mid, jB_Color1_high;
	JButton   jB_Color2_low, jB_Color2_mid, jB_Color2_high;
	JPanel	  jP_preview;
	ColorBar  PreviewColorBar1, PreviewColorBar2;

	JButton	  jB_OK, jB_Cancel;
	/**
	 * Set to true only by the OK button, just before the dialog is disposed; Cancel and closing
	 * the window leave it false.
	 */
	boolean   is_jB_OK;
	
	  public ControlCenterOptionDialog(CalraVio_2 adaptee) {
		// The frame becomes the dialog's owner, and the same frame is kept to read and write the
		// colours.
		super(adaptee);
		this.adaptee = adaptee;
	    // Window events are enabled so processWindowEvent receives them without a registered
	    // WindowListener.
	    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	    try {
	      jbInit();
	    }
	    catch(Exception e) {
	      // A failure while building is only printed, so construction still returns a dialog.
	      e.printStackTrace();
	    }
	  }

	  /**
	   * The tabbed pane goes in the centre and the button row at the bottom, each inside a wrapper
	   * panel that adds an empty-border margin.
	   */
	  private void jbInit() throws Exception  {
		this.setTitle("Control Panel: Options");	
	    contentPane = this.getContentPane();
	    
	    //=== Option
	    JPanel jP_Option = new JPanel();
	    jP_Option.setLayout(new BoxLayout(jP_Option, BoxLayout.Y_AXIS));
	    jP_Option.setBorder(BorderFactory.createTitledBorder("Option"));
	    //=== Color
	    JPanel jP_Color = new JPanel();
	    // Two equal rows with 10-pixel gaps: the colour-definition panel on top, the preview panel
	    // below.
	    jP_Color.setLayout(new GridLayout(2, 1, 10, 10));

	      JPanel jP_DefineColor = new JPanel();
	      jP_DefineColor.setLayout(new BoxLayout(jP_DefineColor, BoxLayout.Y_AXIS));

	      jP_DefineColor.setBorder(BorderFactory.createTitledBorder("User Define Color"));
	      JLabel jL_UserDefineColor1 = new JLabel("Color Spectrum 1: ");
	      JLabel jL_UserDefineColor2 = new JLabel("Color Spectrum 2: ");
	      //------------------------------------------------------------------------------------------------------
		  //button
		  jB_Color1_low = new JButton("low");
		  jB_Color1_low.setForeground(Color.black);
		  // Each button's background starts as the owner's colour, so the button shows the current
		  // choice and later serves as the fallback when the chooser is cancelled.
		  jB_Color1_low.setBackground(adaptee.Color1_low);
		  jB_Color1_low.addActionListener(this);
	
		  jB_Color1_mid = new JButton("mid");
		  jB_Color1_mid.setForeground(Color.black);
		  jB_Color1_mid.setBackground(adaptee.Color1_mid);
		  jB_Color1_mid.addActionListener(this);
	
		  jB_Color1_high = new JButton("high");
		  jB_Color1_high.setForeground(Color.black);
		  jB_Color1_high.setBackground(adaptee.Color1_high);
		  jB_Color1_high.addActionListener(this);
		  
		  //CheckBox
		  jCheckB_Usemid1 = new JCheckBox("use mid");
		  // Selected before the listener is added, so no item event fires here; the preview below
		  // is built with three colours to match.
		  jCheckB_Usemid1.setSelected(true);
		  jCheckB_Usemid1.addItemListener(this);

		  Box Box1 = Box.createHorizontalBox();
		  Box Box2 = Box.createHorizontalBox();

		  Box1.add(jL_UserDefineColor1);
		  Box1.add(jB_Color1_low);
		  Box1.add(jB_Color1_mid);
		  Box1.add(jB_Color1_high);
		  Box1.add(jCheckB_Usemid1);

		  //------------------------------------------------------------------------------------------------------
		  //button
		  jB_Color2_low = new JButton("low");
		  jB_Color2_low.setForeground(Color.black);
		  jB_Color2_low.setBackground(adaptee.Color2_low);
		  jB_Color2_low.addActionListener(this);
	
		  jB_Color2_mid = new JButton("mid");
		  jB_Color2_mid.setForeground(Color.black);
		  jB_Color2_mid.setBackground(adaptee.Color2_mid);
		  jB_Color2_mid.addActionListener(this);
		  
		  jB_Color2_high = new JButton("high");
		  jB_Color2_high.setForeground(Color.black);
		  jB_Color2_high.setBackground(adaptee.Color2_high);
		  jB_Color2_high.addActionListener(this);
		  
		  //CheckBox
		  jCheckB_Usemid2 = new JCheckBox("use mid");
		  jCheckB_Usemid2.setSelected(true);
		  jCheckB_Usemid2.addItemListener(this);

		  Box2.add(jL_UserDefineColor2);
		  Box2.add(jB_Color2_low);
		  Box2.add(jB_Color2_mid);
		  Box2.add(jB_Color2_high);
		  Box2.add(jCheckB_Usemid2);

		  jP_DefineColor.add(Box1);
		  jP_DefineColor.add(Box.createVerticalStrut(5));
		  jP_DefineColor.add(Box2);

	  //=============================================================================================
	  //ColorBar
	  PreviewColorBar1 = new ColorBar();
      // Both preview bars are built the same way: flag set, bar data filled from the owner's three
      // colours, then bounds set to the bar's fixed size plus 3 pixels in each direction.
      PreviewColorBar1.isUserDefine = true;
      PreviewColorBar1.makeBarDataUser(adaptee.Color1_low, adaptee.Color1_mid, adaptee.Color1_high);
      PreviewColorBar1.setBounds(0, 0, PreviewColorBar1.fix_width+3, PreviewColorBar1.fix_height+3);

      PreviewColorBar2 = new ColorBar();
      PreviewColorBar2.isUserDefine = true;
      PreviewColorBar2.makeBarDataUser(adaptee.Color2_low, adaptee.Color2_mid, adaptee.Color2_high);
      PreviewColorBar2.setBounds(0, 0, PreviewColorBar2.fix_width+3, PreviewColorBar2.fix_height+3);

  	  Box Box3 = Box.createHorizontalBox();
  	  Box Box4 = Box.createHorizontalBox();

      Box3.add(new JLabel("Color Spectrum 1: "));
      Box3.add(PreviewColorBar1);

      Box4.add(new JLabel("Color Spectrum 2: "));
      Box4.add(PreviewColorBar2);

      jP_preview = new JPanel(); 
      // Same two-row grid as the colour panel, so each preview bar lines up with its row of
      // buttons above.
      jP_preview.setLayout(new GridLayout(2, 1, 10, 10));
	  jP_preview.setBorder(BorderFactory.createTitledBorder("Preview"));

      jP_preview.add(Box3);
      jP_preview.add(Box4);

      jP_Color.add(jP_DefineColor);
      jP_Color.add(jP_preview);
      
      //=== Range
      JPanel jP_Range = new JPanel();
      jP_Range.setLayout(new GridLayout(2, 1, 10, 10));

      JPanel jP_Range_c = new JPanel();
      jP_Range_c.setLayout(new BoxLayout(jP_Range_c, BoxLayout.Y_AXIS));
	  jP_Range_c.setBorder(BorderFactory.createTitledBorder("Define Raw Data Range"));
	  
	  JLabel jL_min_range = new JLabel("minimum: ");
	  JLabel jL_max_range = new JLabel("  maximum: ");

	  // Range fields start at -1.0 and 1.0, five columns wide, and the centring field below starts
	  // at 0.0.
	  JTextField jTF_min_range = new JTextField("-1.0 ", 5);
	  JTextField jTF_max_range = new JTextField("1.0 ", 5);

	  JPanel jP_define_range = new JPanel();
	  jP_define_range.setLayout(new BoxLayout(jP_define_range, BoxLayout.X_AXIS));
	  jP_define_range.add(jL_min_range);
	  jP_define_range.add(jTF_min_range);

	  jP_define_range.add(jL_max_range);
	  jP_define_range.add(jTF_max_range);

	  JCheckBox jCheckB_center_range = new JCheckBox("Centering value: ");
	  JTextField jTF_center_range = new JTextField("0.0 ", 5);

	  JPanel jP_define_center = new JPanel();
	  jP_define_center.setLayout(new BoxLayout(jP_define_center, BoxLayout.X_AXIS));
	  jP_define_center.add(jCheckB_center_range);
	  jP_define_center.add(jTF_center_range);
	  jP_define_center.add(Box.createVerticalGlue());

      // Loaded relative to the CalraVio_2 class. If the resource is absent this URL is null.
      URL im_back = CalraVio_2.class.getResource("images/back.gif");

	  JButton jB_useDefault = new JButton("Default", new ImageIcon(im_back));

      jP_Range_c.add(jP_define_range);
      jP_Range_c.add(Box.createVerticalStrut(5));
      jP_Range_c.add(jP_define_center);
      jP_Range_c.add(Box.createVerticalStrut(5));
      jP_Range_c.add(jB_useDefault);
      
      jP_Range.add(jP_Range_c);

      //=== Zoom
      JPanel jP_Zoom = new JPanel();
      jP_Zoom.setLayout(new BoxLayout(jP_Zoom, BoxLayout.Y_AXIS));

      //=== Other
      JPanel jP_Other = new JPanel();
      jP_Other.setLayout(new BoxLayout(jP_Other, BoxLayout.Y_AXIS));

      //=== All Setting
      JTabbedPane jTP_CCOption = new JTabbedPane(JTabbedPane.TOP);
	  jTP_CCOption.addTab("Color", jP_Color);
	  jTP_CCOption.addTab("Range", jP_Range);


      jB_OK=new JButton("OK");
      jB_Cancel=new JButton("Cancel");
      jB_OK.addActionListener(this);
      jB_Cancel.addActionListener(this);
      JPanel jP_Decision=new JPanel();
      jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
      jP_Decision.add(jB_OK);
      jP_Decision.add(jB_Cancel);

	  JPanel EmptyjTP_CCOption	=new JPanel();
      // GridLayout(1, 1) makes the tabbed pane fill its wrapper, while the empty border leaves 10
      // pixels on three sides and 5 at the bottom.
      EmptyjTP_CCOption.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
      EmptyjTP_CCOption.setLayout(new GridLayout(1, 1, 1, 1));
      EmptyjTP_CCOption.add(jTP_CCOption);
      
      JPanel EmptyjP_Decision=new JPanel();
      EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
      EmptyjP_Decision.setLayout(new GridLayout(1, 1, 1, 1));
      EmptyjP_Decision.add(jP_Decision);

      contentPane.add(EmptyjTP_CCOption, BorderLayout.CENTER);
      contentPane.add(EmptyjP_Decision, BorderLayout.SOUTH);

      // The opener calls pack() after construction, which resizes the dialog to its preferred size
      // and replaces this size.
      this.setSize(new Dimension(500, 400));
	  }

	  
	  //Overridden so the dialog is disposed when the window is closed
	  @Override
	  protected void processWindowEvent(WindowEvent e) {
	    // Closing from the title bar goes through cancel() like the Cancel button, so is_jB_OK
	    // stays false.
	    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
	      cancel();
	    }
	    // Still passed on so the superclass runs its default close handling and any registered
	    // window listeners.
	    super.processWindowEvent(e);
	  }

	  /**
	   * Shared exit for OK, Cancel and window close; it only disposes and puts back no colour
	   * already written to the owner.
	   */
	  void cancel(){
		dispose();
	  }

	  @Override
	  public void actionPerformed(ActionEvent e){
	    
		// Each check is a separate if on the event source; since every source is a distinct
		// component, only one branch runs per event.
		if(e.getSource()==jB_OK){
		  is_jB_OK=true;
		  cancel();
		}
		if(e.getSource()==jB_Cancel)
		  cancel();	  
		
		if(e.getSource()==jB_Color1_low) {
		  // The owner's field is assigned directly. showDialog returns null when the chooser is
		  // cancelled, so the null branch below puts back the colour still shown on the button.
		  adaptee.Color1_low = JColorChooser.showDialog(adaptee, "Change low Color", Color.green);
		  if(adaptee.Color1_low!=null)
		    jB_Color1_low.setBackground(adaptee.Color1_low);
		  else
		    adaptee.Color1_low = jB_Color1_low.getBackground();
		  // Redraw the preview so it reflects the stored colour, whether picked or kept.
		  UpdatePreview(1);
		} 
		
		if(e.getSource()==jB_Color1_mid) {
		  // Same pattern as the low button: the chooser opens on green, not the current colour,
		  // and a cancelled chooser makes the field take the button's background, which is the
		  // value it held before.
		  adaptee.Color1_mid = JColorChooser.showDialog(adaptee, "Change mid Color", Color.green);
		  if(adaptee.Color1_mid!=null)
		    jB_Color1_mid.setBackground(adaptee.Color1_mid);
		  else
		    adaptee.Color1_mid = jB_Color1_mid.getBackground();
		  // Reached only while "use mid" is checked, since the mid button is disabled otherwise.
		  UpdatePreview(1);
		} 
		if(e.getSource()==jB_Color1_high) {
		  adaptee.Color1_high = JColorChooser.showDialog(adaptee, "Change high Color", Color.green);
		  if(adaptee.Color1_high!=null)
		    jB_Color1_high.setBackground(adaptee.Color1_high);
		  else
		    adaptee.Color1_high = jB_Color1_high.getBackground();
		  UpdatePreview(1);
		} 
		
		if(e.getSource()==jB_Color2_low) {
		  // The spectrum 2 handlers mirror spectrum 1 and refresh preview bar 2 instead.
		  adaptee.Color2_low = JColorChooser.showDialog(adaptee, "Change low Color", Color.green);
		  if(adaptee.Color2_low!=null)
		    jB_Color2_low.setBackground(adaptee.Color2_low);
		  else
			adaptee.Color2_low = jB_Color2_low.getBackground();
		  UpdatePreview(2);
		} 
		if(e.getSource()==jB_Color2_mid) {
		  adaptee.Color2_mid = JColorChooser.showDialog(adaptee, "Change mid Color", Color.green);
		  if(adaptee.Color2_mid!=null)
		    jB_Color2_mid.setBackground(adaptee.Color2_mid);
		  else
			adaptee.Color2_mid = jB_Color2_mid.getBackground();
		  UpdatePreview(2);
		} 
		if(e.getSource()==jB_Color2_high) {
		  adaptee.Color2_high = JColorChooser.showDialog(adaptee, "Change high Color", Color.green);
		  if(adaptee.Color2_high!=null)
		    jB_Color2_high.setBackground(adaptee.Color2_high);
		  else
			adaptee.Color2_high = jB_Color2_high.getBackground();
		  UpdatePreview(2);
		} 
	  }//End of actionPerformed

	  @Override
	  public void itemStateChanged(ItemEvent e){
		// Re-checking restores the mid button from the owner's stored colour and enables it;
		// unchecking only disables it, so Color1_mid is kept and returns when the box is checked
		// again.
		if(e.getSource()==jCheckB_Usemid1) {
		  if(jCheckB_Usemid1.isSelected()) {
			jB_Color1_mid.setBackground(adaptee.Color1_mid);
			jB_Color1_mid.setEnabled(true);
		  }
		  else
			jB_Color1_mid.setEnabled(false);	  

		  // The preview is rebuilt on both states so the bar switches between three and two
		  // colours.
		  UpdatePreview(1);
		}

		if(e.getSource()==jCheckB_Usemid2) {
			if(jCheckB_Usemid2.isSelected()) {
				jB_Color2_mid.setBackground(adaptee.Color2_mid);
				jB_Color2_mid.setEnabled(true);
			}
			else
				jB_Color2_mid.setEnabled(false);	  

			UpdatePreview(2);
		}
	  }
	  
	  /**
	   * The checkbox chooses between the three-argument and two-argument makeBarDataUser; for
	   * example, spectrum 1 with "use mid" cleared passes only Color1_low and Color1_high. An
	   * argument other than 1 or 2 rebuilds nothing but still repaints.
	   */
	  public void UpdatePreview(int colorSpectrum) {
		if(colorSpectrum==1) {
		  if(jCheckB_Usemid1.isSelected())
			PreviewColorBar1.makeBarDataUser(adaptee.Color1_low, adaptee.Color1_mid, adaptee.Color1_high);
		  else
			PreviewColorBar1.makeBarDataUser(adaptee.Color1_low, adaptee.Color1_high);
		}
		if(colorSpectrum==2) {
			if(jCheckB_Usemid2.isSelected())
				PreviewColorBar2.makeBarDataUser(adaptee.Color2_low, adaptee.Color2_mid, adaptee.Color2_high);
			else
				PreviewColorBar2.makeBarDataUser(adaptee.Color2_low, adaptee.Color2_high);
		}

		// Repaints the whole dialog so the rebuilt bar is drawn.
		repaint();
	  }


}//end of ControlCenterOptionDialog
