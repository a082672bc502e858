/*
 * Collects the parameters for simulating Swiss roll data in a dialog with eight labelled text
 * fields on the left and a picture on the right. OK parses every field into the DataSet given to
 * the constructor, scaling both angles by PI, then sets is_jB_OK and disposes; Cancel or closing
 * the window disposes without writing. The defaults shown are the same on every opening, not read
 * from the DataSet.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class SwissRollDialog extends JDialog implements ActionListener
{
  private static final long serialVersionUID = 1L;
	
  Container c;
  CalraVio_2 adaptee;
  /**
   * Supplied by the caller; OK writes the parsed values into it in place rather than returning
   * them.
   */
  DataSet DS;
	
  JButton jB_OK;
  JButton jB_Cancel;
  /**
   * True only after all eight fields parsed and were stored.
   */
  boolean is_jB_OK;

  JTextField jTF_no_obs;
  JTextField jTF_angle_from;
  JTextField jTF_angle_to;
  JTextField jTF_height_from;
  JTextField jTF_height_to;
  JTextField jTF_width_x;
  JTextField jTF_width_z;
  JTextField jTF_randomDim;
	
  public SwissRollDialog(CalraVio_2 adaptee, DataSet DS)
  {
  	super(adaptee);
  	this.adaptee=adaptee;
  	this.DS = DS;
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
    setTitle("Swsiss Roll Data Simulator");

	c=getContentPane();

	JPanel jP_desk = new JPanel();
		jP_desk.setBorder(BorderFactory.createEmptyBorder());
		jP_desk.setLayout(new GridLayout(1,2,6,6));
	
	//left panel for option
	JPanel jP_Option = new JPanel();
		jP_Option.setBorder(BorderFactory.createTitledBorder("Option"));
			// Eight rows of two: components must be added label then field, one pair per row, in
			// the order below.
			jP_Option.setLayout(new GridLayout(8,2,10,0));
	 	
		JLabel jL_no_obs = new JLabel("no_obs: ");
			// Defaults: 500 observations, angles 1.5 to 4.5 in units of PI, heights 0 to 21,
			// widths 1.0 and 0 for the random dimension count.
			jTF_no_obs = new JTextField("500");
		JLabel jL_angle_from = new JLabel("angle_from (PI): ");
			jTF_angle_from = new JTextField("1.5");
		JLabel jL_angle_to = new JLabel("angle_to (PI): ");
			jTF_angle_to = new JTextField("4.5");
		JLabel jL_height_from = new JLabel("height_from: ");
			jTF_height_from = new JTextField("0");
		JLabel jL_height_to = new JLabel("height_to: ");
			jTF_height_to = new JTextField("21");
		JLabel jL_width_x = new JLabel("width_x: ");
			jTF_width_x = new JTextField("1.0");
		JLabel jL_width_z = new JLabel("width_z: ");
			jTF_width_z = new JTextField("1.0");
		JLabel jL_randomDim = new JLabel("Random Dimension: ");
			jTF_randomDim = new JTextField("0");
			
		jP_Option.add(jL_no_obs);
		jP_Option.add(jTF_no_obs);
		jP_Option.add(jL_angle_from);
		jP_Option.add(jTF_angle_from);
		jP_Option.add(jL_angle_to);
		jP_Option.add(jTF_angle_to);
		jP_Option.add(jL_height_from);
		jP_Option.add(jTF_height_from);
		jP_Option.add(jL_height_to);
		jP_Option.add(jTF_height_to);
		jP_Option.add(jL_width_x);
		jP_Option.add(jTF_width_x);
		jP_Option.add(jL_width_z);
		jP_Option.add(jTF_width_z);
		jP_Option.add(jL_randomDim);
		jP_Option.add(jTF_randomDim);
		
	//right panel with the 3D plot image
	URL im_swiss2 = CalraVio_2.class.getResource("images/swiss2.gif");
	JLabel jL_Image = new JLabel(new ImageIcon(im_swiss2));
	JPanel jP_Image = new JPanel();
		jP_Image.setBorder(BorderFactory.createTitledBorder("3D Plot"));
		jP_Image.setLayout(new GridLayout(1,1,0,0));		
		
	jP_Image.add(jL_Image);
	// The 1 by 2 grid puts the options left and the image right with equal widths.
	jP_desk.add(jP_Option);jP_desk.add(jP_Image);
	
	jB_OK = new JButton("   OK    ");
	jB_Cancel = new JButton("  Cancel ");
	jB_OK.addActionListener(this);
	jB_Cancel.addActionListener(this);
	JPanel jP_Decision = new JPanel();
		jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
	jP_Decision.add(jB_OK);
	jP_Decision.add(jB_Cancel);
		 
	JPanel EmptyjP_desk = new JPanel();
		EmptyjP_desk.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
		EmptyjP_desk.setLayout(new GridLayout(1,1,1,1));
	EmptyjP_desk.add(jP_desk);
	
	JPanel EmptyjP_Decision = new JPanel();
		EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));
		EmptyjP_Decision.setLayout(new GridLayout(1,1,1,1));
	EmptyjP_Decision.add(jP_Decision);
		 
	c.add(EmptyjP_desk,BorderLayout.CENTER);
	c.add(EmptyjP_Decision,BorderLayout.SOUTH);
		
	setResizable(false);
  }
  protected void processWindowEvent(WindowEvent e)
  {
	// Title-bar closing is handled as Cancel, leaving DS and is_jB_OK untouched.
	if(e.getID()==WindowEvent.WINDOW_CLOSING) cancel();
	super.processWindowEvent(e);
  }
  void cancel()
  {
	dispose();
  }
  public void actionPerformed(ActionEvent e)
  {
	if(e.getSource()==jB_OK)
	{
	  // The flag is set only after every field has parsed. If a field fails to parse, it stays
	  // false, so the caller builds nothing from the DS fields assigned before the failure.
	
	  DS.no_obs = Integer.parseInt(jTF_no_obs.getText());
	  // The text is a multiple of PI: 1.5 becomes about 4.712 and 4.5 about 14.137.
	  DS.angle_from = Math.PI*Double.parseDouble(jTF_angle_from.getText());
	  DS.angle_to = Math.PI*Double.parseDouble(jTF_angle_to.getText());
 	  // Heights and widths are stored as typed, with no scaling and no check that from is below
 	  // to.
 	  DS.height_from = Double.parseDouble(jTF_height_from.getText());
	  DS.height_to = Double.parseDouble(jTF_height_to.getText());
	  DS.width_x = Double.parseDouble(jTF_width_x.getText());
	  DS.width_z = Double.parseDouble(jTF_width_z.getText());
	  // parseInt accepts only whole numbers, so text such as 2.0 throws here.
	  DS.no_random_dim = Integer.parseInt(jTF_randomDim.getText());
	  
	  is_jB_OK = true;
	  cancel();
	}
	if(e.getSource()==jB_Cancel)
	{
	  cancel();
	}
  }
}
