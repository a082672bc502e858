/*
 * Builds a panel of three check boxes (Matrix, Row, Column), each paired with a combo box of four
 * statistics, plus image buttons, and applies clicks to the matrix, row and column GAPDisplay maps
 * of the internal frame currently selected on the adaptee's desktop. showPanel has to run before
 * any event arrives, because both listeners read the widgets it creates. Update applies the chosen
 * statistic to checked maps and recolours unchecked ones. The raw and converged buttons reset
 * every map at once. itemStateChanged keeps each combo box usable only while its check box is
 * ticked.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

class GAP_Sufficient extends JPanel implements ActionListener,ItemListener {
private static final long serialVersionUID = 1L;
/**
 * Gives access to the desktop, which supplies the selected frame, and to the color_id table used
 * when maps are restored.
 */
CalraVio_2 adaptee;
  JCheckBox jChB_Mat;   //GAP for Data Matrix
  JCheckBox jChB_Row;   //GAP for Row
  JCheckBox jChB_Col;   //GAP for Col

  JComboBox jCB_Mat;
  JComboBox jCB_Row;
  JComboBox jCB_Col;

  JButton jB_OK;
  JButton jB_Restore;
  JButton jB_toRaw;
  JButton jB_toConverged;


  GAP_Sufficient(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }


  public void showPanel () {

    JPanel jP_Option = new JPanel();
    jP_Option.setLayout(new GridLayout(2,4,10,0));

    jChB_Mat = new JCheckBox("Matrix",true);
    jChB_Row = new JCheckBox("Row",true);
    jChB_Col = new JCheckBox("Column",true);

    jChB_Mat.addItemListener(this);
    jChB_Row.addItemListener(this);
    jChB_Col.addItemListener(this);

    // All three combo boxes show this one list, so a given index means the same statistic in each:
    // 0 Mean, 1 Median, 2 Std., 3 CV. That index is passed unchanged to SufficientData.
    Vector<String> v= new Vector<String>();
    v.addElement("Mean");
    v.addElement("Median");
    v.addElement("Std.");
    v.addElement("CV");

    jCB_Mat = new JComboBox<String>(v);
    jCB_Row = new JComboBox<String>(v);
    jCB_Col = new JComboBox<String>(v);

    jCB_Mat.setBackground(Color.white);
    jCB_Row.setBackground(Color.white);
    jCB_Col.setBackground(Color.white);

    // The initial selection is set before the listeners are attached, so building the panel fires
    // no action event into actionPerformed.
    jCB_Mat.setSelectedIndex(0);
    jCB_Row.setSelectedIndex(0);
    jCB_Col.setSelectedIndex(0);

    jCB_Mat.addActionListener(this);
    jCB_Row.addActionListener(this);
    jCB_Col.addActionListener(this);

    jB_Restore = new JButton("Restore");
    jB_Restore.setPreferredSize(new Dimension(47,21));

    // Icons are looked up relative to the CalraVio_2 class, so the images folder must sit beside
    // that class on the classpath.
    URL im_update =CalraVio_2.class.getResource("images/update.gif");
    URL im_toRaw =CalraVio_2.class.getResource("images/toRaw.gif");
    URL im_toConverged =CalraVio_2.class.getResource("images/toConverged.gif");

    jB_OK  = new JButton(new ImageIcon(im_update));
    jB_toRaw = new JButton(new ImageIcon(im_toRaw));
    jB_toConverged = new JButton(new ImageIcon(im_toConverged));

    jB_OK.setPreferredSize(new Dimension(47,22));
    jB_toRaw.setPreferredSize(new Dimension(47,22));
    jB_toConverged.setPreferredSize(new Dimension(47,22));

    //ToolTip
    jB_OK.setToolTipText("Update the sfficient maps");
    jB_toRaw.setToolTipText("Back to raw data maps");
    jB_toConverged.setToolTipText("Back to converged maps");

    jB_toRaw.addActionListener(this);
    jB_toConverged.addActionListener(this);
    jB_OK.addActionListener(this);
    jB_Restore.addActionListener(this);

    jP_Option.add(jChB_Mat);
    jP_Option.add(jChB_Row);
    jP_Option.add(jChB_Col);
    jP_Option.add(jCB_Mat);
    jP_Option.add(jCB_Row);
    jP_Option.add(jCB_Col);

    JPanel jP_bottom = new JPanel();
    jP_bottom.add(jB_OK);
    jP_bottom.add(jB_toRaw);
    jP_bottom.add(jB_toConverged);

    setBorder(BorderFactory.createEtchedBorder());
    setLayout(new BorderLayout());

    add(jP_Option,BorderLayout.CENTER);
    add(jP_bottom,BorderLayout.SOUTH);
  }


  @Override
  public void actionPerformed(ActionEvent e) {

// Every branch works on whichever internal frame is selected when the click happens; the cast
// assumes that frame is a GAPFrame.
GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();

GAPDisplay gap = gapIF.getgap();
GAPDisplay gaprow = gapIF.getgaprow();
GAPDisplay gapcol = gapIF.getgapcol();


		  // The combo boxes also send events here, but they match none of the button sources, so
		  // for them this method only fetches the three maps.
		  if(e.getSource()==jB_OK) {
		    if (jChB_Mat.isSelected() )
		      gap.SufficientData(jCB_Mat.getSelectedIndex());
		    else {
		    	// An unticked map is redrawn with its own current image and colour id instead of a
		    	// statistic.
		    	gap.ChangeColor(gap.image, gap.color_id);
		    }
		    

		    if (jChB_Row.isSelected() )
		      gaprow.SufficientData(jCB_Row.getSelectedIndex());
		    else {
		    	gaprow.ChangeColor(gaprow.image, gaprow.color_id);
		    }


		    if (jChB_Col.isSelected() )
		      gapcol.SufficientData(jCB_Col.getSelectedIndex());
		    else {
		    	gapcol.ChangeColor(gapcol.image, gapcol.color_id);
		    }
		    gapIF.repaint();
		  }

		  if(e.getSource()==jB_Restore)
		  {
		    if (jChB_Mat.isSelected() ) {
		      // Setting the index fires an action event from the combo box back into this method;
		      // it matches no button branch, so the restore below still runs exactly once.
		      jCB_Mat.setSelectedIndex(0);
		      // The colour for a restore comes from adaptee.color_id, indexed by the spectrum
		      // stored on the frame for the matrix; rows and columns use their own spectrum
		      // fields.
		      gap.restoreGAPData(adaptee.color_id[gapIF.ColorSpectrum_M]);
		    }

		    if (jChB_Row.isSelected() ) {
		      jCB_Row.setSelectedIndex(0);
		      gaprow.restoreGAPData(adaptee.color_id[gapIF.ColorSpectrum_R]);
		    }

		    if (jChB_Col.isSelected() ) {
		      jCB_Col.setSelectedIndex(0);
		      gapcol.restoreGAPData(adaptee.color_id[gapIF.ColorSpectrum_C]);
		    }

		    gapIF.repaint();
		  }

		  if(e.getSource()==jB_toRaw)
		  {

		    	// Each of the three maps is restored, whatever the check boxes say.
		    	gap.restoreGAPData(adaptee.color_id[gapIF.ColorSpectrum_M]);
		    	gaprow.restoreGAPData(adaptee.color_id[gapIF.ColorSpectrum_R]);
		    	gapcol.restoreGAPData(adaptee.color_id[gapIF.ColorSpectrum_C]);


		    gapIF.repaint();
		  }

		  if(e.getSource()==jB_toConverged)
		  {

		    	// The matrix goes back to raw data, while rows and columns are re-iterated to the
		    	// counts stored on the frame. The final argument is 0 for the row map and 1 for
		    	// the column map.
		    	gap.restoreGAPData(adaptee.color_id[gapIF.ColorSpectrum_M]);

		    	gaprow.iteraiveGAPData(gapIF.no_iteration_Row,false,false,0);
		    	gapcol.iteraiveGAPData(gapIF.no_iteration_Col,false,false,1);

		    gapIF.repaint();
		  }

  }


  @Override
  public void itemStateChanged(ItemEvent evt) {
    // All three pairs are recomputed from their current state on each event, whichever check box
    // fired it.
    if (jChB_Mat.isSelected())
      jCB_Mat.setEnabled(true);
    else
      jCB_Mat.setEnabled(false);

    if (jChB_Row.isSelected())
      jCB_Row.setEnabled(true);
    else
      jCB_Row.setEnabled(false);


    if (jChB_Col.isSelected())
      jCB_Col.setEnabled(true);
    else
      jCB_Col.setEnabled(false);
  }




}
