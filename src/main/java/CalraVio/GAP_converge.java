/*
 * Holds the controls that step the row or column GAP map of the selected frame through iterations,
 * driven by buttons or by a timer. The radio buttons pick the axis. The two labels show the
 * iteration count for each axis and also store it: every event parses them into the frame's
 * no_iteration_Row and no_iteration_Col, changes the count, redraws, and writes the count back.
 * The index field records which builder last ran and decides which handler receives events, so
 * showPanel or bwDia must be called before events can do anything.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class GAP_converge extends JPanel implements ActionListener,ChangeListener {
	private static final long serialVersionUID = 1L;
	CalraVio_2 adaptee;

	// for both panel and popup
	JLabel current_value;

	// for panel
	JRadioButton jRB_Row;
	JRadioButton jRB_Col;

	JPanel jP_box;
	JLabel jL_no_iteration_Row;
	JLabel jL_no_iteration_Col;
	JButton jB_left;
	JButton jB_right;
	JButton jB_restore;
	JToggleButton jTB_next;
	/**
	 * While the toggle button is pressed, this timer fires actionPerformed every 400 ms with
	 * itself as the source, and each tick advances one iteration.
	 */
	Timer Timer_next;

	JCheckBox jChB_2D_Row;
	JCheckBox jChB_3D_Row;
	JCheckBox jChB_2D_Col;
	JCheckBox jChB_3D_Col;

	/**
	 * 0 until a builder runs, so events are ignored; 1 after showPanel sends events to
	 * GAPactionPerformed; 2 after bwDia sends them to BWactionPerformed.
	 */
	int index=0;

	GAP_converge(CalraVio_2 adaptee) {
		this.adaptee = adaptee;
	}

	// for panel
	public void showPanel () {
	  index = 1;
	  getPreferredSize();

	  // The labels start at "0" and are read back with Integer.parseInt on every panel event, so
	  // they must only ever hold an integer.
	  jL_no_iteration_Row = new JLabel(String.valueOf(0));
	  jL_no_iteration_Col = new JLabel(String.valueOf(0));

	  jChB_2D_Row = new JCheckBox("2D Plot",false);
	  jChB_3D_Row = new JCheckBox("3D Plot",false);

	  jChB_2D_Col = new JCheckBox("2D Plot",false);
	  jChB_3D_Col = new JCheckBox("3D Plot",false);

	  jChB_2D_Row.addActionListener(this);
	  jChB_3D_Row.addActionListener(this);
	  jChB_2D_Col.addActionListener(this);
	  jChB_3D_Col.addActionListener(this);

	  jRB_Row=new JRadioButton("Row:      ",true);
	  jRB_Col=new JRadioButton("Column: ",false);
	  jRB_Row.addChangeListener(this);
	  jRB_Col.addChangeListener(this);

	  Box jP_Row = Box.createHorizontalBox();
	  jP_Row.add(jRB_Row);
	  jP_Row.add(jL_no_iteration_Row);
	  jP_Row.add(Box.createHorizontalStrut(10));
	  jP_Row.add(jChB_2D_Row);
	  jP_Row.add(jChB_3D_Row);

	  Box jP_Col = Box.createHorizontalBox();
	  jP_Col.add(jRB_Col);
	  jP_Col.add(jL_no_iteration_Col);
	  jP_Col.add(Box.createHorizontalStrut(10));
	  jP_Col.add(jChB_2D_Col);
	  jP_Col.add(jChB_3D_Col);

	  // The group keeps at most one axis selected, so a single event changes either the row count
	  // or the column count, not both.
	  ButtonGroup bg = new ButtonGroup();
	  bg.add(jRB_Row);
	  bg.add(jRB_Col);

	  JPanel jP_center = new JPanel();
	  jP_center.setLayout(new BoxLayout(jP_center,BoxLayout.Y_AXIS));
	  jP_center.add(jP_Row);
	  jP_center.add(jP_Col);


	  //next
	  int delay = 400; //milliseconds
	  // The timer shares this listener with the buttons, so GAPactionPerformed tells them apart by
	  // event source.
	  Timer_next = new Timer(delay, this);

	  URL im_left =CalraVio_2.class.getResource("images/left.gif");
	  URL im_right =CalraVio_2.class.getResource("images/right.gif");
	  URL im_restore =CalraVio_2.class.getResource("images/restore.gif");
	  URL im_next =CalraVio_2.class.getResource("images/next.gif");

	  jB_left = new JButton(new ImageIcon(im_left));
	  jB_right = new JButton(new ImageIcon(im_right));
	  jB_restore = new JButton(new ImageIcon(im_restore));
	  jTB_next = new JToggleButton(new ImageIcon(im_next));

	  jB_left.setPreferredSize(new Dimension(23,23));
	  jB_right.setPreferredSize(new Dimension(23,23));
	  jB_restore.setPreferredSize(new Dimension(23,23));
	  jTB_next.setPreferredSize(new Dimension(23,23));

	  //ToolTip
	  jB_left.setToolTipText("Last iteration");
	  jB_right.setToolTipText("Next iteration");
	  jB_restore.setToolTipText("Restore");
	  jTB_next.setToolTipText("Automatic iteration");

	  new JButton("Apply Ordering");

	  jB_left.addActionListener(this);
	  jB_right.addActionListener(this);
	  jB_restore.addActionListener(this);
	  jTB_next.addActionListener(this);

	  JPanel jP_box = new JPanel();
	  jP_box.add(jB_restore);
	  jP_box.add(jB_left);
	  jP_box.add(jB_right);
	  jP_box.add(jTB_next);


	  setBorder(BorderFactory.createEtchedBorder());
	  setLayout(new BorderLayout());

	  add(jP_center,BorderLayout.CENTER);
	  add(jP_box,BorderLayout.SOUTH);
	}

  // for popup box

  public void bwDia() {
     index = 2;

    URL im_left =CalraVio_2.class.getResource("images/left.gif");
    URL im_right =CalraVio_2.class.getResource("images/right.gif");

    // The dialog buttons carry the texts "0" and "50" next to their arrow icons; the left button
    // puts its text before the icon.
    jB_left = new JButton("0",new ImageIcon(im_left));
    jB_right = new JButton("50",new ImageIcon(im_right));

    jB_left.addActionListener(this);
    jB_right.addActionListener(this);

    jB_left.setSize(new Dimension(20,40));
    jB_right.setSize(new Dimension(20,40));

    jB_left.setHorizontalTextPosition(SwingConstants.LEFT);

    //Label for the current number of iterations
    current_value = new JLabel("Number of Iteration: "+adaptee.no_iteration,
      SwingConstants.CENTER);

    Box box = Box.createHorizontalBox();
    box.add(jB_left);
    box.add(jB_right);

    JPanel jP_Dialog = new JPanel();
    jP_Dialog.setBorder(BorderFactory.createEtchedBorder());
    jP_Dialog.setLayout(new GridLayout(2,1,10,10));
    jP_Dialog.add(current_value);
    jP_Dialog.add(box);

  }


  @Override
  public void actionPerformed(ActionEvent e) {
    switch (index) {
      case 1:
	    // Panel events are dropped when no internal frame is selected.
	    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
	    if (gapIF != null)
	    	GAPactionPerformed(e,gapIF);
        break;
      case 2:
        BWactionPerformed(e);
        adaptee.no_iteration = Integer.parseInt(jL_no_iteration_Row.getText());
        break;

      default:
    	  break;
    }
  }



  public  void GAPactionPerformed(ActionEvent e, GAPFrame gapIF) {

	GAPDisplay gaprow = gapIF.getgaprow();
	GAPDisplay gapcol = gapIF.getgapcol();

    // The frame's counters are overwritten from the labels on every event, so the labels are the
    // source of truth. Example: label "3", Row selected, right click: the count becomes 4, the map
    // is iterated 4 times, and the label becomes "4".
    gapIF.no_iteration_Row = Integer.parseInt(jL_no_iteration_Row.getText());
    gapIF.no_iteration_Col = Integer.parseInt(jL_no_iteration_Col.getText());

    // A tick is not jTB_next, so the else branch below also runs for it. No button matches there,
    // and the selected axis is redrawn at the count just stored.
    if (e.getSource() == Timer_next)
    {

    	if(jRB_Row.isSelected () ) {
            gapIF.no_iteration_Row++;
            gaprow.iteraiveGAPData(gapIF.no_iteration_Row,jChB_2D_Row.isSelected(),jChB_3D_Row.isSelected(),0);
            jL_no_iteration_Row.setText( String.valueOf(gapIF.no_iteration_Row) );
    	}
    	if(jRB_Col.isSelected () ) {
            gapIF.no_iteration_Col++;
            gapcol.iteraiveGAPData(gapIF.no_iteration_Col,jChB_2D_Col.isSelected(),jChB_3D_Col.isSelected(),0);
            jL_no_iteration_Col.setText( String.valueOf(gapIF.no_iteration_Col) );
    	}

     gapIF.repaint();
    }

    if (e.getSource() == jTB_next)
    {
      // The toggle's pressed state alone decides whether the timer runs.
      if (jTB_next.isSelected())
        Timer_next.start();
      else
        Timer_next.stop();
    } else{

	    // Left and right move the selected axis's count by one; restore sets it to 0. The redraw
	    // happens below, after all three checks.
	    if(e.getSource()==jB_left) {
	    	if (jRB_Row.isSelected () )
	            gapIF.no_iteration_Row--;
	    	if (jRB_Col.isSelected () )
	            gapIF.no_iteration_Col--;
	    }
		if(e.getSource()==jB_right) {
	    	if (jRB_Row.isSelected () )
	            gapIF.no_iteration_Row++;
	    	if (jRB_Col.isSelected () )
	            gapIF.no_iteration_Col++;
		}
		if(e.getSource()==jB_restore) {
	    	if (jRB_Row.isSelected () )
	            gapIF.no_iteration_Row=0;
	    	if (jRB_Col.isSelected () )
	            gapIF.no_iteration_Col=0;
		}

	    // Restore always returns to raw data. Otherwise a count of 0 means raw data, with the
	    // converged flag cleared, and any other count iterates to that count with the flag set.
	    // Example: count 1, left click: count 0, raw map restored.
	    if (jRB_Row.isSelected () ) {
	    	if(e.getSource()==jB_restore) {
			      gaprow.restoreGAPData(adaptee.color_id[gapIF.ColorSpectrum_R]);
	    	}
	    	else {
		        if (gapIF.no_iteration_Row == 0 ) {
		        	//means come back to raw data
		          gaprow.is_current_scale_data_converged = false;

		          gaprow.restoreGAPData(adaptee.color_id[gapIF.ColorSpectrum_R]);
		        }//if
		        else {
		          gaprow.is_current_scale_data_converged = true;

		          // The 2D and 3D check boxes of the same axis are passed on with the count; the
		          // last argument is 0 for rows and 1 for columns, as in the column branch below.
		          gaprow.iteraiveGAPData(gapIF.no_iteration_Row,jChB_2D_Row.isSelected(),jChB_3D_Row.isSelected(),0);
		        }//else

	    	}

	        // The new count is written back so the next event parses it.
	        jL_no_iteration_Row.setText(String.valueOf(gapIF.no_iteration_Row) );

	    }//if


	    if (jRB_Col.isSelected () ) {

	    	 if(e.getSource()==jB_restore) {
			      gapcol.restoreGAPData(adaptee.color_id[gapIF.ColorSpectrum_C]);
	    	}
	    	else {
		        if (gapIF.no_iteration_Col == 0 ) {
		        	//means come back to raw data
		          gapcol.is_current_scale_data_converged = false;

		          gapcol.restoreGAPData(adaptee.color_id[gapIF.ColorSpectrum_C]);
		        }//if
		        else {
		          gapcol.is_current_scale_data_converged = true;

		          gapcol.iteraiveGAPData(gapIF.no_iteration_Col,jChB_2D_Col.isSelected(),jChB_3D_Col.isSelected(),1);
		        }//else
	    	}

	        jL_no_iteration_Col.setText(String.valueOf(gapIF.no_iteration_Col) );

	    }//if

      gapIF.repaint();
    }//else
  }


  public void BWactionPerformed(ActionEvent e) {
  }


	@Override
	public void stateChanged(ChangeEvent e) {

		GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
		if (gapIF == null) return;

	    jRB_Row.isSelected();
	    jRB_Col.isSelected();

	}

}
