/*
 * Collects the settings for simulated S-curve data in a dialog and writes them into the shared
 * DataSet when OK is pressed. The constructor builds the form through jbInit: ten labelled text
 * fields with default values, an image panel, and OK and Cancel buttons. On OK, actionPerformed
 * parses every field, turns the four angle fields from multiples of PI into radians, stores the
 * results in DS, sets is_jB_OK and disposes the dialog. Cancel and the window close button only
 * dispose it, so DS keeps its earlier values and is_jB_OK stays false.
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

class ScurveDialog
    extends JDialog
    implements ActionListener {

	private static final long serialVersionUID = 1L;
    Container c;
    CalraVio_2 adaptee;
    /**
     * Receives the parsed settings on OK; this class writes its fields but never reads them.
     */
    DataSet DS;
    JButton jB_OK;
    JButton jB_Cancel;
    /**
     * Starts false and becomes true only on OK, after all ten values have been stored in DS.
     */
    boolean is_jB_OK;

    JTextField jTF_no_obs;
    JTextField jTF_angle_from_up;
    JTextField jTF_angle_to_up;
    JTextField jTF_angle_from_lower;
    JTextField jTF_angle_to_lower;
    JTextField jTF_height_from;
    JTextField jTF_height_to;
    JTextField jTF_width_x;
    JTextField jTF_width_z;
    JTextField jTF_randomDim;

    /**
     * Construct the dialog
     */
    public ScurveDialog(CalraVio_2 adaptee,DataSet DS) {

      super(adaptee);
      this.adaptee = adaptee;
      this.DS = DS;
      // Turns on window event delivery so processWindowEvent below sees WINDOW_CLOSING even when
      // no window listener is registered.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      // Any exception while building the form is printed, and the constructor still returns with
      // whatever components were added so far.
      try {
        jbInit();
      }
      catch (Exception e) {
        e.printStackTrace();
      }

    }
    private void jbInit() throws Exception
    {
        //Setting the title of the frame
        setTitle("S-Curve Data Simulator");
        c = getContentPane();
        JPanel jP_desk = new JPanel();
        jP_desk.setBorder(BorderFactory.createEmptyBorder());
        jP_desk.setLayout(new GridLayout(1,2,6,6));

        JPanel jP_Option = new JPanel();
       //    Border Setting for jP_Option
       jP_Option.setBorder(BorderFactory.createTitledBorder("Option"));
       // Ten rows by two columns; the twenty components below are added as label then field, so
       // each label lands to the left of its own field.
       jP_Option.setLayout(new GridLayout(10,2,10,0));

       JLabel jL_no_obs = new JLabel("no_obs: ");
       // Read with Integer.parseInt on OK, so a decimal entry such as 500.5 throws
       // NumberFormatException.
       jTF_no_obs = new JTextField("500");

       JLabel jL_angle_from_up = new JLabel("angle_from_up (PI): ");
       // Angle defaults are multiples of PI: this -1.0 becomes -PI radians when OK is pressed.
       jTF_angle_from_up = new JTextField("-1.0");

       JLabel jL_angle_to_up = new JLabel("angle_to_up (PI): ");
       jTF_angle_to_up = new JTextField("0.5");

       JLabel jL_angle_from_lower = new JLabel("angle_from_lower (PI): ");
       jTF_angle_from_lower = new JTextField("0.5");

       JLabel jL_angle_to_lower = new JLabel("angle_to_lower (PI): ");
       jTF_angle_to_lower = new JTextField("2.0");

       JLabel jL_height_from = new JLabel("height_from: ");
       // Heights and widths are taken as plain numbers, with no PI scaling.
       jTF_height_from = new JTextField("2");

       JLabel jL_height_to = new JLabel("height_to: ");
       jTF_height_to = new JTextField("7");

       JLabel jL_width_x = new JLabel("width_x: ");
       jTF_width_x = new JTextField("1.0");

       JLabel jL_width_z = new JLabel("width_z: ");
       jTF_width_z = new JTextField("1.0");

       JLabel jL_randomDim = new JLabel("Random Dimension: ");
       // Also parsed as an integer, so 0 is accepted but 1.5 is not.
       jTF_randomDim = new JTextField("0");

       
       // Filling the option panel
       jP_Option.add(jL_no_obs);
       jP_Option.add(jTF_no_obs);
       jP_Option.add(jL_angle_from_up);
       jP_Option.add(jTF_angle_from_up);
       jP_Option.add(jL_angle_to_up);
       jP_Option.add(jTF_angle_to_up);
       jP_Option.add(jL_angle_from_lower);
       jP_Option.add(jTF_angle_from_lower);
       jP_Option.add(jL_angle_to_lower);
       jP_Option.add(jTF_angle_to_lower);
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

       // Adding image to jLabel
       URL im_scurve2 = CalraVio_2.class.getResource("images/scurve2.gif");
       JLabel jL_Image = new JLabel(new ImageIcon(im_scurve2));
       JPanel jP_Image = new JPanel();
       jP_Image.setBorder(BorderFactory.createTitledBorder("3D Plot"));
       jP_Image.setLayout(new GridLayout(1,1,0,0));
       jP_Image.add(jL_Image);
       

       // Adding components to the JPanel which later are going to be added to the dialog
       jP_desk.add(jP_Option);
       jP_desk.add(jP_Image);

       //Creating buttons
       jB_OK = new JButton("   OK    ");
       jB_Cancel =new JButton("  Cancel ");
       // Both buttons share this dialog as listener; actionPerformed tells them apart by the event
       // source.
       jB_OK.addActionListener(this);
       jB_Cancel.addActionListener(this);
       
       // Setting jPanel to add the buttons
       JPanel jP_Decision = new JPanel();
       jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
       jP_Decision.add(jB_OK);
       jP_Decision.add(jB_Cancel);

       // Adding border to the jPanels
       JPanel EmptyjP_desk= new JPanel();
       EmptyjP_desk.setBorder(BorderFactory.createEmptyBorder(10,10,5,10));
       EmptyjP_desk.setLayout(new GridLayout(1,1,1,1));
       EmptyjP_desk.add(jP_desk);
       JPanel EmptyjP_Decision= new JPanel();
       EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));
       EmptyjP_Decision.setLayout(new GridLayout(1,1,1,1));
       EmptyjP_Decision.add(jP_Decision);
       
       // Add to the dialog
       c.add(EmptyjP_desk,BorderLayout.CENTER);
       c.add(EmptyjP_Decision,BorderLayout.SOUTH);
       setResizable(false);
    }
	
	//Overridden so the dialog closes when the user clicks the window's close button
	@Override
	protected void processWindowEvent(WindowEvent e) 
	{
		// Closing from the title bar goes through cancel so it acts exactly like the Cancel
		// button; the super call still runs the default window handling.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			cancel();
		}
		super.processWindowEvent(e);
	}

	//Close the dialog
	void cancel() 
	{
		// Releases the window; DS and is_jB_OK keep whatever values they held when this runs.
		dispose();
	}

	//Store the entered settings on OK and close the dialog on a button event
    @Override
    public void actionPerformed(ActionEvent e) 
    {
    	if(e.getSource() == jB_OK){	   
            // The flag is set only after every field has parsed, so a non-numeric entry throws
            // NumberFormatException with is_jB_OK still false.
            DS.no_obs = Integer.parseInt(jTF_no_obs.getText());	   
            // Each angle is entered in multiples of PI: an entry of 0.5 is stored as 0.5*PI, about
            // 1.5708 radians.
            DS.angle_from_up = Math.PI*Double.parseDouble(jTF_angle_from_up.getText());	    
            DS.angle_to_up = Math.PI*Double.parseDouble(jTF_angle_to_up.getText());
            DS.angle_from_lower = Math.PI*Double.parseDouble(jTF_angle_from_lower.getText());
            DS.angle_to_lower = Math.PI*Double.parseDouble(jTF_angle_to_lower.getText());
            // Height and width fields are stored exactly as typed.
            DS.height_from = Double.parseDouble(jTF_height_from.getText());
            DS.height_to = Double.parseDouble(jTF_height_to.getText());
            DS.width_x = Double.parseDouble(jTF_width_x.getText());
            DS.width_z = Double.parseDouble(jTF_width_z.getText());
            DS.no_random_dim = Integer.parseInt(jTF_randomDim.getText());
            is_jB_OK = true;
            // Runs only after every DS field above has been assigned.
            cancel();
    	}
    	// Cancel leaves DS untouched.
    	if(e.getSource() == jB_Cancel){
    		cancel();
    	}
    }
}
